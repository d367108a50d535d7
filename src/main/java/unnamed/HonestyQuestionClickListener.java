/*
 * Opens the HTML detail page for one honesty question, whose path is built from its id as
 * honesty/<id>.html, so each question row needs its own listener instance.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.HtmlViewerActivity;
import com.draberio.jianai360.activity.MyHonestyValueActivity;

public class HonestyQuestionClickListener implements View.OnClickListener {
	final MyHonestyValueActivity activity;
	final String questionId;

	public HonestyQuestionClickListener(MyHonestyValueActivity activity, String questionId) {
		this.activity = activity;
		this.questionId = questionId;
	}
	
	@Override
	public void onClick(View v) 
	{
		HtmlViewerActivity.start(activity, "问题详情", "honesty/" + questionId + ".html");
	}
}
