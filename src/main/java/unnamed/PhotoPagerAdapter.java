/*
 * Supplies the pager with one full-size PhotoPage per entry of the activity's photos array, adding
 * each page to the container when the pager asks for it and removing it when the pager drops it.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.draberio.jianai360.activity.PhotoViewActivity;

public class PhotoPagerAdapter extends PagerAdapterBase {
	final PhotoViewActivity activity;

	public PhotoPagerAdapter(PhotoViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The key object that instantiateItem returns is the page view itself, so an identity
		// comparison is enough.
		return view == object;
	}

	@Override
	public int getCount() {
		// The array is read on each call, so the count follows whatever photos holds at that
		// moment.
		return activity.photos.length;
	}
	
    @Override  
    public void destroyItem(ViewGroup container, int position, Object object) {  
    	container.removeView((View) object);  
    }

    @Override  
    public Object instantiateItem(final ViewGroup container, int position) {         
        PhotoViewActivity.PhotoPage cell = activity.new PhotoPage(activity, position);
    	container.addView(cell, 
    			new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        return cell;          
    }
}
