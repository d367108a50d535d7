package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Header or footer of a ListLoader. getContentSize is the height the pull must reach to refresh.
 */
public abstract class LoadingLayoutBase extends FrameLayout implements LoadingIndicator {
    public LoadingLayoutBase(Context context) {
        super(context);
    }

    public abstract int getContentSize();
}
