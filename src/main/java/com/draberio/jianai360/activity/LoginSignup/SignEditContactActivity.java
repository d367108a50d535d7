/*
 * Builds a white block of four 48dp labelled rows for phone, WeChat, QQ and email, each pre-filled
 * from its static saved string. Every edit or focus change in a row goes to listeners built with
 * that row and this activity. updateSaveButtonState enables the title button only while all four
 * rows pass validate. validate tells rows apart by identity against phoneRow, wechatRow and qqRow.
 * The text is set before the watcher is attached, so pre-filling never reaches validate while
 * those fields are still unassigned.
 */
package com.draberio.jianai360.activity.LoginSignup;

import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.activity.ActivityCommon;

import unnamed.ClearableEditText;
import unnamed.ContactFocusChangeListener;
import unnamed.ContactSaveClickListener;
import unnamed.SignContactTextWatcher;
import unnamed.DisplayUtil;
import unnamed.TextStyles;

/**
 * Contact details entered during sign-up: phone, WeChat, QQ and email. Saving keeps them in the
 * static fields, which also pre-fill the rows next time.
 */
public class SignEditContactActivity extends ActivityCommon {

	/**
	 * Empty by default, so the first visit shows four empty rows, and empty rows count as valid.
	 */
	public static String savedPhone = "", savedWechat = "", savedQq = "", savedEmail = "";

	public ContactField phoneRow, wechatRow, qqRow, emailRow;
	TextView saveButton;

	@Override
	protected void onSetupTitleBar() {
		// updateSaveButtonState dereferences this field, so the title bar has to be set up before
		// that call at the end of onSetupContent.
		saveButton = addDefaultTitleButton("联系方式", "保存");
		saveButton.setOnClickListener(new ContactSaveClickListener(this));
	}

	@Override
	protected void onSetupContent() {
		LinearLayout fieldArea = new LinearLayout(this);
		fieldArea.setBackgroundColor(Color.WHITE);
		fieldArea.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams areaParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		areaParams.topMargin = DisplayUtil.dpToPx(12);
		contentLayout.addView(fieldArea, areaParams);

		phoneRow = addField(fieldArea, "手机：", savedPhone);
		wechatRow = addField(fieldArea, "微信：", savedWechat);
		qqRow = addField(fieldArea, "Q Q：", savedQq);
		emailRow = addField(fieldArea, "邮箱：", savedEmail);
		// Keyboard types are set once all rows exist; they only change the input method shown, and
		// validate still decides what is accepted.
		phoneRow.inputField.editText.setInputType(InputType.TYPE_CLASS_PHONE);
		qqRow.inputField.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		emailRow.inputField.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		// Sets the first enabled state from the pre-filled values, e.g. a saved email that fails
		// isEmail leaves Save disabled until it is fixed or cleared.
		updateSaveButtonState();
	}

	ContactField addField(LinearLayout area, String name, String value) {
		// A divider goes before each row except the first, so the four rows get three dividers
		// between them.
		if (area.getChildCount() > 0)
			addDivider(area, dividerColor, 0.5f, 12, 0);
		ContactField field = new ContactField(this, name, value);
		area.addView(field, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(48)));
		return field;
	}

	/**
	 * Save is allowed while every row is empty or valid.
	 */
	public void updateSaveButtonState() {
		saveButton.setEnabled(phoneRow.isValid() && wechatRow.isValid() && qqRow.isValid() && emailRow.isValid());
	}

	public class ContactField extends LinearLayout {
		public final SignEditContactActivity activity;
		public ClearableEditText inputField;

		public ContactField(SignEditContactActivity activity, String name, String value) {
			super(activity);
			this.activity = activity;
			setGravity(Gravity.CENTER_VERTICAL);

			// The label column has a fixed 48dp width and a 15dp left margin, so the four inputs
			// start at the same x.
			TextView nameView = TextStyles.createStyledTextView(activity, 40, name, Gravity.LEFT);
			LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(48), LinearLayout.LayoutParams.WRAP_CONTENT);
			nameParams.leftMargin = DisplayUtil.dpToPx(15);
			addView(nameView, nameParams);

			inputField = new ClearableEditText(activity);
			TextStyles.applyStyleWithHint(inputField.editText, 4, 3);
			inputField.editText.setHint("---");
			// The text is set before the watcher below is added, so the pre-filled value does not
			// fire it.
			inputField.editText.setText(value);
			LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
			inputParams.rightMargin = DisplayUtil.dpToPx(12);
			addView(inputField, inputParams);

			inputField.editText.addTextChangedListener(new SignContactTextWatcher(this, activity));
			inputField.editText.setOnFocusChangeListener(new ContactFocusChangeListener(this, activity));
		}

		public String getTrimmedText() {
			// Trimmed, so a value of only spaces counts as empty and therefore as valid.
			return inputField.editText.getText().toString().trim();
		}

		boolean isValid() {
			return validate(this, getTrimmedText()) == null;
		}

		/**
		 * Returns the message to show, or null when text is empty or valid for field.
		 */
		public String validate(ContactField field, String text) {
			if (text.length() == 0)
				return null;
			// Identity comparison against the activity's row fields; the WeChat row accepts any of
			// four formats: phone number, email, QQ number or user name.
			if (field == phoneRow) {
				if (!DisplayUtil.isPhoneNumber(text)) return "请输入正确的11位手机号";
			} else if (field == wechatRow) {
				if (!DisplayUtil.isPhoneNumber(text) && !DisplayUtil.isEmail(text)
						&& !DisplayUtil.isQqNumber(text) && !DisplayUtil.isUsername(text))
					return "请输入正确的微信账号";
			} else if (field == qqRow) {
				if (!DisplayUtil.isQqNumber(text)) return "请输入正确的QQ号码";
			} else if (!DisplayUtil.isEmail(text)) {
				return "请输入正确的邮箱";
			}
			return null;
		}
	}
}
