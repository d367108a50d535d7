/*
 * Confirms the square crop: scales the cropped bitmap to fit 300 by 300, saves it as
 * avatar_cropped.jpg in the temp directory, and starts an avatar upload from that file path.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.UploadManager;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.SquareImageCropActivity;

public class SquareCropConfirmListener implements View.OnClickListener {
	final SquareImageCropActivity activity;

	public SquareCropConfirmListener(SquareImageCropActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		activity.uploadPath = ActivityBase.tempDir + "/avatar_cropped.jpg";
		BitmapUtil.saveBitmap(BitmapUtil.scaleBitmapToFit(activity.cropWidget.getCroppedBitmap(), 300f, 300f), activity.uploadPath, true);
		UploadManager.UploadAvatar(activity.uploadPath);
	}
}
