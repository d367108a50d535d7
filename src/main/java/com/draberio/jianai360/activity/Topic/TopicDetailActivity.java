/*
 * Shows one topic's detail screen: the author row, badges, content, photo, state and view count
 * are built as a header above a paged list of comments. Data arrives through EventBus. The list's
 * first-page load asks TopicMgr for the topic detail, and the detail result stores the topic and
 * rebuilds the header through renderTopic. renderTopic then requests comments, whose results feed
 * the list. The title bar offers delete to the topic's host and an observe toggle to everyone
 * else, and topicId from the launching intent keys every request.
 */
package com.draberio.jianai360.activity.Topic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.TopicInfoItem;
import com.draberio.jianai360.Entity.TopicRelatedItem;
import com.draberio.jianai360.Event.TopicCommentListResultEvent;
import com.draberio.jianai360.Event.TopicDeleteResultEvent;
import com.draberio.jianai360.Event.TopicDetailResultEvent;
import com.draberio.jianai360.Event.TopicObserveResultEvent;
import com.draberio.jianai360.Event.TopicUnObserveResultEvent;
import com.draberio.jianai360.Module.TopicMgr;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.ActivityCommon;

import unnamed.BannerPhotoView;
import unnamed.AvatarView;
import unnamed.EmptyHintView;
import unnamed.ActionButtonWrapper;
import unnamed.PagedListView;
import unnamed.TopicCommentView;
import unnamed.TopicHostClickListener;
import unnamed.TopicPhotoClickListener;
import unnamed.TopicDeleteClickListener;
import unnamed.TopicObserveClickListener;
import unnamed.TopicCommentClickListener;
import unnamed.LayoutHelper;
import unnamed.TextStyles;
import unnamed.DisplayUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TopicDetailActivity extends ActivityCommon {
	/**
	 * Launches the detail screen with the topic id stored as the "id" extra, which onCreate reads
	 * back.
	 */
	public static void start(Context context, int id) {
		Intent intent = new Intent();
		intent.setClass(context, TopicDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("id", id);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	/**
	 * Topic id from the launching intent; stays 0 when the intent carries no extras, and is sent
	 * with every detail and comment request.
	 */
	public int topicId;

	/**
	 * Last successfully loaded topic; null until the first detail result arrives, and the render
	 * methods dereference it without checking.
	 */
	public TopicInfoItem topic;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Registered here and unregistered in onDestroy, so result events reach this instance only
		// while it exists.
		EventBus.getDefault().register(this);

		Bundle bundle = this.getIntent().getExtras();
		if (null != bundle) {
			topicId = bundle.getInt("id");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Refreshes only after a topic has been shown; a refresh from 0 goes through onLoad and
		// reloads the detail, which rebuilds the header with current counts.
		if (null != topic) {
			relatedList.refresh(true, 0);
		}
	}

	@Subscribe
	public void onEventMainThread(TopicCommentListResultEvent event) {
		// Events go to every registered subscriber, so results are ignored unless this instance is
		// the foreground activity.
		if (DisplayUtil.getActivity() != this) {
			return;
		}

		if (event.isSuccess()) {
			relatedList.onResult(event);
		} else {
			// On failure the list's loading state is ended so it can load again, then the message
			// is shown.
			relatedList.finishLoading();
			showTip(event.GetMsg());
		}
	}

	@Subscribe
	public void onEventMainThread(TopicDetailResultEvent event) {
		if (DisplayUtil.getActivity() != this) {
			return;
		}

		if (event.isSuccess()) {
			// Replaces the cached topic and rebuilds the whole header from it.
			topic = event.item;
			renderTopic();
		} else {
			showTip(event.GetMsg());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		EventBus.getDefault().unregister(this);
	}

	/**
	 * Builds the header in order: author row with badges, HTML content, optional photo, stats and
	 * comment heading. It then sets the title bar and bottom bar, and finally turns comment paging
	 * on or off by comment count. It can run on every detail result because it clears
	 * contentLayout3 first.
	 */
	@SuppressWarnings("deprecation")
	void renderTopic() {
		if (null == topic) {
			return;
		}

		// Ownership picks between the delete action and the observe toggle below, by comparing the
		// host uid with the signed-in user's uid.
		isOwner = topic.hostUser.uid == UserMgr.currentUser.uid;

		// Cleared first so that a re-render after a refresh does not stack a second copy of the
		// header.
		contentLayout3.removeAllViews();

		// 头像、名字等
		LinearLayout topLayout = new LinearLayout(this);
		topLayout.setOrientation(LinearLayout.HORIZONTAL);
		topLayout.setGravity(Gravity.CENTER_VERTICAL);
		topLayout.setPadding(DisplayUtil.dpToPx(12), 0,
				DisplayUtil.dpToPx(12), 0);
		contentLayout3.addView(topLayout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(52)));
		{
			// 头像
			LinearLayout.LayoutParams avatarLP = new LinearLayout.LayoutParams(
					DisplayUtil.dpToPx(32), DisplayUtil.dpToPx(32));
			avatarLP.rightMargin = DisplayUtil.dpToPx(9);
			// Anonymous topics show a fixed drawable chosen by the host's sex value instead of the
			// avatar, and get no click listener.
			if (topic.isAnonymous) {
				View avatar = new View(this);
				avatar.setBackgroundResource(topic.hostUser.sex == 1 ? 2130837788
						: 2130837789);
				topLayout.addView(avatar, avatarLP);
			} else {
				AvatarView avatar = new AvatarView(this,
						topic.hostUser.avatar);
				topLayout.addView(avatar, avatarLP);

				avatar.setOnClickListener(new TopicHostClickListener(this));
			}

			// 昵称
			TextView nameTextView = TextStyles.createTextView(this, 12,
					topic.isAnonymous ? "匿名用户" : topic.hostUser.nickName);
			// Zero width with weight 1 makes the name take the leftover row width, which pushes
			// any badges to the right edge.
			topLayout.addView(nameTextView, new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1));

			// 精华
			if (topic.isGood) {
				LinearLayout jhLayout = new LinearLayout(this);
				jhLayout.setGravity(Gravity.CENTER_VERTICAL);
				topLayout.addView(jhLayout, new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
				{
					// 标志
					View jh = new View(this);
					jh.setBackgroundResource(2130838108);
					LinearLayout.LayoutParams jhLP = new LinearLayout.LayoutParams(
							DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(12));
					jhLP.rightMargin = DisplayUtil.dpToPx(3);
					jhLayout.addView(jh, jhLP);

					// 文字
					TextView jhText = TextStyles.createTextView(this, 34, "精华");
					jhLayout.addView(jhText, new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
				}
			}

			// 热门
			if (topic.isHot) {
				LinearLayout hmLayout = new LinearLayout(this);
				hmLayout.setGravity(Gravity.CENTER_VERTICAL);
				LinearLayout.LayoutParams hmLP = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				hmLP.leftMargin = DisplayUtil.dpToPx(8);
				topLayout.addView(hmLayout, hmLP);
				{
					// 标志
					View hm = new View(this);
					hm.setBackgroundResource(2130838109);
					LinearLayout.LayoutParams hmIconLP = new LinearLayout.LayoutParams(
							DisplayUtil.dpToPx(10.5f),
							DisplayUtil.dpToPx(12.0f));
					hmIconLP.rightMargin = DisplayUtil.dpToPx(3);
					hmLayout.addView(hm, hmIconLP);

					// 文字
					TextView hmText = TextStyles.createTextView(this, 27, "热门");
					hmLayout.addView(hmText, new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
				}
			}

			// 置顶
			if (topic.isTop) {
				LinearLayout hmLayout = new LinearLayout(this);
				hmLayout.setGravity(Gravity.CENTER_VERTICAL);
				LinearLayout.LayoutParams hmLP = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				hmLP.leftMargin = DisplayUtil.dpToPx(8);
				topLayout.addView(hmLayout, hmLP);
				{
					// 标志
					View hm = new View(this);
					hm.setBackgroundResource(2130838110);
					LinearLayout.LayoutParams topIconLP = new LinearLayout.LayoutParams(
							DisplayUtil.dpToPx(10.5f),
							DisplayUtil.dpToPx(12.0f));
					topIconLP.rightMargin = DisplayUtil.dpToPx(3);
					hmLayout.addView(hm, topIconLP);

					// 文字
					TextView topText = TextStyles.createTextView(this, 35, "置顶");
					hmLayout.addView(topText, new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
				}
			}
		}

		// 内容
		TextView contentTextView = TextStyles
				.createTextView(this, 25, "");
		// Content is parsed as HTML, so markup in topic.content is rendered as styled text, not
		// shown literally.
		contentTextView.setText(Html.fromHtml(topic.content));
		contentTextView.setPadding(DisplayUtil.dpToPx(12),
				DisplayUtil.dpToPx(0), DisplayUtil.dpToPx(12), 0);
		contentLayout3.addView(contentTextView,
				new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));

		// 照片
		if (topic.photoItem != null && topic.photoItem.photo_big.length() > 0) {
			// Square photo as wide as the screen minus the 12dp margins on both sides; if
			// dpToPx(24) returns 72, a 1080px-wide screen gives a 1008px square.
			int photoSize = getScreenSize().x - DisplayUtil.dpToPx(12 + 12);
			BannerPhotoView photoView = new BannerPhotoView(this,
					topic.photoItem.photo_big);
			LinearLayout.LayoutParams photoLP = new LinearLayout.LayoutParams(
					photoSize, photoSize);
			photoLP.topMargin = DisplayUtil.dpToPx(17);
			photoLP.leftMargin = DisplayUtil.dpToPx(12);
			contentLayout3.addView(photoView, photoLP);

			photoView.setOnClickListener(new TopicPhotoClickListener(this));
		}

		// 浏览数等
		renderStats();

		// 评论列表
		renderComments();

		// 标题栏和底部
		if (isOwner) {
			renderOwnerActions();
		} else {
			renderObserveBar();
		}
		renderCommentBar();

		// With no comments there is nothing to page, so loading ends at once and scroll loading is
		// turned off. Otherwise scroll loading is turned back on, because a later refresh may find
		// comments, and the first comment page is requested.
		if (topic.commentCount == 0) {
			relatedList.finishLoading();

			if (relatedList.isScrollLoadEnabled()) {
				relatedList.setScrollLoadEnabled(false);
			}
		} else {
			if (!relatedList.isScrollLoadEnabled()) {
				relatedList.setScrollLoadEnabled(true);
			}

			TopicMgr.TopicCommentList(this.topicId, 0, 0);
		}
	}

	/**
	 * Vertical header container holding everything renderTopic builds; it sits inside the list as
	 * a header, so it scrolls with the comments.
	 */
	LinearLayout contentLayout3;
	RelatedTopicsAdapter relatedList;

	/**
	 * Observe icon in the title bar; set only for non-owners and redrawn by the observe and
	 * unobserve result handlers.
	 */
	View observeButton;
	boolean isOwner;

	/**
	 * Places the paged list in the content area and attaches the empty header container, which
	 * renderTopic fills later.
	 */
	@Override
	protected void onSetupContent() {
		restoreContentView();
		relatedList = new RelatedTopicsAdapter(this);
		contentLayout.addView(relatedList, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));

		// header
		contentLayout3 = new LinearLayout(this);
		contentLayout3.setOrientation(LinearLayout.VERTICAL);
		contentLayout3.setGravity(Gravity.LEFT);
		relatedList.addHeader(contentLayout3);
	}

	/**
	 * Comment heading and the holder for the empty hint; renderComments creates both and
	 * refreshComments reuses them.
	 */
	TextView commentCountView;
	LinearLayout commentsLayout;

	/**
	 * Adds the heading between two thin dividers, then the holder, and fills it through
	 * refreshComments, which needs both fields already set.
	 */
	void renderComments() {
		// 横线
		addSimpleDivider(contentLayout3, Color.parseColor("#cccccc"), 0.5f);

		// 标题
		commentCountView = TextStyles.createTextView(this, 22,
				"评论(共" + topic.commentCount + "条)");
		contentLayout3.addView(commentCountView,
				new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						DisplayUtil.dpToPx(29)));
		commentCountView.setGravity(Gravity.CENTER_VERTICAL);
		commentCountView.setPadding(DisplayUtil.dpToPx(12), 0, 0, 0);

		// 横线
		addSimpleDivider(contentLayout3, Color.parseColor("#cccccc"), 0.5f);

		// 列表
		commentsLayout = new LinearLayout(this);
		contentLayout3.addView(commentsLayout,
				new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));

		refreshComments();
	}

	void refreshComments() {
		commentCountView.setText("评论(共" + topic.commentCount + "条)");

		// The holder only ever receives the empty hint, because the comments themselves are list
		// items bound by RelatedTopicsAdapter; when comments exist it stays empty.
		commentsLayout.removeAllViews();

		if (topic.commentCount == 0) {
			TextView tip = TextStyles.createStyledTextView(this, 22, "暂无评论", 1);
			EmptyHintView tipView = new EmptyHintView(this, tip);
			LinearLayout.LayoutParams tipLP = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			tipLP.bottomMargin = DisplayUtil.dpToPx(20);
			commentsLayout.addView(tipView, tipLP);
		}
	}

	/**
	 * A 40dp row: the state view takes the free width by weight and the view count sits at the
	 * end.
	 */
	void renderStats() {
		LinearLayout layout = new LinearLayout(this);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.addView(buildStateView(this, topic));
		layout.addView(buildViewCount(this, topic.viewCount));
		layout.setPadding(DisplayUtil.dpToPx(12), 0, DisplayUtil.dpToPx(12), 0);
		contentLayout3.addView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				DisplayUtil.dpToPx(40)));
	}

	/**
	 * State 0 shows a sized badge whose background comes from the topic type. State 3 shows the
	 * "未通过" icon and text, and any other nonzero state shows "审核中". For example, state 1 takes the
	 * else branch and, not being 3, gets the 审核中 icon and text style 35.
	 */
	LinearLayout buildStateView(ActivityBase activity, TopicInfoItem topic) {
		LinearLayout wrapper = new LinearLayout(activity);
		wrapper.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		wrapper.setLayoutParams(new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.MATCH_PARENT, 1));

		int state = topic.state;
		if (0 == state) {
			View sv = buildStateBadge(activity);
			sv.setBackgroundResource(topic.GetTypeRoundRes());
			wrapper.addView(sv);
		} else {
			View icon = new View(activity);
			icon.setBackgroundResource(3 == state ? 2130838134
					: 2130837996);
			TextView tv = TextStyles.createTextView(activity,
					3 == state ? 27 : 35, 3 == state ? "未通过" : "审核中");
			LinearLayout.LayoutParams iconLP = new LinearLayout.LayoutParams(
					DisplayUtil.dpToPx(16), DisplayUtil.dpToPx(16));
			iconLP.rightMargin = DisplayUtil.dpToPx(6);
			wrapper.addView(icon, iconLP);
			wrapper.addView(tv, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
		}

		return wrapper;
	}

	/**
	 * A bare 35 by 17 dp view; the caller sets its background.
	 */
	View buildStateBadge(ActivityBase activity) {
		View v = new View(activity);
		v.setLayoutParams(new LinearLayout.LayoutParams(
				DisplayUtil.dpToPx(35), DisplayUtil.dpToPx(17)));
		return v;
	}

	LinearLayout buildViewCount(ActivityBase activity, int count) {
		LinearLayout wrapper = new LinearLayout(activity);
		wrapper.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

		// count + "" gives the decimal text, so 1203 shows as "1203"; the minimum width keeps
		// one-digit counts from shrinking the slot.
		TextView tv = TextStyles.createTextView(activity, 8, count + "");
		tv.setMinWidth(DisplayUtil.dpToPx(16));

		View icon = new View(activity);
		icon.setBackgroundResource(2130838123);
		LinearLayout.LayoutParams iconLP = new LinearLayout.LayoutParams(
				DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(8));
		iconLP.rightMargin = DisplayUtil.dpToPx(4);
		wrapper.addView(icon, iconLP);
		wrapper.addView(tv, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		return wrapper;
	}

	TextView deleteButton;

	/**
	 * Replaces the title bar with a title and a delete button; the result of the click comes back
	 * as TopicDeleteResultEvent.
	 */
	void renderOwnerActions() {
		titleBar.removeAllViews();
		deleteButton = addTitleButton("话题详情", "删除", 44);

		deleteButton.setOnClickListener(new TopicDeleteClickListener(this));
	}

	@Subscribe
	public void onEventMainThread(TopicDeleteResultEvent event) {
		if (DisplayUtil.getActivity() != TopicDetailActivity.this) {
			return;
		}

		// Results count only while the loading dialog is up; if the dialog is already gone, the
		// event is dropped with no feedback.
		if (!isLoadingShowing()) {
			return;
		}

		hideLoadingDialog();

		if (!event.isSuccess()) {
			showTip(event.GetMsg());
		} else {
			finish();
		}
	}

	/**
	 * For non-owners, the icon background follows topic.isObserved, and the icon is wrapped into a
	 * 44 by 44 dp title-bar action.
	 */
	void renderObserveBar() {
		titleBar.removeAllViews();
		observeButton = new View(this);
		observeButton.setBackgroundResource(topic.isObserved ? 2130838112
				: 2130838111);
		ActionButtonWrapper aw = ActionButtonWrapper.wrap(observeButton, 21, 21);
		aw.setLayoutParams(new RelativeLayout.LayoutParams(dpToPx(44),
				dpToPx(44)));
		LayoutHelper.showMessageWithViews(this, titleBar, "话题详情",
				new View[] { aw });

		aw.setOnClickListener(new TopicObserveClickListener(this));
	}

	void renderCommentBar() {
		bottomLayout.removeAllViews();

		// Commenting is offered only when state is 0, so topics under review or rejected leave the
		// bottom area empty.
		if (topic.state != 0) {
			return;
		}

		LinearLayout layout = new LinearLayout(this);
		layout.setBackgroundColor(Color.parseColor("#ff10caa5"));
		layout.setPadding(DisplayUtil.dpToPx(12),
				DisplayUtil.dpToPx(10.5f), DisplayUtil.dpToPx(12),
				DisplayUtil.dpToPx(10.5f));
		bottomLayout.addView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(60)));

		LinearLayout button = new LinearLayout(this);
		button.setGravity(Gravity.CENTER);
		Drawable n = createRoundedDrawableWithStroke(
				Color.TRANSPARENT, 2.5f, Color.WHITE, 1);
		Drawable p = createRoundedDrawableWithStroke(
				Color.parseColor("#0da284"), 2.5f, Color.WHITE, 1);
		// The normal look is a transparent fill with a white stroke and the pressed look a darker
		// green fill, combined through createStateDrawable.
		button.setBackground(DisplayUtil.createStateDrawable(n, p));
		button.setOnClickListener(new TopicCommentClickListener(this));

		layout.addView(button, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		{
			View pencil = new View(this);
			pencil.setBackgroundResource(2130838106);
			LinearLayout.LayoutParams pencilLP = new LinearLayout.LayoutParams(
					DisplayUtil.dpToPx(14), DisplayUtil.dpToPx(14));
			button.addView(pencil, pencilLP);

			TextView comment = TextStyles.createTextView(this, 2,
					"评论一下");
			LinearLayout.LayoutParams commentLP = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			commentLP.leftMargin = DisplayUtil.dpToPx(8);
			button.addView(comment, commentLP);
		}
	}

	@Subscribe
	public void onEventMainThread(TopicUnObserveResultEvent event) {
		if (DisplayUtil.getActivity() != TopicDetailActivity.this) {
			return;
		}

		if (!isLoadingShowing()) {
			return;
		}

		hideLoadingDialog();

		// Mirrors the observe handler: the flag is cleared first because the icon background is
		// derived from it, which keeps icon and flag in step.
		if (event.isSuccess()) {
			topic.isObserved = false;
			showToast("取消关注");

			observeButton.setBackgroundResource(topic.isObserved ? 2130838112
					: 2130838111);
		} else {
			showTip(event.GetMsg());
		}
	}

	@Subscribe
	public void onEventMainThread(TopicObserveResultEvent event) {
		if (DisplayUtil.getActivity() != TopicDetailActivity.this) {
			return;
		}

		if (!isLoadingShowing()) {
			return;
		}

		hideLoadingDialog();

		if (event.isSuccess()) {
			// The flag is set before the icon is redrawn, since the ternary reads it.
			topic.isObserved = true;
			showToast("关注成功");

			observeButton.setBackgroundResource(topic.isObserved ? 2130838112
					: 2130838111);
		} else {
			showTip(event.GetMsg());
		}
	}

	/**
	 * Paged list of the topic's comments, with contentLayout3 as its header; page 0 reloads the
	 * whole topic rather than a comment page.
	 */
	public class RelatedTopicsAdapter extends
			PagedListView<TopicRelatedItem, TopicCommentView> {
		public RelatedTopicsAdapter(ActivityBase activity) {
			super(activity);

			// Clearing on refresh keeps a reload from appending a second copy of the same
			// comments.
			this.setClearWhenRefresh(true);
			this.listView.setDivider(null);
			this.listView.setDividerHeight(0);
			this.listView.setBackgroundColor(Color.WHITE);
		}

		@Override
		public boolean hasCustomItemView() {
			return true;
		}

		@Override
		public boolean isItemClickEnabled() {
			return false;
		}

		@Override
		public TopicCommentView bindItemViewAt(View convertView,
				TopicRelatedItem obj, int position) {
			TopicCommentView view = null;

			// Reuses a recycled view when it is a TopicCommentView; new ones are given the host
			// uid.
			if (null != convertView && convertView instanceof TopicCommentView) {
				view = (TopicCommentView) convertView;
			} else {
				view = new TopicCommentView(TopicDetailActivity.this,
						topic.hostUser.uid);
			}

			// Floor numbers count down from the total: with 10 comments, position 0 gets floor 10
			// and position 9 gets floor 1.
			obj.floorCount = topic.commentCount - position;

			view.bindItem(obj);
			return view;
		}

		@Override
		public void onLoad(int start, int count) {
			// Start 0 asks for the topic detail, whose result runs renderTopic, which in turn
			// requests comments; later starts page comments directly.
			if (0 == start) {
				TopicMgr.TopicDetail(topicId);
			} else {
				TopicMgr.TopicCommentList(topicId, start, count);
			}
		}
	}
}
