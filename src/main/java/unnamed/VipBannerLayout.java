/*
 * Builds a 70dp-high banner: a wide background image, a 234dp clickable centre image that opens
 * ChargeGoldHongBaoRainActivity, and two 95dp gradient strips placed symmetrically on either side
 * of it.
 */
package unnamed;

import android.widget.FrameLayout;

import com.draberio.jianai360.R;
import com.draberio.jianai360.activity.ActivityBase;

public class VipBannerLayout extends FrameLayout {


    public VipBannerLayout(final ActivityBase activity, int res) {
        super(activity);

        final int w = activity.getScreenSize().x;
        int w1 = DisplayUtil.dpToPx(640f);
        // Wider than the screen: the 640dp image gets a negative margin so it is cropped evenly,
        // e.g. w 1080 and w1 1920 give leftMargin -420.
        if (w1 > w) {
            ScaledBitmapView v = new ScaledBitmapView(
                    activity, w1, DisplayUtil.dpToPx(70f), 2130837652);
            LayoutParams lp = new LayoutParams(w1, DisplayUtil.dpToPx(70f));
            lp.leftMargin = (w - lp.width) / 2;
            addView(v, lp);
        }
        else
            setBackgroundResource(2130837652);

        AssetImageView v2 = new AssetImageView(activity, res);
        LayoutParams lp2 = new LayoutParams(DisplayUtil.dpToPx(234f), DisplayUtil.dpToPx(70f));
        lp2.leftMargin = (w - lp2.width) / 2;
        v2.setOnClickListener(new HongBaoRainClickListener(this, activity));
        addView(v2, lp2);

        int left = lp2.leftMargin;
        int width = DisplayUtil.dpToPx(95f);
        // If the gap beside the centre image fits a strip, the strip is centred in it; otherwise
        // it is pulled left until its right edge meets the image. At density 3 on 1080px, gap 189
        // and width 285 give left -96.
        if (width <= left)
            left = (left - width) / 2;
        else
            left = (left - width);

        AssetImageView v3 = new AssetImageView(activity, R.drawable.black_gradient);
        AssetImageView v4 = new AssetImageView(activity, R.drawable.black_gradient);
        FrameLayout.LayoutParams lp3 = new LayoutParams(width, DisplayUtil.dpToPx(70f));
        FrameLayout.LayoutParams lp4 = new LayoutParams(width, DisplayUtil.dpToPx(70f));
        lp3.leftMargin = left;
        // Mirrors the left strip: 1080 - 285 + 96 = 891, the centre image's right edge.
        lp4.leftMargin = w - lp4.width - left;

        addView(v3, lp3);
        addView(v4, lp4);
    }
}
