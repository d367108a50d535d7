/*
 * Builds the final invite-letter form: a card row and a spouse row, plus, when the car state
 * allows it, a has-car toggle with a car price section. Both picker rows open separate activities.
 * Their choices come back as EventBus events (IntHolder and SpouseSelectionEvent), which update
 * the rows and the selection fields. After each change, updateValidity reports the form's overall
 * validity to the StateListener set through setListener. The constructor registers the view on the
 * default bus, so the owner must call unregister when done.
 */
package unnamed;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Module.IdentifyManager;
import com.draberio.jianai360.activity.HonestDate.ExpectedSpouseActivity;
import com.draberio.jianai360.activity.HonestDate.HonestCardActivity;
import com.draberio.jianai360.activity.HonestDate.InviteLetter.InviteLetterActivity;

public class InviteLetterInfoView extends LinearLayout implements PlaybackControl {
    InviteLetterActivity activity;

    StateListener changeListener;

    LinearLayout container;

    LabeledRow cardField, spouseField;

    ChoiceButton hasCarButton, noCarButton;

    LinearLayout carDetailLayout = null;

    CarSelectionView carPriceRange;

    /**
     * -1 means no card has been picked yet; the empty array means no spouse traits have been
     * picked. Both are checked by isPlaying.
     */
    public int selectedCardIndex = -1;
    public int[] selectedSpouseIndices = new int[0];

    /**
     * One shared params object sizes every row added to container at 48dp tall and full width.
     */
    LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(48.0F));

    /**
     * The validity last reported to changeListener; it starts false, matching the empty initial
     * selections.
     */
    boolean lastValid = false;

    public InviteLetterInfoView(InviteLetterActivity a) {
        super(a);

        activity = a;

        setOrientation(LinearLayout.VERTICAL);

        ContactInfoView.addNoticeText("只差最后一步啦，来完善一下信息吧", a, this);

        this.container = new LinearLayout(a);
        this.container.setBackgroundColor(Color.WHITE);
        this.container.setOrientation(LinearLayout.VERTICAL);
        // The white container holds the rows. The car detail section is added to this view
        // instead, so it sits below the container.
        addView(this.container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        cardField = new LabeledRow(a, "诚信名片", "请选择", 15, 14);
        spouseField = new LabeledRow(a, "期望对象", "请选择", 15, 14);
        cardField.setOnClickListener(new OpenCardPickerClickListener(this, a));
        spouseField.setOnClickListener(new OpenSpousePickerClickListener(this, a));

        this.container.addView(cardField, rowParams);
        a.addDivider(this.container, Color.parseColor("#cccccc"), 0.5f, 12, 0);
        this.container.addView(spouseField, rowParams);

        // the car section is only offered while no car certification is pending or done
        if(IdentifyManager.carInfo.car_state != 2 && IdentifyManager.carInfo.car_state != 1) {
            addCarCertRow();

            addCarDetailSection();
        }

        a.addSimpleDivider(this.container, Color.parseColor("#cccccc"), 0.5f);

        // Registration happens last, after every row exists, so an event delivered right away can
        // update cardField and spouseField.
        EventBus.getDefault().register(this);
    }

    /**
     * Returns carPriceRange.brandIndex only while the detail section exists and is visible
     * (has-car chosen), otherwise 0. getCarPriceMax does the same with styleIndex.
     */
    public int getCarPriceMin() {
        if(carDetailLayout != null && carDetailLayout.getVisibility() == View.VISIBLE) {
            return carPriceRange.brandIndex;
        }
        return 0;
    }
    public int getCarPriceMax() {
        if(carDetailLayout != null && carDetailLayout.getVisibility() == View.VISIBLE) {
            return carPriceRange.styleIndex;
        }
        return 0;
    }

    /**
     * Adds a row to container with a weighted label and two 80dp choice buttons split by a thin
     * separator. It starts with no-car selected, matching the hidden detail section.
     */
    void addCarCertRow() {
        activity.addDivider(container, Color.parseColor("#cccccc"), 0.5f, 12, 0);

        LinearLayout row = new LinearLayout(activity);
        container.addView(row, rowParams);
        row.setGravity(Gravity.CENTER_VERTICAL);

        TextView nameView = TextStyles.createStyledTextView(activity, 4, "免费车辆认证", 16);
        LinearLayout.LayoutParams nameViewP = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        nameViewP.leftMargin = DisplayUtil.dpToPx(15.0F);
        nameViewP.weight = 1;
        row.addView(nameView, nameViewP);

        View separator = new View(activity);
        separator.setBackgroundColor(Color.parseColor("#cccccc"));
        LinearLayout.LayoutParams separatorP = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(.5f), DisplayUtil.dpToPx(18.0F));

        noCarButton = new ChoiceButton(activity, "无车");
        hasCarButton = new ChoiceButton(activity, "有车");
        noCarButton.setSelected(true);
        hasCarButton.setSelected(false);

        LinearLayout.LayoutParams opP = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(80.0F), LinearLayout.LayoutParams.MATCH_PARENT);
        row.addView(noCarButton, opP);
        row.addView(separator, separatorP);
        row.addView(hasCarButton, opP);

        noCarButton.setOnClickListener(new NoCarClickListener(this));
        hasCarButton.setOnClickListener(new HasCarClickListener(this));
    }
    /**
     * Builds the car detail section hidden (GONE). Only HasCarClickListener reveals it, so the car
     * price getters return 0 until then.
     */
    void addCarDetailSection() {
        carDetailLayout = new LinearLayout(activity);
        carDetailLayout.setOrientation(LinearLayout.VERTICAL);
        carDetailLayout.setVisibility(GONE);
        LinearLayout.LayoutParams carDetailLayoutP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        carDetailLayoutP.topMargin = DisplayUtil.dpToPx(8.0F);
        carDetailLayoutP.bottomMargin = DisplayUtil.dpToPx(8.5f);

        TextView notice = TextStyles.createStyledTextView(activity, 33, "（仅限价值30万以上车型，以市场参考价值为准）\r\n*请保证您提交的车辆信息真实*", 17);
        notice.setLineSpacing(0, 1.2f);
        carDetailLayout.addView(notice, carDetailLayoutP);

        activity.addSimpleDivider(carDetailLayout, Color.parseColor("#cccccc"), 0.5f);

        carPriceRange = new CarSelectionView(activity);
        carPriceRange.setSelectionListener(new CarPriceChangeListener(this));
        carDetailLayout.addView(carPriceRange, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        addView(carDetailLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void togglePlayback() {

    }

    /**
     * Reports only on a change. lastValid flips only when a listener is set, so a change made
     * before setListener is still reported on the next update once a listener exists.
     */
    void updateValidity() {
        if(lastValid != isPlaying()) {
            if(changeListener != null) {
                // Flipping instead of assigning works because this branch runs only when lastValid
                // differs from isPlaying.
                lastValid = !lastValid;
                changeListener.onStateChanged(lastValid);
            }
        }
    }

    @Override
    public boolean isPlaying() {
        // The form is valid once a card index is set and at least one spouse trait is chosen; the
        // car section plays no part. For example, card 2 with traits [] is false, and card 2 with
        // traits [0, 3] is true.
        return selectedCardIndex >= 0 && selectedSpouseIndices.length > 0;
    }

    @Override
    public void setListener(StateListener l) {
        changeListener = l;
    }


    /**
     * Receives each IntHolder posted on the default bus; HonestCardConfirmListener posts one. The
     * value must be a valid index into OCCUPATIONS, or this throws.
     */
    @Subscribe
    public void onEventMainThread(IntHolder index) {
        selectedCardIndex = index.value;
        cardField.setValue(HonestCardActivity.OCCUPATIONS[selectedCardIndex]);
        updateValidity();
    }

    @Subscribe
    public void onEventMainThread(SpouseSelectionEvent event) {
        selectedSpouseIndices = event.selectedIndices;
        StringBuilder b = new StringBuilder();
        // Joins trait names with "、" and adds no trailing separator: [0, 3] gives SPOUSE_TRAITS[0]
        // + "、" + SPOUSE_TRAITS[3], and an empty array gives "".
        for(int i = 0; i < selectedSpouseIndices.length; ++i) {
            b.append(ExpectedSpouseActivity.SPOUSE_TRAITS[selectedSpouseIndices[i]]);
            if(i != selectedSpouseIndices.length - 1) b.append("、");
        }
        spouseField.setValue(b.toString());
        updateValidity();
    }

    /**
     * Counterpart to the registration in the constructor. Until it is called, this view keeps
     * receiving bus events.
     */
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }
}
