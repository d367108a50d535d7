package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.activity.ActivityBase;

/**
 * Strip under a hongbao: its state or time left on the left, the applicant count on the right,
 * and optionally a notch pointing down into the applicant list.
 */
public class HongBaoStatusView extends LinearLayout {
	TextView stateText;
	TextView countText;
	float markerPosition = -1;
	final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public HongBaoStatusView(ActivityBase activity) {
		super(activity);
		setGravity(Gravity.CENTER_VERTICAL);
		setBackgroundColor(Color.WHITE);
		setPadding(DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(10), DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(10));
		stateText = TextStyles.createTextView(activity, 22, "");
		addView(stateText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		countText = TextStyles.createTextView(activity, 66, "");
		addView(countText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		markerPaint.setColor(Color.parseColor("#f0f0f0"));
	}

	/** type: 1 password hongbao, 2 ask hongbao, 3 hongbao rain. */
	public void setCountInfo(int type, int count) {
		countText.setText(count + (type == 1 ? "人要密码" : type == 2 ? "人打赏" : "人抢到"));
	}

	/** States 1 and 2 are running: time left until endTime (0 = no end); others have ended. */
	public void setState(int type, int state, int endTime) {
		if (state == 1 || state == 2)
			stateText.setText(endTime > 0 ? "剩余" + DateUtils.timeUntil(endTime) : "进行中");
		else
			stateText.setText("已结束");
	}

	/** Shows the notch at this fraction of the width. */
	public void setMarkerPosition(float position) {
		markerPosition = position;
		setWillNotDraw(false);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (markerPosition < 0)
			return;
		float x = getWidth() * markerPosition, y = getHeight(), half = DisplayUtil.dpToPx(6);
		Path path = new Path();
		path.moveTo(x - half, y);
		path.lineTo(x, y - half);
		path.lineTo(x + half, y);
		path.close();
		canvas.drawPath(path, markerPaint);
	}
}
