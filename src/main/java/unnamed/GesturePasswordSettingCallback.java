/*
 * Drives the pattern view in two modes chosen by isSetMode. In set mode, a first pattern of at
 * least 4 characters is kept in pendingPattern and must be drawn again identically. A match stores
 * its MD5 hash with interval 0 and finishes the activity 200 ms later. Outside set mode, the drawn
 * pattern's MD5 is compared with the stored hash, and the activity finishes on a match.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.Main.user.GesturePasswordSettingActivity;

public class GesturePasswordSettingCallback implements GestureLockView.PatternListener {
	final GesturePasswordSettingActivity activity;

	public GesturePasswordSettingCallback(
			GesturePasswordSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPatternComplete(String pattern) {
		if (this.activity.isSetMode) {
			// A non-empty pendingPattern means this drawing is the confirming second one.
			if (this.activity.pendingPattern.length() > 0) {
				if (this.activity.pendingPattern.equals(pattern)) {
					this.activity.showToast("手势图案设置成功");
					
					String gesture = DisplayUtil.md5(pattern);
					AppPrefs.getInstance().setGesturePassword(gesture);
					AppPrefs.getInstance().setGestureInterval(
							0);
					
					// The header is disabled for the 200 ms until GesturePasswordSuccessRunnable
					// finishes the activity.
					this.activity.headerLayout.setEnabled(false);
					this.activity.headerLayout.postDelayed(
							new GesturePasswordSuccessRunnable(this),
							200L);
				} else {
					this.activity.patternView.setErrorState(true);
					this.activity.hintView.setVisibility(View.VISIBLE);
					this.activity.hintView.setText("两次绘制图案不一样");
					
				}
			} else {
				// A short first drawing is rejected and pendingPattern stays empty; for example, a
				// 3-character pattern shows the minimum-points hint.
				if (pattern.length() < 4) {
					this.activity.patternView.setErrorState(true);
					this.activity.hintView.setVisibility(View.VISIBLE);
					this.activity.hintView.setText("最少连接4个点,请重新绘制");
				} else {
					this.activity.pendingPattern = pattern;
					this.activity.titleView.setText("再次绘制解锁图案");
					this.activity.actionButton.setVisibility(View.VISIBLE);
					this.activity.patternView.clearPattern();
				}
			}
		} else {
			String encodedPattern = DisplayUtil.md5(pattern);
			String correctPattern = AppPrefs.getInstance().getGesturePassword();
			
			// The stored value is a hash, so the drawn pattern is hashed the same way before
			// comparing.
			if (encodedPattern.equals(correctPattern)) {
				this.activity.finish();
			} else {
				this.activity.hintView.setVisibility(View.VISIBLE);
				this.activity.patternView.setErrorState(true);
				
			}
		}
	}

	@Override
	public void onPatternReset() {
		this.activity.hintView.setVisibility(View.GONE);
	}
}
