/*
 * Runs the screen for withdrawing 点券 to an Alipay account, and picks one of three pages for the
 * shared contentLayout each time it resumes. If either identity check in IdentifyManager is not at
 * state 2, it shows the verification page with the title-bar submit button hidden. Otherwise it
 * asks MoneyManager for the withdraw status. The answer arrives as an EventBus event, is cached in
 * withdrawStatus, and selects either the under-review page or the withdraw form. A successful
 * submit event lowers the local balance and closes the screen; the EventBus registration spans
 * onCreate to onDestroy.
 */
package com.draberio.jianai360.activity.myAccount;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.MoneyWithDrawStatus;
import com.draberio.jianai360.Event.MoneyWithDrawResultEvent;
import com.draberio.jianai360.Event.MoneyWithDrawStatusResultEvent;
import com.draberio.jianai360.Module.IdentifyManager;
import com.draberio.jianai360.Module.MoneyManager;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.ActivityCommon;

import unnamed.InputFilters;
import unnamed.EmptyHintView;
import unnamed.SimpleTextWatcher;
import unnamed.TelVerifyClickListener;
import unnamed.RealVerifyClickListener;
import unnamed.CouponFocusListener;
import unnamed.WithdrawAmountWatcher;
import unnamed.WithdrawTextWatcher;
import unnamed.WithdrawDetailClickListener;
import unnamed.WithdrawSubmitListener;
import unnamed.TextStyles;
import unnamed.DisplayUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

// 提现
public class WithdrawActivity extends ActivityCommon {

    /**
     * Created only inside buildWithdrawView, so it stays null until the withdraw form has been
     * built once.
     */
    TextView balanceText;
    /**
     * The input fields are public, so code outside this class can reach them, such as the listener
     * objects that are handed this activity.
     */
    public EditText amountEdit;
    public TextView exchangeText;
    public EditText alipayEdit;
    public EditText nameEdit;

    /**
     * Both are built in buildWithdrawView and then shared by several rows; buildInputRow reads
     * labelParams, so it must run after these are assigned.
     */
    LinearLayout.LayoutParams labelParams;
    LinearLayout.LayoutParams valueParams;

    TextView submitButton;

    /**
     * identifyLayout is rebuilt on every showIdentifyView, while withdrawLayout is built once and
     * reused, so text typed into the form survives later resumes.
     */
    LinearLayout identifyLayout = null;
    LinearLayout withdrawLayout = null;

    /**
     * Stays null until the first successful status event; after that onResume reuses the cached
     * value and does not fetch it again.
     */
    public MoneyWithDrawStatus withdrawStatus = null;

    /**
     * Zero width with weight 1 makes the view fill whatever width the row has left after its
     * label; one instance is shared by every value view.
     */
    LinearLayout.LayoutParams weightParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);

    /**
     * One watcher instance is attached to both the Alipay and the name fields.
     */
    SimpleTextWatcher textWatcher = new WithdrawTextWatcher(this);

    public static void start(ActivityBase activity) {
        activity.openActivity(WithdrawActivity.class);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is what routes the two onEventMainThread handlers below; onDestroy
        // unregisters the same instance.
        EventBus.getDefault().register(this);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override protected void onResume() {
        super.onResume();

        // Clears the page before either branch, so a failed status fetch leaves it blank rather
        // than showing a stale page.
        contentLayout.removeAllViews();
        // Both checks must equal 2 to go on. For example, tel_state 2 with real_state 1 still
        // shows the verification page, with phone marked as passed and a button for real-name
        // verification. This uses submitButton, so onSetupTitleBar must have assigned it first or
        // setVisibility would throw a NullPointerException.
        if (IdentifyManager.realInfo.real_state != 2 || IdentifyManager.telInfo.tel_state != 2) {
            showIdentifyView();
            submitButton.setVisibility(View.GONE);
            return;
        }

        if (withdrawStatus == null) {
            // The reply comes back through onEventMainThread(MoneyWithDrawStatusResultEvent),
            // which stores it and calls refreshWithdrawState.
            MoneyManager.GetMoneyWithDrawStatus();
        } else {
            refreshWithdrawState();
        }
    }

    // =========================================
    // 逻辑
    // =========================================

    void refreshWithdrawState() {
        // A request already under review blocks a new one: the pending page replaces the form and
        // the submit button is hidden.
        if (withdrawStatus.isVerifying) {
            showPendingView();
            submitButton.setVisibility(View.GONE);

        } else {
            showWithdrawView();
            submitButton.setVisibility(View.VISIBLE);
        }
    }

    // =========================================
    // 动态创建控件
    // =========================================

    // 图标+文字
    LinearLayout buildIconLabel(int iconId, String text) {

        // The icon is drawn as the background of a plain 21dp View, and the label sits 4.5dp to
        // its right, centred together in the row.
        LinearLayout layout = new LinearLayout(this);
        layout.setGravity(Gravity.CENTER);

        View icon = new View(this);
        icon.setBackgroundResource(iconId);
        layout.addView(icon, new LinearLayout.LayoutParams(DisplayUtil.dpToPx(21), DisplayUtil.dpToPx(21)));

        // This local variable hides the labelParams field and affects only this icon row.
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        labelParams.leftMargin = DisplayUtil.dpToPx(4.5f);
        layout.addView(TextStyles.createTextView(this, 4, text), labelParams);

        return layout;
    }

    // 立即认证 按钮
    TextView createVerifyButton() {
        TextView verifyButton = TextStyles.createStyledTextView(this, 24, "立即认证", Gravity.CENTER);
        // Two rounded drawables with the same green 1.0 stroke and 12.5 radius, differing only in
        // fill (transparent versus translucent dark), are combined into one state background.
        verifyButton.setBackground(DisplayUtil.createStateDrawable(
                createRoundedDrawableWithStroke(Color.TRANSPARENT, 12.5f, Color.parseColor("#10caa5"), 1.0f),
                createRoundedDrawableWithStroke(Color.parseColor("#3f000000"), 12.5f, Color.parseColor("#10caa5"), 1.0f)
        ));
        verifyButton.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtil.dpToPx(100), DisplayUtil.dpToPx(25)));

        return verifyButton;
    }

    // =========================================
    // 显示认证页
    // =========================================

    void showIdentifyView() {

        contentLayout.removeAllViews();

        // ---------- 根容器 ----------
        identifyLayout = new LinearLayout(this);
        identifyLayout.setOrientation(LinearLayout.VERTICAL);
        identifyLayout.setPadding(DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(14), DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(20));

        contentLayout.addView(identifyLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // ---------- 提示文字 ----------
        TextView text = TextStyles.createTextView(this, 18,
                "为保证您的账户安全，需通过以下两个认证才能申请提现");

        identifyLayout.addView(text);

        // ---------- 手机认证 ----------
        if (IdentifyManager.telInfo.tel_state == 2) {
            {
                // Passed checks get a 65dp row holding only the icon label; failed ones get a
                // 105dp row that also holds a verify button.
                LinearLayout layout = new LinearLayout(this);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setBackgroundColor(Color.WHITE);
                layout.setGravity(Gravity.CENTER);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(65));
                // Only the phone row has these 14dp and 15dp margins, which space it from the hint
                // text above and the real-name row below.
                params.topMargin = DisplayUtil.dpToPx(14);
                params.bottomMargin = DisplayUtil.dpToPx(15);

                identifyLayout.addView(layout, params);
                layout.addView(buildIconLabel(2130838097, "您已通过手机认证"));
            }

        } else {
            {
                LinearLayout layout = new LinearLayout(this);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setBackgroundColor(Color.WHITE);
                layout.setGravity(Gravity.CENTER_HORIZONTAL);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(105));
                params.topMargin = DisplayUtil.dpToPx(14);
                params.bottomMargin = DisplayUtil.dpToPx(15);

                identifyLayout.addView(layout, params);

                LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                labelParams.topMargin = DisplayUtil.dpToPx(20);
                labelParams.bottomMargin = DisplayUtil.dpToPx(20);

                layout.addView(buildIconLabel(2130838096, "您未通过手机认证"), labelParams);

                TextView verifyButton = createVerifyButton();
                layout.addView(verifyButton);
                // The listener receives this activity; when the user comes back, onResume rebuilds
                // this whole page from the current states.
                verifyButton.setOnClickListener(new TelVerifyClickListener(this));
            }
        }

        // ---------- 实名认证 ----------
        if (IdentifyManager.realInfo.real_state == 2) {
            {
                LinearLayout layout = new LinearLayout(this);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setBackgroundColor(Color.WHITE);
                layout.setGravity(Gravity.CENTER);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(65));

                identifyLayout.addView(layout, params);
                layout.addView(buildIconLabel(2130837997, "您已通过实名认证"));
            }

        } else {
            {
                LinearLayout layout = new LinearLayout(this);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setBackgroundColor(Color.WHITE);
                layout.setGravity(Gravity.CENTER_HORIZONTAL);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(105));

                identifyLayout.addView(layout, params);

                LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                labelParams.topMargin = DisplayUtil.dpToPx(20);
                labelParams.bottomMargin = DisplayUtil.dpToPx(20);
                layout.addView(buildIconLabel(2130837995, "您未通过实名认证"), labelParams);

                TextView verifyButton = createVerifyButton();
                layout.addView(verifyButton);
                // Works like the phone case, but uses the real-name listener.
                verifyButton.setOnClickListener(new RealVerifyClickListener(this));
            }
        }
    }

    // =========================================
    // 显示 提现页
    // =========================================

    void showWithdrawView() {
        contentLayout.removeAllViews();
        // Built lazily the first time; removeAllViews above has already detached it, so adding it
        // again is allowed.
        if (withdrawLayout == null) {
            buildWithdrawView();
        }
        contentLayout.addView(withdrawLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // The balance is read again from UserMgr every time the form is shown, so it reflects any
        // change made while the screen was away.
        balanceText.setText(UserMgr.currentUser.QuanStr() + "点券");
    }

    void buildWithdrawView() {

        // ------------- 根容器 -------------
        withdrawLayout = new LinearLayout(this);
        withdrawLayout.setOrientation(LinearLayout.VERTICAL);

        // ------------- 提示 -------------
        TextView alertText = TextStyles.createStyledTextView(this, 46, "首次提现不限额度，之后每次提现不得少于1000点券", Gravity.CENTER_HORIZONTAL);
        alertText.setPadding(DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(9), DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(9));
        alertText.setBackgroundColor(Color.parseColor("#a9b7de"));
        withdrawLayout.addView(alertText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // ------------- Label、Value -------------
        labelParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(110), LinearLayout.LayoutParams.WRAP_CONTENT);
        labelParams.leftMargin = DisplayUtil.dpToPx(15);

        valueParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        valueParams.leftMargin = DisplayUtil.dpToPx(15);

        // ------------- 点券余额 -------------
        {
            LinearLayout layout = new LinearLayout(this);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            layout.setBackgroundColor(Color.WHITE);
            withdrawLayout.addView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(60)));

            // The balance caption uses valueParams, so it wraps its text instead of taking the
            // fixed label width.
            layout.addView(TextStyles.createTextView(this, 40, "点券余额："), valueParams);

            balanceText = TextStyles.createTextView(this, 78, "");
            layout.addView(balanceText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        addSimpleDivider(withdrawLayout, Color.parseColor("#cccccc"), 0.5f);
        addDivider(withdrawLayout, Color.parseColor("#cccccc"), 0.5f, 0, 12);

        // ------------- 数量输入 -------------
        {
            LinearLayout layout = new LinearLayout(this);
            layout.setBackgroundColor(Color.WHITE);
            layout.setOrientation(LinearLayout.VERTICAL);

            amountEdit = buildInputRow(layout, "提现数量");
            // Number input plus a 5-character cap limits the field to digits up to 99999, which
            // keeps getAmount's parseInt well inside int range.
            amountEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            InputFilters.setMaxLength(amountEdit, 5);

            addDivider(layout, Color.parseColor("#cccccc"), 0.5f, 12, 0);

            // ------------- 可兑换 -------------
            {
                LinearLayout row = new LinearLayout(this);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.addView(TextStyles.createTextView(this, 4, "可兑换"), valueParams);

                layout.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(48)));

                // Starts empty, and nothing in this class writes it afterwards; the field is
                // public.
                exchangeText = TextStyles.createStyledTextView(this, 14, "", Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                exchangeText.setPadding(0, 0, DisplayUtil.dpToPx(12), 0);

                row.addView(exchangeText, weightParams);
            }

            withdrawLayout.addView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        addSimpleDivider(withdrawLayout, Color.parseColor("#cccccc"), 0.5f);

        // ------------- 提现服务说明 -------------
        TextView tipText = TextStyles.createStyledTextView(this, 12, "当前支持提现至支付宝", Gravity.CENTER_VERTICAL);
        tipText.setPadding(DisplayUtil.dpToPx(12), 0, 0, 0);
        withdrawLayout.addView(tipText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(44)));

        addSimpleDivider(withdrawLayout, Color.parseColor("#cccccc"), 0.5f);

        // ------------- 支付宝/姓名输入 -------------
        {
            LinearLayout layout = new LinearLayout(this);
            layout.setBackgroundColor(Color.WHITE);
            layout.setOrientation(LinearLayout.VERTICAL);

            withdrawLayout.addView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            alipayEdit = buildInputRow(layout, "支付宝账户");
            addDivider(layout, Color.parseColor("#cccccc"), 0.5f, 12, 0);

            nameEdit = buildInputRow(layout, "账户姓名");
        }

        addSimpleDivider(withdrawLayout, Color.parseColor("#cccccc"), 0.5f);

        // ------------- 监听 -------------

        amountEdit.setOnFocusChangeListener(new CouponFocusListener(this));
        amountEdit.addTextChangedListener(new WithdrawAmountWatcher(this));

        nameEdit.addTextChangedListener(textWatcher);
        alipayEdit.addTextChangedListener(textWatcher);

        // Setting empty text after the watchers are attached makes them fire once, so dependent
        // state starts from the empty case; focus lets the user type the amount at once.
        amountEdit.setText("");
        amountEdit.requestFocus();
    }

    // =========================================
    // 逻辑
    // =========================================

    public int getAmount() {
        // Removes any 点券 text and surrounding spaces before parsing; for example "500点券" gives
        // 500, and an empty field gives 0. Any other non-digit left in the text would make
        // parseInt throw NumberFormatException.
        String text = amountEdit.getText().toString();
        String amount = text.replaceAll("点券", "").trim();
        return amount.length() > 0 ? Integer.parseInt(amount) : 0;
    }

    EditText buildInputRow(LinearLayout layout, String text) {
        // 项
        {
            // Each row is 48dp high, with a fixed-width label on the left and an EditText filling
            // the rest via weightParams.
            LinearLayout row = new LinearLayout(this);
            row.setGravity(Gravity.CENTER_VERTICAL);

            // Label
            row.addView(TextStyles.createTextView(this, 4, text), labelParams);

            layout.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(48)));

            // Value
            EditText editText = new EditText(this);
            editText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            editText.setHint("请输入");
            // A null background removes the default EditText underline, so only the dividers
            // separate the rows.
            editText.setBackground(null);
            editText.setPadding(0, 0, DisplayUtil.dpToPx(12), 0);
            TextStyles.applyStyleWithHint(editText, 12, 6);

            row.addView(editText, weightParams);

            return editText;
        }
    }

    /**
     * Enables submit only when all three inputs are filled. For example, amount "0" leaves it
     * disabled. The Alipay account is trimmed but the name is not, so a name of only spaces still
     * counts. The 1000点券 minimum shown in the hint is not checked here.
     */
    public void onInputChanged() {

        int amount = getAmount();
        String alipay = alipayEdit.getText().toString().trim();
        String name = nameEdit.getText().toString();

        if (amount > 0 && alipay.length() > 0 && name.length() > 0) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    // =========================================
    // 显示审核中页
    // =========================================

    void showPendingView() {

        contentLayout.removeAllViews();

        // Built fresh on every call and placed straight into contentLayout, not inside a cached
        // container.
        EmptyHintView emptyView = new EmptyHintView(this, "您有提现申请正在审核中\n请等待审核完成后，再来提交申请吧");
        contentLayout.addView(emptyView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView historyButton = TextStyles.createStyledTextView(this, 24, "提现详情", Gravity.CENTER);
        LinearLayout.LayoutParams historyParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(130), DisplayUtil.dpToPx(39));
        historyParams.topMargin = DisplayUtil.dpToPx(30);
        historyParams.bottomMargin = DisplayUtil.dpToPx(10);
        historyButton.setBackground(createRoundedDrawableWithStroke(Color.TRANSPARENT, 3.0f, Color.parseColor("#ff10caa5"), 1.0f));

        contentLayout.addView(historyButton, historyParams);

        // ------------- 监听 -------------
        historyButton.setOnClickListener(new WithdrawDetailClickListener(this));
    }

    // =========================================
    // 标题栏
    // =========================================

    @Override protected void onSetupTitleBar() {
        // submitButton is both the title-bar action and the button that onResume and
        // refreshWithdrawState show or hide.
        submitButton = addDefaultTitleButton("提现", "提交");
        submitButton.setOnClickListener(new WithdrawSubmitListener(this));
    }

    // =========================================
    // 监听网络
    // =========================================

    @Subscribe public void onEventMainThread(MoneyWithDrawStatusResultEvent event) {
        // On failure only a tip is shown and withdrawStatus stays null, so the next onResume asks
        // for the status again.
        if (event.isSuccess()) {
            withdrawStatus = event.item;
            refreshWithdrawState();
        } else {
            showTip(event.GetMsg());
        }
    }

    @Subscribe public void onEventMainThread(MoneyWithDrawResultEvent event) {

        // The loading dialog is dismissed first, whatever the result.
        hideLoadingDialog();

        if (event.isSuccess()) {

            // The local count is lowered by the amount still in the field; for example 3000 minus
            // 1000 leaves 2000. finish then closes the screen.
            UserMgr.setQuanCount(UserMgr.currentUser.quanCount - getAmount());
            finish();

        } else {
            showTip(event.GetMsg());
        }
    }
}
