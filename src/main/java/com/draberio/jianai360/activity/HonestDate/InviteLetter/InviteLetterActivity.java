/*
 * Runs a paged application form, swapping one page view at a time into contentLayout while
 * showPage sets the title-bar buttons for that position. Every page is also a PlaybackControl: it
 * gets an InviteLetterCheckListener tied to this activity, and its isPlaying() result decides
 * whether next and submit are enabled when the page is shown. Sending goes through
 * HonestDateManager.InviteLetterApply, either from submit() with true or from submitAfterUpload
 * with false once an upload event of type 9 succeeds. The apply result hides the loading dialog,
 * then either opens the success screen and finishes or shows the returned message.
 */
package com.draberio.jianai360.activity.HonestDate.InviteLetter;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberio.jianai360.R;
import com.draberio.jianai360.Event.InviteLetterApplyResultEvent;
import com.draberio.jianai360.Event.UploadResultEvent;
import com.draberio.jianai360.Module.HonestDateManager;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.ActivityCommon;
import com.draberio.jianai360.activity.HonestDate.ExpectedSpouseActivity;
import com.draberio.jianai360.activity.HonestDate.HonestCardActivity;

import unnamed.PlaybackControl;
import unnamed.InviteLetterInfoView;
import unnamed.HonestPhotoView;
import unnamed.ContactInfoView;
import unnamed.InviteLetterCheckListener;
import unnamed.CloseClickListener;
import unnamed.NextPageClickListener;
import unnamed.PrevPageClickListener;
import unnamed.SubmitClickListener;
import unnamed.PhoneIdentifyView;
import unnamed.LayoutHelper;
import unnamed.FileCache;
import unnamed.TextStyles;
import unnamed.DisplayUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Three-page form: phone check, contact info, and a third page. For sex 2 the third page is
 * HonestPhotoView. Otherwise it is InviteLetterInfoView. Registering with EventBus.getDefault() here is
 * paired with the unregister(this) call in onDestroy.
 */
public class InviteLetterActivity extends ActivityCommon {
	public View[] pages;
	public int currentPage = 0;
	TextView prevButton;
	TextView nextButton;
	TextView submitButton;
	View backButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		((PhoneIdentifyView)pages[0]).release();
		((ContactInfoView)pages[1]).unregisterEvents();
		// Repeats the sex check from onSetupContent, because only the non-2 branch put an
		// InviteLetterInfoView at index 2. The casts above also rely on pages having been filled
		// there.
		if (UserMgr.currentUser.sex != 2) {
			((InviteLetterInfoView)pages[2]).unregister();
		}
		
		super.onDestroy();
		// Undoes the register(this) call made in onCreate.
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onSetupContent() {
		// onDestroy, submit and submitAfterUpload cast pages by these indices, so the order must
		// stay.
		pages = new View[3];
		pages[0] = new PhoneIdentifyView(this);
		pages[1] = new ContactInfoView(this);
		if (UserMgr.currentUser.sex == 2) {
			pages[2] = new HonestPhotoView(this);
		} else {
			pages[2] = new InviteLetterInfoView(this);
		}

		// A page that does not implement PlaybackControl fails here with ClassCastException;
		// showPage casts the same way.
		for (int i = 0; i < pages.length; i++) {
			((PlaybackControl) pages[i]).setListener(new InviteLetterCheckListener(this));
		}
		
		showPage(0);
		
	}

	public void showPage(int page) {
		contentLayout.removeAllViews();
		contentLayout.addView(pages[page]);
		currentPage = page;
		
		// Page 0 shows back and next, page 1 shows previous and next, and page 2 shows previous
		// and submit.
		prevButton.setVisibility(page == 0? View.GONE:View.VISIBLE);
		nextButton.setVisibility(page == pages.length-1?View.GONE:View.VISIBLE);
		submitButton.setVisibility(page == pages.length-1?View.VISIBLE:View.GONE);
		backButton.setVisibility(page == 0?View.VISIBLE:View.GONE);
		
		PlaybackControl pb = (PlaybackControl) pages[page];
		// The page's isPlaying() value enables or disables next and submit together, whichever of
		// them is visible.
		setNavEnabled(pb.isPlaying());
	}
	public void setNavEnabled(boolean enabled) {
		nextButton.setEnabled(enabled);
		submitButton.setEnabled(enabled);
	}
	@Override
	protected void onSetupTitleBar() {
		RelativeLayout customTitle = new RelativeLayout(this);
		customTitle.setBackgroundColor(Color.parseColor("#ff10caa5"));
		customTitle.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		titleBar.addView(customTitle);
		backButton = new View(this);
		backButton.setBackground(DisplayUtil.createResStateDrawable(
				R.drawable.list_item_back,R.drawable.list_item_back_hover));
		RelativeLayout.LayoutParams parm = new RelativeLayout.LayoutParams(
				DisplayUtil.dpToPx(44), DisplayUtil.dpToPx(44));
		// Back and previous both sit on the left, and showPage keeps only one of them visible.
		parm.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		customTitle.addView(backButton, parm);
		prevButton = LayoutHelper.createStyledText(this, "上一步");

		parm = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(72),
				LayoutParams.MATCH_PARENT);
		parm.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		customTitle.addView(prevButton, parm);
		
		nextButton = LayoutHelper.createStyledText(this, "下一步");

		parm = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(72),
				LayoutParams.MATCH_PARENT);
		// Next and submit share the right edge, and showPage shows only one of them.
		parm.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		customTitle.addView(nextButton, parm);
		
		submitButton = LayoutHelper.createStyledText(this, "提交");

		parm = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(56),
				LayoutParams.MATCH_PARENT);
		parm.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		customTitle.addView(submitButton, parm);
		
		TextView title = TextStyles.createStyledTextView(this, 1, "邀请函", 17);
		parm = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(56),
				LayoutParams.MATCH_PARENT);
		parm.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		customTitle.addView(title, parm);
		// These match what showPage(0) sets for the first page.
		submitButton.setVisibility(View.GONE);
		prevButton.setVisibility(View.GONE);
		backButton.setOnClickListener(new CloseClickListener(this));
		nextButton.setOnClickListener(new NextPageClickListener(this));
		prevButton.setOnClickListener(new PrevPageClickListener(this));
		submitButton.setOnClickListener(new SubmitClickListener(this));
		
		
		
		
	}

	@Subscribe
	public void onEventMainThread(UploadResultEvent evt) {
		// Upload results of other types are ignored. On success, the URL and path pair is cached
		// and the uploaded id is submitted. On failure, the dialog is hidden and the message
		// shown.
		if (evt.type == 9) {
			
			if (evt.isSuccess()) {
				FileCache.getInstance().cacheFile(evt.url,evt.path);
				submitAfterUpload(evt.id);
			} else {
				hideLoadingDialog();
				showTip(evt.GetMsg());
			}
		}

	}

	/**
	 * Sends phone and contact data plus the uploaded id as a one-element array. It passes 0 and ""
	 * in the income, card, spouse and car-price slots that submit fills from the last page, and
	 * pages[2] is never read.
	 */
	void submitAfterUpload(int videoID) {
		PhoneIdentifyView phone = (PhoneIdentifyView) pages[0];
		ContactInfoView contact = (ContactInfoView) pages[1];
		HonestDateManager.InviteLetterApply(false,phone.getPhone(),
				phone.getCode(),
				contact.getSpendValue(),
				contact.getBirthTimestamp(),
				contact.city,
				contact.getQq(),
				contact.getWechat(),
				0,
				"",
				"",
				0,
				0,
				contact.getOccupation(),new int[]{videoID});
	}
	/**
	 * Needs pages[2] to be an InviteLetterInfoView, which holds only when the user's sex was not 2
	 * at setup. Card and spouse indices become letters: card 2 gives "c", and spouse {0, 4} gives
	 * "ae".
	 */
	public void submit() {
		PhoneIdentifyView phone = (PhoneIdentifyView) pages[0];
		ContactInfoView contact = (ContactInfoView) pages[1];
		InviteLetterInfoView info = (InviteLetterInfoView) pages[2];
		HonestDateManager.InviteLetterApply(true,phone.getPhone(),
				phone.getCode(),
				contact.getSpendValue(),
				contact.getBirthTimestamp(),
				contact.city,
				contact.getQq(),
				contact.getWechat(),
				contact.getIncomeValue(),
				HonestCardActivity.indexToLetter(info.selectedCardIndex),
				ExpectedSpouseActivity.encodeLetters(info.selectedSpouseIndices),
				info.getCarPriceMin(),
				info.getCarPriceMax(),"",new int[0]);
	}
	@Subscribe
	public void onEventMainThread(InviteLetterApplyResultEvent evt) {
		
			hideLoadingDialog();
			if (evt.isSuccess()) {
				// start passes false for the car flag, and finish() closes this form behind the
				// success screen.
				InviteLetterApplySuccessActivity.start(this);
				finish();
			} else
				showTip(evt.GetMsg());
		
	}

}
