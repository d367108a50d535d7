/*
 * Builds a swipeable photo banner: a pager fills the view with one page per photo, and a rounded
 * counter badge sits in the bottom-right corner. The helper listeners and tasks each hold this
 * view and read or write its package-private fields, such as autoPlay, photos and counterText.
 * Auto-play starts here and halts once a touch or scroll clears autoPlay, because the task only
 * posts itself again while the flag is set.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.PhotoItem;
import com.draberio.jianai360.activity.userProfile.UserProfileActivity;

public class PhotoBannerView extends RelativeLayout
{
    UserProfileActivity activity;
    public PhotoItem[] photos;
    TextView counterText;
    GuidePager viewPager;
    boolean expandable;
    boolean autoPlay = true;
    long lastSwipeTime = 0;
    PagerAdapterBase pagerAdapter = new BannerPagerAdapter(this);
    /**
     * The photo click listener fills this on the first tap, and later taps reuse it.
     */
    String[] bigPhotoUrls = null;
    View.OnClickListener photoClickListener = new BannerPhotoClickListener(this);

    public PhotoBannerView(UserProfileActivity activity, boolean expandable, PhotoItem[] photos)
    {
        super(activity);

        this.activity = activity;
        this.expandable = expandable;
        // photos must be set before setAdapter, because the adapter's count and its pages read it.
        this.photos = photos;

        viewPager = new GuidePager(activity);
        addView(viewPager, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnTouchListener(new BannerTouchListener(this));
        viewPager.setOnPageChangeListener(new BannerPageListener(this));
        // Starts auto-play; each step posts itself again after 2000 ms while autoPlay is true.
        scheduleAutoPlay();

        LinearLayout indicatorPanel = new LinearLayout(activity);
        indicatorPanel.setGravity(Gravity.CENTER_VERTICAL);
        indicatorPanel.setPadding(DisplayUtil.dpToPx(6.5f), 0, DisplayUtil.dpToPx(6.5f), 0);

        // Only expandable banners show an icon before the counter.
        if (expandable)
        {
            View iconView = new View(activity);
            iconView.setBackgroundResource(2130838009);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(16f), DisplayUtil.dpToPx(14f));
            lp.rightMargin = DisplayUtil.dpToPx(2f);
            indicatorPanel.addView(iconView, lp);
        }

        // The counter starts at "1/N" and the page listener rewrites it on each page change; with
        // no photos it reads "1/0".
        counterText = TextStyles.createTextView(activity, 30, "1/" + photos.length);
        indicatorPanel.addView(counterText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        indicatorPanel.setBackground(UserProfileActivity.createRoundedDrawableWithStroke(Color.parseColor("#4c000000"), 12.5f, Color.parseColor("#4cffffff"), 0.5f));

        // Expandable banners wrap the badge in a container with 10 dp padding that opens photo
        // upload when clicked; other banners place the badge directly with 10 dp margins.
        if (expandable)
        {
            RelativeLayout countLayout = new RelativeLayout(activity);
            int margin = DisplayUtil.dpToPx(10f);
            countLayout.setPadding(margin, margin, margin, margin);
            countLayout.addView(indicatorPanel, new LayoutParams(LayoutParams.WRAP_CONTENT, DisplayUtil.dpToPx(25f)));
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(ALIGN_PARENT_RIGHT, TRUE);
            lp.addRule(ALIGN_PARENT_BOTTOM, TRUE);
            addView(countLayout, lp);

            countLayout.setOnClickListener(new OpenUploadPhotoClickListener(this, activity));
        }
        else
        {
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, DisplayUtil.dpToPx(25f));
            lp.rightMargin = lp.bottomMargin = DisplayUtil.dpToPx(10f);
            lp.addRule(ALIGN_PARENT_RIGHT, TRUE);
            lp.addRule(ALIGN_PARENT_BOTTOM, TRUE);
            addView(indicatorPanel, lp);
        }
    }

    void scheduleAutoPlay()
    {
        postDelayed(new AutoPlayTask(this), 2000);
    }
}
