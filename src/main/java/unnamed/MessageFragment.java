/*
 * Registers with EventBus when constructed and unregisters in onUnregister. The conversation list
 * and its entry rows are built lazily on the first page selection. Unread counts come from
 * UserMgr.unReadCount and go to the tab badge and the entry badges. MessageMgr.MainMsgList
 * requests answer as MainMsgListResultEvent, whose results are fed into the list. A successful
 * MsgRemoveChatResultEvent drops the matching conversation.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.draberio.jianai360.Entity.MainMsgItem;
import com.draberio.jianai360.Entity.UnReadCountData;
import com.draberio.jianai360.Event.MainMsgListResultEvent;
import com.draberio.jianai360.Event.MsgRemoveChatResultEvent;
import com.draberio.jianai360.Module.MessageMgr;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.msg.RecentVisitorActivity;
import com.draberio.jianai360.activity.msg.RelatedToMeActivity;
import com.draberio.jianai360.activity.msg.SystemMsgActivity;
import com.draberio.jianai360.activity.msg.UserOfLikeActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Collections;
import java.util.Comparator;

/**
 * Message tab: entry rows for visitors, likes, things related to me and system messages, each
 * with its unread count, above the conversations, newest first. A row swiped left can be deleted.
 */
public class MessageFragment extends TabPageView implements View.OnClickListener {
	/**
	 * The index order here is the order onClick and showCounts rely on.
	 */
	static final String[] ENTRY_TITLES = {"最近访客", "喜欢我的", "与我相关", "系统消息"};

	ConversationList conversations;
	LabeledRow[] entryRows;
	BadgeView[] entryBadges;

	public MessageFragment(ActivityBase activity) {
		super(activity);
		// The registration stays until onUnregister runs.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void initHeader(ActivityBase activity) {
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL, 1);
		header.addView(TextStyles.createStyledTextView(activity, 1, "消息", Gravity.CENTER_VERTICAL), lp);
	}

	/** The conversations, laid out as SwipeMsgView rows; the server pages them. */
	class ConversationList extends PagedListView<MainMsgItem, SwipeMsgView> {
		ConversationList() {
			super(MessageFragment.this.activity);
			listView.setBackgroundColor(Color.WHITE);
			// The hint leaves the entry rows above it visible.
			setEmptyHintWithMargin("暂无消息", DisplayUtil.dpToPx(ENTRY_TITLES.length * 48.5f + 12));
		}

		@Override
		public boolean isItemClickEnabled() {
			// The row itself opens the chat.
			return false;
		}

		@Override
		public boolean hasCustomItemView() {
			return true;
		}

		@Override
		public SwipeMsgView bindItemView(View v, MainMsgItem item) {
			// Reuses a recycled SwipeMsgView when one is passed in, and creates one otherwise.
			SwipeMsgView row = v instanceof SwipeMsgView ? (SwipeMsgView) v : new SwipeMsgView(activity);
			row.bindMsg(item);
			return row;
		}

		@Override
		public void onLoad(int loadType, int loadArg) {
			// The answer comes back as a MainMsgListResultEvent, handled below.
			MessageMgr.MainMsgList(loadType, loadArg);
		}

		@Override
		public void onDataChanged() {
			// Sorts by descending addTime. With a = 100 and b = 200, the comparator returns 100,
			// so b comes first.
			Collections.sort(items, new Comparator<MainMsgItem>() {
				@Override
				public int compare(MainMsgItem a, MainMsgItem b) {
					return b.addTime - a.addTime;
				}
			});
		}
	}

	LinearLayout createEntries() {
		LinearLayout entries = new LinearLayout(activity);
		entries.setOrientation(LinearLayout.VERTICAL);
		entries.setBackgroundColor(Color.parseColor("#f0f0f0"));
		// Both arrays are sized from ENTRY_TITLES, so each index matches a title, a row and a
		// badge.
		entryRows = new LabeledRow[ENTRY_TITLES.length];
		entryBadges = new BadgeView[ENTRY_TITLES.length];
		for (int i = 0; i < ENTRY_TITLES.length; i++) {
			entryRows[i] = new LabeledRow(activity, ENTRY_TITLES[i], 12, 12);
			entryBadges[i] = new BadgeView(activity);
			entryBadges[i].setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			entryRows[i].setCustomContent(entryBadges[i]);
			entryRows[i].setOnClickListener(this);
			entries.addView(entryRows[i], new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(48)));
			activity.addDivider(entries, Color.parseColor("#cccccc"), 0.5f, 12, 0);
		}
		// A grey gap parts the entries from the conversations.
		entries.addView(new View(activity), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(12)));
		return entries;
	}

	@Override
	public void onClick(View v) {
		// The rows are the only views given this listener, so the final else handles the fourth
		// row. The first two pages are opened through intents built with argument 0.
		if (v == entryRows[0])
			activity.startActivity(RecentVisitorActivity.createIntent(activity, 0));
		else if (v == entryRows[1])
			activity.startActivity(UserOfLikeActivity.createIntent(activity, 0));
		else if (v == entryRows[2])
			activity.openActivity(RelatedToMeActivity.class);
		else
			activity.openActivity(SystemMsgActivity.class);
	}

	@Override
	public void onPageSelected() {
		super.onPageSelected();
		// The list is built only once. Until then conversations is null, which the handlers below
		// check for.
		if (conversations == null) {
			conversations = new ConversationList();
			conversations.addHeader(createEntries());
			bottomContainer.addView(conversations, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
			// Called after createEntries, so the entry badges exist when the counts are applied.
			showCounts();
		}
	}

	@Override
	public void setLoaded() {
		super.setLoaded();
		activity.setStatusBarColor(Color.parseColor("#10caa5"));
	}

	/** New unread counts: badges follow them and the conversations are fetched again. */
	@Override
	public void onRefresh() {
		showCounts();
		if (conversations != null)
			conversations.loadData(0, 0);
	}

	void showCounts() {
		UnReadCountData counts = UserMgr.unReadCount;
		// Returns while no counts have been loaded, leaving every badge as it is.
		if (counts == null)
			return;
		// The tab total is shown even before the list exists. The entry badges need the rows built
		// on the first selection.
		setRedCount2(counts.msgTotal);
		if (conversations == null)
			return;
		entryBadges[0].setCount(counts.visit);
		entryBadges[1].setCount(counts.like);
		// The third entry shows the sum of four counts.
		entryBadges[2].setCount(counts.lianxi + counts.shang + counts.topic_comment_me + counts.topic_my_attention);
		entryBadges[3].setCount(counts.sys);
	}

	@Override
	public void onHeaderClick() {
		if (conversations != null)
			conversations.scrollToTop();
	}

	@Subscribe
	public void onEventMainThread(MainMsgListResultEvent event) {
		// Results that arrive before the list exists are dropped.
		if (conversations == null)
			return;
		if (event.isSuccess()) {
			conversations.onResult(event);
		} else {
			// On failure, the loading state ends and the server message is shown as a toast.
			conversations.finishLoading();
			showToast(event.GetMsg());
		}
	}

	/** The tag is the chat id DeleteClickListener removed. */
	@Subscribe
	public void onEventMainThread(MsgRemoveChatResultEvent event) {
		if (!event.isSuccess()) {
			showToast(event.GetMsg());
			return;
		}
		// Removes the first item with a matching chat id. The break stops the for-each loop right
		// after the removal, so the iterator is not advanced over the changed list.
		for (MainMsgItem item : conversations.items) {
			if (item.chat_id == event.GetTagIntValue()) {
				conversations.items.remove(item);
				break;
			}
		}
		// Updates the empty hint, since the removal may have emptied the list.
		conversations.refreshEmptyState();
	}

	@Override
	public void onUnregister() {
		EventBus.getDefault().unregister(this);
	}
}
