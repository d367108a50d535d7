/*
 * Handles pull-to-refresh on the message list by asking for the page that starts at lastEndId, so
 * each pull continues where the last page ended.
 */
package unnamed;

import android.widget.ListView;

class RefreshListener extends ListLoader.ListLoaderCallback<ListView> {
    final PeerMessageListView listView;

    RefreshListener(PeerMessageListView listView) {
        this.listView = listView;
    }

    @Override
    public void onRefresh(ListLoader<ListView> listView) {
        this.listView.loadMessages(this.listView.lastEndId, 0);
    }
}
