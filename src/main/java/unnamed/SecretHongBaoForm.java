/*
 * Builds the first step of the password hongbao as one vertical form: a single-choice amount
 * group, city and age rows that open picker pages, a password field capped at PASSWORD_LENGTH and
 * a balance line. The amount group, the password watcher and the pickers write into selectedIndex
 * and condition, and notifyValidity reports each change of isPlaying to the StateListener. The
 * constructor registers on EventBus and asks for the current city, whose result fills
 * condition.city; unregister undoes that registration.
 */
package unnamed;

import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Common.GetCityUtility;
import com.draberio.jianai360.Entity.MinMaxRange;
import com.draberio.jianai360.Entity.SecretHongBaoCondition;
import com.draberio.jianai360.Event.GetCityResultEvent;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.hongbao.SecretHongBaoActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * First step of the password hongbao: the amount, who may grab it (city and age) and the
 * 8-character password. isPlaying() reports whether an amount is chosen and the password is full.
 */
public class SecretHongBaoForm extends LinearLayout implements PlaybackControl, View.OnClickListener {
	/**
	 * Amounts in gold, indexed by selectedIndex: index 2 means 200.
	 */
	static final int[] GOLD_OPTIONS = {50, 100, 200, 500, 1000, 2000};
	static final int PASSWORD_LENGTH = 8;

	SecretHongBaoActivity activity;
	public SecretHongBaoCondition condition;
	/** Index into GOLD_OPTIONS, -1 while none is chosen. */
	public int selectedIndex = 0;
	LabeledRow cityRow;
	LabeledRow ageRow;
	EditText passwordInput;
	TextView balanceText;
	/**
	 * Last validity sent to the listener; it starts false because the password starts empty.
	 */
	boolean lastValid = false;
	StateListener listener;

	public SecretHongBaoForm(SecretHongBaoActivity activity) {
		super(activity);
		this.activity = activity;
		setOrientation(VERTICAL);
		setBackgroundColor(Color.WHITE);
		// Starts from the user's city and an age range from 18 with max 0, which showCondition
		// prints as no upper limit.
		condition = new SecretHongBaoCondition(UserMgr.currentUser.city, new MinMaxRange(18, 0));

		TextView amountTitle = TextStyles.createTextView(activity, 4, "红包金额");
		LayoutParams titleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titleLp.leftMargin = DisplayUtil.dpToPx(15);
		titleLp.topMargin = titleLp.bottomMargin = DisplayUtil.dpToPx(15);
		addView(amountTitle, titleLp);
		String[] labels = new String[GOLD_OPTIONS.length];
		for (int i = 0; i < labels.length; i++)
			labels[i] = GOLD_OPTIONS[i] + "金币";
		ChoiceGroup amountGroup = new ChoiceGroup(activity, labels, 1, new int[] {selectedIndex});
		amountGroup.setSelectionListener(new ChoiceGroup.SelectionListener() {
			@Override
			public void onSelectionChanged(int[] selectedEntries) {
				// An empty selection maps to -1, which makes isPlaying false and getGoldRequired
				// return 0.
				selectedIndex = selectedEntries.length > 0 ? selectedEntries[0] : -1;
				notifyValidity();
			}
		});
		addView(amountGroup, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		activity.addSimpleDivider(this, Color.parseColor("#cccccc"), 0.5f);

		// One LayoutParams object is shared by the three rows, so all of them are 48dp tall.
		LayoutParams rowLp = new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(48));
		cityRow = new LabeledRow(activity, "谁可以抢", "请选择城市", 15, 14);
		addView(cityRow, rowLp);
		activity.addDivider(this, Color.parseColor("#cccccc"), 0.5f, 12, 0);
		ageRow = new LabeledRow(activity, "年龄", "请选择", 15, 14);
		addView(ageRow, rowLp);
		activity.addDivider(this, Color.parseColor("#cccccc"), 0.5f, 12, 0);
		// Fills the rows before any city result arrives; the city row keeps its hint while
		// condition.city is null.
		showCondition();
		cityRow.setOnClickListener(this);
		ageRow.setOnClickListener(this);

		LabeledRow passwordRow = new LabeledRow(activity, "红包密码", "", 15, 14);
		passwordRow.hideArrow();
		passwordInput = new EditText(activity);
		TextStyles.applyStyleWithHint(passwordInput, 4, 6);
		passwordInput.setBackgroundColor(Color.TRANSPARENT);
		passwordInput.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		passwordInput.setSingleLine();
		passwordInput.setHint("请设置" + PASSWORD_LENGTH + "位密码");
		// The filter stops input past 8 characters, so isPlaying's length check is met exactly
		// when the field is full.
		passwordInput.setFilters(new InputFilter[] {new InputFilter.LengthFilter(PASSWORD_LENGTH)});
		passwordInput.addTextChangedListener(new SimpleTextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				notifyValidity();
			}
		});
		passwordRow.setCustomContent(passwordInput);
		addView(passwordRow, rowLp);
		activity.addSimpleDivider(this, Color.parseColor("#cccccc"), 0.5f);

		balanceText = TextStyles.createTextView(activity, 6, "");
		LayoutParams balanceLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		balanceLp.leftMargin = DisplayUtil.dpToPx(15);
		balanceLp.topMargin = balanceLp.bottomMargin = DisplayUtil.dpToPx(12);
		addView(balanceText, balanceLp);

		// The grab city defaults to where the sender is now.
		EventBus.getDefault().register(this);
		// The answer comes back as a GetCityResultEvent to onEventMainThread; registering first
		// keeps it from being missed.
		GetCityUtility.GetCity();
	}

	void showCondition() {
		if (condition.city != null)
			cityRow.setValue(condition.city.GetFullCityName2());
		// Example: min 18 with max 0 reads "18-不限岁 女", and max 30 reads "18-30岁 女"; the 女 suffix
		// is always added.
		ageRow.setValue(condition.age.min + "-" + (condition.age.max == 0 ? "不限" : "" + condition.age.max) + "岁 女");
	}

	@Override
	public void onClick(View v) {
		// Only the city and age rows use this listener, so any other view is the age row.
		if (v == cityRow) {
			final CityPickerPanel picker = new CityPickerPanel(activity, condition.city, true);
			picker.setDoneListener(new WheelConfirmDialog.DoneListener() {
				@Override
				public void onDone() {
					condition.city = picker.getCity();
					showCondition();
				}
			});
			activity.pushPage(picker);
		} else {
			// The age wheel spans 18 to 70 and opens on the current range.
			final RangePickerPanel picker = new RangePickerPanel(activity, "年龄", 18, 70, condition.age.min, condition.age.max, "岁");
			picker.setDoneListener(new WheelConfirmDialog.DoneListener() {
				@Override
				public void onDone() {
					// A new range object replaces the old one rather than editing it in place.
					condition.age = new MinMaxRange(picker.getFirstValue(), picker.getSecondValue());
					showCondition();
				}
			});
			activity.pushPage(picker);
		}
	}

	@Subscribe
	public void onEventMainThread(GetCityResultEvent event) {
		// A failed lookup leaves the city as it was; a success replaces any city the user has
		// already picked.
		if (event.isSuccess()) {
			condition.city = event.city;
			showCondition();
		}
	}

	public void unregister() {
		EventBus.getDefault().unregister(this);
	}

	void notifyValidity() {
		// Fires only when validity flips, so keystrokes that leave it unchanged send nothing;
		// flipping lastValid is enough because it differs from isPlaying inside this branch.
		if (isPlaying() != lastValid) {
			lastValid = !lastValid;
			if (listener != null)
				listener.onStateChanged(lastValid);
		}
	}

	public String getPassword() {
		return passwordInput.getText().toString();
	}

	public int getGoldRequired() {
		// Example: index 3 gives 500, and -1 gives 0.
		return selectedIndex >= 0 ? GOLD_OPTIONS[selectedIndex] : 0;
	}

	public String getPrompt() {
		return "需支付" + getGoldRequired() + "金币";
	}

	@Override
	public boolean isPlaying() {
		// Needs an amount and exactly 8 characters: 7 characters fail.
		return selectedIndex >= 0 && getPassword().length() == PASSWORD_LENGTH;
	}

	/** Called when the screen comes back, e.g. after topping up: shows the current balance. */
	@Override
	public void togglePlayback() {
		// Reads the balance from currentUser on each call, so it shows whatever the user model
		// holds at that moment.
		balanceText.setText("您的金币余额：" + UserMgr.currentUser.GoldStr());
	}

	@Override
	public void setListener(StateListener listener) {
		// Setting the listener does not report the current validity; it hears only later flips.
		this.listener = listener;
	}
}
