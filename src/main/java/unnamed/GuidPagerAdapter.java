/*
 * Supplies the guide pager with one full-size, center-cropped ImageView per entry in
 * GuidActivity.guidePageImages, creating views on demand and removing them from the container when
 * the pager discards a page. Each view serves as its own page key, which isViewFromObject compares
 * by identity. Only the last page gets a click listener that closes the guide.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.draberio.jianai360.activity.LoginSignup.GuidActivity;

public class GuidPagerAdapter extends PagerAdapterBase {
    final GuidActivity activity;

    public GuidPagerAdapter(GuidActivity guidActivity) {
        activity = guidActivity;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the view it added, so a page matches only its own view.
        return view == o;
    }

    @Override
    public int getCount() {
        return GuidActivity.guidePageImages.length;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = new ImageView(activity);
        view.setImageResource(GuidActivity.guidePageImages[position]);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);

        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Tapping the last guide page closes the guide
        if (position == GuidActivity.guidePageImages.length - 1) {
            view.setOnClickListener(new GuidFinishClickListener(this));
        }

        return view;
    }
}
