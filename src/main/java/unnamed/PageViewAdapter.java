/*
 * Serves pager pages from TabPagerLayout's pages array, asking the page factory to build each page
 * the first time it is needed.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

class PageViewAdapter extends PagerAdapterBase {
	final TabPagerLayout layout;
	PageViewAdapter(TabPagerLayout rootView) {
		this.layout = rootView;
	}
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getCount() {
		return this.layout.pages.length;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position,
			Object object) {
		// The view is only detached and stays cached in pages, so instantiateItem later reattaches
		// the same view instead of building a new one.
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(
			ViewGroup container, int position) {
		if (this.layout.pages[position] == null) {
			this.layout.pages[position] = this.layout.adapter.createPage(position);
		}
		container.addView(this.layout.pages[position],
				new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
		return this.layout.pages[position];
	}
	
}
