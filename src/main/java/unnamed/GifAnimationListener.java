/*
 * Each time the GIF view reports a finished loop, this asks the activity to pop its page if it is
 * idle.
 */
package unnamed;

import com.draberio.jianai360.activity.ActivityBase;

class GifAnimationListener
  implements GifView.GifLoopListener
{
  final GifAdView owner;
  final ActivityBase activity;
  GifAnimationListener(GifAdView v, ActivityBase a)
  {
    owner = v;
    activity = a;
  }

  @Override
  public void onLoopComplete()
  {
    activity.popPageIfIdle();
  }
}
