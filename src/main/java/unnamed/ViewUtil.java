/*
 * Sets a view's background with setBackground from API 16 on, and with the deprecated
 * setBackgroundDrawable before that.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

public class ViewUtil {

	public static void setViewBackground(View view, Drawable d) {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			ViewUtil.BackgroundApi16.setBackground(view, d);
		}
		else {
			//noinspection deprecation
			view.setBackgroundDrawable(d);
		}
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	static class BackgroundApi16 {
		public static void setBackground(View view, Drawable d) {
			view.setBackground(d);
		}
	}
}
