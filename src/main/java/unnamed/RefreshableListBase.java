/*
 * Wraps a ListView in the ListLoader pull-to-refresh machinery and adds pull-up loading. Turning
 * scroll loading on attaches a RefreshHeaderView footer, and a scroll listener starts loading when
 * the last row is reached and more data exists. showCoverView and hideCoverView keep at most one
 * overlay above the list and keep coverViewShown in step.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * Pull-to-refresh ListView. With scroll loading on, a footer row shows the load state and
 * scrolling to the last row starts a pull-up load. A cover view can be laid over the list.
 */
public class RefreshableListBase extends ListLoader<ListView> {
    boolean scrollLoadEnabled;
    public boolean coverViewShown;
    View coverView;

    public RefreshableListBase(Context context) {
        super(context, new ListView(context));
        getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loading starts once a drag ends, never during one, and only if the list is
                // non-empty with its last row on screen. getCount includes the footer: with 20
                // data rows it is 21, so position 20, the footer itself, must be visible.
                if (scrollLoadEnabled && hasMoreData() && scrollState != SCROLL_STATE_TOUCH_SCROLL
                        && view.getCount() > 0 && view.getLastVisiblePosition() >= view.getCount() - 1)
                    startLoading();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    public boolean isScrollLoadEnabled() {
        return scrollLoadEnabled;
    }

    public void setScrollLoadEnabled(boolean enabled) {
        // The early return keeps the footer from being added to the list twice.
        if (scrollLoadEnabled == enabled)
            return;
        scrollLoadEnabled = enabled;
        if (enabled) {
            // The footer is created once and reused on every later toggle.
            if (footer == null)
                footer = new RefreshHeaderView(getContext());
            // Added as a non-selectable row with no data object.
            getRefreshableView().addFooterView(footer, null, false);
            // Reapplies the current more-data flag now that the footer is attached.
            setHasMoreData(hasMoreData());
        } else if (footer != null) {
            getRefreshableView().removeFooterView(footer);
        }
    }

    /**
     * Lays view over the list, getMarginOfCoverView pixels below its top.
     */
    public void showCoverView(View view) {
        // Removing any earlier cover first means at most one cover is present.
        hideCoverView();
        coverView = view;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        lp.topMargin = getMarginOfCoverView();
        addView(view, lp);
        coverViewShown = true;
    }

    public void hideCoverView() {
        if (coverView != null)
            removeView(coverView);
        // Cleared even when nothing was shown, so hideCoverView is fine to call at any time.
        coverView = null;
        coverViewShown = false;
    }

    /**
     * Subclasses can override this to leave a strip at the top of the list uncovered; 0 covers all
     * of it.
     */
    protected int getMarginOfCoverView() {
        return 0;
    }
}
