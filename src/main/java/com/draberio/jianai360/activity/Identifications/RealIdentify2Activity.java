/*
 * The second step of real-name verification: two photo tiles take the front and back of an ID
 * card, and this screen then waits for both uploads to succeed before it sends the verification
 * request. Each tile writes to a fixed path under tempDir and reports through its own callback
 * class. Upload results arrive as UploadResultEvent and set frontUploaded or backUploaded. Once
 * both flags are true, IdentifyManager.IdentifyReal is called with the static realName and
 * idCardNo. The outcome arrives as IdentifyRealResultEvent; on success the shared realInfo is
 * updated, the status screen opens, the temp photos are deleted and this activity closes.
 */
package com.draberio.jianai360.activity.Identifications;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Event.IdentifyRealResultEvent;
import com.draberio.jianai360.Event.UploadResultEvent;
import com.draberio.jianai360.Module.IdentifyManager;
import com.draberio.jianai360.R;
import com.draberio.jianai360.activity.ActivityCommon;

import org.greenrobot.eventbus.EventBus;
import unnamed.FileUtils;
import unnamed.FrontUploadCallback;
import unnamed.BackUploadCallback;
import unnamed.LayoutHelper;
import unnamed.PhotoTile;
import unnamed.RealFinishClick;
import unnamed.RealUploadClick;
import unnamed.DisplayUtil;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TextStyles;

//实名认证第二步：上传身份证照片
public class RealIdentify2Activity extends ActivityCommon {
    /**
     * Static, so the values are not tied to one instance; they are sent with the verification
     * request and copied into IdentifyManager.realInfo when it succeeds, so they must be set
     * before the second upload finishes.
     */
    public static String realName;
    public static String idCardNo;

	//身份证正反面照片的路径
    public String frontPath = tempDir + "/front_id.jpg";
    public String backPath = tempDir + "/back_id.jpg";

    PhotoTile frontPhotoView;
    PhotoTile backPhotoView;

    public boolean frontLoaded = false;
    public boolean backLoaded = false;

    /**
     * Set only by a successful upload event of type 1 (front) or type 2 (back), and never cleared
     * in this class; both must be true before the verification request goes out.
     */
    public boolean frontUploaded = false;
    public boolean backUploaded = false;

    /**
     * Created disabled in onSetupTitleBar, with clicks handled by RealUploadClick.
     */
    public TextView submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy limits the two subscriber methods to
        // this activity's lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(UploadResultEvent event) {
        // The default bus is shared, so only events for this screen's two photo paths are handled.
        // Example: the front succeeds first, so frontUploaded becomes true and nothing else
        // happens; when the back succeeds, both flags are true and the request is sent. A success
        // with any type other than 1 or 2 changes no flag. A failure on either photo hides the
        // dialog and shows the server message.
        if (event.path.equals(frontPath) || event.path.equals(backPath)) {
            if (event.isSuccess()) {
                Log.d("UploadResultEvent", event.url);
                if (event.type == 1) {
                    frontUploaded = true;
                } else if (event.type == 2) {
                    backUploaded = true;
                }
                if (frontUploaded && backUploaded) {
                	// 两张都上传完以后调用实名认证接口
                    hideLoadingDialog();
                    showLoading();
                    IdentifyManager.IdentifyReal(realName, idCardNo);
                }
            } else {
                hideLoadingDialog();
                showTip(event.GetMsg());
            }
        }
    }

    @Subscribe
    public void onEventMainThread(IdentifyRealResultEvent event) {
        // The loading indicator is hidden whatever the outcome; on failure the user stays here
        // with the photos kept.
        hideLoadingDialog();
        if (event.isSuccess()) {
            // State 1 is the pending state; RealIdentifyActivity finishes itself on resume when it
            // sees this value, and the status page shows the review-pending text for it.
            IdentifyManager.realInfo.real_state = 1;
            IdentifyManager.realInfo.realname = realName;
            IdentifyManager.realInfo.idcardno = idCardNo;

            // The status page is opened before this activity finishes, and the temp photos are
            // removed only after a successful verification.
            openActivity(RealStatusActivity.class);
            FileUtils.deleteFile(frontPath);
            FileUtils.deleteFile(backPath);
            finish();
        } else {
            showTip(event.GetMsg());
        }
    }


    @Override
    protected void onSetupContent() {
        contentLayout.setBackgroundColor(Color.WHITE);
        TextView titleView = TextStyles.createStyledTextView(this, 4,"请上传身份证照片", 19);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(48.0F));
        layoutParams.leftMargin = DisplayUtil.dpToPx(12.0F);
        contentLayout.addView(titleView, layoutParams);
        addSimpleDivider(contentLayout, Color.parseColor("#cccccc"), 0.5f);

        // One tile width for a row of two, with the height at a 100:145 ratio; for example, a
        // width of 290 px gives a height of 290*100/145 = 200 px.
        int itemWidth = PhotoTile.calcItemWidth(this, 2);
        int itemHeight = itemWidth * 100 / 145; //拍摄的图片长宽比例

        LinearLayout imageLayout = new LinearLayout(this);
        // The left padding comes from PhotoTile and the right padding is the per-item padding for
        // two columns, so the row lines up with the tile-width calculation.
        imageLayout.setPadding(PhotoTile.getContainerLeftPadding(), 0, PhotoTile.calcItemPadding(this, 2), 0);
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight);
        layoutParams.topMargin = DisplayUtil.dpToPx(10.0F);
        layoutParams.bottomMargin = DisplayUtil.dpToPx(15.0F);
        contentLayout.addView(imageLayout, layoutParams);

        frontPhotoView = new PhotoTile(this, frontPath, true, R.drawable.id_front);
        backPhotoView = new PhotoTile(this, backPath, true, R.drawable.id_back);

        // Both tiles share one params object, so they get the same size and the same right gap.
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(itemWidth,
                itemHeight);
        layoutParams2.rightMargin = PhotoTile.calcItemGap(this, 2);
        imageLayout.addView(frontPhotoView, layoutParams2);
        imageLayout.addView(backPhotoView, layoutParams2);

        // The front and back tiles use separate callback classes, matching the type 1 and type 2
        // split seen in upload results.
        frontPhotoView.setListener(new FrontUploadCallback(this));
        backPhotoView.setListener(new BackUploadCallback(this));
    }

    @Override
    protected void onSetupTitleBar() {
        titleBar.setBackgroundColor(Color.parseColor("#ff10caa5"));
        submitButton = LayoutHelper.createStyledText(this, "提交");
        // The submit button is 56 dp wide; the back button added below is 72 dp wide.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dpToPx(56.0F), LinearLayout.LayoutParams.MATCH_PARENT);
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(new RealUploadClick(this));

        TextView miniButton = LayoutHelper.createStyledText(this, "上一步");
        miniButton.setOnClickListener(new RealFinishClick(this));

        TextView titleText = TextStyles.createStyledTextView(this, 1,"实名认证", 17);
        // Zero width with weight 1 lets the title take all the space left between the back button
        // and the submit button.
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        titleParams.weight = 1;
        titleParams.leftMargin = DisplayUtil.dpToPx(16.0F);
        titleBar.addView(miniButton, new LinearLayout.LayoutParams(DisplayUtil.dpToPx(72.0F), LinearLayout.LayoutParams.MATCH_PARENT));
        titleBar.addView(titleText, titleParams);
        titleBar.addView(submitButton, layoutParams);
    }
}
