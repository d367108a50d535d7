/*
 * Selects the last message row after the first history page has loaded.
 */
package unnamed;

class ScrollToBottomAfterRefreshTask implements Runnable {
    final PeerMessageListView listView;

    ScrollToBottomAfterRefreshTask(PeerMessageListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        listView.listView.setSelection(listView.messages.size() - 1);
    }
}
