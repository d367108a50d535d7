/*
 * Leaves the square crop screen by finishing the activity on click; nothing is saved or uploaded.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.SquareImageCropActivity;

public class SquareCropCancelListener implements View.OnClickListener {
	final SquareImageCropActivity activity;

	public SquareCropCancelListener(SquareImageCropActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		activity.finish();
	}
}
