/*
 * Shows a rejection card for an invite-letter review: a failure icon with a title, a fixed
 * explanation, one line per reason, and an update button wired to BackToInviteLetterClickListener.
 * The reasons come from the "reason" string-array extra of the launching Intent. Every view is
 * built in onCreate right after super.onCreate, so contentLayout must exist by then. The title bar
 * only shows a message through LayoutHelper.
 */
package com.draberio.jianai360.activity.HonestDate.InviteLetter;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.R;
import com.draberio.jianai360.activity.ActivityCommon;

import unnamed.BackToInviteLetterClickListener;
import unnamed.LayoutHelper;
import unnamed.TextStyles;
import unnamed.DisplayUtil;

public class InviteLetterReviewFailedActivity extends ActivityCommon {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout failedReviewLayout = new LinearLayout(this);
		failedReviewLayout.setOrientation(LinearLayout.VERTICAL);
		failedReviewLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		failedReviewLayout.setBackgroundResource(R.drawable.white_card);
		failedReviewLayout.setPadding(DisplayUtil.dpToPx(15), DisplayUtil.dpToPx(0), DisplayUtil.dpToPx(15), DisplayUtil.dpToPx(0));
		LinearLayout.LayoutParams parm = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		parm.leftMargin = parm.rightMargin = DisplayUtil.dpToPx(25);
		parm.topMargin = DisplayUtil.dpToPx(25);
		parm.bottomMargin = DisplayUtil.dpToPx(25);
		contentLayout.addView(failedReviewLayout,parm);
		LinearLayout failedTitleLayout = new LinearLayout(this);
		// The default horizontal orientation puts the 18 dp icon and the title side by side with a
		// 9 dp gap, centred vertically.
		failedTitleLayout.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams titleParm = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titleParm.topMargin = DisplayUtil.dpToPx(55.5f);
		titleParm.bottomMargin = DisplayUtil.dpToPx(30);
		failedReviewLayout.addView(failedTitleLayout,titleParm);
		
		
		View failedIcon = new View(this);
		failedIcon.setBackgroundResource(R.drawable.safe_failed);
		failedTitleLayout.addView(failedIcon,new LinearLayout.LayoutParams(DisplayUtil.dpToPx(18), DisplayUtil.dpToPx(18)));
		
		
		TextView failedTitle =  TextStyles.createTextView(this,59,"审核失败");
		LinearLayout.LayoutParams reasonTitleParm = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		reasonTitleParm.leftMargin = DisplayUtil.dpToPx(9);
		failedTitleLayout.addView(failedTitle,reasonTitleParm );
		
		TextView failedDesc = TextStyles.createTextView(this,25,"抱歉，经系统审核，由于以下原因，您暂时不能成为诚信会员！");
		// The titleParm variable is reused but gets a new params object, so the title row's
		// margins are unaffected.
		titleParm = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		failedDesc.setLineSpacing(0, 1.2f); 
		titleParm.bottomMargin = DisplayUtil.dpToPx(30);
		failedReviewLayout.addView(failedDesc,titleParm);
		
		
		// A missing, null or empty array adds no reason lines.
		String[] reasons = this.getIntent().getStringArrayExtra("reason");
		if (reasons != null && reasons.length > 0) {
			// Each reason gets its own full-width TextView with no margins and 1.2 line spacing,
			// in array order.
			for (int i = 0; i < reasons.length; i++) {
				TextView reason = TextStyles.createTextView(this,25, reasons[i]);
				titleParm = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				
				reason.setLineSpacing(0, 1.2f); 
				failedReviewLayout.addView(reason,titleParm);
			
			
			}
		}
		
		View updateButton = new View(this);
		updateButton.setBackgroundResource(R.drawable.update_button);
		LinearLayout.LayoutParams updateInfoParm = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(180), DisplayUtil.dpToPx(38.5f));
		updateInfoParm.topMargin = DisplayUtil.dpToPx(54);
		
		// The 62 dp bottom margin is 38 + 24, leaving space under the 180 by 38.5 dp button.
		updateInfoParm.bottomMargin = DisplayUtil.dpToPx(38f+24);
		failedReviewLayout.addView(updateButton,updateInfoParm);
		
		updateButton.setOnClickListener(new BackToInviteLetterClickListener(this));
		
	}

	@Override
	protected void onSetupTitleBar() {
		LayoutHelper.showMessage(this, titleBar, "邀请函");
	}

}
