/*
 * Collects the user's preferences for a red-packet request: two yes/no questions, a monthly
 * budget, a self-rating from 1 to 10, and one to three favourite body parts picked from a grid of
 * check tiles. Each row opens a dialog through its own click class, and the dialog listeners write
 * the answer straight into this form's package-private fields and call notifyValidityChanged. The
 * form is complete once both questions and the budget are answered and one to three tiles are
 * marked. toAboutMe packs the answers into an AskHongbaoAboutMe.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.AskHongbaoAboutMe;
import com.draberio.jianai360.activity.hongbao.AskHongBaoActivity;

public class HongBaoPreferenceForm extends LinearLayout implements PlaybackControl {
    LabeledRow longDistanceRow;
    LabeledRow cityLifeRow;
    LabeledRow budgetRow;
    LabeledRow scoreRow;
    CheckTile[] tagChips;
    AskHongBaoActivity activity;

    /**
     * Created lazily by BudgetRowClick and ScoreRowClick and then reused, so the wheel keeps its
     * options between openings.
     */
    WheelPickerDialog budgetPicker = null;
    WheelPickerDialog scorePicker = null;

    // 0 = not answered yet, 1 = no, 2 = yes
    int longDistanceAnswer = 0;
    /**
     * Same encoding as longDistanceAnswer.
     */
    int cityLifeAnswer = 0;
    /**
     * -1 means no budget picked; otherwise it indexes budgetOptions.
     */
    int budgetIndex = -1;
    /**
     * Score from 1 to 10; it defaults to 6, so the score row never needs an answer.
     */
    int selfScore = 6;

    /**
     * Last completeness value sent to the listener.
     */
    boolean lastValid = false;
    StateListener listener;

    public HongBaoPreferenceForm(AskHongBaoActivity activity) {
        super(activity);
        this.activity = activity;

        setBackgroundColor(Color.WHITE);
        setOrientation(VERTICAL);

        LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(48.0f));

        longDistanceRow = new LabeledRow(activity, "是否接受异地恋", "请选择", 15, 14);
        addView(longDistanceRow, rowLp);
        activity.addDivider(this, Color.parseColor("#cccccc"), 0.5f, 12, 0);

        cityLifeRow = new LabeledRow(activity, "是否愿意去对方的城市生活", "请选择", 15, 14);
        addView(cityLifeRow, rowLp);
        activity.addDivider(this, Color.parseColor("#cccccc"), 0.5f, 12, 0);

        budgetRow = new LabeledRow(activity, "您的每月花费", "请选择", 15, 14);
        addView(budgetRow, rowLp);
        activity.addDivider(this, Color.parseColor("#cccccc"), 0.5f, 12, 0);

        scoreRow = new LabeledRow(activity, "整体形象自我打分", "请选择", 15, 14);
        addView(scoreRow, rowLp);
        activity.addDivider(this, Color.parseColor("#cccccc"), 0.5f, 12, 0);

        longDistanceRow.setOnClickListener(new LongDistanceRowClick(this, activity));
        cityLifeRow.setOnClickListener(new CityLifeRowClick(this, activity));
        budgetRow.setOnClickListener(new BudgetRowClick(this, activity));
        scoreRow.setOnClickListener(new ScoreRowClick(this, activity));
        // Shows the default score up front, because the score has a value even before the user
        // opens its picker.
        scoreRow.setValue(selfScore + "分");

        addTagSection();
    }

    void addTagSection() {
        LinearLayout header = new LinearLayout(activity);
        header.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams rowLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rowLp.topMargin = DisplayUtil.dpToPx(15.0f);
        rowLp.bottomMargin = DisplayUtil.dpToPx(16.0f);
        addView(header, rowLp);

        TextView labelTv = TextStyles.createTextView(activity, 4, "自己最满意的部位");
        LinearLayout.LayoutParams labelLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        labelLp.leftMargin = DisplayUtil.dpToPx(15.0f);
        header.addView(labelTv, labelLp);

        TextView hintTv = TextStyles.createTextView(activity, 6, "（最多选3项）");
        LinearLayout.LayoutParams hintLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        hintLp.leftMargin = DisplayUtil.dpToPx(2.0f);
        header.addView(hintTv, hintLp);

        // Splits the screen width, less 54dp of padding and margins, into four tiles per row; for
        // example, 1080px at density 3 gives (1080 - 162) / 4 = 229px per tile.
        int chipWidth = (activity.getScreenSize().x - DisplayUtil.dpToPx(54.0f)) / 4;

        FormLayout chipGrid = new FormLayout(activity);
        chipGrid.setPadding(DisplayUtil.dpToPx(12.0f), 0, 0, DisplayUtil.dpToPx(4.5f));
        addView(chipGrid, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        FormLayout.FormLayoutParams chipLp = new FormLayout.FormLayoutParams(chipWidth, DisplayUtil.dpToPx(31.0f));
        chipLp.rightMargin = DisplayUtil.dpToPx(10.0f);
        chipLp.bottomMargin = DisplayUtil.dpToPx(15.0f);

        // Tile i pairs with favoriteBodyPart.codes[i] in selectedTagText and with index i in
        // selectedTagIndices.
        String[] bodyParts = ProfileOptions.favoriteBodyPart.labels;
        tagChips = new CheckTile[bodyParts.length];
        for (int i = 0; i < bodyParts.length; i++) {
            tagChips[i] = new CheckTile(activity, bodyParts[i], true);
            chipGrid.addView(tagChips[i], chipLp);
            tagChips[i].setOnClickListener(new TagChipClick(this, i));
        }

        activity.addSimpleDivider(this, Color.parseColor("#cccccc"), 0.5f);
    }

    /**
     * Display texts for budget choices; budgetIndex and the value sent by toAboutMe are positions
     * in this array.
     */
    public static String[] budgetOptions = { "1000-2000元", "2000-5000元", "5000-8000元", "10000元以上" };

    /**
     * Joins the codes of marked tiles in tile order. updateTagStates, isPlaying and
     * selectedTagIndices all measure selections by the length of this string.
     */
    String selectedTagText() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < tagChips.length; i++) {
            if (tagChips[i].isMarked()) {
                sb.append(ProfileOptions.favoriteBodyPart.codes[i]);
            }
        }
        return sb.toString();
    }

    int[] selectedTagIndices() {
        // The array is sized from the length of the joined code text, and then filled with the
        // positions of the marked tiles.
        int[] indices = new int[selectedTagText().length()];
        int count = 0;

        for (int i = 0; i < tagChips.length; i++) {
            if (tagChips[i].isMarked()) {
                indices[count++] = i;
            }
        }
        return indices;
    }

    void updateTagStates() {
        // At three selections every unmarked tile is disabled, while marked tiles stay enabled so
        // they can still be unmarked and free a slot.
        boolean atMax = selectedTagText().length() >= 3;
        for (int i = 0; i < tagChips.length; i++) {
            if (!tagChips[i].isMarked()) {
                tagChips[i].setEnabled(!atMax);
            }
        }
        notifyValidityChanged();
    }

    void notifyValidityChanged() {
        // lastValid flips only when a listener is present. Without one, the change is not
        // recorded, so the first check after setListener reports it.
        if (lastValid != isPlaying() && listener != null) {
            lastValid = !lastValid;
            listener.onStateChanged(lastValid);
        }
    }

    @Override
    public boolean isPlaying() {
        // The score is never checked here because it always holds a value.
        if (budgetIndex < 0 || longDistanceAnswer == 0 || cityLifeAnswer == 0) {
            return false;
        } else {
            String tag = selectedTagText();
            return tag.length() >= 1 && tag.length() <= 3;
        }
    }

    @Override
    public void setListener(StateListener listener) {
        this.listener = listener;
    }

    @Override
    public void togglePlayback() {

    }

    public AskHongbaoAboutMe toAboutMe() {
        // Answer 2 (yes) becomes 1, and both "no" and "unanswered" become 0. budgetIndex is passed
        // unchanged, so it is -1 if this runs before a budget is picked.
        return new AskHongbaoAboutMe(longDistanceAnswer == 2 ? 1 : 0, cityLifeAnswer == 2 ? 1 : 0, budgetIndex,
                selfScore, selectedTagIndices());
    }
}
