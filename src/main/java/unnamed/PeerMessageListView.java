/*
 * Shows the chat history with one peer in a pull-to-refresh list and keeps the messages list in
 * step with it. Requests go out through the activity's sendSystemMessage, and replies arrive in
 * onMessagesLoaded. A (0,0) request from requestLatestMessages sets loadingHistory, so its reply
 * is merged at the tail. Pull-to-refresh pages from RefreshListener are put at the head.
 * updateTimeVisibility decides which rows show a time. The adapter links each message and its
 * ChatMessageView through viewTag, so markSelfMessagesRead can redraw visible rows.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.draberio.jianai360.Entity.MsgHistoryItem;
import com.draberio.jianai360.Event.ListResultEvent;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.Talk.PeerTalkActivity;

import java.util.ArrayList;

public class PeerMessageListView extends RefreshableListBase {
    PeerTalkActivity activity;
    /**
     * Start id for the next pull-to-refresh page. It is taken from newEnd of each page put at the
     * head, and resetMessages sets it back to 0.
     */
    int lastEndId = 0;
    int loadStartId;
    int loadEndId;
    /**
     * Set in createHeaderLayout. onMessagesLoaded uses it without a null check.
     */
    RefreshHeaderView footerView;
    /**
     * True from requestLatestMessages until its reply arrives. While it is set, pull requests are
     * dropped and the next reply is merged as latest messages.
     */
    boolean loadingHistory = false;
    public ArrayList<MsgHistoryItem> messages = new ArrayList<MsgHistoryItem>();
    MessageAdapter messageAdapter;
    ListView listView;

    public PeerMessageListView(PeerTalkActivity activity) {
        super(activity);
        this.activity = activity;

        setPullRefreshEnabled(true);
        setPullLoadEnabled(false);
        setScrollLoadEnabled(false);
        setOnRefreshListener(new RefreshListener(this));

        this.messageAdapter = new MessageAdapter(getContext());

        listView = getRefreshableView();
        listView.setAdapter(messageAdapter);
        listView.setDividerHeight(0);
        listView.setVerticalScrollBarEnabled(true);
        listView.setScrollBarSize(1);
        listView.setBackgroundColor(Color.parseColor("#f0f0f0"));
        // The list scrolls to the bottom on each data change.
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        listView.setOnTouchListener(new ListTouchListener(this, activity));
    }

    // Requests a page of messages unless the latest messages are being loaded
    public void loadMessages(int start, int end) {
        if (loadingHistory) {
            // The pull indicator is still closed, so the dropped request does not leave it
            // spinning.
            finishPullDownRefresh();
            return;
        }
        loadStartId = start;
        loadEndId = end;
        activity.sendSystemMessage(start, end);
    }

    /**
     * Clears ids and messages but leaves loadingHistory unchanged.
     */
    public void resetMessages() {
        loadStartId = 0;
        loadEndId = 0;
        lastEndId = 0;
        messages.clear();
        messageAdapter.notifyDataSetChanged();
    }

    public void requestLatestMessages() {
        loadingHistory = true;
        activity.sendSystemMessage(0, 0);
    }

    /**
     * Moves own messages from status 2 to 3. Only those with a bound view are redrawn here.
     */
    public void markSelfMessagesRead() {
        for (MsgHistoryItem msg : messages) {
            if (msg.isSelf && msg.msg_status == 2) {
                msg.msg_status = 3;
                if (msg.viewTag != null) {
                    ((ChatMessageView) msg.viewTag).refreshStatus();
                }
            }
        }
    }

    public void addMessage(MsgHistoryItem item) {
        messages.add(item);
        updateTimeVisibility(true);
        messageAdapter.notifyDataSetChanged();
        // The scroll is posted 50 ms later, after the data change has been signalled.
        postDelayed(new ScrollToBottomTask(this), 50);
    }

    public void refreshList() {
        messageAdapter.notifyDataSetChanged();
    }

    // Compare two messages for equality (used in merge)
    public boolean isSameMessage(MsgHistoryItem a, MsgHistoryItem b) {
        // Messages with nonzero ids match by id. When an id is 0, only the case a.id == 0 and b.id
        // != 0 can match. Both must be own messages of the same mailType, and then content
        // decides: text for types 0 and 20, the big photo for type 1, coordinates for type 2, and
        // no match for other types. For example, an unsent local text "hi" with id 0 matches a
        // server copy with id 42 and text "hi".
        if (b.id == 0 || a.id == 0) {
            if (b.id == 0 && a.id == 0) return false;
            if (!a.isSelf || !b.isSelf) return false;
            if (a.mailType != b.mailType) return false;
            if (a.id != 0 || b.id == 0) return false;

            switch (a.mailType) {
                case 0:
                case 20: return a.text.equals(b.text);
                case 1: return b.photoItem.photo_big.equals(a.photoItem.photo_big);
                case 2: return a.locationEntity.lat.equals(b.locationEntity.lat) && a.locationEntity.lng.equals(b.locationEntity.lng);
                default: return false;
            }
        }
        return a.id == b.id;
    }

    public void onMessagesLoaded(ListResultEvent<MsgHistoryItem> event) {
        if (loadingHistory) {
            // Merge the latest messages, stopping at the first one already in the list
            loadingHistory = false;
            if (event.items != null && event.items.length > 0) {
                // insertPos stays at the old size, so each new item goes in front of those just
                // added. [A,B] with items [X,Y] becomes [A,B,Y,X].
                int insertPos = messages.size();
                for (int i = 0; i < event.items.length; i++) {
                    // Check if already exists
                    boolean exists = false;
                    for (MsgHistoryItem existing : messages) {
                        if (isSameMessage(existing, event.items[i])) {
                            exists = true;
                            // A local copy still at id 0 takes the server id, so later merges
                            // match it by id.
                            if (existing.id == 0) {
                                existing.id = event.items[i].id;
                            }
                            break;
                        }
                    }
                    if (exists) {
                        // Stops at the first item already in the list. Items after it in the reply
                        // are not added.
                        break;
                    }
                    messages.add(insertPos, event.items[i]);
                }
                updateTimeVisibility(true);
                messageAdapter.notifyDataSetChanged();
            }
            // Scrolls to the bottom even when nothing was added.
            postDelayed(new ScrollToBottomAfterLoadTask(this), 50);
        } else {
            // Loading upward
            boolean wasEmpty = messages.size() == 0;
            if (event.items != null && event.items.length > 0) {
                // Items are put at the head one at a time, which flips their order: [A,B] with
                // [X,Y] becomes [Y,X,A,B]. A negative loadStartId skips the page, but the
                // indicator and refresh state are still updated.
                if (loadStartId >= 0) {
                    lastEndId = event.newEnd;
                    for (int i = 0; i < event.items.length; i++) {
                        messages.add(0, event.items[i]);
                    }
                }
                updateTimeVisibility(false);
                messageAdapter.notifyDataSetChanged();
            }
            finishPullDownRefresh();
            footerView.setState(LoadingIndicator.State.NO_MORE_DATA);
            // Pull-to-refresh stays on only while the reply's newEnd is above 0.
            setPullRefreshEnabled(event.newEnd > 0);

            // A first page jumps to the bottom. Later pages select index items.length - 1, the
            // last row just loaded, so the rows seen before sit just below it. For example, 3
            // loaded rows select index 2.
            if (wasEmpty) {
                postDelayed(new ScrollToBottomAfterRefreshTask(this), 50);
            } else if (event.items != null && event.items.length > 0) {
                final int scrollPos = event.items.length - 1;
                postDelayed(new ScrollToPositionTask(this, scrollPos), 50);
            }
        }
    }

    /**
     * Row 0 always shows its time. Any other row shows it when it is more than 60 addTime units
     * after the previous row. For example, times 100, 130 and 200 give true, false, true. With
     * forLatest false, the walk stops at the first row that already shows a time, hiding it if it
     * is within 60 of the previous row, and later rows keep their flags.
     */
    public void updateTimeVisibility(boolean forLatest) {
        int size = messages.size();
        int lastTime = 0;

        for (int i = 0; i < size; i++) {
            MsgHistoryItem item = messages.get(i);

            if (i == 0) {
                item.showTime = true;
                lastTime = item.addTime;
                continue;
            }

            if (!forLatest) {
                // For loaded/history messages
                if (item.showTime) {
                    if (item.addTime - lastTime <= 60) {
                        item.showTime = false;
                    }
                    return;
                }

                item.showTime = (item.addTime - lastTime > 60);
                lastTime = item.addTime;
            } else {
                // For latest messages
                item.showTime = (item.addTime - lastTime > 60);
                lastTime = item.addTime;
            }
        }
    }

    public void finishLoading() {
        finishPullDownRefresh();
    }

    @Override
    protected LoadingLayoutBase createHeaderLayout(Context context, AttributeSet attrs) {
        // The header layout is kept as footerView, and onMessagesLoaded sets its state.
        footerView = new RefreshHeaderView(context);
        return footerView;
    }

    public class MessageAdapter extends BaseArrayAdapter<Object> {
        public MessageAdapter(Context ctx) {
            super(ctx);
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MsgHistoryItem item = messages.get(position);

            // Reuse view if it matches
            if (convertView != null && (convertView instanceof ChatMessageView)) {
                ChatMessageView cmv = (ChatMessageView) convertView;
                // The view is reused only if it is bound to this item in both directions.
                // Otherwise the old item's viewTag is cleared, so markSelfMessagesRead stops
                // redrawing a view that now shows another message.
                if (cmv.msgItem == item && item.viewTag == cmv) {
                    return convertView;
                }
                cmv.msgItem.viewTag = null;
            }

            // Own messages are drawn with the current user, and all others with the peer.
            ChatMessageView newView = new ChatMessageView(activity, item, item.isSelf ? UserMgr.currentUser : activity.peerUser);
            item.viewTag = newView;
            return newView;
        }
    }
}
