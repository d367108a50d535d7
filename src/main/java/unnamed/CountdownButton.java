/*
 * Text button that, once startCountdown runs, disables itself and counts seconds down from 60, one
 * tick per second through CountdownTask. At the end it restores its label and applies the last
 * enabled state a caller asked for.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class CountdownButton extends TextView{
	boolean counting = false;
	int secondsLeft = 0;
	boolean enabledState;
	public CountdownButton(Context context) {
		super(context);
		TextStyles.applyTextSizeAndColor(this, 14, Color.WHITE);
		this.setText("获取验证码");
		setGravity(Gravity.CENTER);
		setBackground(DisplayUtil.createColorStateDrawableWithDisabled(Color.parseColor("#eab72f"), Color.parseColor("#bb9226"), Color.parseColor("#cccccc")));
	}
	
	public void startCountdown() {
		counting = true;
		// Calls super directly so enabledState keeps the caller's last request.
		super.setEnabled(false);
		secondsLeft = 60;
		tick();
	}
	
	void tick() {
		if (counting) {
			this.setText(secondsLeft+"s");
			// Example: from 60, "60s" through "1s" each stay one second; the tick that writes "0s"
			// drops secondsLeft to -1 and at once restores the label.
			secondsLeft --;
			if (secondsLeft < 0) {
				counting = false;
				setEnabled(enabledState);
				this.setText("获取验证码");
			} else {
				postDelayed(new CountdownTask(this), 1000);
			}
		}
	}
	
	/**
	 * While counting, the request is only stored in enabledState and applied when the countdown
	 * ends.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		enabledState = enabled;
		if (!counting) {
			super.setEnabled(enabled);
			this.setText("获取验证码");
		}
	}
	
}
