/*
 * Starts both ID photo uploads behind a single loading dialog.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.UploadManager;
import com.draberio.jianai360.activity.Identifications.RealIdentify2Activity;

public class RealUploadClick implements View.OnClickListener
{
	final RealIdentify2Activity activity;

	public RealUploadClick(RealIdentify2Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		// 开始上传认证照片
		activity.showLoadingDialog("正在提交照片");
		// Both flags are cleared first so results from an earlier attempt do not count; the front
		// photo goes as type 1 and the back as type 2.
		activity.frontUploaded = false;
		activity.backUploaded = false;
		UploadManager.UploadIdentify(1, activity.frontPath);
		UploadManager.UploadIdentify(2, activity.backPath);
	}
	
}
