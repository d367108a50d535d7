/*
 * Builds a horizontal, vertically centred card: a 56dp cover photo only when item.photo is
 * non-empty, then a text column with a single-line title and two labelled lines taken from
 * DateTimeType.ToName and DatePayType.ToName.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.DatePayType;
import com.draberio.jianai360.Entity.DateTimeType;
import com.draberio.jianai360.Entity.YueHuiItem;

/** Date summary inside a chat bubble: cover photo, title, time and who pays. */
public class YueHuiCardView extends LinearLayout {

	public YueHuiCardView(Context context, YueHuiItem item) {
		super(context);
		setGravity(Gravity.CENTER_VERTICAL);
		if (!TextUtils.isEmpty(item.photo)) {
			LayoutParams lp = new LayoutParams(DisplayUtil.dpToPx(56), DisplayUtil.dpToPx(56));
			lp.rightMargin = DisplayUtil.dpToPx(8);
			addView(new BannerPhotoView(context, item.photo), lp);
		}
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(VERTICAL);
		// Zero width with weight 1 gives the column all the width the photo leaves, so the title
		// ellipsizes instead of widening the card.
		addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		TextView title = TextStyles.createTextView(context, 4, item.title);
		title.setSingleLine();
		title.setEllipsize(TextUtils.TruncateAt.END);
		texts.addView(title);
		texts.addView(TextStyles.createTextView(context, 6, "时间: " + DateTimeType.ToName(item.dateTime)));
		texts.addView(TextStyles.createTextView(context, 6, "费用: " + DatePayType.ToName(item.costType)));
	}
}
