/*
 * Draws one try-ticket card and fills it from a ticket item. The type given at construction picks
 * the style. Type 0 gets rounded bordered backgrounds, per-item colors and a count label; type 1
 * has no count label and shows a usage time; type 2 shows an expiry time. The constructor builds
 * every child once and keeps the text views and bottom bar, so bindItem only updates them for each
 * item.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.TryTicketItem;
import com.draberio.jianai360.activity.ActivityBase;

public class TryTicketView extends RelativeLayout
{
    TextView titleText;
    TextView timeText;
    TextView typeText;
    TextView priceText;
    TextView countText = null;
    /**
     * bindItem branches on this style value, so it always matches the type the view was built
     * with.
     */
    int ticketType;
    View bottomBar;

    public TryTicketView(ActivityBase activity, int type)
    {
        super(activity);
        // The 12 dp padding on every side leaves a margin around the content area, where a type 0
        // card shows its outer rounded background.
        setPadding(DisplayUtil.dpToPx(12f), DisplayUtil.dpToPx(12f), DisplayUtil.dpToPx(12f), DisplayUtil.dpToPx(12f));

        RelativeLayout contentView = new RelativeLayout(activity);
        addView(contentView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        this.ticketType = type;

        // Type 0 uses two rounded drawables with a grey border; every other type uses a flat white
        // card on a light grey backdrop.
        if (type == 0)
        {
            setBackground(DisplayUtil.createRoundedDrawable(Color.TRANSPARENT, Color.parseColor("#cccccc")));
            contentView.setBackground(DisplayUtil.createRoundedDrawable(Color.WHITE, Color.parseColor("#cccccc")));
        }
        else
        {
            contentView.setBackgroundColor(Color.WHITE);
            setBackgroundColor(Color.parseColor("#f0f0f0"));
        }

        View topView = new View(activity);
        topView.setBackgroundResource(2130838100);

        LayoutParams topLp = new LayoutParams(DisplayUtil.dpToPx(42f), DisplayUtil.dpToPx(47.5f));
        topLp.addRule(ALIGN_PARENT_LEFT, TRUE);
        topLp.addRule(ALIGN_PARENT_TOP, TRUE);
        contentView.addView(topView, topLp);

        View leftLineView = new View(activity);
        leftLineView.setBackgroundColor(Color.parseColor("#cccccc"));
        // Two 0.5 dp grey lines, 79 dp tall, mark the card's left and right edges from the top.
        LayoutParams lp1 = new LayoutParams(DisplayUtil.dpToPx(0.5f), DisplayUtil.dpToPx(79f));
        lp1.addRule(ALIGN_PARENT_LEFT, TRUE);
        contentView.addView(leftLineView, lp1);

        View rightLineView = new View(activity);
        rightLineView.setBackgroundColor(Color.parseColor("#cccccc"));
        LayoutParams lp2 = new LayoutParams(DisplayUtil.dpToPx(0.5f), DisplayUtil.dpToPx(79f));
        lp2.addRule(ALIGN_PARENT_RIGHT, TRUE);
        contentView.addView(rightLineView, lp2);

        View lineView = new View(activity);
        // The bitmap repeats in both directions across a 2.5 dp strip along the top edge.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), 2130838103);
        BitmapDrawable pattern = new BitmapDrawable(bitmap);
        pattern.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        pattern.setDither(true);
        lineView.setBackground(pattern);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(2.5f));
        lp.addRule(ALIGN_PARENT_TOP, TRUE);
        contentView.addView(lineView, lp);

        bottomBar = new View(activity);
        bottomBar.setBackgroundColor(Color.parseColor("#999999"));
        LayoutParams lp3 = new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(2f));
        lp3.addRule(ALIGN_PARENT_BOTTOM, TRUE);
        contentView.addView(bottomBar, lp3);

        // Draws a dashed horizontal line with a 2 dp stroke, 6 dp dashes and 6 dp gaps, in a 3 dp
        // strip placed 50.5 dp from the top.
        GradientDrawable circleGraphic = new GradientDrawable();
        circleGraphic.setShape(GradientDrawable.LINE);
        circleGraphic.setStroke(DisplayUtil.dpToPx(2f), Color.parseColor("#e4e4e4"), DisplayUtil.dpToPx(6f), DisplayUtil.dpToPx(6f));
        View centerLineView = new View(activity);
        centerLineView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        centerLineView.setBackground(circleGraphic);
        LayoutParams circlePanelLp = new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(3f));
        circlePanelLp.addRule(ALIGN_PARENT_TOP, TRUE);
        circlePanelLp.topMargin = DisplayUtil.dpToPx(50.5f);
        contentView.addView(centerLineView, circlePanelLp);

        titleText = TextStyles.createTextView(activity, 55);
        // A type 0 card keeps this default line, because bindItem only replaces the time text for
        // types 1 and 2.
        timeText = TextStyles.createTextView(activity, 33, "仅限VIP有效期内使用");
        typeText = TextStyles.createTextView(activity, 3);
        priceText = TextStyles.createTextView(activity, 33, "金币");

        // Type 1 cards have no count label, so countText stays null. Later uses either check for
        // null or run only for type 0, where the label exists.
        if (type != 1)
            countText = TextStyles.createStyledTextView(activity, 33, "", 3);

        LayoutParams lp4 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp4.leftMargin = DisplayUtil.dpToPx(20f);
        lp4.topMargin = DisplayUtil.dpToPx(2f);
        lp4.addRule(ALIGN_PARENT_LEFT, TRUE);
        lp4.addRule(ALIGN_PARENT_TOP, TRUE);
        contentView.addView(titleText, lp4);
        // The id lets priceText sit to the right of the title. It is set after adding but before
        // layout, which is when the RIGHT_OF rule is resolved.
        titleText.setId(100);

        LayoutParams lp5 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp5.leftMargin = DisplayUtil.dpToPx(2f);
        lp5.topMargin = DisplayUtil.dpToPx(26f);
        lp5.addRule(RIGHT_OF, titleText.getId());
        contentView.addView(priceText, lp5);

        View arrowView = new View(activity);
        arrowView.setBackgroundResource(2130837817);
        LayoutParams lp6 = new LayoutParams(ActivityBase.dpToPx(7.5f), ActivityBase.dpToPx(14f));
        lp6.leftMargin = lp6.rightMargin = DisplayUtil.dpToPx(10f);
        lp6.topMargin = DisplayUtil.dpToPx(19f);
        lp6.addRule(ALIGN_PARENT_RIGHT, TRUE);
        lp6.addRule(ALIGN_PARENT_TOP, TRUE);
        // The arrow and the time text are added to this outer view, not to contentView, so their
        // right-aligned positions count from inside the 12 dp padding.
        addView(arrowView, lp6);
        arrowView.setId(102);

        LayoutParams lp7 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp7.topMargin = DisplayUtil.dpToPx(15f);
        lp7.rightMargin = DisplayUtil.dpToPx(28f);
        lp7.addRule(ALIGN_PARENT_RIGHT, TRUE);
        lp7.addRule(ALIGN_PARENT_TOP, TRUE);
        contentView.addView(typeText, lp7);

        if (countText != null)
        {
            LayoutParams lp8 = new LayoutParams(DisplayUtil.dpToPx(88f), LayoutParams.WRAP_CONTENT);
            lp8.topMargin = DisplayUtil.dpToPx(34f);
            lp8.addRule(ALIGN_PARENT_RIGHT, TRUE);
            lp8.addRule(ALIGN_PARENT_TOP, TRUE);
            contentView.addView(countText, lp8);
        }

        LayoutParams lp9 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp9.rightMargin = DisplayUtil.dpToPx(8f);
        lp9.topMargin = DisplayUtil.dpToPx(57f);
        lp9.addRule(ALIGN_PARENT_RIGHT, TRUE);
        lp9.addRule(ALIGN_PARENT_TOP, TRUE);
        addView(timeText, lp9);

        // Every type above 0 gets a 42 dp icon on the left; type 2 uses one image and every other
        // positive type uses another.
        if (type > 0)
        {
            View tickView = new View(activity);
            tickView.setBackgroundResource(type == 2 ? 2130837960 : 2130838131);
            LayoutParams lp10 = new LayoutParams(DisplayUtil.dpToPx(42f), DisplayUtil.dpToPx(42f));
            lp10.addRule(ALIGN_PARENT_LEFT, TRUE);
            lp10.leftMargin = DisplayUtil.dpToPx(6f);
            lp10.topMargin = DisplayUtil.dpToPx(31.5f);
            contentView.addView(tickView, lp10);
        }
    }

    /**
     * Sets the texts for one ticket; for type 0 cards it also recolors the bottom bar and restyles
     * the texts by item kind.
     */
    public void bindItem(TryTicketItem item)
    {
        // Only types 1 and 2 replace the time text, putting a usage or expiry label before the
        // formatted item time.
        if (ticketType == 1)
        {
            timeText.setText("使用时间：" + DateUtils.formatDate(item.time));
        }
        else if (ticketType == 2)
        {
            timeText.setText("过期时间：" + DateUtils.formatDate(item.time));
        }

        // Item type 1 gets the title 120 and the first label. Any other item type gets the second
        // label, with the title 1000 for type 2 and 5000 otherwise, so item type 3 shows 5000.
        if (item.type == 1)
        {
            typeText.setText("邀约体验券");
            titleText.setText("120");
            if (ticketType == 0)
            {
                bottomBar.setBackgroundColor(Color.parseColor("#9ad474"));
                TextStyles.applyStyle(titleText, 49);
                TextStyles.applyStyle(priceText, 50);
                TextStyles.applyStyle(countText, 50);
                TextStyles.applyStyle(typeText, 51);
            }
        }
        else
        {
            typeText.setText("密码红包体验券");
            titleText.setText(item.type == 2 ? "1000" : "5000");
            if (ticketType == 0)
            {
                bottomBar.setBackgroundColor(Color.parseColor("#ff6161"));
                TextStyles.applyStyle(titleText, 52);
                TextStyles.applyStyle(priceText, 53);
                TextStyles.applyStyle(countText, 53);
                TextStyles.applyStyle(typeText, 54);
            }
        }

        // The count label is visible only when num is over 1; otherwise it is GONE and takes no
        // space.
        if (countText != null)
        {
            countText.setText("共" + item.num + "张");
            countText.setVisibility(item.num > 1 ? VISIBLE : GONE);
        }
    }
}
