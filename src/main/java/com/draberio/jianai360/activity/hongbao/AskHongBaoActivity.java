/*
 * Runs a three-step wizard for asking for a hongbao: a preference form, a photo upload form and a
 * description form, swapped into contentLayout one at a time by showStep. Title-bar buttons for
 * back, previous, next and publish change visibility with the step, and next and publish are
 * enabled from the step view's isPlaying(). Photo upload results arrive one by one as
 * UploadResultEvent through EventBus. Once imagePaths.length have succeeded, their ids are put in
 * path order and sent with the form data through HongbaoManager.AskHongbaoAdd. An
 * AskHongbaoAddResultEvent then closes the screen on success or shows the error message.
 */
package com.draberio.jianai360.activity.hongbao;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberio.jianai360.Event.AskHongbaoAddResultEvent;
import com.draberio.jianai360.Event.UploadResultEvent;
import com.draberio.jianai360.Module.HongbaoManager;
import com.draberio.jianai360.R;
import com.draberio.jianai360.activity.ActivityCommon;

import unnamed.AskHongBaoCallback;
import unnamed.ApplyDescriptionForm;
import unnamed.AskHongBaoCloseClickListener;
import unnamed.DisplayUtil;
import unnamed.HongBaoPreferenceForm;
import unnamed.LayoutHelper;
import unnamed.NextStepClickListener;
import unnamed.PhotoUploadForm;
import unnamed.PlaybackControl;
import unnamed.PrevStepClickListener;
import unnamed.PublishClickListener;
import unnamed.TextStyles;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AskHongBaoActivity extends ActivityCommon {


  /**
   * Created in onSetupTitleBar; showStep and setNavEnabled dereference them, so the title bar must
   * be set up before any step is shown.
   */
  View backButton;
  TextView nextButton;
  TextView publishButton;
  TextView prevButton;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registration here is undone in onDestroy. Keep the two calls paired so the @Subscribe handlers
    // stop once the activity is gone.
    EventBus.getDefault().register(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  protected void onSetupContent() {
    // The index in stepViews is the step number used by showStep, submitHongbao and the button
    // visibility checks.
    stepViews = new View[3];
    stepViews[0] = new HongBaoPreferenceForm(this);
    stepViews[1] = new PhotoUploadForm(this);
    stepViews[2] = new ApplyDescriptionForm(this);

    // Each step view is cast to PlaybackControl, so every form placed here must implement it or a
    // ClassCastException follows.
    for (int i = 0; i < stepViews.length; i++) {
      ((PlaybackControl) stepViews[i]).setListener(new AskHongBaoCallback(this));
    }
    showStep(0);
  }

  /**
   * Replaces the content with the step's view and records currentStep. With three steps, step 0
   * shows back and next, step 1 shows previous and next, and step 2 shows previous and publish.
   */
  public void showStep(int step) {
    contentLayout.removeAllViews();
    contentLayout.addView(stepViews[step]);
    currentStep = step;
    prevButton.setVisibility(currentStep == 0 ? View.GONE : View.VISIBLE);
    nextButton.setVisibility(currentStep == stepViews.length - 1 ? View.GONE : View.VISIBLE);
    publishButton.setVisibility(currentStep == stepViews.length - 1 ? View.VISIBLE : View.GONE);
    // Back and previous both align to the left edge, so exactly one of them is visible at any
    // step.
    backButton.setVisibility(currentStep == 0 ? View.VISIBLE : View.GONE);

    // The step view's own isPlaying() result decides whether next and publish start enabled.
    setNavEnabled(((PlaybackControl) stepViews[step]).isPlaying());

  }

  /**
   * Only next and publish are toggled; back and previous stay clickable.
   */
  public void setNavEnabled(boolean navEnabled) {
    nextButton.setEnabled(navEnabled);
    publishButton.setEnabled(navEnabled);
  }

  @Override
  protected void onSetupTitleBar() {
    RelativeLayout r = new RelativeLayout(this);
    r.setBackgroundColor(Color.parseColor("#ff10caa5"));
    r.setLayoutParams(new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

    titleBar.addView(r);

    backButton = new View(this);
    backButton.setBackground(DisplayUtil.createResStateDrawable(
            R.drawable.backbutton, R.drawable.backbutton_pressed));

    RelativeLayout.LayoutParams backLayoutParams = new RelativeLayout.LayoutParams(
            DisplayUtil.dpToPx(44),
            DisplayUtil.dpToPx(44));
    backLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);

    r.addView(backButton, backLayoutParams);

    prevButton = LayoutHelper.createStyledText(this, "上一步");

    RelativeLayout.LayoutParams prevLayoutParams = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(72), RelativeLayout.LayoutParams.MATCH_PARENT);
    prevLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
    r.addView(prevButton, prevLayoutParams);

    nextButton = LayoutHelper.createStyledText(this, "下一步");
    RelativeLayout.LayoutParams nextLayoutParams = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(72), RelativeLayout.LayoutParams.MATCH_PARENT);
    nextLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
    r.addView(nextButton, nextLayoutParams);

    publishButton = LayoutHelper.createStyledText(this, "发布");
    RelativeLayout.LayoutParams publishLayoutParams = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(56), RelativeLayout.LayoutParams.MATCH_PARENT);
    publishLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
    r.addView(publishButton, publishLayoutParams);

    TextView t = TextStyles.createStyledTextView(this, 1, "索红包", 17);
    RelativeLayout.LayoutParams tLayoutParams = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(56), RelativeLayout.LayoutParams.MATCH_PARENT);
    tLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
    r.addView(t, tLayoutParams);

    // Starts at the step 0 state; showStep sets the visibility again on each step change.
    publishButton.setVisibility(View.GONE);
    prevButton.setVisibility(View.GONE);

    backButton.setOnClickListener(new AskHongBaoCloseClickListener(this));
    nextButton.setOnClickListener(new NextStepClickListener(this));
    prevButton.setOnClickListener(new PrevStepClickListener(this));
    publishButton.setOnClickListener(new PublishClickListener(this));
  }

  /**
   * Reads the preferences from step 0 and the title and body from step 2, then sends them with the
   * upload ids; the reply comes back as an AskHongbaoAddResultEvent.
   */
  void submitHongbao(int[] ids) {
    HongBaoPreferenceForm preferenceForm = (HongBaoPreferenceForm) stepViews[0];
    ApplyDescriptionForm descriptionForm = (ApplyDescriptionForm) stepViews[2];

    HongbaoManager.AskHongbaoAdd(preferenceForm.toAboutMe(),
            descriptionForm.getTitleText(),
            descriptionForm.getBodyText(),
            ids);
  }

  /**
   * uploadResults must have room for imagePaths.length entries. uploadedCount counts only
   * successful uploads and is the next free index.
   */
  public UploadResultEvent[] uploadResults;
  public String[] imagePaths;
  public int uploadedCount = 0;
  public View[] stepViews;
  public int currentStep = 0;

  /**
   * A failure hides the loading dialog and shows its message but leaves uploadedCount unchanged,
   * so submission waits for imagePaths.length successes.
   */
  @Subscribe
  public void onEventMainThread(UploadResultEvent e) {
    if (e.isSuccess()) {
      uploadResults[uploadedCount] = e;
      uploadedCount++;

      if (uploadedCount == imagePaths.length) {
        // Order the uploaded ids to match the order of the selected image paths
        int[] uploadIds = new int[uploadedCount];
        // Match by path: for each selected path, take the id of the first result with an equal
        // path. A path with no matching result leaves its slot at the int default of 0.
        for (int i = 0; i < uploadedCount; i++) {
          for (int j = 0; j < uploadedCount; j++) {

            if (uploadResults[j].path.equals(imagePaths[i])) {
              uploadIds[i] = uploadResults[j].id;
              break;
            }
          }
        }

        submitHongbao(uploadIds);
      }
    } else {
      hideLoadingDialog();
      showToast(e.GetMsg());
    }
  }


  /**
   * On success the screen is finished and MyHongBaosActivity is started with true; on failure the
   * wizard stays open with the message shown.
   */
  @Subscribe
  public void onEventMainThread(AskHongbaoAddResultEvent e) {
    hideLoadingDialog();
    if (e.isSuccess()) {
      finish();
      MyHongBaosActivity.start(this, true);
    } else {
      showToast(e.GetMsg());
    }
  }

}
