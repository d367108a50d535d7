/*
 * Shows a loading dialog, then starts the car photo upload with type 3 and the activity's second
 * photo path; the result is handled elsewhere.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.UploadManager;
import com.draberio.jianai360.activity.Identifications.CarIdentify2Activity;

public class CarUploadClick implements View.OnClickListener
{
	final CarIdentify2Activity activity;

	public CarUploadClick(CarIdentify2Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.showLoadingDialog("正在提交照片");
		UploadManager.UploadIdentify(3, activity.photoPath2);
	}
	
}
