/*
 * Any click asks the activity to pop its page if it is idle, the same action as a finished GIF
 * loop.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.ActivityBase;

class GifClickListener
  implements View.OnClickListener
{
  final GifAdView owner;
  final ActivityBase activity;
  GifClickListener(GifAdView v, ActivityBase a)
  {
    owner = v;
    activity = a;
  }

  @Override
  public void onClick(View v)
  {
    activity.popPageIfIdle();
  }
}
