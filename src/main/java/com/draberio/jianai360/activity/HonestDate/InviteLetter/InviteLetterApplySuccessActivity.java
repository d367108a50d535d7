/*
 * Shows the confirmation screen after an invite-letter application: an optional video-verification
 * prompt, then a white card with a bulb icon, a success message, review instructions,
 * customer-service QQ and WeChat lines, and thanks. The prompt appears only for sex 2 when
 * videoInfo.video_state is neither 1 nor 2, and its link gets VideoIdentifyClickListener. The
 * "car" Intent extra is false when launched through start() and matters only for sex 1. When it is
 * true, InviteLetterApplySuccessRunnable is posted on contentLayout 200 ms later.
 * showCarVerifyDialog builds the car-verification confirm dialog with CarIdentifyDialogListener.
 */
package com.draberio.jianai360.activity.HonestDate.InviteLetter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberio.jianai360.R;
import com.draberio.jianai360.Module.IdentifyManager;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.ActivityCommon;

import unnamed.ConfirmDialog;
import unnamed.InviteLetterApplySuccessRunnable;
import unnamed.CarIdentifyDialogListener;
import unnamed.VideoIdentifyClickListener;
import unnamed.LayoutHelper;
import unnamed.TextStyles;
import unnamed.DisplayUtil;

public class InviteLetterApplySuccessActivity extends ActivityCommon {
	public static void start(Context from) {
		// Same as startWithCarFlag(from, false), so the delayed runnable is never posted.
		startWithCarFlag(from,false);
		
	}
	public static void startWithCarFlag(Context from,boolean car) {
		Intent intent = new Intent();
		intent.setClass(from, InviteLetterApplySuccessActivity.class);
		Bundle bundle = new Bundle();
		// Stored under "car" and read back in onSetupContent with false as the default.
		bundle.putBoolean("car",car);
		intent.putExtras(bundle);
		from.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
	}
	@Override
	protected void onSetupContent() {
		int topmargin = 25;
		if (UserMgr.currentUser.sex == 2 && 
				(IdentifyManager.videoInfo.video_state != 2 && 
				IdentifyManager.videoInfo.video_state != 1)) {
			addVideoVerifyPrompt();
			// The prompt already carries an 18 dp top margin, so the card's top gap drops from 25
			// dp to 18 dp when the prompt is present.
			topmargin = 18;
			
		}
		LinearLayout successLayout = buildSuccessCard();
		LinearLayout.LayoutParams cardParm = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		cardParm.leftMargin = cardParm.rightMargin = DisplayUtil.dpToPx(25);
		cardParm.topMargin = DisplayUtil.dpToPx(topmargin);
		cardParm.bottomMargin = DisplayUtil.dpToPx(25);
		contentLayout.addView(successLayout,cardParm);
		if (UserMgr.currentUser.sex == 1) {
			Bundle bundle = getIntent().getExtras();
			if (bundle != null) {
				boolean hasCar = bundle.getBoolean("car",false);
				if (hasCar) {
					// postDelayed runs the runnable on the main thread about 200 ms after this
					// setup returns. Nothing is posted for other sexes, a missing bundle or a
					// false flag.
					contentLayout.postDelayed(new InviteLetterApplySuccessRunnable(this),200);
				}
			}
			
		}
	}
	public void showCarVerifyDialog() {
		ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setMessage("资料提交成功，但您的车辆信息不满足诚信区免费认证条件。如需认证，可进行车辆认证获得专属图标");
		dialog.setButtons(new String[]{
			"取消",	"车辆认证"	
		}, new CarIdentifyDialogListener(this));
		// The buttons are ordered cancel, then car verification, and their clicks go to
		// CarIdentifyDialogListener.
		dialog.setCancelOnOutArea(false);
		pushPage(dialog);
	}
	
	void addVideoVerifyPrompt() {
		RelativeLayout promptLayout = new RelativeLayout(this);
		LinearLayout.LayoutParams parm = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		parm.topMargin = DisplayUtil.dpToPx(18);
		parm.leftMargin = parm.rightMargin = DisplayUtil.dpToPx(25);
		// Added to contentLayout before the card, so it sits above it.
		contentLayout.addView(promptLayout,parm);
		promptLayout.addView(
				TextStyles.createTextView(this,25, "您还未通过视频认证，只有认证后的会员，才能最终获得诚信会员权限"),
				new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		
		TextView rightTextEx = TextStyles.createTextView(this,31, "立即认证>");
		RelativeLayout.LayoutParams rParam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		    // The link sits top-right over the full-width prompt text, pushed down 18 dp.
		    rParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		    rParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		    rParam.topMargin = DisplayUtil.dpToPx(18);
		    promptLayout.addView(rightTextEx, rParam);
		    
		    rightTextEx.setOnClickListener(new VideoIdentifyClickListener(this));
	}
	/**
	 * One params object with no margins, built when the activity is constructed and used only for
	 * the QQ line.
	 */
	LinearLayout.LayoutParams contactParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
	LinearLayout buildSuccessCard() {
		LinearLayout successLayout = new LinearLayout(this);
		successLayout.setOrientation(LinearLayout.VERTICAL);
		
		successLayout.setBackgroundResource(R.drawable.white_card);
		// The card has 15 dp of horizontal padding and none vertically, so vertical spacing comes
		// from each child's margins.
		successLayout.setPadding(DisplayUtil.dpToPx(15), DisplayUtil.dpToPx(0), DisplayUtil.dpToPx(15), DisplayUtil.dpToPx(0));
		LinearLayout lbulbLayout = new LinearLayout(this);
		lbulbLayout.setOrientation(LinearLayout.VERTICAL);
		lbulbLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		
		// This inner column centres the bulb and the success title, while the text lines below sit
		// directly in the outer card.
		successLayout.addView(lbulbLayout,new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
		
		View bulb = new View(this);
		bulb.setBackgroundResource(R.drawable.light_bulb);
		LinearLayout.LayoutParams bulbParam = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(26), DisplayUtil.dpToPx(26));
		bulbParam.topMargin = DisplayUtil.dpToPx(21);
		bulbParam.bottomMargin = DisplayUtil.dpToPx(9);
		lbulbLayout.addView(bulb,bulbParam);
		
		TextView successText = TextStyles.createTextView(this,24,"资料提交成功");

		LinearLayout.LayoutParams successParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		successParam.bottomMargin = DisplayUtil.dpToPx(30);
		lbulbLayout.addView(successText, successParam);
		
		TextView contactsText = TextStyles.createTextView(this,25,"我们已收到您的申请，将在您提交后的24小时内核实您的资料信息。\r\n届时我们将对您的联系方式进行验证，请您再次期间注意您的QQ、微信验证消息，并给予通过。");
		LinearLayout.LayoutParams contactsParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		contactsParam.bottomMargin = DisplayUtil.dpToPx(32);
		successLayout.addView(contactsText,contactsParam);
		successLayout.addView(
				TextStyles.createTextView(this,12, "客服QQ：1000000000"),
				contactParams);
		LinearLayout.LayoutParams wechatParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		wechatParams.topMargin = DisplayUtil.dpToPx(7);
		wechatParams.bottomMargin = DisplayUtil.dpToPx(31);
		successLayout.addView(
				TextStyles.createTextView(this,12, "客服微信：示例网（example_service）"),
				wechatParams);
		LinearLayout.LayoutParams thanksParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		thanksParams.bottomMargin = DisplayUtil.dpToPx(34);
		successLayout.addView(
				TextStyles.createTextView(this,25, "感谢您的支持与配合！"),
				thanksParams);

		return successLayout;
	}

	@Override
	protected void onSetupTitleBar() {
		LayoutHelper.showMessage(this,titleBar,"邀请函");
	}
}
