/*
 * Passes each count reported by a YueHuiListPage on to the entry page's invite count.
 */
package unnamed;

class YueHuiCountForwarder implements YueHuiListPage.YueHuiCountListener {
    final YueHuiEntryPage page;
    YueHuiCountForwarder(YueHuiEntryPage page) {
        this.page = page;
    }
    @Override
    public void onCount(int i) {
        page.setInviteCount(i);
    }
}
