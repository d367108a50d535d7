/*
 * Submits a user report: with photos attached it first starts one upload per photo, otherwise it
 * submits the selected reasons and text at once with an empty photo list.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Event.UploadResultEvent;
import com.draberio.jianai360.Module.UploadManager;
import com.draberio.jianai360.activity.ReportUserActivityBase;

public class ReportSubmitListener implements View.OnClickListener {
	final ReportUserActivityBase activity;

	public ReportSubmitListener(ReportUserActivityBase activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.showLoading();
		activity.paths = activity.photoGrid.getPhotoPaths();
    	if (activity.paths.length > 0) {
    		// The result slots and counter are reset before any upload starts; on this path
    		// nothing here submits the report itself.
    		activity.uploadResults = new UploadResultEvent[activity.paths.length];
    		activity.uploadedCount = 0;
    		
    		// Upload photos
    		for (int i = 0; i < activity.paths.length; i++) {
    			UploadManager.UploadCommon(7, activity.paths[i]);
    		}
    	} else {
    		// submit report
	        activity.submitReport(activity.buildSelectedCodes(), 
	        		activity.reasonInput.getText().toString(), new int[0]);
    	}
	}
}
