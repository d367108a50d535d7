/*
 * Performs one polling step of a DownloadProgressDialog: it scales the fill bar to the fraction
 * received and, while the download still looks unfinished, posts the next step.
 */
package unnamed;

class ProgressUpdater implements Runnable {
    final DownloadProgressDialog owner;

    ProgressUpdater(DownloadProgressDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.totalBytes > 0) {
            // Multiplies before dividing so the long math keeps precision; maxWidth 600 with 300
            // of 1200 bytes gives 150.
            long w = owner.maxWidth * owner.receivedBytes / owner.totalBytes;
            owner.progressFillParams.width = (int) w;
            owner.progressFill.requestLayout();
        }

        // Stops once the received count reaches the total; with an unknown length of -1 it stops
        // as soon as any bytes have arrived.
        if (owner.receivedBytes < owner.totalBytes || owner.receivedBytes == 0) {
            owner.scheduleUpdate();
        }
    }
}
