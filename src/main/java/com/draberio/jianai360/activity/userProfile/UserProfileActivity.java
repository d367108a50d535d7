/*
 * Shows one user's profile screen, either the signed-in user's own (with edit links and a
 * self-gift button) or another user's (with like, greet, chat, report and blacklist actions).
 * onCreate reads the target id and registers on EventBus. onResume or onQueryFinished requests the
 * user detail, and the GetUserDetailedInfoResultEvent handler stores userInfo and calls
 * buildProfileView. That method appends sections to contentLayout in display order, and each
 * section fires its own UserMgr, IdentifyManager or TrackManager request. Each reply returns as an
 * event handler that fills its section and is filtered by userId, by tag == this, or by the static
 * currentInstance. The feature guide waits on two flags that are set as public photos and identify
 * data arrive.
 */
package com.draberio.jianai360.activity.userProfile;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.draberio.jianai360.Entity.ContactInfoStatus;
import com.draberio.jianai360.Entity.IdentifyInfo;
import com.draberio.jianai360.Entity.PhotoItem;
import com.draberio.jianai360.Entity.ServerUserInfo;
import com.draberio.jianai360.Entity.TopTrackAndCountInfo;
import com.draberio.jianai360.Entity.VIPLevel;
import com.draberio.jianai360.Event.CheatAddBlackUserResultEvent;
import com.draberio.jianai360.Event.CheatRemoveBlackUserResultEvent;
import com.draberio.jianai360.Event.ContactOfMeResultEvent;
import com.draberio.jianai360.Event.ContactOfOtherResultEvent;
import com.draberio.jianai360.Event.ContactViewResultEvent;
import com.draberio.jianai360.Event.GetIdentifyAllStatusResultEvent;
import com.draberio.jianai360.Event.GetUserDetailedInfoResultEvent;
import com.draberio.jianai360.Event.GiftSendResultEvent;
import com.draberio.jianai360.Event.LikeAddUserResultEvent;
import com.draberio.jianai360.Event.LikeRemoveUserResultEvent;
import com.draberio.jianai360.Event.ProfileOpenCloseResultEvent;
import com.draberio.jianai360.Event.SendTalkMessageResultEvent;
import com.draberio.jianai360.Event.TopTrackAndCountResultEvent;
import com.draberio.jianai360.Event.UserPrivatePhotosResultEvent;
import com.draberio.jianai360.Event.UserPublicPhotosResultEvent;
import com.draberio.jianai360.Event.VIPStatusInfoResultEvent;
import com.draberio.jianai360.Module.CheatManager;
import com.draberio.jianai360.Module.GiftManager;
import com.draberio.jianai360.Module.IdentifyManager;
import com.draberio.jianai360.Module.TrackManager;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.Module.VIPManager;
import com.draberio.jianai360.activity.Talk.PeerTalkActivity;
import com.draberio.jianai360.activity.myAccount.ChargeGoldActivity;
import com.draberio.jianai360.activity.myAccount.ChargeGoldBaseActivity;

import java.util.Date;

import unnamed.AssetImageView;
import unnamed.AvatarView;
import unnamed.BannerPhotoView;
import unnamed.BlockReportLayout;
import unnamed.CarBrandView;
import unnamed.ContactInfoDialog;
import unnamed.ContactPopupManager;
import unnamed.CreditLevelHelper;
import unnamed.DateUtils;
import unnamed.DisplayUtil;
import unnamed.EmptyMarker;
import unnamed.FinishProfileTask;
import unnamed.FormLayout;
import unnamed.GiftDefinition;
import unnamed.GiftSendPanel;
import unnamed.GradeLevel;
import unnamed.GreetingChooser;
import unnamed.HuiZhangGridLayout;
import unnamed.IndexedFlag;
import unnamed.IntValueHolder;
import unnamed.LayoutHelper;
import unnamed.ListItemInfo;
import unnamed.ActionButtonWrapper;
import unnamed.MessagePopup;
import unnamed.PageGuiderDialog;
import unnamed.PhotoBannerView;
import unnamed.ProfileActionBar;
import unnamed.ProfileChangeEvent;
import unnamed.ProfileOptions;
import unnamed.StringHolder;
import unnamed.TextStyles;
import unnamed.TrackViews;
import unnamed.UserPanelView;
import unnamed.UserProfileFinishCallback;
import unnamed.UserProfileTarget;
import unnamed.AppPrefs;
import unnamed.ContactInfoClickListener;
import unnamed.ProfileEditClickListener;
import unnamed.ProfileScrollListener;
import unnamed.ProfileScrollCallback;
import unnamed.ProfileAvatarClickListener;
import unnamed.ShouHuClickListener;
import unnamed.CarIdentifyClickListener;
import unnamed.ProfileRealIdentifyClickListener;
import unnamed.TelIdentifyClickListener;
import unnamed.ProfileVideoIdentifyClickListener;
import unnamed.VipCreditQueryClickListener;
import unnamed.OpenEditHeartClickListener;
import unnamed.OpenEditInfoClickListener;
import unnamed.LastVisitClickListener;
import unnamed.ProfileActionCallback;
import unnamed.UserProfileRefreshTask;
import unnamed.UserProfileActionClickListener;
import unnamed.OpenPrivatePhotoClickListener;
import unnamed.UploadPrivatePhotoClickListener;
import unnamed.OpenPrivatePhotosClickListener;
import unnamed.OpenPrivatePhotoAtIndexClickListener;
import unnamed.OpenUserTrackClickListener;
import unnamed.OpenContactInfoClickListener;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Many sections keep references to their container views so that later event handlers can clear
 * and refill them. Because of this, most fields stay null until buildProfileView has run for the
 * loaded userInfo.
 */
public class UserProfileActivity extends ChargeGoldBaseActivity {

	/**
	 * Vertical list of age/city/spend/height/weight/occupation rows, rebuilt by fillInfoRows
	 * whenever a ProfileChangeEvent arrives.
	 */
	LinearLayout profileLayout;
	/**
	 * The gift panel currently pushed, read back by the GiftSendResultEvent handler for category,
	 * item count and option; set to null after a successful send to another user.
	 */
	public GiftSendPanel giftRequest;
	/**
	 * White RelativeLayout holding the banner, avatar frame and badges; updateClosedState shifts
	 * its top margin while the own profile is closed.
	 */
	RelativeLayout avatarArea;

	/**
	 * Top-aligned vertical container inside headerLayout holding titleBar2 (and the closed-profile
	 * bar); onScrollChanged moves it up by changing its topMargin.
	 */
	LinearLayout headerContainer;
	
	/**
	 * Detail for userId from the latest successful GetUserDetailedInfoResultEvent; null before the
	 * first reply, which onResume uses to decide whether to request it.
	 */
	public ServerUserInfo userInfo;
	public int userId;
	
	/**
	 * Most recently created or resumed instance. Handlers for replies that carry no user id
	 * (tracks, identify status, blacklist) act only when this equals the receiving instance, so a
	 * profile lower in the back stack does not consume another profile's reply.
	 */
	static UserProfileActivity currentInstance;
	BlockReportLayout titleBar2;
	/**
	 * Scroll distance in pixels over which the title bar background fades from transparent to
	 * opaque; see onScrollChanged.
	 */
	int scrollThreshold = DisplayUtil.dpToPx(175);
	/**
	 * Photos shown in the private-photo grid, null until showPrivatePhotos first runs;
	 * refreshPhotos uses null to skip work before then.
	 */
	public PhotoItem[] photos = null;
	
	
	FormLayout photoGrid;
	TextView photoCountView;
	TextView trendCountView;
	
	
	ProfileActionBar likeView;
	
	TextView heartView;
	LinearLayout.LayoutParams headerParams;
	LinearLayout trendSection = null;
	LinearLayout trendContainer = null;
	LinearLayout contactContainer = null;
	LinearLayout contactSection = null;
	LinearLayout photoSection;
	LinearLayout publicPhotoContainer = null;
	
	ContactInfoStatus contactStatus;
	
	/**
	 * Bar shown only on the own profile while profile_closed is non-zero; created in
	 * buildProfileView and toggled by updateClosedState.
	 */
	LinearLayout profileClosedView;
	/**
	 * Only created when the viewer has sex 1 and the viewed user has sex 2; it starts GONE and
	 * fillIdentifyItems makes it visible once identify data shows both phone and video verified.
	 */
	AssetImageView guardIcon = null;
	/**
	 * Identify states of another user from GetIdentifyAllStatusResultEvent; the own profile reads
	 * IdentifyManager's cached info instead.
	 */
	IdentifyInfo identifyInfo = null;
	HuiZhangGridLayout badgeView = null;
	LinearLayout identifyLayout;
	
	/**
	 * Own profile when the target id equals the signed-in user's uid; almost every branch below
	 * depends on this.
	 */
	boolean isSelf() {
		return userId == UserMgr.currentUser.uid;
	}
	
	/**
	 * Entry used by outside code to bring an open profile back to its top via the base activity's
	 * scrollToTop.
	 */
	public static void reloadProfile(UserProfileActivity activity)
	{
		activity.scrollToTop();
	}
	
	/**
	 * The id is passed under the "id" extra, which onCreate reads back; with no extras at all
	 * onCreate opens the signed-in user's own profile.
	 */
	public static void start(final Context context, int userId)
	{
		final Intent intent = new Intent();
		intent.setClass(context, UserProfileActivity.class);
		final Bundle bundle = new Bundle();
		bundle.putInt("id", userId);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
		if(bundle != null) {
			userId = bundle.getInt("id");
		} else {
			userId = UserMgr.currentUser.uid;
		}
		
		// Claims the shared slot before any replies come in so the currentInstance filters in the
		// handlers point at this screen.
		currentInstance = this;
		
		// close other instances of UserProfile
		EventBus.getDefault().post(new UserProfileTarget(this, userId));

		EventBus.getDefault().register(this);
		
		setStatusBarColor(Color.parseColor("#23282d"));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		currentInstance = this;
		
		// && binds tighter than ||, so this reads isSelf() || (chatId != 0 && canChat == 0). In
		// that case the loaded detail is reused and only the photo grid is refreshed; otherwise,
		// including the first resume when userInfo is still null, the whole detail is requested
		// again and buildProfileView rebuilds the page when it arrives.
		if(userInfo != null && (isSelf() || userInfo.chatId != 0 && userInfo.canChat == 0))
		{
			refreshPhotos();
		}
		else {
			UserMgr.loadUserDetail(userId);
			showLoading();
		}
		
		// The own banner is re-synced from UserMgr's cached list on each resume. For others, a VIP
		// viewer fetches VIP status once, and the VIPStatusInfoResultEvent handler caches it in
		// VIPManager.vipStatus so later resumes skip the request.
		if(isSelf()) {
			refreshPublicPhotos();
		}
		else if(UserMgr.currentUser.vip == 1 && VIPManager.vipStatus == null) {
			VIPManager.VIPStatus();
		}
		
		// Picks up a nickname edited on another screen while this one was paused.
		if(UserMgr.currentUser != null && isSelf() && titleBar2 != null)
			titleBar2.setLabel(UserMgr.currentUser.nickName);
	}
	
	@Override
	protected void onQueryFinished() {
		// Drops any pushed pages before reloading the detail, so stale panels or dialogs do not
		// sit over the rebuilt page.
		removeAllPages();
		UserMgr.loadUserDetail(userId);
		showLoading();
		
		if(UserMgr.currentUser.vip == 1) {
			VIPManager.VIPStatus();
		}
	}
	
	@Subscribe
    public void onEventMainThread(final VIPStatusInfoResultEvent event) {
    	if(!event.isSuccess()) {
    		return;
    	}
    	
    	VIPManager.vipStatus = event.item;
	}
	
	@Subscribe
	public void onEventMainThread(final UserProfileTarget event) {
		// Finishes this screen only when a different instance announced the same user id; the
		// check on activity keeps an instance from closing itself.
		if(event.activity != this && event.position == userId)
			finish();
	}
	
	/**
	 * Compares two photo arrays element by element in order by photo_id, photo_small and
	 * photo_big. Arrays holding the same photos in a different order count as different, so a
	 * reorder still triggers a redraw.
	 */
	boolean samePhotos(final PhotoItem[] photos1, final PhotoItem[] photos2) {
		// Returns false when exactly one side is null; from here on both arrays are dereferenced.
		if((photos1 != null && photos2 == null) || (photos1 == null && photos2 != null))
			return false;
		
		if(photos1.length != photos2.length)
			return false;
		
		for(int i = 0; i < photos1.length; i++) {
			final PhotoItem photo1 = photos1[i];
			final PhotoItem photo2 = photos2[i];
			
			if(photo1.photo_id != photo2.photo_id)
				return false;
			
			if(!photo1.photo_small.equals(photo2.photo_small) || !photo1.photo_big.equals(photo2.photo_big))
				return false;
		}
		
		return true;
	}
	
	void refreshPhotos() {
		// refresh photos
		if(photos == null || photoSection == null) {
			return;
		}
		
		// For the own profile, the grid list is mirrored in UserMgr.publicPhotos by
		// showPrivatePhotos, so the cached list is compared and redrawn locally without a request.
		// For others the list is requested again, and the reply comes back through
		// UserPrivatePhotosResultEvent.
		if(isSelf()) {
			PhotoItem[] photos2 = UserMgr.publicPhotos.toArray(new PhotoItem[UserMgr.publicPhotos.size()]);
			if(!samePhotos(photos, photos2)) {
				showPrivatePhotos(photos2);
			}
		}
		else {
			UserMgr.loadPrivatePhotos(userId);
		}
	}
	
	void refreshPublicPhotos() {
		// refresh public photos
		if(publicPhotoContainer == null)
			return;
		
		// Starts from an empty array so that, while the placeholder rather than a banner is shown,
		// any non-empty cached list counts as changed.
		PhotoItem[] orig = new PhotoItem[0];
		
		// The first child is a PhotoBannerView only when photos were shown; otherwise it is the
		// colored placeholder view from addEmptyPhotoPlaceholder.
		if(publicPhotoContainer.getChildCount() > 0 && publicPhotoContainer.getChildAt(0) instanceof PhotoBannerView) {
			final PhotoBannerView photoBannerView = (PhotoBannerView)publicPhotoContainer.getChildAt(0);
			orig = photoBannerView.photos;
		}
		
		// For the own profile, showPublicPhotos writes the banner list into UserMgr.privatePhotos,
		// and this reads the same store back.
		PhotoItem[] photos2 = UserMgr.privatePhotos.toArray(new PhotoItem[UserMgr.privatePhotos.size()]);
		
		if(!samePhotos(orig, photos2)) {
			showPublicPhotos(photos2);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		EventBus.getDefault().unregister(this);
	}
	
	@Subscribe
    public void onEventMainThread(final GetUserDetailedInfoResultEvent event) {
		// Detail replies are tagged with the requested id, so a profile open for another user
		// ignores this one.
		if(event.GetTagIntValue() != userId)
			return;
		
		// Dismisses the loading indicator started by showLoading in onResume or onQueryFinished,
		// on success and on failure alike.
		hideLoadingDialog();
		
		if(!event.isSuccess())
		{
            showTip(event.GetMsg());
			return;
		}
		
		userInfo = event.item;

		// Rebuilds every section from scratch, which is why the builders remove old header views
		// before adding new ones.
		buildProfileView();
		
    }
	
	@Subscribe
	public void onEventMainThread(final ContactOfMeResultEvent event) {
		// Only the own profile shows ContactOfMe data; the result is also cached in
		// UserMgr.contactStatus for the EmptyMarker handler.
		if(!isSelf())
			return;
		
		if(!event.isSuccess())
		{
			showTip(event.GetMsg());
			return;
		}
		
		showContactStatus(event.item);
		UserMgr.contactStatus = event.item;
	}
	
	@Subscribe
	public void onEventMainThread(final EmptyMarker event) {
		// Redraws the own contact section from the cached UserMgr.contactStatus without a new
		// request.
		if(isSelf()) {
			showContactStatus(UserMgr.contactStatus);
		}
	}
    
    @Subscribe
	public void onEventMainThread(final ContactOfOtherResultEvent event) {
    	if(event.GetTagIntValue() != userId)
			return;
    	
    	if(!event.isSuccess())
		{
			showTip(event.GetMsg());
			return;
		}
    	
    	showContactStatus(event.item);
	}
	
	@Subscribe
    public void onEventMainThread(final ContactViewResultEvent event) {
		if(event.GetTagIntValue() != userId)
			return;
		
		// Only the activity currently on top reacts, so a background copy neither charges gold nor
		// opens a dialog.
		if(DisplayUtil.getActivity() != this)
			return;
		
		if(event.isSuccess()) {
			// The gold charged is derived from the popUpType that was in effect when the view was
			// requested. Type 2 also reloads the owned gift list. Setting popUpType to 0
			// afterwards and storing the revealed content mean a later tap works from the
			// already-unlocked state.
			UserMgr.useGold(ContactPopupManager.coinCost(contactStatus.popUpType));
			
			if(contactStatus.popUpType == 2)
				GiftManager.GiftMineList();
			
			contactStatus.popUpType = 0;
			contactStatus.contactContent = event.item.contactContent;
			final ContactInfoDialog contactInfoDialog = new ContactInfoDialog(this, event.item.contactContent);
			pushPage(contactInfoDialog);
			
		} else if(event.result == 209) {
			ChargeGoldActivity.showCostDialog(this, 100.0, "余额不足, 请充值");
		} else {
			showTip(event.GetMsg());
		}
		
		// Reset after every outcome, success or failure, so the next contact view goes through the
		// normal flow.
		ContactPopupManager.freeAccess = false;
	}
	
	@Subscribe
    public void onEventMainThread(final TopTrackAndCountResultEvent event) {
		// TopTrackAndCount replies are not filtered by user id here, so only the current instance
		// uses them.
		if(currentInstance != this)
			return;
		
    	if(!event.isSuccess())
		{
    		showTip(event.GetMsg());
			return;
		}
    	
    	showTrackInfo(event.item);
	}
	
	@Subscribe
	public void onEventMainThread(final IntValueHolder report) {
		// Posted when a report succeeds; only a non-self profile of the reported uid records the
		// flag.
		if(isSelf() || report.value != userInfo.uid)
			return;
		
		userInfo.isReported = true;
	}
	
	@Subscribe
	public void onEventMainThread(final IndexedFlag cheat) {
		// Also posted by this class's own blacklist handlers, so every open profile of that uid
		// updates isBlackedUser, including the one that sent the request.
		if(isSelf() || cheat.index != userInfo.uid)
			return;
		
		userInfo.isBlackedUser = cheat.enabled;
	}

	void buildProfileView() {
		// Bottom padding of 60dp, the same height as the own profile's bottom gift button, added
		// at the end of this method.
		contentLayout.removeAllViews();
		contentLayout.setPadding(0, 0, 0, DisplayUtil.dpToPx(60));
		
		// Cleared so that handlers running before the new sections exist do not write into views
		// of the previous build.
		trendSection = null;
		contactContainer = null;
		
		// For another user the checks run in this order, so a user_state of 3 takes precedence
		// over being blacklisted, which in turn takes precedence over a closed profile. Any of
		// these shows a message instead of the profile and returns before any section is built or
		// requested.
		if(!isSelf()) {
			String errorMessage = null;
			 
			if(userInfo.user_state == 3) {
				errorMessage = "该用户因违反规定已被查封";
			}
			else if(userInfo.isblacked) {
				errorMessage = "您已被对方拉黑";
			}
			else if(userInfo.profile_closed > 0) {
				errorMessage = "抱歉，该用户已关闭自己的资料";
			}
			
			
			if(errorMessage != null) {
				// Greys the status bar while the message is up; the screen then finishes either
				// through the popup's cancel callback or after the 3000 ms delayed
				// FinishProfileTask.
				setStatusBarColor(Color.parseColor("#cccccc"));
				
				final MessagePopup popup = new MessagePopup(this, errorMessage);
				popup.setCancelListener(new UserProfileFinishCallback(this));
				popup.show();

				contentLayout.postDelayed(new FinishProfileTask(this), 3000);
				return;
			}
		}
		
		
		headerParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(40));
		headerParams.topMargin = DisplayUtil.dpToPx(12);
		
		// Sections are added to contentLayout in call order, so this sequence is the top-to-bottom
		// layout. buildAvatarSection must run before buildIdentifySection because
		// fillIdentifyItems reads guardIcon, and it must run before updateClosedState, which
		// resizes avatarArea.
		buildHeader();
		
		buildAvatarSection();
		buildIdentifySection();
		buildHeartSection();
		
		buildContactSection();
		
		buildIntroSection();
		buildBadgeSection();
		
		buildPhotoSection();
		
		
		buildTrendSection();
		
		if(!isSelf())
			buildLastLoginRow();
		
		// On a rebuild the previous action bar is removed first so headerLayout never holds two of
		// them.
		if(!isSelf()) {
			if(likeView != null)
				headerLayout.removeView(likeView);
			likeView = new ProfileActionBar(this);
			likeView.setLiked(userInfo.isliked);
			headerLayout.addView(likeView);
		}
		else {
			// The closed bar is attached to headerContainer, which buildHeader has just recreated.
			profileClosedView = UserPanelView.createProfileClosedBar(this, headerContainer);
			updateClosedState();
			
			final LinearLayout giveGiftButton = new LinearLayout(this);
			
			giveGiftButton.setBackground(DisplayUtil.createColorStateDrawable(Color.parseColor("#e5333333"), Color.parseColor("#333333")));
				
			giveGiftButton.setOrientation(LinearLayout.HORIZONTAL);
			giveGiftButton.setGravity(Gravity.CENTER);
			
			final AssetImageView giftIcon = new AssetImageView(this, 2130837733);
			final LinearLayout.LayoutParams giftIconParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(21), DisplayUtil.dpToPx(21));
			giftIconParams.rightMargin = DisplayUtil.dpToPx(12);
			giveGiftButton.addView(giftIcon, giftIconParams);
			
			final TextView text = TextStyles.createTextView(this, 30, "给自己送礼物,增加财富值");
			giveGiftButton.addView(text, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			
			giveGiftButton.setOnClickListener(new UserProfileActionClickListener(this));
			
			final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(60));
			// Pinned to the bottom of headerLayout as a full-width bar 60dp high.
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
			
			headerLayout.addView(giveGiftButton, params);
		}
		
		// user profile guide, only for male
		if(!isSelf() && userInfo.sex == 1) {
			showGuideIfNeeded();
		}
	}
	
	
	
	/**
	 * An existing chat (chatId > 0) opens directly with input focus. Otherwise another user gets
	 * the gift panel only if PeerTalkActivity.canSendTo allows it. On the own profile the gift
	 * panel always opens, targeting the signed-in user.
	 */
	public void openChat() {
		if(!isSelf() && userInfo.chatId > 0) {
			PeerTalkActivity.needInputFocus = true;
			PeerTalkActivity.startChat(this, userInfo, false);
		}
		else if(!isSelf()) {
			if(PeerTalkActivity.canSendTo(this, userInfo)) {
				giftRequest = new GiftSendPanel(this, userId);
				pushPage(giftRequest);
			}
		}
		else {
			giftRequest = new GiftSendPanel(this, userId);
			pushPage(giftRequest);
		}
	}
	
	@Subscribe
	public void onEventMainThread(final ProfileOpenCloseResultEvent event) {
		if(!isSelf())
			return;
		
		if(event.isSuccess()) {
			// UserMgr applies the new open/closed flag to currentUser first, because
			// updateClosedState reads currentUser.profile_closed.
			UserMgr.applyProfileOpenState();
			updateClosedState();
		}
		else if(this == DisplayUtil.getActivity()) {
			showTip(event.GetMsg());
		}
	}
	
	/**
	 * Needs profileClosedView, avatarArea and headerContainer, so it is only valid after
	 * buildProfileView has created them. While the profile is closed, the avatar area is pushed
	 * down 40dp. While it is open, headerContainer's top margin is reset to 0, undoing any offset
	 * onScrollChanged left behind.
	 */
	void updateClosedState() {
		profileClosedView.setVisibility(UserMgr.currentUser.profile_closed == 0 ? View.GONE : View.VISIBLE);
		
		int avatarTopMargin = UserMgr.currentUser.profile_closed == 0 ? 0 : DisplayUtil.dpToPx(40);
		
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)avatarArea.getLayoutParams();
		layoutParams.topMargin = avatarTopMargin;
		avatarArea.setLayoutParams(layoutParams);
		
		if(UserMgr.currentUser.profile_closed == 0) {
			RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams)headerContainer.getLayoutParams();
			layoutParams2.topMargin = 0;
			headerContainer.setLayoutParams(layoutParams2);
		}
	}
	
	@Subscribe
	public void onEventMainThread(final GiftSendResultEvent event) {
		// Gift replies carry the sending activity as tag, so other profiles ignore them.
		if(event.tag != this)
			return;
		
		hideLoadingDialog();
		
		if(event.isSuccess()) {
			// Gold is charged only when giftOption is 0, at item count times the gift's unit gold
			// price; for example 3 gifts at 10 gold each deduct 30. On the own profile the same
			// count times the quan value is credited, and a toast reports it.
			final GiftDefinition giftType = GiftDefinition.getGift(giftRequest.giftCategory);
			if(giftRequest.giftOption == 0)
				UserMgr.currentUser.UseGold(giftRequest.giftItem * giftType.gold);
			
			if(isSelf()) {
				UserMgr.currentUser.AddQuan(giftRequest.giftItem * giftType.quan);
				
				showToast(giftRequest.giftItem + "个" + giftType.title + "已转化为点券进入账户中");
				
				giftRequest.sendGift();
			}
			else {
				// For another user the panel is closed and the chat opened, so the gift shows up
				// in the conversation.
				popPageIfIdle();
				giftRequest = null;
				
				PeerTalkActivity.needInputFocus = true;
				PeerTalkActivity.startChat(this, userInfo, false);
			}
		}
		else {
			showTip(event.GetMsg());
		}
	}

	
	/**
	 * For others the section stays GONE until showPrivatePhotos receives a non-empty list. For the
	 * own profile the grid is wrapped with a link row, and tapping the wrapper opens the upload
	 * flow.
	 */
	void buildPhotoSection() {
		TextView view = m("私密照");
		
		photoCountView = TextStyles.createTextView(this, 3, "");
		photoCountView.setPadding(0, DisplayUtil.dpToPx(2), 0, 0);
		
		LinearLayout labels = new LinearLayout(this);
		labels.setOrientation(LinearLayout.VERTICAL);
		labels.addView(view, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		labels.addView(photoCountView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		photoGrid = new FormLayout(this);
		photoGrid.setPadding(0, DisplayUtil.dpToPx(12), 0, DisplayUtil.dpToPx(11));
		
		if(isSelf()) {
			final LinearLayout layout = new LinearLayout(this);
			layout.setOrientation(LinearLayout.VERTICAL);
			
			layout.addView(photoGrid, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			
			addLinkRow("进入私密照相册", layout);
			layout.setOnClickListener(new UploadPrivatePhotoClickListener(this));
			
			photoSection = addRow(
					labels,
					layout
					);
			
			
		}
		else {
			photoSection = addRow(
					labels,
					photoGrid);
			photoSection.setVisibility(View.GONE);
			
			photoGrid.setOnClickListener(new OpenPrivatePhotoClickListener(this));
			
		}
		
		// The reply arrives as UserPrivatePhotosResultEvent, which feeds showPrivatePhotos.
		UserMgr.loadPrivatePhotos(userId);
	}
	
	
	
	/**
	 * Clears and refills the grid with square tiles, three per row. For example, on a 1080px
	 * screen at density 3, 102dp is 306px, so each tile is (1080 - 306) / 3 = 258px. The own
	 * profile shows an upload tile plus at most two photos. Others see at most nine photos, locked
	 * ones carrying a lock icon, with each tile opening the photo at its index.
	 */
	void showPrivatePhotos(PhotoItem[] photo2) {
		if(photo2 == null) {
			photo2 = new PhotoItem[0];
		}
		
		// Stores the list so refreshPhotos can compare it later; for the own profile it is also
		// mirrored into UserMgr.publicPhotos.
		photos = photo2;
		
		if(photos == null) {
			photos = new PhotoItem[0];
		}
		
		if(isSelf()) {
			UserMgr.setPublicPhotos(photo2);
		}
		
		photoGrid.removeAllViews();
		
		// Another user with no photos hides the whole row; the own profile still shows the row so
		// the upload tile stays reachable.
		if(!isSelf() && photos.length == 0) {
			photoSection.setVisibility(View.GONE);
			return;
		}
		
		photoSection.setVisibility(View.VISIBLE);
		
		int photoSize = (getScreenSize().x - DisplayUtil.dpToPx(102))/3;
		
		FormLayout.FormLayoutParams params = new FormLayout.FormLayoutParams(photoSize, photoSize);
		params.rightMargin = DisplayUtil.dpToPx(4);
		params.bottomMargin = DisplayUtil.dpToPx(4);
		
		int i = 0;

		if(isSelf()) {
			// add upload icon
			View addUpload = new View(this);
			addUpload.setBackgroundResource(2130837629);
			photoGrid.addView(addUpload, params);
		}
		
		// The count label always shows the full list length, even when the grid only draws part of
		// it.
		photoCountView.setText("" + photos.length);
		
		for(PhotoItem photoItem : photos) {
			BannerPhotoView pb = new BannerPhotoView(this, photoItem.photo_small);
			photoGrid.addView(pb, params);
			pb.setTag(photoItem);
			
			// With more than nine photos, the ninth tile (i == 8) gets a tap-to-see-all overlay
			// and the loop stops there. For example, 12 photos show 8 plain tiles plus the overlay
			// tile, while exactly 9 photos show all 9 and stop at i == 9. The own profile never
			// reaches this branch because it stops at i == 2.
			if(i == 8 && photos.length > 9) {
				final TextView textView = TextStyles.createStyledTextView(this, 31, "查看全部", Gravity.CENTER);
				textView.setBackgroundColor(Color.parseColor("#66000000"));
				
				textView.setOnClickListener(new OpenPrivatePhotosClickListener(this));
				pb.addView(textView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
				
				return;
			}
			
			if(!isSelf()) {
				if(!photoItem.unlocked) {
					pb.setGravity(Gravity.CENTER);
					
					View lockView = new View(this);
					lockView.setBackgroundResource(2130837839);
					pb.addView(lockView, new LinearLayout.LayoutParams(DisplayUtil.dpToPx(18), DisplayUtil.dpToPx(18)));
				}
				
				// The index passed is i before the increment, which matches the photo's position
				// in the photos array because the own profile's upload tile never takes this
				// branch.
				pb.setOnClickListener(new OpenPrivatePhotoAtIndexClickListener(this, i));
			}
			
			i++;
			
			if(isSelf()) {
				if(i == 2)
					return;
			}
			else {
				if(i == 9) {
					return;
				}
			}
		}
	}
	
	@Subscribe
	public void onEventMainThread(final UserPrivatePhotosResultEvent event) {
		if(event.GetTagIntValue() != userId)
			return;
		
		if(!event.isSuccess())
		{
            showTip(event.GetMsg());
			return;
		}

		showPrivatePhotos(event.items);
    }

	/**
	 * Replaces the banner area with a 260dp PhotoBannerView, or with the colored placeholder when
	 * the list is empty. It then marks public photos as loaded and rechecks whether the guide can
	 * start.
	 */
	void showPublicPhotos(PhotoItem[] photos2) {
		if(photos2 == null)
			photos2 = new PhotoItem[0];
		
		publicPhotoContainer.removeAllViews();
			
		if(isSelf()) {
			// Caches the own banner list in UserMgr.privatePhotos, which refreshPublicPhotos
			// compares against on resume.
			UserMgr.setPrivatePhotos(photos2);
		}
		
		if(photos2.length > 0) {
			// create banner photo view
			final PhotoBannerView photoBannerView2 = new PhotoBannerView(this, isSelf(), photos2);
			
			final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(260));
			
			publicPhotoContainer.addView(photoBannerView2, params);
		}
		else {
			addEmptyPhotoPlaceholder();
		}
		
		publicPhotosLoaded = true;
		
		checkGuideReady();
	}
	
	@Subscribe
	public void onEventMainThread(final UserPublicPhotosResultEvent event) {
		if(event.GetTagIntValue() != userId)
			return;

		
		if(!event.isSuccess()) {
            showTip(event.GetMsg());
			return;
		}

		showPublicPhotos(event.items);
		
    }
	
	void buildTrendSection() {
		// Hidden for others until showTrackInfo learns there is at least one track. The count
		// request reply arrives as TopTrackAndCountResultEvent.
		final TextView view = m(isSelf() ? "我的动态" : "TA的动态");
		
		trendCountView = TextStyles.createTextView(this, 3, "");
		trendCountView.setPadding(0, DisplayUtil.dpToPx(2), 0, 0);
		
		LinearLayout labels = new LinearLayout(this);
		labels.setOrientation(LinearLayout.VERTICAL);
		labels.addView(view, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		labels.addView(trendCountView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		trendContainer = new LinearLayout(this);
		trendContainer.setPadding(0, DisplayUtil.dpToPx(14), 0, 0);
		trendContainer.setOrientation(LinearLayout.VERTICAL);
		
		trendSection = addRow(labels, trendContainer);
		
		if(!isSelf()) {
			trendSection.setVisibility(View.GONE);
		}
		
		TrackManager.TopTrackAndCount(userId);
	}
	
	/**
	 * A zero count hides the section for others but shows a placeholder line on the own profile. A
	 * positive count shows the number, the single returned track, and a link to the full track
	 * list.
	 */
	void showTrackInfo(final TopTrackAndCountInfo info) {
		if(info.count == 0 && !isSelf()) {
			trendSection.setVisibility(View.GONE);
			return;
		}
		
		trendSection.setVisibility(View.VISIBLE);

		trendCountView.setVisibility(info.count == 0 ? View.GONE : View.VISIBLE);
		
		trendContainer.removeAllViews();
		
		if(info.count == 0) {
			TextView textView = TextStyles.createTextView(this, 25, "您还没有发布任何动态");
			textView.setPadding(0, 0, 0, DisplayUtil.dpToPx(16));
			trendContainer.addView(textView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		}
		else {
			trendCountView.setText(info.count + "");
			
			final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			params.bottomMargin = DisplayUtil.dpToPx(13);
			params.rightMargin = DisplayUtil.dpToPx(12);
			
			trendContainer.addView(TrackViews.createTrackView(this, info.item, false), params);
			addLinkRow("查看更多动态", trendContainer).setOnClickListener(new OpenUserTrackClickListener(this));
		}
	}

	/**
	 * The own profile uses the regular section title from m, adds an edit link, and requests
	 * ContactOfMe. Others get a plain label with the icons centered vertically and request that
	 * user's contact status.
	 */
	void buildContactSection() {
		final TextView view;
		
		if(isSelf()) {
			view = m("联系方式");
		}
		else {
			view = TextStyles.createTextView(this, 6, "联系方式");
		}

		contactContainer = new LinearLayout(this);

		contactContainer.setGravity(Gravity.CENTER_VERTICAL);
		
		if(isSelf()) {
			final LinearLayout layout = new LinearLayout(this);
			layout.setOrientation(LinearLayout.VERTICAL);
			
			layout.addView(contactContainer, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(65)));
			
			addLinkRow("编辑联系方式", layout).setOnClickListener(new OpenContactInfoClickListener(this));
			
			contactSection = addRow(
					view,
					layout);
		}
		else {
			contactSection = addRow(
					view,
					contactContainer);
			contactSection.setGravity(Gravity.CENTER_VERTICAL);
		}
		
		if(isSelf()) {
			UserMgr.ContactOfMe();
		}
		else {
			UserMgr.loadContactOfOther(userId);
		}
	}
	
	
	
	/**
	 * A field counts as filled when it is non-empty and is not the literal placeholder "未填".
	 */
	boolean hasValue(String str)
	{
		return str.length() > 0 && !str.equals("未填");
	}

	/**
	 * Records status in contactStatus for the ContactViewResultEvent handler and redraws the
	 * icons.
	 */
	void showContactStatus(final ContactInfoStatus status) {
		contactContainer.removeAllViews();
		
		contactStatus = status;
		
		// When is_show is not 1, another user's contacts are replaced by one line of text. is_show
		// 3 selects a sex-restricted message whose wording depends on the viewer's sex; any other
		// value selects the closed message.
		if(!isSelf() && status.is_show != 1) {
			contactContainer.setPadding(0, 0, 0, 0);
			final TextView textLabel = TextStyles.createStyledTextView(this, 12, "", Gravity.CENTER_VERTICAL | Gravity.LEFT);
			LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(44));
			params2.rightMargin=DisplayUtil.dpToPx(12);
			contactContainer.addView(textLabel, params2);
			
			if(status.is_show == 3)
				textLabel.setText("TA的联系方式仅限" + (UserMgr.currentUser.sex == 1 ? "女" : "男") + "性查看");
			else
				textLabel.setText("TA的联系方式已关闭");

			return;
		}
		
		// Each of the four channels gets an icon. The own profile always shows all four, with a
		// filled or empty variant. Others only see filled channels. The small badge under each
		// icon is chosen in order: the verified image first, then the filled-unverified image,
		// then the empty image.
		if(isSelf() || hasValue(status.info.tel)) {
				addVerifyIcon(hasValue(status.info.tel) ? 2130837691 : 2130837692, status.info.tel_verified ? 2130838206 : (hasValue(status.info.tel) ? 2130838195 : 2130838194));
		}
		if(isSelf() || hasValue(status.info.webchat)) {
				addVerifyIcon(hasValue(status.info.webchat) ? 2130837693 : 2130837694, status.info.webchat_verified ? 2130838206 : (hasValue(status.info.webchat) ? 2130838195 : 2130838194));
		}
		if(isSelf() || hasValue(status.info.qq)) {
				addVerifyIcon(hasValue(status.info.qq) ? 2130837689 : 2130837690, status.info.qq_verified ? 2130838206 : (hasValue(status.info.qq) ? 2130838195 : 2130838194));
		}
		if(isSelf() || hasValue(status.info.email)) {
				addVerifyIcon(hasValue(status.info.email) ? 2130837687 : 2130837688, status.info.email_verified ? 2130838206 : (hasValue(status.info.email) ? 2130838195 : 2130838194));
		}
		
		// Only reachable for others with no filled channel, since the own profile always adds four
		// icons; the whole row is hidden.
		if(contactContainer.getChildCount() == 0) {
			contactSection.setVisibility(View.GONE);
			return;
		}
		
		// A non-negative popUpType adds a right-aligned "view" link with weight 1 that fills the
		// remaining width. Its listener gets the status used to charge or unlock the content.
		if(!isSelf() && status.popUpType >= 0) {
			TextView v = TextStyles.createStyledTextView(this, 31, "查看", Gravity.CENTER_VERTICAL|Gravity.RIGHT);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
			params.setMargins(0, 0, dpToPx(12), 0);
			contactContainer.addView(v, params);
			v.setOnClickListener(new ContactInfoClickListener(this, status));
		}
	}
	
	/**
	 * Builds one 65dp-tall column: a 26dp channel icon above a 28.5 by 9.5dp verification badge,
	 * with 8dp spacing to the next column.
	 */
	void addVerifyIcon(int resId, int verifyIcon) {
		LinearLayout icon = new LinearLayout(this);
		icon.setOrientation(LinearLayout.VERTICAL);
		icon.setGravity(Gravity.CENTER);
		
		final AssetImageView imageView = new AssetImageView(this, resId);
		LinearLayout.LayoutParams params6 = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(26), DisplayUtil.dpToPx(26));
		params6.bottomMargin = DisplayUtil.dpToPx(3);
		icon.addView(imageView, params6);
		
		icon.addView(new AssetImageView(this, verifyIcon), new LinearLayout.LayoutParams(DisplayUtil.dpToPx(28.5f), DisplayUtil.dpToPx(9.5f)));
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, DisplayUtil.dpToPx(65));
		params.rightMargin = DisplayUtil.dpToPx(8);
		contactContainer.addView(icon, params);
	}
	
	/**
	 * A 120dp block whose color depends on userInfo.sex; shown while public photos load or when
	 * the list is empty.
	 */
	void addEmptyPhotoPlaceholder() {
		final View placeholder = new View(this);
		placeholder.setBackgroundColor(userInfo.sex == 1 ? Color.parseColor("#a3b1de") : Color.parseColor("#eac0c3"));
		final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(120));
		publicPhotoContainer.addView(placeholder, params);
	}
	
	/**
	 * Static, so once both guides are recorded as shown, showGuideIfNeeded stops checking
	 * preferences for the rest of the process.
	 */
	static boolean guideShown = false;
	
	/**
	 * Set by showPublicPhotos; together with identifyLoaded this gates checkGuideReady for viewed
	 * users with sex 2.
	 */
	boolean publicPhotosLoaded = false;
	/**
	 * Set only when guardIcon exists and identifyInfo has arrived, so it stays false unless the
	 * viewer has sex 1 and the viewed user has sex 2.
	 */
	boolean identifyLoaded = false;
	
	void buildHeader() {
		// The header is rebuilt on every buildProfileView, so the old container is removed first.
		if(headerContainer != null)
			headerLayout.removeView(headerContainer);
		
		headerContainer = new LinearLayout(this);
		headerContainer.setOrientation(LinearLayout.VERTICAL);
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		headerLayout.addView(headerContainer, params);
		
		titleBar2 = new BlockReportLayout(this, userInfo.nickName, isSelf());
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		headerContainer.addView(titleBar2, params2);
		titleBar2.setOnClickListener(new ProfileEditClickListener(this));
		
		// Starts fully transparent; onScrollChanged fills it in as the user scrolls.
		titleBar2.setBackgroundColor(0);
		
		// API 23 and later can listen on the existing ScrollView directly. Older versions swap in
		// a ListItemInfo scroll view that reports its position through ProfileScrollCallback.
		if(Build.VERSION.SDK_INT >= 23) {
			((ScrollView) scrollView).setOnScrollChangeListener(new ProfileScrollListener(this));
		}
		else {
			ListItemInfo listItem = new ListItemInfo(this);
			replaceScrollView(listItem);
			listItem.setScrollViewListener(new ProfileScrollCallback(this));
		}
	}
	
	/**
	 * Puts the given scroll view in place of the body's own, keeping the content.
	 */
	void replaceScrollView(ScrollView view) {
		scrollView = view;
		attachContentView();
	}

	/**
	 * The title bar alpha grows linearly with y until scrollThreshold. For example, with a
	 * threshold of 525px (175dp at density 3), y = 262 gives alpha 262 * 255 / 525 = 127; negative
	 * overscroll is clamped to 0 and anything at or past the threshold gets the opaque color.
	 */
	public void onScrollChanged(int y) {
		if(y < 0)
			y = 0;
		
		// fade in the title bar background while scrolling down
        if (y >= scrollThreshold) {
        	titleBar2.setBackgroundColor(Color.parseColor("#ff23282d"));
        } else {
        	final int alpha = y * 255 / scrollThreshold;
        	titleBar2.setBackgroundColor(Color.argb(alpha, 0x23, 0x28, 0x2d));
        }
        
        // scroll the "profile closed" bar out of view together with the content
        if(isSelf() && profileClosedView != null && profileClosedView.getVisibility() == View.VISIBLE) {
        	RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)headerContainer.getLayoutParams();
        	
        	// The header moves up one pixel per scrolled pixel until the whole closed bar is
        	// hidden. For example, with a 120px bar, y = 50 gives a top margin of -50 and y = 300
        	// stops at -120. Layout params are only re-applied when the margin actually changes.
        	int orig = params.topMargin;
        	if(y <= profileClosedView.getHeight()) {
        		params.topMargin = -y;
        	}
        	else {
        		params.topMargin = -profileClosedView.getHeight();
        	}
    		
    		if(params.topMargin != orig)
    			headerContainer.setLayoutParams(params);
        }
	}
	
	
	
	
	/**
	 * Lays out the banner, overlapping avatar frame and the badges around it in one
	 * RelativeLayout. Ids 100 and 101 give the BELOW and ALIGN rules an anchor.
	 */
	void buildAvatarSection() {
		avatarArea = new RelativeLayout(this);
		avatarArea.setBackgroundColor(Color.WHITE);
		contentLayout.addView(avatarArea, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		publicPhotoContainer = new LinearLayout(this);
		publicPhotoContainer.setId(100);
		
		// The placeholder fills the banner area until UserPublicPhotosResultEvent arrives;
		// showPublicPhotos then clears it.
		addEmptyPhotoPlaceholder();
		
		UserMgr.loadPublicPhotos(userId);
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		
		avatarArea.addView(publicPhotoContainer, params);
		
		final RelativeLayout avatarFrame = new RelativeLayout(this);
		avatarFrame.setId(101);
		
		final RelativeLayout.LayoutParams avatarFrameParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, DisplayUtil.dpToPx(119.5F));
		avatarFrameParams.addRule(RelativeLayout.BELOW, publicPhotoContainer.getId());
		// The negative top margin pulls the 119.5dp frame up by 55.5dp so the avatar overlaps the
		// bottom of the banner.
		avatarFrameParams.topMargin = DisplayUtil.dpToPx(-55.5F);
		avatarFrameParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		avatarArea.addView(avatarFrame, avatarFrameParams);
		
		View avatarFrameView = new View(this);
		avatarFrameView.setBackgroundResource(2130837963);
		avatarFrame.addView(avatarFrameView, new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(111F), DisplayUtil.dpToPx(111F)));
		
		final AvatarView avatar = new AvatarView(this, userInfo.avatar);
		 
		final RelativeLayout.LayoutParams avatarParams3 = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(95), DisplayUtil.dpToPx(95));
		avatarParams3.topMargin = DisplayUtil.dpToPx(8);
		avatarParams3.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		avatarFrame.addView(avatar, avatarParams3);

		// Tapping the avatar is enabled only for uploaded images; URLs ending in either default
		// avatar file name get no listener.
		if(!userInfo.avatar.endsWith("/nv.png") && !userInfo.avatar.endsWith("/nan.png")) {
			avatar.setOnClickListener(new ProfileAvatarClickListener(this));
		}
		
		if(userInfo.vip > 0) {
			final View vipIcon = new View(this);
			vipIcon.setBackgroundResource(VIPLevel.ToResId(userInfo.vip, userInfo.vipYear));
			final RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(VIPLevel.VipWidth(userInfo.vipYear)), DisplayUtil.dpToPx(VIPLevel.VipHeight()));
			
			params2.addRule(RelativeLayout.ALIGN_LEFT, avatarFrame.getId());
			params2.addRule(RelativeLayout.ALIGN_TOP, avatarFrame.getId());
			
			params2.leftMargin = DisplayUtil.dpToPx(14);
			avatarArea.addView(vipIcon, params2);
		}
		
		if(userInfo.hot > 0) {
			final View hotImg = new View(this);
			hotImg.setBackgroundResource(2130837794);
			
			final RelativeLayout.LayoutParams fireParams = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(16), DisplayUtil.dpToPx(15.5F));
			fireParams.addRule(RelativeLayout.ALIGN_LEFT, publicPhotoContainer.getId());
			fireParams.addRule(RelativeLayout.ALIGN_BOTTOM, publicPhotoContainer.getId());
			fireParams.leftMargin = DisplayUtil.dpToPx(12);
			fireParams.bottomMargin = DisplayUtil.dpToPx(11.5F);
			avatarArea.addView(hotImg, fireParams);
		}
		
		final AssetImageView gradeView = new AssetImageView(this, GradeLevel.getLevelIconPath(userInfo.grade));
		final RelativeLayout.LayoutParams gradeParams = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(40), DisplayUtil.dpToPx(15));
		gradeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		
		// 99.5dp from the frame top puts the grade icon over the lower edge of the 95dp avatar,
		// which itself starts 8dp down (ending at 103dp).
		gradeParams.topMargin = DisplayUtil.dpToPx(99.5f);
		gradeParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		avatarFrame.addView(gradeView, gradeParams);
		
		// The badge is shown for any non-negative cxz, zero included.
		if(userInfo.cxz >= 0) {
			
			final LinearLayout clnixinLevel = new LinearLayout(this);
			clnixinLevel.setBackgroundResource(2130837815);

			final RelativeLayout.LayoutParams layoutParams123 = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(85F), DisplayUtil.dpToPx(39F));
			layoutParams123.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			layoutParams123.addRule(RelativeLayout.BELOW, publicPhotoContainer.getId());
			layoutParams123.leftMargin = DisplayUtil.dpToPx(15);
			layoutParams123.topMargin = DisplayUtil.dpToPx(2);
			avatarArea.addView(clnixinLevel, layoutParams123);
			
			final TextView clnixinLevelView = TextStyles.createTextView(this, 7, "诚信值" + userInfo.cxz);
			final LinearLayout.LayoutParams layoutParams223 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layoutParams223.leftMargin = DisplayUtil.dpToPx(10);
			layoutParams223.topMargin = DisplayUtil.dpToPx(15);
			clnixinLevel.addView(clnixinLevelView, layoutParams223);
		}
		
		if(UserMgr.currentUser.sex == 1 && userInfo.sex == 2) {
			guardIcon = new AssetImageView(this, 2130838049);
			guardIcon.setVisibility(View.GONE);
			
			final RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(83), DisplayUtil.dpToPx(37));
			
			params4.addRule(RelativeLayout.BELOW, publicPhotoContainer.getId());
			params4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			params4.topMargin = DisplayUtil.dpToPx(8);
			
			// Centers the 83dp icon in the strip to the right of the 111dp frame. For example, on
			// a 1080px screen at density 3: (1080 - 333) / 2 = 373, minus 249 gives 124, halved
			// gives 62px on each side. The uid label below uses the same formula mirrored on the
			// left.
			params4.rightMargin = ((getScreenSize().x - DisplayUtil.dpToPx(111)) / 2 - DisplayUtil.dpToPx(83))/2;
			
			guardIcon.setOnClickListener(new ShouHuClickListener(this));
			
			avatarArea.addView(guardIcon, params4);
		}
		
		if(isSelf()) {
			final TextView uidView = TextStyles.createStyledTextView(this, 22, "ID  "+userInfo.uid, Gravity.CENTER);
			uidView.setBackground(createRoundedDrawableWithStroke(Color.TRANSPARENT, 9, Color.parseColor("#cccccc"), 0.5f));
			RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(79), DisplayUtil.dpToPx(18));
			params3.addRule(RelativeLayout.BELOW, publicPhotoContainer.getId());
			params3.topMargin = DisplayUtil.dpToPx(10);
			params3.leftMargin = ((getScreenSize().x - DisplayUtil.dpToPx(111)) / 2 - DisplayUtil.dpToPx(79))/2;
			
			avatarArea.addView(uidView, params3);
		}
	}

	void buildIdentifySection() {
		identifyLayout = new LinearLayout(this);
		identifyLayout.setBackgroundColor(Color.WHITE);
		identifyLayout.setOrientation(LinearLayout.VERTICAL);
		
		contentLayout.addView(identifyLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		// Both branches draw the badges immediately. For another user they start as unverified and
		// are drawn again when GetIdentifyAllStatusResultEvent brings the real states.
		if(isSelf()) {
			fillIdentifyItems();
		}
		else {
			fillIdentifyItems();
			IdentifyManager.loadAllIdentifyStatus(userId);
		}
	}
	
	/**
	 * Adds one equal-weight column to parent, with icon above label. Four calls split the row into
	 * quarters, which the pointer offset in fillIdentifyItems relies on.
	 */
	LinearLayout addRow(final LinearLayout parent, final View icon, final LinearLayout.LayoutParams iconParams,
			final View label, final LinearLayout.LayoutParams labelParams) {
		final LinearLayout item = new LinearLayout(this);
		item.setOrientation(LinearLayout.VERTICAL);
		item.setGravity(Gravity.CENTER);
		parent.addView(item, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		item.addView(icon, iconParams);
		item.addView(label, labelParams);
		return item;
	}
	
	/**
	 * Redraws the identify row, the optional car row and the credit row from scratch. A state
	 * value of 2 counts as verified for every type.
	 */
	void fillIdentifyItems() {
		identifyLayout.removeAllViews();
		
		boolean carActived = false, vpActived = false, mobileActived = false, realnameActived = false;
		
		if(isSelf()) {
			carActived = IdentifyManager.carInfo.car_state == 2;
			vpActived = IdentifyManager.videoInfo.video_state == 2;
			mobileActived = IdentifyManager.telInfo.tel_state == 2;
			realnameActived = IdentifyManager.realInfo.real_state == 2;
		}
		else {
			if(identifyInfo != null) {
				carActived = identifyInfo.car_state == 2;
				vpActived = identifyInfo.video_state == 2;
				mobileActived = identifyInfo.tel_state == 2;
				realnameActived = identifyInfo.real_state == 2;
			}
		}
		
		final AssetImageView carIdentity = new AssetImageView(this, carActived ? 2130837640 : 2130837641);
		final TextView carLabel = TextStyles.createTextView(this, carActived ? 10 : 33, carActived ? "车辆已认证" : "车辆未认证");
		
		final AssetImageView vpIdentity = new AssetImageView(this, vpActived ? 2130837646 : 2130837647);
		final TextView vpLabel = TextStyles.createTextView(this, vpActived ? 10 : 33, vpActived ? "视频已认证" : "视频未认证");
		
		final AssetImageView mobileIdentity = new AssetImageView(this, mobileActived ? 2130837642 : 2130837643);
		final TextView mobileLabel = TextStyles.createTextView(this, mobileActived ? 10 : 33, mobileActived ? "手机已认证" : "手机未认证");

		final AssetImageView realnameIdentity = realnameActived ? new AssetImageView(this, 2130837644) : new AssetImageView(this, 2130837645);
		final TextView realnameLabel = TextStyles.createTextView(this, realnameActived ? 10 : 33, realnameActived ? "实名已认证" : "实名未认证");
		
		final LinearLayout controlRow = new LinearLayout(this);
		LinearLayout.LayoutParams rowParamsFirst = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		rowParamsFirst.topMargin = DisplayUtil.dpToPx(15);
		rowParamsFirst.bottomMargin = DisplayUtil.dpToPx(8);
		identifyLayout.addView(controlRow, rowParamsFirst);
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		int iconSize = DisplayUtil.dpToPx(21);
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(iconSize, iconSize);
		
		params2.bottomMargin = DisplayUtil.dpToPx(5);
		final LinearLayout identifyElement1, identifyElement2, identifyElement3, identifyElement4;
		// Column order depends on the viewed user's sex (car first for sex 1, video first
		// otherwise). The element variables keep their meaning regardless of position, so the
		// click listeners below always match their badge.
		if(userInfo.sex == 1) {
			identifyElement4 = addRow(controlRow, carIdentity, params2, carLabel, params);
			identifyElement2 = addRow(controlRow, realnameIdentity, params2, realnameLabel, params);
			identifyElement3 = addRow(controlRow, mobileIdentity, params2, mobileLabel, params);
			identifyElement1 = addRow(controlRow, vpIdentity, params2, vpLabel, params);
		}
		else {
			identifyElement1 = addRow(controlRow, vpIdentity, params2, vpLabel, params);
			identifyElement2 = addRow(controlRow, realnameIdentity, params2, realnameLabel, params);
			identifyElement3 = addRow(controlRow, mobileIdentity, params2, mobileLabel, params);
			identifyElement4 = addRow(controlRow, carIdentity, params2, carLabel, params);
		}
		
		if(isSelf()) {
			identifyElement4.setOnClickListener(new CarIdentifyClickListener(this));
			identifyElement2.setOnClickListener(new ProfileRealIdentifyClickListener(this));
			identifyElement3.setOnClickListener(new TelIdentifyClickListener(this));
			identifyElement1.setOnClickListener(new ProfileVideoIdentifyClickListener(this));
		}
		
		// Both must exist. guardIcon exists only for the sex pairing set in buildAvatarSection,
		// and identifyInfo only after the status reply, so for the own profile or other pairings
		// identifyLoaded never becomes true here.
		if(guardIcon != null && identifyInfo != null) {
			// the guard entry is only offered for users with verified phone and video
			guardIcon.setVisibility(identifyInfo.tel_state == 2 && identifyInfo.video_state == 2 ? View.VISIBLE : View.GONE);
			
			identifyLoaded = true;
			checkGuideReady();
		}
		
		addSimpleDivider(identifyLayout, Color.parseColor("#cccccc"), 0.5f);
		
		// The car row is added for viewed users with sex 1, or whenever a car is verified.
		if(userInfo.sex == 1 || carActived) {
			final View idtfSharp = new View(this);
			idtfSharp.setBackgroundResource(2130838197);
			
			LinearLayout.LayoutParams idtfSharpParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(6), DisplayUtil.dpToPx(5));
			// Points the small pointer at the center of the car column: 1/8 of the width when car
			// is the first of four columns, 7/8 when it is the last. For example, on a 1080px
			// screen at density 3: 135 - 18 / 2 = 126px.
			int sharpLeftMargin = (int)((userInfo.sex == 1 ? 0.125 : 0.875) * (getScreenSize().x)) - DisplayUtil.dpToPx(6) / 2;
			idtfSharpParams.leftMargin = sharpLeftMargin;
			idtfSharpParams.topMargin = -DisplayUtil.dpToPx(0.5F);
			identifyLayout.addView(idtfSharp, idtfSharpParams);
			
			final LinearLayout seatLayout = new LinearLayout(this);
			seatLayout.setGravity(Gravity.CENTER_VERTICAL);
			
			LinearLayout.LayoutParams seatLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(44));
			seatLayoutParams.topMargin = -DisplayUtil.dpToPx(5.5F);
			identifyLayout.addView(seatLayout, seatLayoutParams);

			final TextView infoLabel = TextStyles.createStyledTextView(this, 25, "座驾", Gravity.CENTER);
			seatLayout.addView(infoLabel, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			
			final View verticalBarVipPrice = new View(this);
			verticalBarVipPrice.setBackgroundColor(Color.parseColor("#cccccc"));
			seatLayout.addView(verticalBarVipPrice, new LinearLayout.LayoutParams(DisplayUtil.dpToPx(0.5F), DisplayUtil.dpToPx(22)));
			
			if(!carActived) {
				seatLayout.addView(TextStyles.createStyledTextView(this, 6, "暂无座驾", Gravity.CENTER), new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 3));
				if(userInfo.sex != 2)
					addDividerWithRightMargin(identifyLayout, Color.parseColor("#cccccc"), 0.5f, 12, 0, 12);
			}
			else {
				final LinearLayout carinfo = new LinearLayout(this);
				carinfo.setGravity(Gravity.CENTER);
				seatLayout.addView(carinfo, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 3));
				
				// Car details come from IdentifyManager's cache for the own profile and from
				// identifyInfo for others.
				String carIconUrl = isSelf() ? IdentifyManager.carInfo.url : identifyInfo.url;
				
				String seatName = isSelf() ? IdentifyManager.carInfo.car_name : identifyInfo.car_name;
				String price = isSelf() ? IdentifyManager.carInfo.money : identifyInfo.money;
				final CarBrandView brandImg = new CarBrandView(this, carIconUrl);
				
				int brandImgSize = DisplayUtil.dpToPx(21);
				
				LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(brandImgSize, brandImgSize);
				layoutParams5.rightMargin = DisplayUtil.dpToPx(5);
				carinfo.addView(brandImg, layoutParams5);
				
				LinearLayout.LayoutParams labelMonoParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				
				final TextView labelMono = TextStyles.createTextView(this, 25, seatName);
				carinfo.addView(labelMono, labelMonoParams);
				
				final TextView labelMono2 = TextStyles.createTextView(this, 10, "(" + price + ")");
				carinfo.addView(labelMono2, labelMonoParams);
				
				addDividerWithRightMargin(identifyLayout, Color.parseColor("#cccccc"), 0.5f, 12, 0, 12);
			}
		}
		
		final LinearLayout trustLayout = new LinearLayout(this);
		trustLayout.setGravity(Gravity.CENTER_VERTICAL);
		
		identifyLayout.addView(trustLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(44)));
		
		trustLayout.addView(TextStyles.createStyledTextView(this, 25, userInfo.sex == 2 ? "真诚度" : "可信度", Gravity.CENTER),
				new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		
		final View verticalBarVipPrice = new View(this);
		verticalBarVipPrice.setBackgroundColor(Color.parseColor("#cccccc"));
		trustLayout.addView(verticalBarVipPrice, new LinearLayout.LayoutParams(DisplayUtil.dpToPx(0.5F), DisplayUtil.dpToPx(22)));
		
		// A negative zcd means the value is withheld; a VIP prompt is shown and the method ends,
		// since the credit row is the last thing it adds.
		if(userInfo.zcd < 0) {
			final TextView vipOnlyLabel = TextStyles.createStyledTextView(this, 31, "仅限VIP查看", Gravity.CENTER);
			trustLayout.addView(vipOnlyLabel, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 3));
			
			vipOnlyLabel.setOnClickListener(new VipCreditQueryClickListener(this));
			return;
		}
		
		final int creditDegree = userInfo.zcd;
		
		trustLayout.addView(ActionButtonWrapper.wrap(
				new AssetImageView(this, CreditLevelHelper.levelIcon(creditDegree)),
				(int)CreditLevelHelper.levelSize(creditDegree), 15), 
				new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 3));
	}
	
	@Subscribe
	public void onEventMainThread(final GetIdentifyAllStatusResultEvent event) {
		// Identify replies are not filtered by user id here, so only the current instance applies
		// them.
		if(currentInstance != this)
			return;
		
		if(event.isSuccess()) {
			identifyInfo = event.item;
			fillIdentifyItems();
		}
		else {
			showTip(event.GetMsg());
		}
	}
	
	
	
	/**
	 * Keeps the own loaded detail in step with edits made on other screens, then redraws the info
	 * rows. Numeric keys go through Integer.parseInt, which throws NumberFormatException for a
	 * value that is not an integer string. Unknown keys only cause a redraw.
	 */
	@Subscribe
	public void onEventMainThread(final ProfileChangeEvent event) {
		if(!isSelf())
			return;

		String type = event.key;
		if(type.equals("spend")) {
			userInfo.spend = Integer.parseInt(event.value);
		}
		else if(type.equals("height")) {
			userInfo.height = Integer.parseInt(event.value);
		}
		else if(type.equals("weight")) {
			userInfo.weight = Integer.parseInt(event.value);
		}
		else if(type.equals("edu")) {
			userInfo.edu = Integer.parseInt(event.value);
		}
		else if(type.equals("zhiye")) {
			userInfo.zhiye = event.value;
		}
		else if(type.equals("marriage")) {
			userInfo.marriage = Integer.parseInt(event.value);
		}
		else if(type.equals("birth")) {
			// Date.getYear counts from 1900 and getMonth from 0, hence the +1900 and +1. The age
			// drops by one while this year's birthday has not yet been reached by month, or by day
			// within the birth month.
			Date date = new Date();
			userInfo.age = date.getYear() - event.year + 1900;

			if(date.getMonth() + 1 < event.month || date.getMonth() + 1 == event.month && date.getDate() < event.day)
				userInfo.age--;
		}
		else if(type.equals("address")) {
			userInfo.city = event.city;
		}
		
		fillInfoRows();
	}
	
	@Subscribe
	public void onEventMainThread(final StringHolder event) {
		if(!isSelf())
			return;
		
		// Updates the wish text in place; an empty string shows the "未填写" placeholder.
		userInfo.heart = event.text;
		heartView.setText(userInfo.heart.length() > 0 ? userInfo.heart : "未填写");
	}

	/**
	 * Appends a white row to contentLayout with a fixed 78dp label column and a value that takes
	 * the remaining width. Call order therefore sets the on-screen order. The row is returned so
	 * callers can hide or re-align it.
	 */
	LinearLayout addRow(final View label, final View value) {
		final LinearLayout rowLayout = new LinearLayout(this);

		rowLayout.setOrientation(LinearLayout.HORIZONTAL);
		rowLayout.setBackgroundColor(Color.WHITE);
		rowLayout.setPadding(DisplayUtil.dpToPx(12), 0, 0, 0);
		final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				DisplayUtil.dpToPx(78),
				LayoutParams.WRAP_CONTENT);
		
		final LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(0,
				LayoutParams.WRAP_CONTENT, 1);
		rowLayout.addView(label, params);
		rowLayout.addView(value, params2);
		
		LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		rowParams.topMargin = DisplayUtil.dpToPx(12);
		contentLayout.addView(rowLayout, rowParams);
		return rowLayout;
	}
	
	/**
	 * Adds a thin divider and then a 44dp label with ">" appended to parent. The label is returned
	 * so the caller can attach the click action.
	 */
	TextView addLinkRow(String text, LinearLayout parent) {
		final TextView actionLabel = TextStyles.createStyledTextView(this, 31, text + ">", Gravity.CENTER_VERTICAL | Gravity.LEFT);
		addDividerWithRightMargin(parent, Color.parseColor("#cccccc"), 0.5f, 0, 0, 0);
		parent.addView(actionLabel, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(44)));
		return actionLabel;
	}
	
	/**
	 * Section title; the 12dp top padding lines the title up with the value column's first line.
	 */
	TextView m(String label) {
		final TextView actionLabel = TextStyles.createTextView(this, 6, label);
		actionLabel.setPadding(0, DisplayUtil.dpToPx(12), 0, 0);
		return actionLabel;
	}
	
	/**
	 * Shows the friend-making wish text, or the placeholder when it is empty; the own profile adds
	 * an edit link under it.
	 */
	void buildHeartSection() {
		heartView = TextStyles.createTextView(this, 48, userInfo.heart.length() > 0 ? userInfo.heart : "未填写");
		heartView.setPadding(0, DisplayUtil.dpToPx(14), DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(13));
		
		final TextView heartLabel = m("交友需求");
		
		if(isSelf())
		{
			LinearLayout layout = new LinearLayout(this);
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.addView(heartView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			
			addLinkRow("编辑交友需求", layout).setOnClickListener(new OpenEditHeartClickListener(this));
						
			addRow(heartLabel, layout);
		}
		else {
			addRow(heartLabel, heartView);
		}
	}
	
	/**
	 * Same link for both modes: it edits on the own profile and opens more details for others,
	 * both through OpenEditInfoClickListener.
	 */
	void buildIntroSection() {
		profileLayout = new LinearLayout(this);
		profileLayout.setOrientation(LinearLayout.VERTICAL);
		profileLayout.setPadding(0, DisplayUtil.dpToPx(10), DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(10));
		
		final TextView infoLabel = m("资料介绍");
		
		LinearLayout bottomSection = new LinearLayout(this);
		bottomSection.setOrientation(LinearLayout.VERTICAL);
		
		bottomSection.addView(profileLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		
		addLinkRow(isSelf() ? "编辑资料" : "查看更多资料", bottomSection).setOnClickListener(new OpenEditInfoClickListener(this));
		
		addRow(infoLabel, bottomSection);
		
		fillInfoRows();
	}
	
	/**
	 * One 28dp line with the label taking the remaining width and the value hugging the right
	 * edge.
	 */
	void addInfoRow(String left, String right) {
		final LinearLayout row = new LinearLayout(this);
		row.setGravity(Gravity.CENTER_VERTICAL);
		
		profileLayout.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(28)));
		row.addView(TextStyles.createTextView(this, 12, left), new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		row.addView(TextStyles.createTextView(this, 25, right), new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}
	
	/**
	 * Reads userInfo fresh each time, so it reflects changes applied by the ProfileChangeEvent
	 * handler. The spend label table depends on the viewed user's sex.
	 */
	void fillInfoRows() {
		profileLayout.removeAllViews();
		
		addInfoRow("年龄", userInfo.age + "岁");
		addInfoRow("所在地", userInfo.city.GetFullCityName());
		addInfoRow("每月花费", userInfo.sex == 1 ? ProfileOptions.monthlySpend.labelOf(userInfo.spend + "") : ProfileOptions.spendTier.labelOf(userInfo.spend + ""));
		addInfoRow("身高", userInfo.height + "cm");
		addInfoRow("体重", userInfo.weight + "kg");
		addInfoRow("职业", ProfileOptions.occupation.labelOf(userInfo.zhiye));
	}
	
	void buildBadgeSection() {
		// Skipped entirely when the user has no badges, so no empty row appears.
		if(userInfo.huiZhangItems == null || userInfo.huiZhangItems.length == 0)
			return;

		final TextView addHuizhang = m(isSelf() ? "我的徽章" : "TA的徽章");
		
		badgeView = new HuiZhangGridLayout(this, isSelf());
		badgeView.showItems(userInfo.huiZhangItems);
		badgeView.setPadding(0, DisplayUtil.dpToPx(12), 0, DisplayUtil.dpToPx(3));
		
		addRow(addHuizhang, badgeView);
	}
	
	void buildLastLoginRow() {
		final LinearLayout lastLogin = new LinearLayout(this);
		lastLogin.setBackgroundColor(Color.WHITE);
		lastLogin.setPadding(DisplayUtil.dpToPx(12), 0, DisplayUtil.dpToPx(12), 0);
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(49));
		params.topMargin = DisplayUtil.dpToPx(12);
		
		contentLayout.addView(lastLogin, params);
		
		lastLogin.setGravity(Gravity.CENTER_VERTICAL);
		
		lastLogin.addView(TextStyles.createTextView(this, 6, "回访时间"), new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// Shows only a relative time, followed by a link that offers the exact time to VIPs.
		lastLogin.addView(TextStyles.createStyledTextView(this, 12, DateUtils.relativeTimeAgo(userInfo.last_login_time)+" |", Gravity.RIGHT), new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		
		
		final TextView vipLabel = TextStyles.createStyledTextView(this, 31, " VIP查看具体时间", Gravity.CENTER_VERTICAL);
		lastLogin.addView(vipLabel, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		vipLabel.setOnClickListener(new LastVisitClickListener(this));
	}
	
	@Override
	protected void onSetupTitleBar() {
		LayoutHelper.showMessage(this, titleBar, "个人详情");
		
		// The base title bar is hidden; titleBar2 inside headerContainer takes its place.
		titleBar.setVisibility(View.GONE);
	}

	@Override
	protected void onSetupContent() {
	}
	
	public void openReport() {
		ReportUserActivity.start(this, userId, userInfo.nickName);
	}
	
	public void addToBlacklist() {
		// The reply comes back as CheatAddBlackUserResultEvent; removing goes through
		// CheatRemoveBlackUserResultEvent.
		CheatManager.CheatAddBlackUser(userId);
	}
	
	public void removeFromBlacklist() {
		CheatManager.CheatRemoveBlackUser(userId);
	}
	
	@Subscribe
	public void onEventMainThread(final CheatRemoveBlackUserResultEvent event) {
		// Replies are not tagged with a user id here, so only the current instance applies them.
		// It then broadcasts IndexedFlag so every open profile of this user updates.
		if(isSelf() || currentInstance != this)
			return;
		
		if(!event.isSuccess()) {
    		showTip(event.GetMsg());
    		return;
		}
		
		userInfo.isBlackedUser = false;
		EventBus.getDefault().post(new IndexedFlag(this.userId, false));
	}
	
	@Subscribe
	public void onEventMainThread(final CheatAddBlackUserResultEvent event) {
		if(isSelf() || currentInstance != this)
			return;
		
		if(!event.isSuccess()) {
    		showTip(event.GetMsg());
    		return;
		}
		
		userInfo.isBlackedUser = true;
		EventBus.getDefault().post(new IndexedFlag(this.userId, true));
	}
	
	public void likeUser() {
		// Replies are filtered by user id, so every open profile of this user updates its like
		// button, while only the current one shows the toast.
		UserMgr.likeUser(userId);
	}
	
	public void unlikeUser() {
		UserMgr.unlikeUser(userId);
	}
	
	@Subscribe
	public void onEventMainThread(final LikeAddUserResultEvent event) {
		if(userId != event.GetTagIntValue())
			return;
		
		if(!event.isSuccess()) {
    		showTip(event.GetMsg());
    		return;
		}
		
		userInfo.isliked = true;
		likeView.setLiked(userInfo.isliked);
		
		if(currentInstance == this)
			showToast("已通知对方您喜欢TA");
	}
	
	@Subscribe
	public void onEventMainThread(final LikeRemoveUserResultEvent event) {
		if(userId != event.GetTagIntValue())
			return;
		
		if(!event.isSuccess()) {
    		showTip(event.GetMsg());
    		return;
		}

		userInfo.isliked = false;
		likeView.setLiked(userInfo.isliked);
		
		if(currentInstance == this)
			showToast("已取消对TA的喜欢");
	}
	
	public void sendGreet() {
		// The greeting chosen in GreetingChooser is passed to ProfileActionCallback; the send
		// result returns as SendTalkMessageResultEvent tagged with this activity.
		pushPage(new GreetingChooser(this, userInfo.sex, new ProfileActionCallback(this)));
	}
	
	@Subscribe
	public void onEventMainThread(final SendTalkMessageResultEvent ev) {
		if(ev.tag != UserProfileActivity.this)
			return;
		
		hideLoadingDialog();
		if(!ev.isSuccess()) {
			showTip(ev.GetMsg());
			return;
		}
		// Records the greeting locally and switches the action bar to its greeted state without
		// reloading the detail.
		userInfo.hasGreet = 1;
		showToast("打招呼成功");
		likeView.setGreeted(true);
	}
	
	// user profile guide, only for female user
	void checkGuideReady() {
		// Only for viewed users with sex 2, and only once both the banner photos and the identify
		// states have arrived, so the guard icon's final visibility is known.
		if(publicPhotosLoaded && identifyLoaded && userInfo.sex == 2) {
			showGuideIfNeeded();
		}
	}
	
	/**
	 * Returns true when it scheduled something. The work is deferred by 10 ms via
	 * contentLayout.postDelayed with UserProfileRefreshTask. It is scheduled when the gift guide
	 * is unseen, or when a viewer with sex 1 sees a visible guard icon whose guide is unseen.
	 */
	public boolean showGuideIfNeeded() {
		if(guideShown)
			return false;

		if(AppPrefs.getInstance().isFeatureGuideShown("UserProfileGift") && AppPrefs.getInstance().isFeatureGuideShown("UserProfileShouHu")) {
			guideShown = true;
			return false;
		}
		
		if(!AppPrefs.getInstance().isFeatureGuideShown("UserProfileGift") || UserMgr.currentUser.sex == 1 && guardIcon != null && guardIcon.getVisibility() == View.VISIBLE && !AppPrefs.getInstance().isFeatureGuideShown("UserProfileShouHu")) {
			contentLayout.postDelayed(new UserProfileRefreshTask(this), 10);
			return true;
		}
		
		return false;
	}
	
	/**
	 * Builds one guide dialog with up to two highlights and marks each shown guide in AppPrefs, so
	 * later calls skip it.
	 */
	public void showGuideOverlay() {
		boolean showGiftGuide = false;
		boolean showShouHuGuide = false;
		
		if(guardIcon != null && guardIcon.getVisibility() == View.VISIBLE && !AppPrefs.getInstance().isFeatureGuideShown("UserProfileShouHu")) {
			showShouHuGuide = true;
		}
		
		if(!AppPrefs.getInstance().isFeatureGuideShown("UserProfileGift")) {
			showGiftGuide = true;
		}
		
		PageGuiderDialog guider = new PageGuiderDialog(this, 1);
		if(showGiftGuide) {
			FrameLayout.LayoutParams highlightLayout = new FrameLayout.LayoutParams(DisplayUtil.dpToPx(65), DisplayUtil.dpToPx(46));
			
			// The gift highlight is 65 by 46dp, sits 7dp above the bottom of the screen, and is
			// centered at 2.5/4 of the width. For example, on a 1080px screen at density 3 the
			// 195px box gets a left margin of 675 - 97 = 578.
			highlightLayout.topMargin = guider.screenSize.y - highlightLayout.height - DisplayUtil.dpToPx(7);
			highlightLayout.leftMargin = (int) ((guider.screenSize.x * 2.5/4.0) - highlightLayout.width / 2);
			
			guider.addHighlightArea(0, highlightLayout);
			
			int resId = 2130837757;
			
			FrameLayout.LayoutParams layout2 = new FrameLayout.LayoutParams(DisplayUtil.dpToPx(161), DisplayUtil.dpToPx(73));
			
			// The tip image sits above the highlight, separated by the guider's padding plus 10dp,
			// and is centered on the highlight horizontally.
			layout2.topMargin = highlightLayout.topMargin - guider.padding - DisplayUtil.dpToPx(10) -layout2.height;
			layout2.leftMargin = highlightLayout.leftMargin + highlightLayout.width/2 - layout2.width / 2;
			
			guider.addImageAt(0, resId, layout2);
			
			AppPrefs.getInstance().markFeatureGuideShown("UserProfileGift");
		}
		if(showShouHuGuide) {
			Rect rect = new Rect();
			Rect rect2 = new Rect();
			// Both rects are global, so subtracting headerLayout's top converts the guard icon's
			// position into the dialog's coordinates. The highlight then extends 4dp above and 6dp
			// left of the icon.
			headerLayout.getGlobalVisibleRect(rect);
			guardIcon.getGlobalVisibleRect(rect2);

			FrameLayout.LayoutParams highlightLayout2 = new FrameLayout.LayoutParams(DisplayUtil.dpToPx(95), DisplayUtil.dpToPx(45));
			
			highlightLayout2.topMargin = rect2.top - rect.top - DisplayUtil.dpToPx(8) / 2;
			highlightLayout2.leftMargin = rect2.left - DisplayUtil.dpToPx(12)/ 2;

			guider.addHighlightArea(0, highlightLayout2);

			int resId2 = 2130837758;
			
			FrameLayout.LayoutParams layout3 = new FrameLayout.LayoutParams(DisplayUtil.dpToPx(272), DisplayUtil.dpToPx(74));
			
			// The tip image is right-aligned with a 21dp gap and placed above the guard highlight,
			// using the same spacing as the gift tip.
			layout3.leftMargin = getScreenSize().x - layout3.width - DisplayUtil.dpToPx(21);
			layout3.topMargin = highlightLayout2.topMargin - guider.padding - DisplayUtil.dpToPx(10) - layout3.height;
			
			guider.addImageAt(0, resId2, layout3);
			
			AppPrefs.getInstance().markFeatureGuideShown("UserProfileShouHu");
		}
		
		pushPage(guider);
	}
}
