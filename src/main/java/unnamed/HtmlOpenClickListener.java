/*
 * On click, opens the HTML viewer from the grade activity, using the title and URL fixed at
 * construction.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.HtmlViewerActivity;
import com.draberio.jianai360.activity.grade.CaiFuGradeActivity;

public class HtmlOpenClickListener
  implements View.OnClickListener
{
  final String title;
  final String url;
  final CaiFuGradeActivity activity;

  public HtmlOpenClickListener(CaiFuGradeActivity act, String title, String url)
  {
    this.activity = act;
    this.title = title;
    this.url = url;
  }

  @Override
  public void onClick(View v)
  {
    HtmlViewerActivity.start(activity, title, url);
  }
}
