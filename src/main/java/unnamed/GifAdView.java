/*
 * Shows a GIF as a full-screen popup. The GIF is stretched to the screen width, and its height is
 * set so the proportions stay the same. Two events end the popup: the GIF finishing a loop, or a
 * tap anywhere on the popup. Both have the same effect, asking the activity to pop the page if it
 * is idle.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.draberio.jianai360.activity.ActivityBase;
import android.view.Gravity;

public class GifAdView extends AnimatedPopupView
{

  GifView gifView;

  public GifAdView(ActivityBase activity, String gifResource)
  {
    super(activity);

    setGravity(Gravity.CENTER);

    gifView = new GifView(activity, new GifAnimationListener(this, activity));
    gifView.setGifResource(gifResource);

    // scale the gif to the full screen width, keeping its aspect ratio
    float scale = activity.getScreenSize().x * 1.0F / gifView.getGifWidth();
    // Example: a 360px-wide screen and a 180x90 GIF give a scale of 2.0, so the view is 180px
    // tall.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(scale * gifView.getGifHeight()));
    addView(gifView, params);

    setOnClickListener(new GifClickListener(this, activity));

  }

  @Override
  public RelativeLayout.LayoutParams createLayoutParams() {
    return new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
  }

}
