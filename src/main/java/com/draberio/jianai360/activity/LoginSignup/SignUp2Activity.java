/*
 * Builds a form that either registers a new account or completes an existing account's profile,
 * choosing the mode from the static forSignUp flag and the MainApplication.simpleSignUp switch.
 * Server replies come back through EventBus handlers, so the activity registers in onCreate and
 * unregisters in onDestroy. Submitting runs submitSignUp, which calls validateInput; if the typed
 * nickname has not yet been accepted, validation sends a check request, sets checkPending and
 * returns false. The check reply then calls submitSignUp again. A passing submit fills the
 * SignUpUserInfo singleton and sends either a sign-up or a profile-completion request, whose
 * result events decide the next screen.
 */
package com.draberio.jianai360.activity.LoginSignup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Common.GetCityUtility;
import com.draberio.jianai360.Entity.City;
import com.draberio.jianai360.Event.GetCityResultEvent;
import com.draberio.jianai360.Event.LoginCompleteProfileResultEvent;
import com.draberio.jianai360.Event.LoginResultEvent;
import com.draberio.jianai360.Event.SignUpCheckResultEvent;
import com.draberio.jianai360.Event.SignUpResultEvent;
import com.draberio.jianai360.Module.LoginMgr;
import com.draberio.jianai360.Module.SignUpMgr;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.Module.VersionUtility;
import com.draberio.jianai360.activity.UploadAvatarActivity;
import com.draberio.jianai360.app.MainApplication;

import unnamed.ClearableEditText;
import unnamed.InputFilters;
import unnamed.ChoiceButton;
import unnamed.InputValidator;
import unnamed.LabeledRow2;
import unnamed.VersionCheckHelper;
import unnamed.SignUp2CheckFocusListener;
import unnamed.SignUp2DatePickerClickListener;
import unnamed.SignUp2CityPickerClickListener;
import unnamed.SignUp2ExpensePickerClickListener;
import unnamed.SignUp2SubmitClickListener;
import unnamed.SignUp2BindClickListener;
import unnamed.SignUp2FeeOptionOneClickListener;
import unnamed.SignUp2FeeOptionTwoClickListener;
import unnamed.SignUp2LoginClickListener;
import unnamed.LayoutHelper;
import unnamed.TextStyles;
import unnamed.AppPrefs;
import unnamed.DateUtils;
import unnamed.DisplayUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SignUp2Activity extends LoginBaseActivity {
	/**-
	 * 标识前往本页面是为了注册，还是补全资料
	 */
	public static boolean forSignUp = false;
	/**
	 * Used only in profile-completion mode, where onSetupContent copies it into sex and resets it
	 * to 0, so each value is used once.
	 */
	public static int pendingSex = 0; //性别选择

	private ClearableEditText nicknameInput = null;
	private ClearableEditText qqInput = null;
	public LabeledRow2 ageRow = null;
	public LabeledRow2 locationRow = null;
	public LabeledRow2 expenseRow = null;
	/**
	 * Default birth date, which onSetupContent shows in the age row as "1990/1/1".
	 */
	public int birthYear = 1990, birthMonth = 1, birthDay = 1;
	public City city;
	/**
	 * Recomputed from sex in onSetupContent: a sex of 0 or 1 gives 2, and any other value gives 3.
	 */
	public int partnerSex = 2; //期望择友
	public int sex = 0; //性别选择
	/**
	 * Last nickname the server check reported back. submitSignUp sends this value, not the raw
	 * field text. It stays null when no nickname row is built.
	 */
	public String checkedNickname;
	public ChoiceButton maleOption;
	public ChoiceButton femaleOption;
	private TextView finishButton;

	// 昵称校验返回后是否继续提交
	boolean checkPending = false;
	/**
	 * One shared zero-width, weight-1 params object, so the nickname, QQ and gender controls fill
	 * the row width left after the 58dp label.
	 */
	LinearLayout.LayoutParams rowFillParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);

	/**
	 * Returns null when the nickname row was not built.
	 */
	public static ClearableEditText getNicknameInput(SignUp2Activity r) {
		return r.nicknameInput;
	}

	// 当Activity被(活着时)载入时执行
	@Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);
		EventBus.getDefault().register(this);
		// The looked-up city arrives later as a GetCityResultEvent.
		GetCityUtility.GetCity();
	}

	// 当Activity被销毁时执行
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	// 当输入文本框时
	@Override
	public boolean dispatchTouchEvent(MotionEvent e) {
		// On a touch-down outside the focused field's visible box, focus is cleared and the
		// keyboard is hidden. The event still goes to super, so the tapped view receives it as
		// well.
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			// Only inner EditTexts of a ClearableEditText are handled, and the whole wrapper's
			// bounds count as inside.
			if (v instanceof EditText && v.getParent() instanceof ClearableEditText) {
				ClearableEditText textBox = (ClearableEditText) v.getParent();
				Rect r = new Rect();
				textBox.getGlobalVisibleRect(r);
				if (!r.contains((int) e.getRawX(), (int) e.getRawY())) {
					v.clearFocus();
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
		}
		return super.dispatchTouchEvent(e);
	}

	@Subscribe
	public void onEventMainThread(SignUpCheckResultEvent e) {
		if (e.isSuccess()) {
			// Type 3 is the nickname check that validateInput sends. A success stores the returned
			// name and, if a submit was waiting on it, runs the submit again.
			if (e.type == 3) {
				checkedNickname = e.ext;
				if (checkPending) {
					checkPending = false;
					submitSignUp();
				}
			}
		} else {
			showTip(e.GetMsg());
			// Clearing the flag means a later unrelated check reply cannot trigger a submit.
			checkPending = false;
		}
	}

	@Subscribe
	public void onEventMainThread(GetCityResultEvent e) {
		if (e.isSuccess()) {
			// Replaces the City(0, 0) placeholder and shows the full name in the location row.
			city = e.city;
			locationRow.setValue(city.GetFullCityName());
		} else {
			showTip(e.GetMsg());
		}
	}

	// 补充资料验证
	boolean validateInput() {
		// Checks run in a fixed order and the first failure shows a tip. The nickname server check
		// comes last, so a request is sent only when every local rule has passed.
		String nickname = "";
		if (nicknameInput != null) {
			nickname = nicknameInput.editText.getText().toString().trim();
			if (nickname.length() == 0) {
				showTip("请输入昵称");
				return false;
			} else if (nickname.length() < 2) {
				showTip("昵称长度过短");
				return false;
			} else if (!InputValidator.isShortNameLength(nickname)) {
				showTip("请输入2-7个汉字的昵称");
				return false;
			}
		}
		if (sex == 0) {
			showTip("请选择性别");
			return false;
		}
		// qqInput is always created in onSetupContent. An empty QQ is allowed only in simple
		// sign-up, but any entered QQ must pass isQqNumber.
		String qq = qqInput.getText().toString();
		if (qq.length() == 0 && !MainApplication.simpleSignUp) {
			showTip("请输入正确的QQ号码");
			return false;
		} else if (qq.length() > 0 && !DisplayUtil.isQqNumber(qq)) {
			showTip("请输入正确的QQ号码");
			return false;
		} else if (!ageRow.hasValue()) {
			showTip("请选择年龄");
			return false;
		} else if (!locationRow.hasValue()) {
			showTip("请选择所在地");
			return false;
		} else if (expenseRow != null && !expenseRow.hasValue()) {
			showTip("请选择每月花费");
			return false;
		} else if (nicknameInput != null && (checkedNickname == null || !checkedNickname.equals(nickname))) {
			checkPending = true;
			SignUpMgr.Check(3, nickname);
			return false;
		}
		return true;
	}

	/**
	 * Adds a 48dp-high row holding a 58dp label with a 10dp left margin to parent. Callers add
	 * their input control to the returned row.
	 */
	LinearLayout addFormRow(String name, LinearLayout parent) {
		LinearLayout l = new LinearLayout(this);
		l.setGravity(Gravity.CENTER_VERTICAL);
		TextView tv = TextStyles.createTextView(this, 2, name);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(58), LayoutParams.WRAP_CONTENT);
		lp.leftMargin = DisplayUtil.dpToPx(10);
		l.addView(tv, lp);
		parent.addView(l, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(48)));
		return l;
	}

	@Override
	protected void onSetupContent() {
		LinearLayout.LayoutParams lp;
		contentLayout.setFocusable(true);
		contentLayout.setFocusableInTouchMode(true);
		final int p = DisplayUtil.dpToPx(12);
		contentLayout.setPadding(p, p, p, p);
		LinearLayout m = createCardLayout(this);
		contentLayout.addView(m, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// The nickname row appears only in full, non-simple sign-up. Otherwise nicknameInput stays
		// null and validateInput skips every nickname rule.
		if (!MainApplication.simpleSignUp && forSignUp) {
			LinearLayout l = addFormRow("昵称", m);
			nicknameInput = new ClearableEditText(this, 0, 2130837810);
			nicknameInput.setBackgroundColor(Color.TRANSPARENT);
			TextStyles.applyStyleWithHint(nicknameInput.editText, 2, 3);
			nicknameInput.editText.setHint("请输入昵称（2-7个汉字）");
			InputFilters.setLengthAndCharType(nicknameInput.editText, 7, 7);
			l.addView(nicknameInput, rowFillParams);
			addDivider(m);
			nicknameInput.editText.setOnFocusChangeListener(new SignUp2CheckFocusListener(this));
		}

		LinearLayout l = addFormRow("QQ", m);
		qqInput = new ClearableEditText(this, 0, 2130837810);
		qqInput.setBackgroundColor(Color.TRANSPARENT);
		// Numeric keyboard for the QQ number.
		qqInput.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		TextStyles.applyStyleWithHint(qqInput.editText, 2, 3);
		qqInput.editText.setHint(MainApplication.simpleSignUp ? "请输入QQ号(非必填)" : "请输入QQ号");
		InputFilters.setLengthAndCharType(qqInput.editText, 12, 2);
		l.addView(qqInput, rowFillParams);

		// Gender can be picked only when signing up. In profile completion it comes from
		// pendingSex.
		if (forSignUp) {
			addDivider(m);
			addGenderRow(m);
		} else {
			sex = pendingSex;
			pendingSex = 0;
		}

		lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(48));
		addDivider(m);
		ageRow = new LabeledRow2(this, "年龄", "请选择", 10, 10);
		m.addView(ageRow, lp);
		ageRow.setOnClickListener(new SignUp2DatePickerClickListener(this));
		// The age row starts with the default date, not the "请选择" placeholder.
		ageRow.setValue(birthYear + "/" + birthMonth + "/" + birthDay);
		addDivider(m);

		locationRow = new LabeledRow2(this, "所在地", "请选择", 10, 10);
		m.addView(locationRow, lp);
		// Placeholder until the city lookup or the city picker supplies a real city.
		city = new City(0, 0);
		locationRow.setOnClickListener(new SignUp2CityPickerClickListener(this));

		if (MainApplication.simpleSignUp) {
			// Computed once from sex at this moment. Example: sex 2 gives 3, while sex 0 is
			// treated as 1 and gives 2.
			partnerSex = (sex == 0 ? 1 : sex) == 1 ? 2 : 3;
		} else {
			addDivider(m);
			expenseRow = new LabeledRow2(this, "每月花费", "请选择", 10, 10);
			m.addView(expenseRow, lp);
			expenseRow.setOnClickListener(new SignUp2ExpensePickerClickListener(this));
			partnerSex = (sex == 0 ? 1 : sex) == 1 ? 2 : 3;
			// The expense row starts with a preset value.
			expenseRow.setValue("4千—6千元");
		}

		finishButton = addContentButton("完成", 20);
		lp = (LinearLayout.LayoutParams) finishButton.getLayoutParams();
		// Zero side margins line the button up with the card above it.
		lp.rightMargin = lp.leftMargin = 0;
		finishButton.setLayoutParams(lp);
		finishButton.setOnClickListener(new SignUp2SubmitClickListener(this));

		// Simple sign-up adds an explanatory note. Profile completion instead adds a link to bind
		// an existing account, unless binding is hidden.
		if (forSignUp) {
			if (MainApplication.simpleSignUp) {
				lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				lp.topMargin = DisplayUtil.dpToPx(18);
				contentLayout.addView(TextStyles.createTextView(this, 46, "心语网是绝对真实的交友平台，我们需要您完善部分资料"), lp);
			}
		} else if (!MainApplication.hideAccountBinding) {
			LinearLayout layout = new LinearLayout(this);
			layout.setPadding(DisplayUtil.dpToPx(5), DisplayUtil.dpToPx(5), DisplayUtil.dpToPx(5), DisplayUtil.dpToPx(5));
			layout.setOrientation(LinearLayout.HORIZONTAL);
			layout.addView(TextStyles.createTextView(this, 57, "若您已有心语账号,点击这里"), new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			layout.addView(TextStyles.createTextView(this, 34, "立即绑定 >"), new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.topMargin = lp.bottomMargin = DisplayUtil.dpToPx(23);
			contentLayout.addView(layout, lp);
			layout.setOnClickListener(new SignUp2BindClickListener(this));
		}
	}

	// 提交补充资料
	public void submitSignUp() {
		// A false result may only mean a nickname check is pending, in which case the check reply
		// calls this method again.
		if (validateInput()) {
			String qq = qqInput == null ? "" : qqInput.getText().toString();
			SignUpUserInfo.instance().SetInfo(checkedNickname, sex, city, partnerSex, DateUtils.makeDate(birthYear, birthMonth, birthDay).getTime(), qq);
			if (forSignUp) {
				SignUpMgr.SignUp(SignUpUserInfo.instance());
				// Logs registration step 3 only for a new sign-up.
				VersionUtility.LogRegStep(3);
			} else {
				LoginMgr.LoginCompleteProfile(SignUpUserInfo.instance());
			}
			// Each result handler hides this loading dialog.
			showLoading();
		}
	}

	@Subscribe
	public void onEventMainThread(SignUpResultEvent e) {
		// On success the user state is reset and the new account saved, and the next screen
		// depends on simpleSignUp. The static fields on FriendRequirementActivity are set before
		// it is opened.
		hideLoadingDialog();
		if (e.isSuccess()) {
			// 初始化用户信息
			UserMgr.resetUserState();
			UserMgr.savedAccount = SignUpUserInfo.getAccount();
			AppPrefs.getInstance().putBoolean("showAfterRegisterVIP", true);
			if (MainApplication.simpleSignUp) {
				UploadAvatarActivity.start(this, true, SignUpUserInfo.instance().sex);
			} else {
				FriendRequirementActivity.requirementType = sex;
				FriendRequirementActivity.fromRegistration = true;
				openActivity(FriendRequirementActivity.class);
			}
		} else {
			showTip(e.GetMsg());
		}
	}

	@Subscribe
	public void onEventMainThread(LoginCompleteProfileResultEvent e) {
		hideLoadingDialog();
		// The profile-completion result only shows its message here.
		showTip(e.GetMsg());
	}

	@Subscribe
	public void onEventMainThread(LoginResultEvent e) {
		// Acts only when DisplayUtil reports this activity as the current one. The static fields
		// for the follow-up screens are set before handleResult runs.
		if (DisplayUtil.getActivity() == this) {
			hideLoadingDialog();
			UserMgr.savedAccount = "";
			FriendRequirementActivity.requirementType = sex;
			FriendRequirementActivity.fromRegistration = false;
			UploadAvatarActivity.pendingMode = sex;
			UploadAvatarActivity.pendingSkippable = false;
			VersionCheckHelper.handleResult(this, e.result, e.value, FriendRequirementActivity.class);
		}
	}

	// 性别
	void addGenderRow(LinearLayout m) {
		// Builds the gender row: male and female ChoiceButtons, then a red notice that fills the
		// remaining width, aligned to the end.
		LinearLayout row, l;
		LinearLayout.LayoutParams lp;
		row = addFormRow("性别", m);

		l = new LinearLayout(this);
		l.setGravity(Gravity.CENTER_VERTICAL);
		l.setPadding(0, 0, dpToPx(10), 0);
		row.addView(l, rowFillParams);

		TextView textView = createTextView(Color.parseColor("#ff3333"), 12.0f, "*性别注册后不可修改*");
		maleOption = new ChoiceButton(this, "男");
		femaleOption = new ChoiceButton(this, "女");
		lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		l.addView(maleOption, lp);

		lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		lp.leftMargin = dpToPx(17);
		l.addView(femaleOption, lp);

		lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		textView.setGravity(Gravity.END);
		l.addView(textView, lp);

		// Each choice's click is handled by a listener given this activity.
		maleOption.setOnClickListener(new SignUp2FeeOptionOneClickListener(this));
		femaleOption.setOnClickListener(new SignUp2FeeOptionTwoClickListener(this));
	}

	@Override
	protected void onSetupTitleBar() {
		// Full sign-up gets a title with a "登录" button, and every other mode shows "完善资料".
		if (!MainApplication.simpleSignUp && forSignUp) {
			addDefaultTitleButton("基本信息", "登录").setOnClickListener(new SignUp2LoginClickListener(this));
		} else {
			LayoutHelper.showMessage(this, titleBar, "完善资料");
		}
	}
}
