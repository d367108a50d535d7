/*
 * Puts a header above a scrolling view in a vertical layout and turns vertical drags at the view's
 * edges into a pull-down refresh or a pull-up load. onInterceptTouchEvent and onTouchEvent decide
 * when a drag becomes a pull. onTouchEvent then sizes the header at half the drag and, on release,
 * either starts a refresh or collapses the header. While pullRefreshing or pullLoading is set, no
 * new pull is detected. Only finishPullDownRefresh and finishPullUpRefresh clear these flags, so
 * the callback's owner must call them when loading ends.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Pull-to-refresh container around a scrolling view. Pulling down at the top past the header's
 * size, or refresh(..), starts a pull-down refresh; a pull-up load is started at the bottom. The
 * callback then loads, and finishPullDownRefresh/finishPullUpRefresh end the states.
 */
public class ListLoader<T extends View> extends FrameLayout {

    /**
     * onRefresh is the pull-down refresh, onLoadMore the pull-up load.
     */
    public static abstract class ListLoaderCallback<V extends View> {
        public void onRefresh(ListLoader<V> refreshView) {
        }

        public void onLoadMore(ListLoader<V> refreshView) {
        }
    }

    final T refreshableView;
    final LinearLayout body;
    final LoadingLayoutBase header;
    LoadingLayoutBase footer;
    ListLoaderCallback<T> callback;
    boolean pullRefreshEnabled = true;
    boolean pullLoadEnabled;
    boolean pullRefreshing;
    boolean pullLoading;
    boolean hasMoreData = true;
    boolean pullingDown, pullingUp;
    float downY;
    /**
     * Drags no longer than this many pixels are not treated as pulls.
     */
    final int touchSlop;
    ValueAnimator headerAnimator;

    public ListLoader(Context context, T refreshableView) {
        super(context);
        this.refreshableView = refreshableView;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        header = createHeaderLayout(context, null);
        // The header starts at height 0, so it is hidden until a pull or a refresh grows it.
        body.addView(header, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        // Weight 1 gives the scrolling view all the remaining height.
        body.addView(refreshableView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        addView(body, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    protected LoadingLayoutBase createHeaderLayout(Context context, AttributeSet attrs) {
        return new RefreshHeaderView(context);
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(ListLoaderCallback<T> callback) {
        this.callback = callback;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setPullLoadEnabled(boolean enabled) {
        pullLoadEnabled = enabled;
    }

    public boolean isRefreshing() {
        return pullRefreshing || pullLoading;
    }

    public boolean hasMoreData() {
        return hasMoreData;
    }

    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
        if (footer != null && !pullLoading)
            footer.setState(hasMoreData ? LoadingIndicator.State.RESET : LoadingIndicator.State.NO_MORE_DATA);
    }

    /**
     * Starts a pull-down refresh after delayMillis, unless one is running then.
     */
    public void refresh(final boolean smooth, long delayMillis) {
        // The check for a running refresh happens in startPullDownRefresh when the post runs, not
        // when refresh is called.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                startPullDownRefresh(smooth);
            }
        }, delayMillis);
    }

    void startPullDownRefresh(boolean smooth) {
        if (pullRefreshing)
            return;
        pullRefreshing = true;
        header.setState(LoadingIndicator.State.REFRESHING);
        // With pull refresh disabled, the state change and the callback still happen, but the
        // header stays collapsed.
        if (pullRefreshEnabled)
            setHeaderHeight(header.getContentSize(), smooth);
        if (callback != null)
            callback.onRefresh(this);
    }

    void startLoading() {
        // Neither a refresh nor another load may be running.
        if (isRefreshing())
            return;
        pullLoading = true;
        if (footer != null)
            footer.setState(LoadingIndicator.State.REFRESHING);
        if (callback != null)
            callback.onLoadMore(this);
    }

    public void finishPullDownRefresh() {
        if (pullRefreshing) {
            pullRefreshing = false;
            header.setState(LoadingIndicator.State.RESET);
            setHeaderHeight(0, true);
        }
    }

    public void finishPullUpRefresh() {
        if (pullLoading) {
            pullLoading = false;
            // Reapplies hasMoreData now that pullLoading is false, because setHasMoreData leaves
            // the footer alone while loading.
            setHasMoreData(hasMoreData);
        }
    }

    void setHeaderHeight(int height, boolean smooth) {
        // Cancels a running animation so it cannot overwrite the new height afterwards.
        if (headerAnimator != null)
            headerAnimator.cancel();
        headerAnimator = null;
        final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) header.getLayoutParams();
        // Animates over 200 ms from the current height. The height is set directly when smooth is
        // false or the header is already at the target.
        if (smooth && lp.height != height) {
            headerAnimator = ValueAnimator.ofInt(lp.height, height).setDuration(200);
            headerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    lp.height = (Integer) animation.getAnimatedValue();
                    header.requestLayout();
                }
            });
            headerAnimator.start();
        } else {
            lp.height = height;
            header.requestLayout();
        }
    }

    /**
     * Takes over a vertical drag that pulls down at the top or up at the bottom.
     */
    boolean checkPull(float dy) {
        // Example: with a touch slop of 8 px, a 5 px move returns false. A 20 px downward move
        // while canScrollVertically(-1) is false, meaning the view is at its top, sets
        // pullingDown.
        if (Math.abs(dy) <= touchSlop || isRefreshing())
            return false;
        if (dy > 0 && pullRefreshEnabled && !refreshableView.canScrollVertically(-1))
            pullingDown = true;
        else if (dy < 0 && pullLoadEnabled && hasMoreData && !refreshableView.canScrollVertically(1))
            pullingUp = true;
        return pullingDown || pullingUp;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullingDown = pullingUp = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!pullingDown && !pullingUp)
                    checkPull(ev.getY() - downY);
                break;
        }
        // Once a pull is detected, the rest of the gesture is taken away from the child.
        return pullingDown || pullingUp;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullingDown = pullingUp = false;
                // Claims the gesture only if some pulling is enabled, so that the later events of
                // the gesture arrive here.
                return pullRefreshEnabled || pullLoadEnabled;
            case MotionEvent.ACTION_MOVE:
                if (!pullingDown && !pullingUp)
                    checkPull(dy);
                if (pullingDown) {
                    // The header follows half the drag, clamped at zero. A 200 px drag gives 100
                    // px, and with a content size of 80 that shows RELEASE_TO_REFRESH.
                    int height = Math.max(0, (int) (dy / 2));
                    setHeaderHeight(height, false);
                    header.setState(height >= header.getContentSize()
                            ? LoadingIndicator.State.RELEASE_TO_REFRESH : LoadingIndicator.State.PULL_TO_REFRESH);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pullingDown) {
                    // Released at or past the content size, the refresh starts and the header
                    // animates to that size. Otherwise the header collapses to zero.
                    if (((LinearLayout.LayoutParams) header.getLayoutParams()).height >= header.getContentSize()) {
                        startPullDownRefresh(true);
                    } else {
                        header.setState(LoadingIndicator.State.RESET);
                        setHeaderHeight(0, true);
                    }
                } else if (pullingUp && -dy / 2 >= header.getContentSize()) {
                    // A pull-up uses the same half-distance rule against the header's content
                    // size: a dy of -200 gives 100.
                    startLoading();
                }
                // Clears the pull so the next gesture is judged from scratch.
                pullingDown = pullingUp = false;
                return true;
        }
        return false;
    }
}
