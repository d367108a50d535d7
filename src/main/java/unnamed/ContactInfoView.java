/*
 * Builds the contact step of the invite letter form: a profile section with option, location and
 * birth-date rows, plus two contact inputs for QQ and WeChat. The constructor lays out empty
 * containers, registers with EventBus and then requests the user's profile and contact details,
 * and the two result handlers fill profileLayout and contactLayout. Pickers and dialogs opened by
 * the row listeners write back into this view's fields. Every text change or option pick runs
 * refreshValidity, which tells a StateListener about completeness only when it flips. Completeness
 * is computed by isPlaying from PlaybackControl.
 */
package unnamed;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.City;
import com.draberio.jianai360.Entity.ProfileInfo;
import com.draberio.jianai360.Event.ContactOfMeResultEvent;
import com.draberio.jianai360.Event.GetProfileResultEvent;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.HonestDate.InviteLetter.InviteLetterActivity;

import java.util.Date;

public class ContactInfoView extends LinearLayout implements PlaybackControl {
    static final int BG_COLOR = Color.parseColor("#f0f0f0");

    static final int LINE_COLOR = Color.parseColor("#cccccc");

    /**
     * Null until a successful GetProfileResultEvent arrives. buildProfileSection dereferences it,
     * so it runs only from that handler.
     */
    ProfileInfo profile;

    /**
     * Taken from profile.city when the profile section is built, and replaced by CityPickListener
     * after a pick.
     */
    public City city;

    /**
     * The month is 1-based and the day is the day of the month. buildProfileSection overwrites
     * these defaults before any birth row exists, so before the profile loads only
     * getBirthTimestamp can see 1990/1/1.
     */
    int birthYear = 1990;

    int birthMonth = 1;

    int birthDay = 1;

    LinearLayout profileLayout;
    LinearLayout contactLayout;

    EditText qqInput;

    EditText wechatInput;

    /**
     * incomeItem is created only when currentUser.sex is 1, and occupationItem only when it is 2.
     * getIncomeValue and getOccupation use them without a null check.
     */
    LabeledRow incomeItem;
    LabeledRow spendItem;
    LabeledRow occupationItem;

    /**
     * While this is null, refreshValidity skips reporting and leaves wasComplete unchanged.
     */
    StateListener listener;

    /**
     * These hold the last trimmed contents of the two inputs. They start empty so isPlaying can
     * run before the inputs exist, and a contact result seeds them before refreshContactInputs
     * reads them.
     */
    String qqValue = "";
    String wechatValue = "";

    InviteLetterActivity activity;

    /**
     * The last completeness state passed to the listener, kept so the listener hears only about
     * changes.
     */
    boolean wasComplete = false;

    public ContactInfoView(InviteLetterActivity activity) {
        super(activity);
        this.activity = activity;

        setOrientation(VERTICAL);

        // The registration stays until unregisterEvents is called, and EventBus keeps a reference
        // to this view until then.
        EventBus.getDefault().register(this);

        // text block
        addNoticeText("请您如实填写或确认以下信息：", activity, this);

        // info view
        profileLayout = new LinearLayout(activity);
        profileLayout.setOrientation(VERTICAL);
        profileLayout.setBackgroundColor(Color.WHITE);
        // Starts empty and is filled by buildProfileSection once the profile arrives.
        addView(profileLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // contact info block
        LinearLayout titleBlock = new LinearLayout(activity);
        titleBlock.setPadding(DisplayUtil.dpToPx(12), 0, 0, 0);
        titleBlock.setGravity(Gravity.CENTER_VERTICAL);
        titleBlock.addView(
                TextStyles.createTextView(activity, 12, "请输入您的联系方式"),
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        titleBlock.addView(
                TextStyles.createTextView(activity, 9, "（至少填写一种）"),
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(titleBlock, new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(44)));

        activity.addSimpleDivider(this, LINE_COLOR, 0.5f);

        contactLayout = new LinearLayout(activity);
        contactLayout.setOrientation(VERTICAL);
        contactLayout.setBackgroundColor(Color.WHITE);
        LayoutParams contactContainerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        contactContainerParams.bottomMargin = DisplayUtil.dpToPx(20);
        // Filled later by refreshContactInputs.
        addView(contactLayout, contactContainerParams);

        // The requests go out last, after both containers exist, because their result handlers
        // write into them.
        UserMgr.loadOwnProfile();
        UserMgr.ContactOfMe();
    }

    @Subscribe
    public void onEventMainThread(GetProfileResultEvent event) {
        // On failure the profile section stays empty and the message is shown as a tip.
        if (event.isSuccess()) {
            profile = event.item;
            buildProfileSection();
        } else {
            activity.showTip(event.GetMsg());
        }
    }

    @Subscribe
    public void onEventMainThread(ContactOfMeResultEvent event) {
        if (event.isSuccess()) {
            // The result is also stored on UserMgr. The QQ value comes from info.qq and the WeChat
            // value from info.webchat.
            UserMgr.contactStatus = event.item;
            qqValue = event.item.info.qq;
            wechatValue = event.item.info.webchat;
            // The values are saved before the rows are rebuilt because refreshContactInputs fills
            // the new inputs from them. refreshValidity then re-checks completeness with both
            // inputs filled.
            refreshContactInputs();
            refreshValidity();
        } else {
            activity.showTip(event.GetMsg());
        }
    }

    /**
     * Chooses the same option table by sex as buildProfileSection, finds the index of the label
     * shown on the spend row and parses the code at that index. The row holds only label text, so
     * the code has to be recovered through the table.
     */
    public int getSpendValue() {
        ProfileOptions.OptionItem type;
        if (UserMgr.getSex() == 1)
            type = ProfileOptions.monthlySpend;
        else
            type = ProfileOptions.spendTier;
        int index = type.indexOfLabel(spendItem.getValue());
        return Integer.parseInt(type.codes[index]);
    }

    /**
     * Converts the birth fields to seconds since the epoch, the unit profile.birth is read in, by
     * dividing DateUtils.makeDate's milliseconds by 1000 and narrowing the result to int.
     */
    public int getBirthTimestamp() {
        return (int) (DateUtils.makeDate(birthYear, birthMonth, birthDay).getTime() / 1000);
    }

    void buildProfileSection() {
        // Clears the old rows so a repeated profile result rebuilds the section instead of adding
        // to it.
        profileLayout.removeAllViews();

        // The income row gets an empty value, so addOptionItem builds a placeholder row. A user
        // with sex 1 must pick a value before isPlaying can become true.
        if (UserMgr.currentUser.sex == 1) {
            // year income
            incomeItem = addOptionItem(ProfileOptions.yearlyIncome, "", profileLayout);
            activity.addDivider(profileLayout, LINE_COLOR, 0.5f, 12, 0);
        }

        // Appending "" turns profile.spend into the string key that addOptionItem looks up with
        // labelOf.
        spendItem = addOptionItem(
                UserMgr.getSex() == 1 ?
                        ProfileOptions.monthlySpend :
                        ProfileOptions.spendTier, profile.spend + "",
                profileLayout);
        activity.addDivider(profileLayout, LINE_COLOR, 0.5f, 12, 0);

        if (UserMgr.currentUser.sex == 2) {
            // occupation
            occupationItem = addOptionItem(ProfileOptions.occupation, profile.zhiye + "",
                    profileLayout);
            activity.addDivider(profileLayout, LINE_COLOR, 0.5f, 12, 0);
        }

        // location
        city = profile.city;
        // An editable city opens the city picker and shows a once-a-month hint. A locked one shows
        // a notice when clicked.
        if (city.editable) {
            LabeledRow item = addDetailItem(
                    profileLayout,
                    "所在地",
                    city.GetFullCityName(),
                    true, "每个月只能修改一次");
            item.setOnClickListener(new ContactCityClickListener(this, item));
        } else {
            LabeledRow item = addDetailItem(profileLayout,
                    "所在地",
                    city.GetFullCityName(),
                    false,
                    null);
            item.setOnClickListener(new CityLockedClickListener(this));
        }
        activity.addDivider(profileLayout, LINE_COLOR, 0.5f, 12, 0);

        // birth date
        Date birth = new Date(profile.birth * 1000L);
        // Date fields are read in the device's time zone. getYear counts from 1900 and getMonth
        // from 0, so getYear 90 and getMonth 2 become 1990 and 3.
        birthYear = birth.getYear() + 1900;
        birthMonth = birth.getMonth() + 1;
        birthDay = birth.getDate();
        // An editable birth date opens a picker with a change-once hint. A locked one shows a
        // notice when clicked.
        if (profile.birthEditable) {
            LabeledRow item = addDetailItem(profileLayout,
                    "年龄",
                    String.format("%d/%02d/%02d", birthYear, birthMonth, birthDay),
                    true, "只能修改一次");
            item.setOnClickListener(new BirthClickListener(this, item));
        } else {
            LabeledRow item = addDetailItem(profileLayout,
                    "年龄",
                    String.format("%d/%02d/%02d", birthYear, birthMonth, birthDay),
                    false, null);
            item.setOnClickListener(new BirthLockedClickListener(this));
        }
        activity.addSimpleDivider(profileLayout, LINE_COLOR, 0.5f);
    }

    /**
     * Shows a one-button dialog as a page on the activity, and ContactDialogListener pops it on
     * the press.
     */
    void showNotice(String message) {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setMessage(message);
        String[] buttons = {"我知道了"};
        dialog.setButtons(buttons, new ContactDialogListener(this));
        activity.pushPage(dialog);
    }

    /**
     * Adds a 48dp LabeledRow to container. When alternate is non-null, its text is wrapped in
     * full-width parentheses and set as the row's custom content, so a hint X is shown as "（X）".
     */
    LabeledRow addDetailItem(
            LinearLayout container,
            String label,
            String value,
            boolean valueAtRight,
            String alternate) {
        LabeledRow item = new LabeledRow(
                activity,
                label,
                value,
                valueAtRight,
                15,
                14);
        container.addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(48)));

        if (alternate != null) {
            TextView text = TextStyles.createStyledTextView(
                    activity,
                    27,
                    "（" + alternate + "）",
                    Gravity.LEFT | Gravity.CENTER_VERTICAL);
            item.setCustomContent(text);
        }

        return item;
    }

    /**
     * Adds a row showing the placeholder "请选择" instead of a value.
     */
    LabeledRow addSelectItem(LinearLayout container, String label) {
        LabeledRow item = new LabeledRow(activity, label, "请选择", 15, 14);
        container.addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(48)));
        return item;
    }

    LabeledRow addTextItem(LinearLayout container, String label, String value) {
        return addDetailItem(container, label, value, true, null);
    }

    /**
     * A non-empty value code is shown through type.labelOf, and an empty one gives a placeholder
     * row. Either way, a click opens a wheel picker over type.labels.
     */
    LabeledRow addOptionItem(
            ProfileOptions.OptionItem type,
            String value,
            LinearLayout container) {
        LabeledRow item;
        if (value.length() >0)
            item = addTextItem(container, type.title, type.labelOf(value));

        else
            item = addSelectItem(container, type.title);
        item.setOnClickListener(new OptionClickListener(this, type, item));
        return item;
    }

    /**
     * Adds a row to contactLayout with the title on the left and a borderless EditText that takes
     * the remaining width through weight 1. Each input gets a ContactTextWatcher, so any edit
     * reruns refreshValidity.
     */
    EditText createInputRow(String title) {
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(DisplayUtil.dpToPx(12), 0, 0, 0);
        EditText edit = new EditText(activity);
        edit.setBackground(null);
        contactLayout.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(48)));
        row.addView(
                TextStyles.createTextView(activity, 4, title),
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        row.addView(edit, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        edit.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        edit.setPadding(0, 0, DisplayUtil.dpToPx(12), 0);

        edit.setHint("请输入");
        TextStyles.applyStyleWithHint(edit, 12, 6);

        edit.addTextChangedListener(new ContactTextWatcher(this));
        return edit;
    }

    void refreshContactInputs() {
        // The rows are rebuilt from scratch so a repeated contact result does not duplicate them.
        contactLayout.removeAllViews();
        qqInput = createInputRow("QQ");
        activity.addDivider(contactLayout, LINE_COLOR, 0.5f, 12, 0);
        wechatInput = createInputRow("微信");
        activity.addSimpleDivider(contactLayout, LINE_COLOR, 0.5f);

        // The focus listeners only warn about malformed values when focus leaves. They do not
        // change completeness.
        qqInput.setOnFocusChangeListener(new QqFocusListener(this));

        wechatInput.setOnFocusChangeListener(new WeChatFocusListener(this));

        // setting the QQ text fires the watcher, which re-reads both inputs
        String qq = qqValue;
        // The copies are taken first because setting the QQ text runs refreshValidity, which
        // overwrites wechatValue with the still-empty WeChat box before its text is set.
        String wechat = wechatValue;
        qqInput.setText(qq);
        wechatInput.setText(wechat);
    }

    /**
     * The text is trimmed so surrounding spaces neither fail the format checks nor count as
     * content. qqInput is null until refreshContactInputs has run.
     */
    public String getQq() {
        return qqInput.getText().toString().trim();
    }

    /**
     * Returns the code string as it is, unlike the income and spend getters, which parse theirs to
     * int.
     */
    public String getOccupation() {
        ProfileOptions.OptionItem type = ProfileOptions.occupation;
        int index = type.indexOfLabel(occupationItem.getValue());
        return type.codes[index];
    }

    public int getIncomeValue() {
        ProfileOptions.OptionItem type = ProfileOptions.yearlyIncome;
        int index = type.indexOfLabel(incomeItem.getValue());
        return Integer.parseInt(type.codes[index]);
    }

    public String getWechat() {
        return wechatInput.getText().toString().trim();
    }

    /**
     * Static so other views can reuse the same 44dp notice line followed by a divider.
     */
    static void addNoticeText(
            String text,
            ActivityBase activity,
            LinearLayout container) {
        TextView noticeText = TextStyles.createStyledTextView(
                activity,
                12,
                text, Gravity.LEFT | Gravity.CENTER_VERTICAL);

        noticeText.setPadding(DisplayUtil.dpToPx(12), 0, 0, 0);
        container.addView(noticeText, new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(44)));
        activity.addSimpleDivider(container, LINE_COLOR, 0.5f);
    }

    /**
     * Re-reads both inputs, then tells the listener only when isPlaying differs from wasComplete.
     * For example, with QQ "12345" accepted by isQqNumber, an empty WeChat box and a user with sex
     * 2, isPlaying is true, so wasComplete flips from false to true and the listener gets true
     * once.
     */
    void refreshValidity() {
        qqValue = getQq();
        wechatValue = getWechat();
        if (wasComplete != isPlaying() && listener != null) {
            wasComplete = !wasComplete;
            listener.onStateChanged(wasComplete);
        }
    }

    @Override
    public boolean isPlaying() {
        // Complete when every non-empty input passes its checks, at least one input is non-empty,
        // and, for a user with sex 1, the income row exists and has a value. With both inputs
        // empty, the first two clauses hold but the third fails.
        return (qqValue.length() <= 0 || DisplayUtil.isQqNumber(qqValue)) &&
                (wechatValue.length() <= 0 ||
                        DisplayUtil.isUsername(wechatValue) ||
                        DisplayUtil.isPhoneNumber(wechatValue) ||
                        DisplayUtil.isQqNumber(wechatValue) ||
                        DisplayUtil.isEmail(wechatValue)) &&
                (qqValue.length() != 0 || wechatValue.length() != 0) &&
                (UserMgr.currentUser.sex != 1 || incomeItem != null && incomeItem.hasValue());
    }

    @Override
    public void setListener(StateListener listener) {
        this.listener = listener;
    }

    @Override
    public void togglePlayback() {
    }

    /**
     * Ends the EventBus registration made in the constructor, so it must be called when the view
     * is discarded.
     */
    public void unregisterEvents() {
        EventBus.getDefault().unregister(this);
    }
}
