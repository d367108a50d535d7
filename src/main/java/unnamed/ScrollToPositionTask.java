/*
 * Selects a fixed row, such as the last row of a page just put at the head.
 */
package unnamed;

class ScrollToPositionTask implements Runnable {
    final PeerMessageListView listView;
    final int position;

    ScrollToPositionTask(PeerMessageListView listView, int position) {
        this.listView = listView;
        this.position = position;
    }

    @Override
    public void run() {
        listView.listView.setSelection(position);
    }
}
