/*
 * Click handler for an ArrowRowView. It opens the stored activity class through
 * ActivityBase.openActivity, and falls back to HtmlViewerActivity when the row was built with a
 * null target.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.HtmlViewerActivity;

class RowClickListener
        implements View.OnClickListener
{

    final ArrowRowView row;
    final Class target;
    final ActivityBase base;

    RowClickListener(ArrowRowView arowview, ActivityBase activitybase, Class class1)
    {
        row = arowview;
        base = activitybase;
        target = class1;
    }

    public void onClick(View view)
    {
        Class class1 = target;
        if(class1 == null)
        {
            class1 = HtmlViewerActivity.class;
        }
        base.openActivity(class1);
    }
}
