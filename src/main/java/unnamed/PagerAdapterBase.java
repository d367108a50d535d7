package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the pages of a GuidePager: instantiateItem adds a page to the container and returns its
 * key, destroyItem removes it again.
 */
public abstract class PagerAdapterBase {
    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);

    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void destroyItem(ViewGroup container, int position, Object object);
}
