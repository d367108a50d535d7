/*
 * Selects the last message row after a message is added.
 */
package unnamed;

class ScrollToBottomTask implements Runnable {
    final PeerMessageListView listView;

    ScrollToBottomTask(PeerMessageListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        listView.listView.setSelection(listView.messages.size() - 1);
    }
}
