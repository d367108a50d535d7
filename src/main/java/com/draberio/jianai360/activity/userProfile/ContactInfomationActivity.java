/*
 * Shows four editable contact values (phone, WeChat, QQ, email), or, when contact info is closed,
 * a notice listing the features that are then unavailable. onCreate builds both layouts up front
 * and then either uses the cached UserMgr.contactStatus or requests it; the result events feed
 * loadProfile, which uses applyContactState to attach exactly one of the two layouts and then
 * fills each row. While the user types, the rows' listeners and updateSaveButton decide whether
 * saving is allowed. The save result writes changed values back into the shared cached status,
 * posts an EmptyMarker and closes the screen, and the open/close result updates both UserMgr
 * records.
 */
package com.draberio.jianai360.activity.userProfile;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.R;
import com.draberio.jianai360.Entity.ContactInfoStatus;
import com.draberio.jianai360.Event.ContactOfMeResultEvent;
import com.draberio.jianai360.Event.ContactOpenCloseResultEvent;
import com.draberio.jianai360.Event.ContactSaveResultEvent;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.ActivityCommon;

import unnamed.ClearableEditText;
import unnamed.ScaledBitmapView;
import unnamed.CloseContactClickListener;
import unnamed.OpenContactClickListener;
import unnamed.ContactInfoSaveClickListener;
import unnamed.ContactInfoTextWatcher;
import unnamed.ContactFocusListener;
import unnamed.EmptyMarker;
import unnamed.TextStyles;
import unnamed.DisplayUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ContactInfomationActivity extends ActivityCommon
{
	/**
	 * The four rows; validate picks its rule by comparing a row to these fields by reference, so
	 * each must keep pointing at the row it built.
	 */
	public ContactField phoneField,wechatField,qqField,emailField;
	
	/**
	 * Assigned only in onSetupTitleBar, yet dereferenced by dispatchTouchEvent, applyContactState
	 * and updateSaveButton, so the title bar must be set up before any of those run.
	 */
	TextView saveButton;
	
	/**
	 * Only one of contactOpenLayout and warningLayout is attached to contentLayout at a time, and
	 * applyContactState does the swapping.
	 */
	LinearLayout contactOpenLayout;
	LinearLayout warningLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Both layouts must exist before this method ends, because loadProfile may run below and
		// swaps them in.
		initFields();
		
		initRestrictionNotice();
		
		// Registering before the request is made lets the resulting ContactOfMeResultEvent reach
		// this instance.
		EventBus.getDefault().register(this);
		
		//设置联系方式内容
		if(UserMgr.contactStatus==null) UserMgr.ContactOfMe();
		else loadProfile();
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		//编辑联系方式,点击其他地方收起键盘
		//点击输入框所在区域时,不清除焦点
		if(ev.getAction()==MotionEvent.ACTION_DOWN)
		{
			View v = getCurrentFocus();
			// Only an EditText whose parent is a ClearableEditText is handled; any other focused
			// view is left alone.
			if (v instanceof EditText&&v.getParent() instanceof ClearableEditText) {
				
				ClearableEditText inputBorder = (ClearableEditText)v.getParent();
		    	
				Rect r = new Rect();
				// The global visible rect uses screen coordinates, the same as getRawX and
				// getRawY. Taps anywhere inside the bordered box, including its clear control,
				// therefore keep focus.
				inputBorder.getGlobalVisibleRect(r);
				
				if (!r.contains((int)ev.getRawX(), (int)ev.getRawY())) {
					v.clearFocus();
					InputMethodManager imm = (InputMethodManager)
							getSystemService(Context.INPUT_METHOD_SERVICE);
					
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					
					saveButton.requestFocus();//设置焦点,隐藏光标
				}
			}
		}

		// The event is always passed on, so the tap still reaches the view under it after the
		// keyboard is hidden.
		return super.dispatchTouchEvent(ev);
	}
	
	@Subscribe
	public void onEventMainThread(ContactOfMeResultEvent event) //接收方法
	{
		if(event.isSuccess())
		{
			// Caching the item here means a later onCreate finds contactStatus non-null and skips
			// the request.
			UserMgr.contactStatus = event.item;
			loadProfile();
		}
		else showTip(event.GetMsg());
	}
	
	@Subscribe
	public void onEventMainThread(ContactOpenCloseResultEvent event) //接收方法
	{
		// The event is acted on only when DisplayUtil.getActivity() returns this instance;
		// otherwise it is ignored.
		if(DisplayUtil.getActivity()==this)
		{
			if (event.isSuccess()) 
			{
				// A tag above zero means closed. For example, tag 1 sets contact_closed to true
				// and attaches the warning layout, while tag 0 restores the edit form. currentUser
				// keeps the raw int.
				UserMgr.contactStatus.contact_closed = event.GetTagIntValue()>0;
				
				UserMgr.currentUser.contact_closed = event.GetTagIntValue();
				
				applyContactState(UserMgr.contactStatus.contact_closed);
			} 
			else showTip(event.GetMsg());
		}
	}
	
	@Subscribe
	public void onEventMainThread(ContactSaveResultEvent event) //接收方法
	{
		if (event.isSuccess()) 
		{
			// This is the cached object itself, so the edits below update UserMgr.contactStatus
			// directly. Each changed value is marked unverified.
			ContactInfoStatus bakStatus = UserMgr.contactStatus;
			
			// Only rows whose trimmed text differs from the loaded value are written back, so
			// untouched values keep their verified flag.
			if(phoneField.isChanged())
			{
				bakStatus.info.tel = phoneField.getText2();
				bakStatus.info.tel_verified = false;
			}
			
			if(emailField.isChanged())
			{
				bakStatus.info.email_verified = false;
				bakStatus.info.email = emailField.getText2();
			}
			
			if(qqField.isChanged())
			{
				bakStatus.info.qq = qqField.getText2();
				bakStatus.info.qq_verified = false;
			}
			
			if(wechatField.isChanged())
			{
				bakStatus.info.webchat = wechatField.getText2();
				bakStatus.info.webchat_verified = false;
			}
			
			// Posted after the cache is updated, so a subscriber that reads UserMgr.contactStatus
			// sees the saved values.
			EventBus.getDefault().post(new EmptyMarker());
			
			finish();// 需要返回上页面
		}
		else showTip(event.GetMsg());
	}
		
	/**
	 * Requires UserMgr.contactStatus to be non-null, with non-null strings for all four values.
	 */
	void loadProfile()
	{
		ContactInfoStatus bakStatus = UserMgr.contactStatus;
		
		// setValue below calls setText, which fires each row's ContactInfoTextWatcher while the
		// values are being loaded.
		applyContactState(bakStatus.contact_closed);
		
		//手机号
		phoneField.setValue(bakStatus.info.tel, bakStatus.info.tel_verified);
		
		//微信
		wechatField.setValue(bakStatus.info.webchat, bakStatus.info.webchat_verified);
		
		//QQ
		qqField.setValue(bakStatus.info.qq, bakStatus.info.qq_verified);
		
		//邮件
		emailField.setValue(bakStatus.info.email, bakStatus.info.email_verified);
	}
	
	void initFields()
	{
		phoneField = new ContactField(this, "手机：");
		wechatField = new ContactField(this, "微信：");
		qqField = new ContactField(this, "Q Q：");
		emailField = new ContactField(this, "邮箱：");
		
		// Input types only choose the soft keyboard layout; validate still checks the content.
		phoneField.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
		emailField.getEditText().setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		
		// Each row is 48 dp tall.
		LinearLayout.LayoutParams fieldParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(48));
		
		// fieldArea holds the white rows; contactOpenLayout wraps it with right gravity, so the
		// close button added later sits at the right edge.
		LinearLayout fieldArea = new LinearLayout(this);
		fieldArea.setBackgroundColor(Color.WHITE);
		fieldArea.setOrientation(LinearLayout.VERTICAL);
		
		contactOpenLayout = new LinearLayout(this);
		contactOpenLayout.setGravity(Gravity.RIGHT);
		contactOpenLayout.setOrientation(LinearLayout.VERTICAL);
		contactOpenLayout.addView(fieldArea, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		fieldArea.addView(phoneField, fieldParams);
		// Each of the first three rows is followed by addDivider, and the last row gets
		// addSimpleDivider instead.
		addDivider(fieldArea, Color.parseColor("#cccccc"), 0.5f, 12, 0);
		
		fieldArea.addView(wechatField, fieldParams);
		addDivider(fieldArea, Color.parseColor("#cccccc"), 0.5f, 12, 0);
				
		fieldArea.addView(qqField, fieldParams);
		addDivider(fieldArea, Color.parseColor("#cccccc"), 0.5f, 12, 0);
				
		fieldArea.addView(emailField, fieldParams);
		addSimpleDivider(fieldArea, Color.parseColor("#cccccc"), 0.5f);
		
		//关闭联系方式
		TextView closeContactButton = TextStyles.createStyledTextView(this, 31, "关闭联系方式", 17);
		
		closeContactButton.setPadding(DisplayUtil.dpToPx(11), 0, DisplayUtil.dpToPx(11), 0);
		
		closeContactButton.setBackground(DisplayUtil.createStateDrawable(createRoundedDrawableWithStroke(0, 12.5f, Color.parseColor("#10caa5"), 1),
				createRoundedDrawableWithStroke(Color.parseColor("#3f000000"), 12.5f, Color.parseColor("#10caa5"), 1)));
		
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtil.dpToPx(25));
		
		buttonParams.topMargin = DisplayUtil.dpToPx(12);
		buttonParams.rightMargin = DisplayUtil.dpToPx(12);
		
		closeContactButton.setOnClickListener(new CloseContactClickListener(this));
		contactOpenLayout.addView(closeContactButton, buttonParams);
		
		contactOpenLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}
	
	/**
	 * Each call adds a cell with weight 1, so two calls on the same line split its width equally;
	 * the gravity argument puts the dot and text at the cell's left or right side.
	 */
	void addRestrictionTag(ActivityBase activity,String text,LinearLayout tagLayout,int gravity)
	{
		LinearLayout tagCell = new LinearLayout(activity);
		tagCell.setGravity(gravity|Gravity.CENTER_VERTICAL);
		
		LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
		cellParams.weight = 1;
		
		tagLayout.addView(tagCell, cellParams);
		
		View dot = new View(activity);
		dot.setBackgroundResource(R.drawable.contact_restriction_dot);//灰点
		
		LinearLayout.LayoutParams dotParams = new  LinearLayout.LayoutParams(DisplayUtil.dpToPx(2), DisplayUtil.dpToPx(2.5f));
		dotParams.leftMargin = DisplayUtil.dpToPx(10.5f);
		dotParams.rightMargin = DisplayUtil.dpToPx(8.5f);
		
		tagCell.addView(dot, dotParams);
		
		TextView tagTextView = TextStyles.createTextView(activity, 22, text);
		tagTextView.setSingleLine(true);
		
		tagCell.addView(tagTextView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}
	
	void initRestrictionNotice()
	{
		warningLayout = new LinearLayout(this);
		warningLayout.setGravity(Gravity.CENTER);
		warningLayout.setOrientation(LinearLayout.VERTICAL);
		warningLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		// Screen width minus 80 dp, matching the 40 dp side margins of the text lines below. For
		// example, if dpToPx(80) is 240, a 1080 px screen gives 840.
		int warningWidth = getScreenSize().x-DisplayUtil.dpToPx(80);
		
		ScaledBitmapView imageView = new ScaledBitmapView(this, warningWidth,R.drawable.contact_restriction_warning);
		
		// The size is read back from ScaledBitmapView, so the image keeps the dimensions it
		// computed for warningWidth.
		LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(imageView.getViewWidth(), imageView.getViewHeight());
		imageParams.topMargin = DisplayUtil.dpToPx(11.5f);
		
		warningLayout.addView(imageView,imageParams);
		
		TextView warningTextView = TextStyles.createTextView(this, 22, "以下功能将受影响：");
		
		LinearLayout.LayoutParams warningParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		warningParams.leftMargin = DisplayUtil.dpToPx(40);
		warningParams.topMargin = DisplayUtil.dpToPx(34);
		
		warningLayout.addView(warningTextView, warningParams);
		
		// Both tag lines share this one params object, so each gets the same 8 dp top gap and 40
		// dp side margins.
		LinearLayout.LayoutParams warningTagParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		warningTagParams.topMargin = DisplayUtil.dpToPx(8);
		warningTagParams.leftMargin = warningTagParams.rightMargin = DisplayUtil.dpToPx(40);
		
		LinearLayout warningTagLine1 = new LinearLayout(this);
		warningLayout.addView(warningTagLine1,warningTagParams);
		
		LinearLayout warningTagLine2 = new LinearLayout(this);
		warningLayout.addView(warningTagLine2,warningTagParams);
		
		addRestrictionTag(this,"不能报名约会",warningTagLine1,Gravity.LEFT);
		addRestrictionTag(this,"不能发布约会",warningTagLine1,Gravity.RIGHT);
		addRestrictionTag(this,"不能抢红包",warningTagLine2,Gravity.LEFT);
		addRestrictionTag(this,"不能发布红包",warningTagLine2,Gravity.RIGHT);
		
		View openContactButton = addButton(warningLayout, "开启联系方式", 44, 12);
		
		openContactButton.setOnClickListener(new OpenContactClickListener(this));
	}
	
	/**
	 * The getParent checks make repeated calls harmless, since Android's addView throws
	 * IllegalStateException for a child that already has a parent. Closed gives a white
	 * background, the warning layout and a hidden save button; open gives a grey background and
	 * the edit form. INVISIBLE keeps the button's space in the title bar.
	 */
	void applyContactState(boolean isClosed)
	{
		contentLayout.setBackgroundColor(isClosed?Color.WHITE:Color.parseColor("#f0f0f0"));
		
		saveButton.setVisibility(isClosed?View.INVISIBLE:View.VISIBLE);
		
		if(isClosed)
		{
			if(contactOpenLayout.getParent()!=null)
			{
				contentLayout.removeView(contactOpenLayout);
			}
			
			if(warningLayout.getParent()==null)
			{
				contentLayout.addView(warningLayout);
			}
		}
		else 
		{
			if(warningLayout.getParent()!=null)
			{
				contentLayout.removeView(warningLayout);
			}
			
			if(contactOpenLayout.getParent()==null)
			{
				contentLayout.addView(contactOpenLayout);
			}
		}
		
		saveButton.setVisibility(isClosed?View.INVISIBLE:View.VISIBLE);
	}

	@Override
	protected void onSetupTitleBar()
	{
		saveButton = this.addDefaultTitleButton("编辑联系方式", "保存");
		
		// Saving is started by ContactInfoSaveClickListener; its outcome comes back as
		// ContactSaveResultEvent.
		saveButton.setOnClickListener(new ContactInfoSaveClickListener(this));
	}
	
	//没有修改、验证不通过或全部为空时,不允许保存
	public void updateSaveButton()
	{
		// Example: the phone was loaded as a number and the user clears every row. hasModification
		// and valid are then true, but hasText is false, so the button stays disabled.
		boolean hasModification = phoneField.isChanged() || wechatField.isChanged()||qqField.isChanged()||emailField.isChanged();
		
		boolean valid = phoneField.isValid() && wechatField.isValid() && qqField.isValid() && emailField.isValid();
		
		boolean hasText = phoneField.getText2().length()>0||wechatField.getText2().length()>0||qqField.getText2().length()>0||emailField.getText2().length()>0;
		
		boolean enabled = hasModification&&valid&&hasText;
		
		saveButton.setEnabled(enabled);
	}
	
	/**
	 * One row made of a 48 dp label, a ClearableEditText that takes the remaining width and a
	 * 42×18 dp status icon. Being an inner class gives it access to the activity's four fields.
	 */
	public class ContactField extends LinearLayout
	{
		//修改后的值与value比较,判断是否发生了改变
		public String value;
		
		public ClearableEditText input;
		
		public View statusIcon;
		
		/**
		 * Chooses which status drawable setValue shows; it plays no part in isChanged or validate.
		 */
		public boolean verified;
		
		public ContactField(ActivityBase activity,String name)
		{
			super(activity);
			this.setGravity(Gravity.CENTER_VERTICAL);
			
			TextView nameView = TextStyles.createStyledTextView(activity, 40, name, Gravity.LEFT);
			LinearLayout.LayoutParams nameParam = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(48), LinearLayout.LayoutParams.WRAP_CONTENT);
			nameParam.leftMargin = DisplayUtil.dpToPx(15);
			
			this.addView(nameView,nameParam);
			
			//输入框
			input = new ClearableEditText(activity);
			
			LinearLayout.LayoutParams inputParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
			inputParam.weight = 1;
			
			this.addView(input,inputParam);
			
			//设置输入框样式
			TextStyles.applyStyleWithHint(input.editText, 4, Gravity.LEFT);
			input.editText.setHint("---");

			//显示验证是否通过的状态
			statusIcon = new View(activity);
			
			LinearLayout.LayoutParams statusParam = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(42), DisplayUtil.dpToPx(18));
			statusParam.leftMargin = DisplayUtil.dpToPx(25);
			statusParam.rightMargin = DisplayUtil.dpToPx(12);
			
			this.addView(statusIcon,statusParam);
			
			// Both listeners receive this row and the enclosing activity.
			input.editText.addTextChangedListener(new ContactInfoTextWatcher(this, ContactInfomationActivity.this));
			
			//焦点变化的监听
			input.editText.setOnFocusChangeListener(new ContactFocusListener(this, ContactInfomationActivity.this));
		}
		
		public String validate(ContactField field,String text)
		{
			// An empty string counts as valid, so any row may be left blank.
			if(text.length()==0) return null;//空字符串合法对待
			
			// Any row that is not phone, WeChat or QQ falls through to the email rule.
			if(field==phoneField)
			{
				if(!DisplayUtil.isPhoneNumber(text)) return  "请输入正确的11位手机号";
			}
			else if(field==wechatField)
			{
				// A WeChat ID passes if it matches any one of the phone, email, QQ or username
				// checks.
				if(!DisplayUtil.isPhoneNumber(text)&&!DisplayUtil.isEmail(text)
						&&!DisplayUtil.isQqNumber(text)&&!DisplayUtil.isUsername(text)) 
					return "请输入正确的微信账号";
			}
			else if(field==qqField)
			{
				if(!DisplayUtil.isQqNumber(text)) return "请输入正确的QQ号码";
			}
			else
			{
				if(!DisplayUtil.isEmail(text)) return "请输入正确的邮箱";
			}
			
			return null;
		}

		public void setValue(String value,boolean verified)
		{
			this.value = value;
			this.verified = verified;
			
			input.editText.setText(value);
			
			//设置背景
			statusIcon.setBackgroundResource(verified?R.drawable.status_verified:R.drawable.status_unverified);
			
			// The icon is hidden, with its space kept, when the loaded value is empty.
			statusIcon.setVisibility(value.length()>0?View.VISIBLE:View.INVISIBLE);
		}
		
		public EditText getEditText()
		{
			return this.input.editText;
		}
		
		public boolean isChanged()
		{
			// Compares trimmed text with the loaded value. For example, with value "123", typing "
			// 123 " counts as unchanged. Before setValue runs, value is null and this returns
			// true.
			return !this.getText2().equals(value);
		}
		
		public String getText2()
		{
			return this.getEditText().getText().toString().trim();
		}
		
		public boolean isValid()
		{
			return validate(this,this.getText2())==null;
		}
	}
}
