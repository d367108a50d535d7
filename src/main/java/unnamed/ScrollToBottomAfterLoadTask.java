/*
 * Selects the last message row after the latest messages have been merged.
 */
package unnamed;

class ScrollToBottomAfterLoadTask implements Runnable {
    final PeerMessageListView listView;

    ScrollToBottomAfterLoadTask(PeerMessageListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        listView.listView.setSelection(listView.messages.size() - 1);
    }
}
