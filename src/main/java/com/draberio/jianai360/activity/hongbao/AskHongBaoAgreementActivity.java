/*
 * Gate screen shown before a user asks for a hongbao, rebuilding one panel at a time inside
 * contentLayout. checkCreditAndStart blocks users whose zcd is 0 with a dialog and otherwise opens
 * the activity. Every onResume runs updateView, which shows the profile-closed panel, the
 * verification panel, or, when both identify states are 2, clears the content and requests common
 * info. The GetCommonInfoResultEvent handler then shows either the ongoing-hongbao notice or the
 * terms panel. EventBus delivers the result events between onCreate and onDestroy, and the terms
 * panel is built once and reused.
 */
package com.draberio.jianai360.activity.hongbao;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.R;
import com.draberio.jianai360.Event.GetCommonInfoResultEvent;
import com.draberio.jianai360.Event.ProfileOpenCloseResultEvent;
import com.draberio.jianai360.Module.IdentifyManager;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.ActivityCommon;

import unnamed.SpannableTextBuilder;
import unnamed.EmptyHintView;
import unnamed.ConfirmDialog;
import unnamed.LowSincerityDialogHandler;
import unnamed.OngoingDetailClickListener;
import unnamed.OpenProfileClickListener;
import unnamed.TelVerifyClickListener;
import unnamed.VideoVerifyClickListener;
import unnamed.AgreeTermsClickListener;
import unnamed.LayoutHelper;
import unnamed.TextStyles;
import unnamed.DisplayUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AskHongBaoAgreementActivity extends ActivityCommon {

	/**
	 * Rebuilt on every showVerificationRequired call; it holds only the most recently built
	 * verification panel.
	 */
	LinearLayout notVerifiedLayout = null;
	/**
	 * Built lazily by initTerms and kept for reuse. showTerms clears contentLayout before
	 * re-adding it, because a view still attached to a parent cannot be added again.
	 */
	LinearLayout termsLayout = null;
	
	/**
	 * Static entry point for other screens. A zcd of exactly 0 pushes a dialog onto the caller's
	 * page stack instead of opening the screen. Any other value, negative included, opens the
	 * activity.
	 */
	public static void checkCreditAndStart(final ActivityBase activity) {
		if (UserMgr.currentUser.zcd == 0) {
			ConfirmDialog dlg = new ConfirmDialog(activity);
			dlg.setMessage("您的真诚度：极低。只有真诚度为正常及以上的用户才能索红包");
			
			// The handler is given the calling activity, not this class, because at this point the
			// agreement screen has not been created.
			dlg.setButtons(new String[]{ "取消", "提高真诚度" }, new LowSincerityDialogHandler(activity));
			
			activity.pushPage(dlg);
			
			// Returning here is what keeps a zero-zcd user off the agreement screen.
			return;
		}
		
		activity.openActivity(AskHongBaoAgreementActivity.class);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Matches the EventBus.getDefault().register(this) call in onCreate. Keep the two calls paired.
		EventBus.getDefault().unregister(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Re-evaluating on every resume lets the panel reflect the current shared user and
		// identify state each time the screen comes back to the front.
		updateView();
	}
	
	void updateView() {
		// The order matters: a closed profile wins over verification. Both the video and phone
		// states must equal 2 to reach the server request; any other value in either shows the
		// verification panel.
		if (UserMgr.currentUser.profile_closed == 1) {
			showProfileClosed();
		}
		else if((IdentifyManager.videoInfo.video_state == 2) &&
       			(IdentifyManager.telInfo.tel_state == 2)) {
			reloadCommonInfo();
		}
		else {
			showVerificationRequired();
		}
	}
	
	void reloadCommonInfo() {
		// Clearing first means no stale panel stays visible while the common-info request is
		// pending.
		contentLayout.removeAllViews();
		
		initIdentifyInfos();
		
		// The call is asynchronous; the answer arrives as a GetCommonInfoResultEvent handled
		// below.
		UserMgr.GetCommonInfo(UserMgr.currentUser.uid);
	}
	
	/**
	 * Refreshes the shared identify states; the main panel's GetIdentifyAllStatusResultEvent
	 * handler stores them for the next updateView.
	 */
	void initIdentifyInfos() {
		IdentifyManager.loadAllIdentifyStatus(UserMgr.currentUser.uid);
	}

	/**
	 * This is 0 unless the latest common-info response carried an idAskHongBao greater than 0.
	 */
	public int hongBaoId;
	
	@Subscribe
	public void onEventMainThread(final GetCommonInfoResultEvent evt) {
		// Resetting before branching means a failed response, or one with no ongoing hongbao,
		// leaves 0 here rather than an id from an earlier response.
		hongBaoId = 0;
		hideLoadingDialog();
		if(evt.isSuccess()){
			// Only a positive id counts as ongoing; 0 or a negative value falls through to the
			// terms panel.
			if (evt.item.idAskHongBao > 0) {
				showOngoingHongBao();
				hongBaoId = evt.item.idAskHongBao;
			}
			else {
				showTerms();
			}
		}
		else{
			showTip(evt.GetMsg());
		}
	}
	
	void showOngoingHongBao() {
		contentLayout.removeAllViews();
		// Grey background for the notice panels; showTerms switches the background back to white.
		contentLayout.setBackgroundColor(Color.parseColor("#f0f0f0"));
		
		EmptyHintView emptyView = new EmptyHintView(this, "您有正在进行中的索红包\n结束后才能再次发起");
		contentLayout.addView(emptyView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		TextView tvDetail = TextStyles.createStyledTextView(this, 24, "索红包详情", Gravity.CENTER);
		
		// The detail button is 130 by 39 dp, with 30 dp of space above it and 10 dp below it.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(130), DisplayUtil.dpToPx(39));
		lp.topMargin = DisplayUtil.dpToPx(30);
		lp.bottomMargin = DisplayUtil.dpToPx(10);
		
		tvDetail.setBackground(createRoundedDrawableWithStroke(Color.TRANSPARENT, 3, Color.parseColor("#ff10caa5"), 1));
		contentLayout.addView(tvDetail, lp);
		
		tvDetail.setOnClickListener(new OngoingDetailClickListener(this));
	}
	
	void showProfileClosed() {
		contentLayout.removeAllViews();
		contentLayout.setBackgroundColor(Color.parseColor("#f0f0f0"));
		
		EmptyHintView emptyView = new EmptyHintView(this, "抱歉，您的个人资料已关闭，不能发起索红包");
		contentLayout.addView(emptyView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		TextView tvOpen = addButton(contentLayout, "点击开启资料", 22, 12);
		
		tvOpen.setOnClickListener(new OpenProfileClickListener(this));
	}
	
	/**
	 * On success the open state is applied and updateView runs again, so the profile-closed panel
	 * is replaced once profile_closed is no longer 1. A failure tip appears only when this
	 * instance is the activity DisplayUtil reports as current.
	 */
	@Subscribe
	public void onEventMainThread(final ProfileOpenCloseResultEvent evt) {
		if(evt.isSuccess()) {
			UserMgr.applyProfileOpenState();
			updateView();
		}
		else if (this == DisplayUtil.getActivity()) {
			showTip(evt.GetMsg());
		}
	}
	
	/**
	 * Builds a centred horizontal row: a 21 dp square icon, then the text 4.5 dp to its right.
	 */
	public static LinearLayout createIconRow(ActivityBase activity, int iconRes, String info) {
		LinearLayout layout = new LinearLayout(activity);
		layout.setGravity(Gravity.CENTER);
		
		View icon = new View(activity);
		icon.setBackgroundResource(iconRes);
		layout.addView(icon, new LinearLayout.LayoutParams(DisplayUtil.dpToPx(21), 
					DisplayUtil.dpToPx(21)));
		
		LinearLayout.LayoutParams lp;
		
		lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		
		lp.leftMargin = DisplayUtil.dpToPx(4.5f);
		
		TextView tv = TextStyles.createTextView(activity, 4, info);
		layout.addView(tv, lp);
		
		return layout;
	}
	
	/**
	 * Builds a 100 by 25 dp button with a 1-wide green outline. The state drawable gets a
	 * transparent fill as its first drawable and a translucent dark fill as its second.
	 */
	public static TextView createVerifyButton(ActivityBase activity) {
		TextView tv = TextStyles.createStyledTextView(activity, 24, "立即认证", Gravity.CENTER);
		tv.setBackground(DisplayUtil.createStateDrawable(
				createRoundedDrawableWithStroke(Color.TRANSPARENT, 12.5f, Color.parseColor("#10caa5"), 1),
    			createRoundedDrawableWithStroke(Color.parseColor("#3f000000"), 12.5f, Color.parseColor("#10caa5"), 1)));
		
		tv.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtil.dpToPx(100), DisplayUtil.dpToPx(25)));
		
		return tv;
	}
	
	/**
	 * Builds the message text followed by a phone block and a video block, reading IdentifyManager
	 * state once at build time. A block whose state is 2 is 65 dp tall with a centred row.
	 * Otherwise the block grows to 105 dp and holds a row with 20 dp margins above a verify
	 * button. Only the phone block gets the 14 dp top and 15 dp bottom margins.
	 */
	public static LinearLayout createVerificationStatus(final ActivityBase activity, String msg) {
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		
        layout.setPadding(DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(14), DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(20));
        
        TextView tvMsg = TextStyles.createTextView(activity, 12, msg);
        layout.addView(tvMsg);
        
        LinearLayout telLayout = new LinearLayout(activity);
        telLayout.setOrientation(LinearLayout.VERTICAL);
        telLayout.setBackgroundColor(Color.WHITE);
        
        LinearLayout.LayoutParams lp;
        
        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(65));
        lp.topMargin = DisplayUtil.dpToPx(14);
        lp.bottomMargin = DisplayUtil.dpToPx(15);

        if (IdentifyManager.telInfo.tel_state == 2) {
        	telLayout.setGravity(Gravity.CENTER);
            layout.addView(telLayout, lp);
            
            telLayout.addView(createIconRow(activity, 
            		R.drawable.hongbao_yirenzhen, "您已通过手机认证"));
        }
        else {
        	telLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        	// The height is changed on lp before addView, so the taller 105 dp block is what gets
        	// laid out.
        	lp.height = DisplayUtil.dpToPx(105);
            layout.addView(telLayout, lp);
            
            LinearLayout.LayoutParams cellLp = new LinearLayout.LayoutParams(
            		LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            cellLp.topMargin = DisplayUtil.dpToPx(20);
            cellLp.bottomMargin = DisplayUtil.dpToPx(20);
            
            telLayout.addView(createIconRow(activity, 
            		R.drawable.hongbao_weirenzhen, "您未通过手机认证"), cellLp);
            
            TextView tv = createVerifyButton(activity);
            telLayout.addView(tv);
            
            tv.setOnClickListener(new TelVerifyClickListener(activity));
        }
        
        LinearLayout videoLayout = new LinearLayout(activity);
        videoLayout.setOrientation(LinearLayout.VERTICAL);
        videoLayout.setBackgroundColor(Color.WHITE);
        
        LinearLayout.LayoutParams videoLp = new LinearLayout.LayoutParams(
        		LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(65));

        // The video block uses its own params with no margins, so it sits directly under the phone
        // block's 15 dp bottom margin.
        if (IdentifyManager.videoInfo.video_state == 2) {
        	videoLayout.setGravity(Gravity.CENTER);
            layout.addView(videoLayout, videoLp);
            
            videoLayout.addView(createIconRow(activity, 
            		R.drawable.hongbao_shipin_yirenzhen, "您已通过视频认证"));
        }
        else {
        	videoLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        	// Same height switch as the phone block, applied before the block is added.
        	videoLp.height = DisplayUtil.dpToPx(105);
            layout.addView(videoLayout, videoLp);
            
            LinearLayout.LayoutParams cellLp = new LinearLayout.LayoutParams(
            		LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            cellLp.topMargin = DisplayUtil.dpToPx(20);
            cellLp.bottomMargin = DisplayUtil.dpToPx(20);
            
            videoLayout.addView(createIconRow(activity, 
            		R.drawable.hongbao_shipin_weirenzhen, "您未通过视频认证"), cellLp);
            
            TextView tv = createVerifyButton(activity);
            videoLayout.addView(tv);
            
            tv.setOnClickListener(new VideoVerifyClickListener(activity));
        }

        return layout;
	}
	
	void showVerificationRequired() {
		contentLayout.removeAllViews();
		contentLayout.setBackgroundColor(Color.parseColor("#f0f0f0"));
		
		String msg = "只有通过手机认证跟视频认证的用户才能发起索红包";
		notVerifiedLayout = createVerificationStatus(this, msg);
		
        
        contentLayout.addView(notVerifiedLayout, new LinearLayout.LayoutParams(
        		LinearLayout.LayoutParams.MATCH_PARENT, 
        		LinearLayout.LayoutParams.WRAP_CONTENT));
	}
	
	void showTerms() {
		contentLayout.removeAllViews();
		
		// Built on the first call only; later calls reuse the same layout.
		if (termsLayout == null) {
			initTerms();
		}
		
		contentLayout.setBackgroundColor(Color.WHITE);
		
		contentLayout.addView(termsLayout, new LinearLayout.LayoutParams(
        		LinearLayout.LayoutParams.MATCH_PARENT, 
        		LinearLayout.LayoutParams.WRAP_CONTENT));
	}
	
	/**
	 * Builds the title, two bordered term items and the agree button, all into termsLayout. The
	 * first item mixes two coloured segments through SpannableTextBuilder.
	 */
	void initTerms() {
		termsLayout = new LinearLayout(this);
		termsLayout.setOrientation(LinearLayout.VERTICAL);
		termsLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		
		TextView tvTitle = TextStyles.createTextView(this, 4, "索红包条款");
		tvTitle.setPadding(0, DisplayUtil.dpToPx(14), 0, DisplayUtil.dpToPx(14));
		
		termsLayout.addView(tvTitle, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, 
        		LinearLayout.LayoutParams.WRAP_CONTENT));
		
		SpannableTextBuilder sb = new SpannableTextBuilder(this);
		sb.appendColored("1.保证所填内容真实，且所传照片为本人近期生活照", 25)
			.appendColored("（打赏50金币的用户才能查看照片）", 6)
			.applyToView();
		
		// The first item gets a 10 dp gap below it and the second gets 12 dp.
		this.addTermItem(sb.textView, 10);
		
		TextView tv = TextStyles.createTextView(this, 
				25, "2.及时回复私信答谢打赏者，若72小时内未回复，打赏者有权申请退回红包");
		
		this.addTermItem(tv, 12);
		
		// Passing termsLayout as the parent puts the agree button below the two term items.
		TextView tvTongyi = addButton(termsLayout, "我同意", 0, 12);
		
		tvTongyi.setOnClickListener(new AgreeTermsClickListener(this));
	}
	
	/**
	 * The vertical padding is one pixel less than the horizontal padding, measured in pixels, not
	 * dp. For example, if dpToPx(12) returns 24, the sides get 24 px and the top and bottom get 23
	 * px. bottomPadding is in dp, and termsLayout must already exist when this is called.
	 */
	void addTermItem(TextView tv, int bottomPadding) {
		int padding = DisplayUtil.dpToPx(12);
		
		tv.setPadding(padding, padding - 1, padding, padding - 1);
		tv.setBackground(createRoundedDrawableWithStroke(Color.TRANSPARENT, 2.5f, Color.parseColor("#cccccc"), 1));
		
    	LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
    			LinearLayout.LayoutParams.MATCH_PARENT,
    			LinearLayout.LayoutParams.WRAP_CONTENT);
    	
    	lp.rightMargin = padding;
    	lp.leftMargin = padding;
    	lp.bottomMargin = DisplayUtil.dpToPx(bottomPadding);
    	
    	termsLayout.addView(tv, lp);
	}
	
	@Override
	protected void onSetupTitleBar() {
		LayoutHelper.showMessage(this, titleBar, "索红包");
	}

}
