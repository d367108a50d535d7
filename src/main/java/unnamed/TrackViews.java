/*
 * Builds the content views shown for each entry in a user's track timeline. createItemView
 * switches on TrackItem.dt_type and hands off to one builder per kind: mood updates, photo
 * uploads, VIP notices, identity info, red packets, invites, and a fallback verification message.
 * Builders stack LinearLayouts and styled text from TextStyles and SpannableTextBuilder, with
 * sizes converted from dp by DisplayUtil. Only when isSelf is true do photos, red packets and
 * invites get click listeners that open detail screens.
 */
package unnamed;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.DateType;
import com.draberio.jianai360.Entity.IdentifyInfo;
import com.draberio.jianai360.Entity.PhotoItem;
import com.draberio.jianai360.Entity.TrackItem;
import com.draberio.jianai360.R;
import com.draberio.jianai360.activity.ActivityBase;

public class TrackViews {

    /**
     * Builds a three-part notice: a fixed prefix, the verification title and its description, each
     * appended with its own value. Types 3 to 6 have known texts; any other type gets the
     * "unknown" and "error" labels with the type number appended, so type 11 shows those labels
     * followed by 11.
     */
    public static TextView createVerifyMessage(ActivityBase activity, int type, boolean isSelf) {
        int titleColor = 44;
        int textColor = 39;

        // The body text value depends on whose track it is; the title value depends only on the
        // type.
        if (!isSelf) {
            textColor = 82;
        }

        int verifyType = type;
        String verifyTitle = "未知" + verifyType;
        String verifyDesc = "错误" + verifyType;

        // Unmatched types keep the default title value 44, the same one type 4 sets.
        if (verifyType == 6) {
            verifyTitle = "手机认证";
            verifyDesc = "交友诚信度很高哦，快来联系我吧！";
            titleColor = 72;
        } else if (verifyType == 5) {
            verifyTitle = "车辆认证";
            verifyDesc = "只高调不炫耀，快来联系我吧！";
            titleColor = 45;
        } else if (verifyType == 4) {
            verifyTitle = "视频认证";
            verifyDesc = "不拼颜值，但我真实！";
            titleColor = 44;
        } else if (verifyType == 3) {
            verifyTitle = "实名认证";
            verifyDesc = "真实诚信，快来联系我吧！";
            titleColor = 43;
        }

        SpannableTextBuilder spannablesBuilder = new SpannableTextBuilder(activity);
        spannablesBuilder.appendColored("完成了", textColor).appendColored(verifyTitle, titleColor).appendColored("，" + verifyDesc, textColor);
        spannablesBuilder.applyToView();
        return spannablesBuilder.textView;
    }

    /**
     * Stacks a verification notice above a row holding an 18dp image loaded from identifyInfo.url
     * and the text "pp_name ( money )". The notice is always built with type 5, whatever
     * identifyInfo contains.
     */
    public static LinearLayout createIdentifyView(ActivityBase activity, IdentifyInfo identifyInfo, boolean isSelf) {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView verifyInfo = createVerifyMessage(activity, 5, isSelf);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        content.addView(verifyInfo, layoutParams);
        LinearLayout content2 = new LinearLayout(activity);
        content2.setGravity(Gravity.CENTER_VERTICAL);
        AsyncImageView locationMapView = new AsyncImageView(activity, identifyInfo.url);
        LinearLayout.LayoutParams mapsize = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(18.0f), DisplayUtil.dpToPx(18.0f));
        content2.addView(locationMapView, mapsize);
        // For example, pp_name "X" with money 30 gives "X ( 30 )".
        String textinfo = identifyInfo.pp_name + " ( " + identifyInfo.money + " )";
        TextView textView = TextStyles.createTextView(activity, 25, textinfo);
        LinearLayout.LayoutParams primaryValue = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        primaryValue.leftMargin = DisplayUtil.dpToPx(4.0f);
        content2.addView(textView, primaryValue);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams1.topMargin = DisplayUtil.dpToPx(4.0f);
        content.addView(content2, layoutParams1);
        return content;

    }

    // Text style index for the given VIP level
    static int vipTextSize(int vipLevel) {
        // Levels 1 and 2 get their own values; every other level, including 0 or negative, gets
        // 21.
        int vipTextSize = 21;
        if (vipLevel == 1) {
            vipTextSize = 19;
        } else if (vipLevel == 2) {
            vipTextSize = 20;
        }
        return vipTextSize;

    }

    /**
     * Builds a three-part VIP announcement where only the middle "VIP<n>会员" part takes its value
     * from vipTextSize; vip 2 gives "VIP2会员" with 20. The outer parts use 39 for the owner and 82
     * otherwise.
     */
    public static TextView createVipMessage(ActivityBase activity, int vip, boolean isSelf) {
        int textSize1 = 39;
        if (!isSelf) {
            textSize1 = 82;
        }

        SpannableTextBuilder spannabletextbuilder = new SpannableTextBuilder(activity);
        int fontSize = vipTextSize(vip);
        spannabletextbuilder.appendColored("我开通了简爱", textSize1)
                .appendColored("VIP" + vip + "会员", fontSize)
                .appendColored("，不是高调不是炫耀，只是为了更快的找到属于我的TA", textSize1);
        spannabletextbuilder.applyToView();
        return spannabletextbuilder.textView;
    }

    /**
     * Lays photos into a FormLayout as squares spaced for three per row. Each side is a third of
     * the screen width minus an inset of 96dp for the owner or 110dp otherwise; if the screen is
     * 1080px wide and 96dp converts to 288px, each side is (1080 - 288) / 3 = 264px. Tiles load
     * the small URL, while the big URLs go to the click listeners.
     */
    public static FormLayout createPhotoGrid(ActivityBase activity, TrackItem trackItem, boolean isSelf, boolean isPrivate, int userId) {
        FormLayout gridView = new FormLayout(activity);
        int topMargin;
        int photoPadding;
        int photoSize;
        if (isSelf) {
            topMargin = DisplayUtil.dpToPx(7.0f);
            photoPadding = DisplayUtil.dpToPx(3.0f);
            photoSize = (activity.getScreenSize().x - DisplayUtil.dpToPx(96.0f)) / 3;
        } else {
            topMargin = DisplayUtil.dpToPx(5.0f);
            photoPadding = DisplayUtil.dpToPx(4.0f);
            photoSize = (activity.getScreenSize().x - DisplayUtil.dpToPx(110.0f)) / 3;
        }

        // Only a lone photo is enlarged: if 153dp converts to 459px, a 264px side becomes 459px,
        // while a side already larger is kept.
        if (trackItem.photos.length == 1 && photoSize < DisplayUtil.dpToPx(153.0f)) {
            photoSize = DisplayUtil.dpToPx(153.0f);
        }

        LinearLayout.LayoutParams imageViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        imageViewLayoutParams.topMargin = topMargin;
        gridView.setLayoutParams(imageViewLayoutParams);
        // Computed once outside the loop so every photo's listener shares the same full list and
        // can open it at its own index.
        String[] bigPhotoUrls = PhotoItem.extractBigPhotos(trackItem.photos);

        for (int index = 0; index < trackItem.photos.length; index++) {
            FormLayout.FormLayoutParams layoutParams = new FormLayout.FormLayoutParams(photoSize, photoSize);
            layoutParams.topMargin = photoPadding;

            // Every tile gets a top gap; the right gap is left off indexes 2, 5, 8 and so on, so
            // each group of three ends without trailing space.
            if (index % 3 != 2) {
                layoutParams.rightMargin = photoPadding;
            }

            BannerPhotoView photoView = new BannerPhotoView(activity, trackItem.photos[index].photo_small);
            gridView.addView(photoView, layoutParams);

            // In a private upload, each photo not yet unlocked gets an 18dp lock icon centered
            // over its tile.
            if (isPrivate && !trackItem.photos[index].unlocked
                    && !trackItem.photos[index].unlocked) {
                photoView.setGravity(Gravity.CENTER);
                View lockView = new View(activity);
                lockView.setBackgroundResource(R.drawable.private_photo);
                photoView.addView(lockView, new FrameLayout.LayoutParams(DisplayUtil.dpToPx(18.0f), DisplayUtil.dpToPx(18.0f)));
            }

            // The listener gets the privacy flag, all big URLs, this photo's index, userId and the
            // item.
            if (isSelf) {
                photoView.setOnClickListener(new TrackPhotoClickListener(isPrivate, activity, bigPhotoUrls, index, userId, trackItem));
            }
        }

        return gridView;
    }

    /**
     * Shows a mood update: a fixed prefix, then trackItem.content, then a photo grid if there are
     * photos. For other users, prefix and content are separate spans, capped at two lines with an
     * end ellipsis; the owner gets one plain text view with no line limit.
     */
    public static LinearLayout createUpdateView(ActivityBase activity, TrackItem trackItem, boolean isSelf) {
        LinearLayout updateView = new LinearLayout(activity);
        updateView.setOrientation(LinearLayout.VERTICAL);
        int textSize1 = 39;
        if (!isSelf) {
            textSize1 = 82;
        }

        TextView textView = null;
        String contentText = trackItem.content;

        if (!isSelf) {
            SpannableTextBuilder spannabletextbuilder = new SpannableTextBuilder(activity);
            spannabletextbuilder.appendColored("更新了一条心情：", 12).appendColored(contentText, textSize1);
            spannabletextbuilder.applyToView();
            textView = spannabletextbuilder.textView;
            textView.setMaxLines(2);
            textView.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            textView = TextStyles.createTextView(activity, textSize1, "更新了一条心情：" + contentText);
        }

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        updateView.addView(textView, layoutParams);

        if (trackItem.photos.length > 0) {
            // Mood photos are never marked private and get userId 0.
            FormLayout gridView = createPhotoGrid(activity, trackItem, isSelf, false, 0);
            updateView.addView(gridView);
        }

        return updateView;
    }

    /**
     * Shows a photo upload. dt_type 1 gets the private photo label and a grid that marks locked
     * photos; other types get the album label. With no photos, only the label is returned.
     */
    public static LinearLayout createUploadView(ActivityBase activity, TrackItem trackItem, boolean isSelf, int userId) {
        LinearLayout updateView = new LinearLayout(activity);
        updateView.setOrientation(LinearLayout.VERTICAL);
        int textSize1 = 12;
        if (!isSelf) {
            textSize1 = 25;
        }

        String uploadText = "上传了相册";
        if (trackItem.dt_type == 1) {
            uploadText = "上传了私密照";
        }

        TextView textView = TextStyles.createTextView(activity, textSize1, uploadText);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        updateView.addView(textView, layoutParams);

        if (trackItem.photos.length <= 0) {
            return updateView;
        }

        boolean isPrivate = trackItem.dt_type == 1;
        FormLayout gridView = createPhotoGrid(activity, trackItem, isSelf, isPrivate, userId);
        updateView.addView(gridView);
        return updateView;
    }

    /**
     * Puts the given view in a horizontal row where, with width 0 and weight 1, it fills whatever
     * width remains after a 7x13dp red right arrow with 8dp and 14dp side margins. Callers attach
     * their click listener to the returned row, not to the inner view.
     */
    public static LinearLayout wrapWithArrow(LinearLayout inner) {
        LinearLayout content = new LinearLayout(inner.getContext());
        content.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        content.addView(inner, layoutParams);
        AssetImageView assetImageView = new AssetImageView(inner.getContext(), R.drawable.arrow_red_right);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(7.0f), DisplayUtil.dpToPx(13.0f));
        layoutParams2.leftMargin = DisplayUtil.dpToPx(8.0f);
        layoutParams2.rightMargin = DisplayUtil.dpToPx(14.0f);
        content.addView(assetImageView, layoutParams2);
        return content;
    }

    /**
     * Two stacked lines: a label and trackItem.title. dt_type 8 gets the password red packet label
     * and a single-line, end-ellipsized title; other types keep the generic label and let the
     * title wrap.
     */
    public static LinearLayout createRedPacketView(ActivityBase activity, TrackItem trackItem) {
        LinearLayout updateView = new LinearLayout(activity);
        updateView.setOrientation(LinearLayout.VERTICAL);

        String mainText = "派发了红包:";
        if (trackItem.dt_type == 8) {
            mainText = "发布了密码红包:";
        }

        TextView textView1 = TextStyles.createTextView(activity, 12, mainText);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = DisplayUtil.dpToPx(2.0f);
        updateView.addView(textView1, layoutParams);

        TextView textView2 = TextStyles.createTextView(activity, 48, trackItem.title);

        if (trackItem.dt_type == 8) {
            textView2.setSingleLine();
            textView2.setEllipsize(TextUtils.TruncateAt.END);
        }

        LinearLayout.LayoutParams failText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        updateView.addView(textView2, failText);
        return updateView;
    }

    /**
     * Only the owner's copy is wrapped with the arrow and given a HongBaoClickListener; after
     * reassignment, the returned view is the wrapper, not the inner column.
     */
    public static LinearLayout createRedPacketClickable(ActivityBase activity, TrackItem trackItem, boolean isSelf) {
        LinearLayout redPacketView = createRedPacketView(activity, trackItem);

        if (isSelf) {
            redPacketView = wrapWithArrow(redPacketView);
            redPacketView.setOnClickListener(new HongBaoClickListener(trackItem, activity));
        }

        return redPacketView;
    }

    /**
     * Same as createItemView with userId 0, which only reaches photo click listeners through
     * createUploadView.
     */
    public static View createTrackView(ActivityBase activity, TrackItem trackItem, boolean isSelf) {
        return createItemView(activity, trackItem, isSelf, 0);
    }

    /**
     * Shows an invite: a label, then a row with an 18dp icon chosen by DateType.ToResId from
     * yy_type, next to the single-line, end-ellipsized title.
     */
    public static View createInviteView(ActivityBase activity, TrackItem trackItem, boolean isSelf) {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);

        String mainText = "发布了一条邀约:";

        TextView dtTypeText = TextStyles.createTextView(activity, 12, mainText);
        content.addView(dtTypeText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout ll = new LinearLayout(activity);
        ll.setGravity(Gravity.CENTER_VERTICAL);
        content.addView(ll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        AssetImageView ivDate = new AssetImageView(activity, DateType.ToResId(trackItem.yy_type));
        LinearLayout.LayoutParams lp_date = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(18.0f), DisplayUtil.dpToPx(18.0f));
        lp_date.rightMargin = DisplayUtil.dpToPx(2.0f);
        ll.addView(ivDate, lp_date);


        TextView tvContent = TextStyles.createTextView(activity, 48, trackItem.title);
        tvContent.setSingleLine();
        tvContent.setEllipsize(TextUtils.TruncateAt.END);
        ll.addView(tvContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // As with red packets, the owner's view is replaced by the arrow wrapper before the
        // listener is set, so the wrapper is the click target.
        if (isSelf) {
            content = wrapWithArrow(content);
            content.setOnClickListener(new YaoYueClickListener(activity, trackItem));
        }
        return content;
    }

    /**
     * Dispatches on dt_type: 2 mood update, 0 and 1 photo upload, 7 VIP, 5 identity, 8 and 9 red
     * packet, 10 invite. Every other value, such as 3, 4 or 6, goes to createVerifyMessage with
     * dt_type as the type, so unknown values still render placeholder text. Each branch assigns a
     * view, so the result is never null.
     */
    public static View createItemView(ActivityBase activity, TrackItem trackItem, boolean isSelf, int userId) {
        View trackView = null;

        switch (trackItem.dt_type) {
            case 2: {
                trackView = createUpdateView(activity, trackItem, isSelf);
                break;
            }

            case 0:
            case 1: {
                trackView = createUploadView(activity, trackItem, isSelf, userId);
                break;
            }

            case 7: {
                trackView = createVipMessage(activity, trackItem.vip, isSelf);
                break;
            }

            case 5: {
                trackView = createIdentifyView(activity, trackItem.identifyInfo, isSelf);
                break;
            }

            case 8:
            case 9: {
                trackView = createRedPacketClickable(activity, trackItem, isSelf);
                break;
            }

            case 10: {
                trackView = createInviteView(activity, trackItem, isSelf);
                break;
            }

            default: {
                trackView = createVerifyMessage(activity, trackItem.dt_type, isSelf);
                break;
            }
        }

        return trackView;
    }
}
