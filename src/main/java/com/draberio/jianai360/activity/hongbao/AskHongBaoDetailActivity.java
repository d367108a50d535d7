/*
 * Detail screen for one ask-hongbao, identified by the "id" Intent extra. onCreate registers with
 * EventBus and requests the detail; showDetail then builds the page from the result. The page
 * contains the user row, the about-me row, the rule texts, a three-photo strip with an optional
 * cover overlay, a status footer and, when there are applicants, a list filled by a second
 * request. The owner's title button stays visible only while the state is special, and other
 * viewers may get a report button. applyHongBao sends an apply request whose success handler swaps
 * in the returned user and photos and removes the overlay, and an IntPair2 event can hide the
 * report button.
 */
package com.draberio.jianai360.activity.hongbao;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberio.jianai360.R;
import com.draberio.jianai360.Entity.AskHongBaoDetail;
import com.draberio.jianai360.Entity.AskHongbaoApplyInfo;
import com.draberio.jianai360.Entity.HongBaoApplyItem;
import com.draberio.jianai360.Entity.PhotoItem;
import com.draberio.jianai360.Event.AskHongBaoDetailResultEvent;
import com.draberio.jianai360.Event.AskHongbaoApplyListResultEvent;
import com.draberio.jianai360.Event.AskHongbaoApplyResultEvent;
import com.draberio.jianai360.Event.AskHongbaoDeleteResultEvent;
import com.draberio.jianai360.Module.HongbaoManager;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.ActivityCommon;
import com.draberio.jianai360.activity.FaYaoYue.YaoYueDetailActivity;

import unnamed.BannerPhotoView;
import unnamed.ConfirmDialog;
import unnamed.UserInfoDetailView;
import unnamed.ApplyListMoreClickListener;
import unnamed.PhotoArrayClickListener;
import unnamed.ApplyClickListener;
import unnamed.TitleActionClickListener;
import unnamed.DetailChoiceListener;
import unnamed.ApplyItemView;
import unnamed.HongBaoRobCodes;
import unnamed.HongBaoItemView;
import unnamed.IntPair2;
import unnamed.SelfRatingView;
import unnamed.HongBaoStatusView;
import unnamed.DateUtils;
import unnamed.DisplayUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AskHongBaoDetailActivity extends ActivityCommon {

	/**
	 * Puts the id under the "id" key, which is the same key onCreate reads back.
	 */
	public static void start(Context context, int id) {
        Intent intent = new Intent();
        intent.setClass(context, AskHongBaoDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Without extras hongBaoId stays 0, and the detail request is still sent with 0.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			hongBaoId = bundle.getInt("id");
		}

		// Registering before sending the request makes sure a subscriber exists when the result
		// event is posted.
		EventBus.getDefault().register(this);

		HongbaoManager.AskHongbaoDetail(hongBaoId);
		showLoading();
	}
	
	@Subscribe
	public void onEventMainThread(final AskHongBaoDetailResultEvent evt) {
		hideLoadingDialog();
		if(evt.isSuccess()){
			showDetail(evt.item);
		}
		else {
			showTip(evt.GetMsg());
		}
	}
	
	/**
	 * These views are created in showDetail and used again by the apply result handler; they are
	 * null until the detail arrives.
	 */
	UserInfoDetailView userProfileView;
	FrameLayout photoContainer;
	LinearLayout photoLayout;
	RelativeLayout verifyOverlay;

	HongBaoStatusView footerView;
	LinearLayout applyListLayout;
	
	public int hongBaoId;
	public AskHongBaoDetail detail = null;
	
	/**
	 * Created in onSetupTitleBar with the "删除" label. showDetail changes its visibility and, for
	 * the report case, its text.
	 */
	TextView actionButton;
	
	void showDetail(AskHongBaoDetail detail) {
		this.detail = detail;

		contentLayout.removeAllViews();
		
		// Owner branch: the button keeps its original label and is visible only when
		// HongBaoRobCodes.isSpecialType accepts the state.
		if (detail.self > 0) {
			boolean isOngoing = HongBaoRobCodes.isSpecialType(detail.state);

			actionButton.setVisibility(isOngoing ? View.VISIBLE : View.GONE);
		}
		else {
			// The report button needs is_ds > 0, isreported == 0, and a moment before endTime plus
			// twice DateUtils.secondsPerDay. After that deadline secondsUntil is no longer
			// positive and the button is hidden.
			boolean showReportButton = (this.detail.is_ds > 0 && this.detail.isreported == 0)
					&& (DateUtils.secondsUntil(this.detail.endTime + 
							DateUtils.secondsPerDay * 2L) > 0);
			
			if (showReportButton) {
				actionButton.setText("举报");
			}

			actionButton.setVisibility(showReportButton ? View.VISIBLE : View.GONE);
		}
		
		contentLayout.setBackgroundColor(Color.WHITE);

		contentLayout.removeAllViews();
		contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		
		// An empty nickname is replaced in the detail object itself, and sex is set to 2 along
		// with it.
		if (detail.user.nickName.length() == 0) {
			detail.user.nickName = "神秘用户";
			detail.user.sex = 2;
		}

		userProfileView = YaoYueDetailActivity.addUserRow(this, detail.user, detail.addTime, contentLayout);
		
		GradientDrawable drawable = new GradientDrawable();
		
		drawable.setShape(GradientDrawable.LINE);
        // Dashed 0.5 dp grey line with 6 dp dashes and 6 dp gaps, drawn in a 1.5 dp tall view.
        drawable.setStroke(DisplayUtil.dpToPx(0.5f), Color.parseColor("#cccccc"), DisplayUtil.dpToPx(6), DisplayUtil.dpToPx(6));
        
        View spliter = new View(this);
        spliter.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        
        spliter.setBackground(drawable);
        
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
        		LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(1.5f));
        
        contentLayout.addView(spliter, lp);

        addUserInfoRow();

        addSimpleDivider(contentLayout, Color.parseColor("#cccccc"), 0.5f);
        
        View dummySplitView = new View(this);
        dummySplitView.setBackgroundColor(Color.parseColor("#f0f0f0"));
        
        contentLayout.addView(dummySplitView, new LinearLayout.LayoutParams(
        		LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(12)));
        
        addSimpleDivider(contentLayout, Color.parseColor("#cccccc"), 0.5f);
        
        SecretHongBaoDetailActivity.addRuleTexts(detail.title, detail.content, contentLayout);
        
        // A current user with sex 2 viewing someone else's hongbao gets only the tag row. In that
        // case photoContainer, photoLayout and verifyOverlay are not created by this call.
        if ((UserMgr.currentUser.sex == 2) &&
        		(detail.self == 0)) {
        	SecretHongBaoDetailActivity.addTagRow(this, "抱歉，您的性别不符合对方要求，不能打赏", contentLayout);
        }
        else {
	        photoContainer = new FrameLayout(this);
	        LinearLayout.LayoutParams lp2 = 
	        		new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, 
							LinearLayout.LayoutParams.WRAP_CONTENT);
	        lp2.bottomMargin = lp2.rightMargin = lp2.leftMargin = DisplayUtil.dpToPx(12);

	        contentLayout.addView(photoContainer, lp2);
	        
			photoLayout = new LinearLayout(this);
			photoContainer.addView(photoLayout, 
					new FrameLayout.LayoutParams(
							FrameLayout.LayoutParams.MATCH_PARENT, 
							FrameLayout.LayoutParams.WRAP_CONTENT));
			// Real photos are used only when there are exactly three items; null or any other
			// count gets placeholders.
			if ((detail.photoItems != null) && 
					(detail.photoItems.length == 3)) {
				addPhotos(detail.photoItems, photoLayout, this);
			}
			else {
				addPlaceholderPhotos(photoLayout, this);
			}
			
			// The cover appears only for a viewer who is not the owner and whose is_ds is 0.
			// hasPhoto is false only when state is 3, and it decides both the icon and whether the
			// icon responds to taps.
			if ((detail.self == 0) &&
					(detail.is_ds == 0)) {
				boolean hasPhoto = (detail.state != 3);

				verifyOverlay = createVerifyOverlay(hasPhoto);
				photoContainer.addView(verifyOverlay, new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT, 
						FrameLayout.LayoutParams.MATCH_PARENT));
			}
        }

		footerView = new HongBaoStatusView(this);
		footerView.setCountInfo(2, detail.apply_count);
		footerView.setState(2, detail.state, detail.endTime);

		contentLayout.addView(footerView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 
				LinearLayout.LayoutParams.WRAP_CONTENT));
        
		// The 0.75 marker and the list container exist only when apply_count is positive. The list
		// content comes from the request below.
		if (detail.apply_count > 0) {
			footerView.setMarkerPosition(0.75f);
			
			applyListLayout = new LinearLayout(this);
			applyListLayout.setBackgroundColor(Color.parseColor("#f0f0f0"));
			applyListLayout.setOrientation(LinearLayout.VERTICAL);
			applyListLayout.setPadding(0, 0, 0, DisplayUtil.dpToPx(20));
			
			contentLayout.addView(applyListLayout, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 
					LinearLayout.LayoutParams.WRAP_CONTENT));
			
			HongbaoManager.AskHongbaoApplyList(hongBaoId, 0, 0);
		}
	}
	
	@Subscribe
	public void onEventMainThread(final AskHongbaoApplyListResultEvent evt) {
		// Results are ignored unless this instance is the activity DisplayUtil reports as current.
		if (this != DisplayUtil.getActivity()) {
			return;
		}

		if(evt.isSuccess()){
			// the list container only exists when the detail had applicants
			if (applyListLayout == null) {
				return;
			}

			// Clearing before adding lets a later reload, such as the one after a successful
			// apply, replace the list instead of appending to it.
			applyListLayout.removeAllViews();

			HongBaoApplyItem items[] = evt.items;

			if( items != null && items.length > 0)
			{
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, 
						LinearLayout.LayoutParams.WRAP_CONTENT);
				
				for(HongBaoApplyItem item : items){
					ApplyItemView view = new ApplyItemView(this);
					view.bind(item);
					applyListLayout.addView(view, lp);
				}
			}

			// A positive newEnd adds a view-more button after the items.
			if(evt.newEnd > 0){
				TextView tv = SecretHongBaoDetailActivity.addViewMoreButton(this, applyListLayout);

				tv.setOnClickListener(new ApplyListMoreClickListener(this));
			}
		}
		else{
			showTip(evt.GetMsg());
		}
	}
	
	/**
	 * The rating takes a fixed 65 dp column. The about-me text gets width 0 with weight 1, so it
	 * fills whatever width remains in the 12 dp padded row.
	 */
	void addUserInfoRow() {
		LinearLayout userRow = new LinearLayout(this);
		userRow.setGravity(Gravity.CENTER_VERTICAL);
		
		int padding = DisplayUtil.dpToPx(12);
		userRow.setPadding(padding, padding, padding, padding);
		
		contentLayout.addView(userRow, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 
				LinearLayout.LayoutParams.WRAP_CONTENT));
		
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
    			DisplayUtil.dpToPx(65), 
    			LinearLayout.LayoutParams.WRAP_CONTENT);
		
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
    			0, 
    			LinearLayout.LayoutParams.WRAP_CONTENT, 1);

		SelfRatingView srv = new SelfRatingView(this);
    	srv.setRating(detail.aboutMe.score);
    	
		userRow.addView(srv, lp);
		
		TextView tv = HongBaoItemView.createContentText(this);
		HongBaoItemView.bindAboutMe(tv, detail.aboutMe, this, detail.user);

		userRow.addView(tv, lp2);
	}
	
	/**
	 * Reads items[0] through items[2], so callers pass exactly three items. The photo size is the
	 * screen width minus 35 dp, split three ways, and 35 dp equals the 12 dp margins on each side
	 * plus two 5.5 dp gaps. For example, at 1080 px and 3x density: (1080 - 105) / 3 = 325 px per
	 * photo.
	 */
	public static void addPhotos(PhotoItem[] items, LinearLayout container, ActivityBase activity) {
		container.removeAllViews();
		
		// The large-photo URLs are passed to each click listener together with that photo's index.
		final String[] purls = PhotoItem.extractBigPhotos(items);

		int screenWidth = activity.getScreenSize().x;
		
		int paddingBetweenPhotos = DisplayUtil.dpToPx(5.5f);
		int photoSize = (screenWidth - DisplayUtil.dpToPx(35)) / 3;
		
		for(int i = 0; i < 3; i++){
			LinearLayout.LayoutParams lp = 
					new LinearLayout.LayoutParams(photoSize, photoSize);
			
			// Only the first two photos get a right margin, so the row ends flush with the
			// container.
			if(i != 2) lp.rightMargin = paddingBetweenPhotos;

			BannerPhotoView photoView = new BannerPhotoView(activity, items[i].photo_small);
			container.addView(photoView, lp);
			
			photoView.setOnClickListener(new PhotoArrayClickListener(activity, purls, i));
		}
	}
	
	/**
	 * Same geometry as addPhotos, but with the secret placeholder drawable and no click handling.
	 */
	public static void addPlaceholderPhotos(LinearLayout container, ActivityBase activity) {
		container.removeAllViews();

		int screenWidth = activity.getScreenSize().x;
		
		int paddingBetweenPhotos = DisplayUtil.dpToPx(5.5f);
		int photoSize = (screenWidth - DisplayUtil.dpToPx(35)) / 3;
		
		for(int i = 0; i < 3; i++){
			LinearLayout.LayoutParams lp = 
					new LinearLayout.LayoutParams(photoSize, photoSize);
			
			if(i != 2) lp.rightMargin = paddingBetweenPhotos;

			View photoView = new View(activity);
			photoView.setBackgroundResource(R.drawable.photo_full_secret);
			container.addView(photoView, lp);
		}
	}
	
	public RelativeLayout createVerifyOverlay(boolean isVerified) {
		RelativeLayout layout = new RelativeLayout(this);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.setPadding(DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(12));
		layout.setBackgroundColor(Color.parseColor("#f0333333"));
		// Being clickable, the overlay consumes touches, so taps do not reach the photos
		// underneath.
		layout.setClickable(true);
		
		View viewMessage = new View(this);
		viewMessage.setBackgroundResource(R.drawable.hongbao_content_shenqin);
		
		RelativeLayout.LayoutParams lp = 
    			new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(186), DisplayUtil.dpToPx(51));
		lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		lp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		
		layout.addView(viewMessage, lp);
		
    	View viewImage = new View(this);
    	viewImage.setBackgroundResource(isVerified ? R.drawable.hongbao_content_shenqing_xuanzhong : 
    			R.drawable.hongbao_content_shenqing_weixuanzhong);

		lp = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(60), DisplayUtil.dpToPx(60));
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		lp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		
		layout.addView(viewImage, lp);
		
		// Only the isVerified variant of the right-hand icon starts an apply; the other icon does
		// nothing when tapped.
		if (isVerified) {
			viewImage.setOnClickListener(new ApplyClickListener(this));
		}
		
		return layout;
	}
	
	/**
	 * The loading indicator shown here is hidden by the AskHongbaoApplyResultEvent handler,
	 * whichever way the request ends.
	 */
	public void applyHongBao() {
		showLoading();
		
		HongbaoManager.AskHongbaoApply(hongBaoId);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();

		EventBus.getDefault().unregister(this);
	}
	
	@Override
	protected void onSetupTitleBar() {
		// The initial "删除" label is used for the owner; showDetail relabels the button "举报" only
		// in the report case.
		actionButton = addDefaultTitleButton("索红包详情", "删除");
		
		actionButton.setOnClickListener(new TitleActionClickListener(this));
	}
	
	@Override
	protected void onLayoutReady() {
		scrollToTop();
	}
	
	@Subscribe
	public void onEventMainThread(final AskHongbaoDeleteResultEvent evt){
		hideLoadingDialog();
		// A successful delete closes the screen; a failure only shows the server message.
		if(evt.isSuccess()){
			finish();
		}
		else{
			showTip(evt.GetMsg());
		}
	}
	
	@Subscribe
	public void onEventMainThread(final AskHongbaoApplyResultEvent evt) {
		hideLoadingDialog();
		if(evt.isSuccess()){
			AskHongbaoApplyInfo item = evt.item;

			// Reloads the applicant list and copies the returned user's id, nickname and avatar
			// into detail.user before refreshing the profile view.
			HongbaoManager.AskHongbaoApplyList(hongBaoId, 0, 0);
			detail.user.uid = item.user.uid;
			detail.user.nickName = item.user.nickName;
			detail.user.avatar = item.user.avatar;
			
			String carUrl = "";
			String carName = "";
			
			// Without identify data, the car URL and name are passed as empty strings.
			if (detail.user.identify != null) {
				carUrl = detail.user.identify.carUrl;
				carName = detail.user.identify.carName;
			}
			
			userProfileView.updateUser(detail.user.avatar, detail.user.nickName, detail.user.uid,
					carUrl, carName);
			
			detail.photoItems = item.photoItems;
			// As in showDetail, real photos need exactly three items; anything else gets placeholders.
			if ((detail.photoItems != null) && 
					(detail.photoItems.length == 3)) {
				addPhotos(detail.photoItems, photoLayout, this);
			}
			else {
				addPlaceholderPhotos(photoLayout, this);
			}
			
			// The cover is detached from its parent and dropped, which leaves the photos exposed.
			ViewGroup parent = (ViewGroup)verifyOverlay.getParent();
			parent.removeView(verifyOverlay);
			verifyOverlay = null;
		}
		else{
			// Three result codes get dedicated dialogs with a single button; any other code falls
			// through to showTip with the server message.
			int code = evt.result;

			ConfirmDialog dlg = null;
			
			if (code == 230) {
				dlg = new ConfirmDialog(this);
				dlg.setTitleAndMessage("您已将她列入黑名单", "不能打赏她");
			}
			else if (code == 244) {
				dlg = new ConfirmDialog(this);
				dlg.setMessage("抱歉，您暂时不能打赏给她");
			}
			else if (code == 245) {
				dlg = new ConfirmDialog(this);
				dlg.setTitleAndMessage("打赏失败", "该用户已被查封");
			}
			
			if (dlg != null) {
				dlg.setButtons(new String[]{ "我知道了" }, new DetailChoiceListener(this));
				
				pushPage(dlg);
			}
			else {
				showTip(evt.GetMsg());
			}
		}
	}
	
	@Subscribe
	public void onEventMainThread(final IntPair2 data) {
		// Only events with first equal to 2 and second equal to this hongBaoId apply. The report
		// button is hidden and isreported is set, so a rebuilt detail page also keeps the button
		// hidden.
		if (data.first == 2 &&
				data.second == hongBaoId) {
			actionButton.setVisibility(View.GONE);
			detail.isreported = 1;
		}
	}
	
	public void openReport() {
		// Passes the nickname, the literal 2 and detail.id, which comes from the loaded detail
		// rather than from the Intent.
		HongBaoReportActivity.start(AskHongBaoDetailActivity.this,detail.user.nickName, 2, detail.id);
	}

}
