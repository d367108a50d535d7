/*
 * Shows the page's HongBao tip, records that guide as shown in AppPrefs, and sets the page's
 * tipShown flag.
 */
package unnamed;

class ShowTipTask implements Runnable {

    final YueHuiEntryPage page;
    ShowTipTask(YueHuiEntryPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        page.showHongBaoTip();
        AppPrefs.getInstance().markFeatureGuideShown("YueHuiHongBaoPanel");
        page.tipShown = true;
    }
}
