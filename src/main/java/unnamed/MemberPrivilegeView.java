/*
 * Builds a vertical list of membership-privilege rows whose content depends on an integer level. A
 * positive level stacks three white sections (self-display, free privileges, services) separated
 * by grey strips. Zero or below shows one teaser section of popular features, plus a button that
 * leads to becoming a member. Each section builds its own inner layout, adds a titled header, then
 * adds PrivilegeItemView rows separated by indented hairlines drawn by the activity. Layout params
 * are created once in the constructor and shared by all sections.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.activity.ActivityBase;

public class MemberPrivilegeView extends LinearLayout{
	int level;
	ActivityBase activity;
	/**
	 * Rows are fixed at 48dp tall and headers at 44dp with a 12dp left margin. Divider strips are
	 * 0.5dp thick with 12dp of space below them.
	 */
	LinearLayout.LayoutParams matchWrapParams, titleParams, itemParams, dividerParams;
	
	public MemberPrivilegeView(ActivityBase activity, int level) {
		super(activity);
		setOrientation(VERTICAL);
		this.level = level;
		this.activity = activity;

		matchWrapParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		titleParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, DisplayUtil.dpToPx(44));
		titleParams.leftMargin = DisplayUtil.dpToPx(12);
		itemParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(48));
		dividerParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(.5f));
		dividerParams.bottomMargin = DisplayUtil.dpToPx(12);
		
		// The addDivider after the branch runs in both cases, so every layout ends with a strip.
		// The teaser path also begins with one inside addHotMemberSection.
		if (level > 0) {
			addSelfSection();
			addDivider();
			addFreePrivilegeSection();
			addDivider();
			addServiceSection();
		}
		else 
			addHotMemberSection();
		addDivider();
	}

	void addSelfSection() {
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(VERTICAL);
		layout.setBackgroundColor(Color.WHITE);
		addView(layout, matchWrapParams);
		
		layout.addView(TextStyles.createStyledTextView(activity, 12, "展示自己", Gravity.CENTER), titleParams);
		activity.addSimpleDivider(layout, Color.parseColor("#cccccc"), .5f);
		layout.addView(new PrivilegeItemView(activity, 2130838181, "尊贵头像标识"), itemParams);
		activity.addDivider(layout, Color.parseColor("#cccccc"), .5f, 52, 0);
		layout.addView(new PrivilegeItemView(activity, 2130838185, "登录置顶推荐"), itemParams);
	}
	
	void addFreePrivilegeSection() {
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(VERTICAL);
		layout.setBackgroundColor(Color.WHITE);
		addView(layout, matchWrapParams);
		
		layout.addView(TextStyles.createStyledTextView(activity, 12, "免费特权", Gravity.CENTER), titleParams);
		activity.addSimpleDivider(layout, Color.parseColor("#cccccc"), .5f);
		// Level 1 gets the 10-per-day text with the province restriction, level 2 the 20-per-day
		// text, and every level above 2 falls through to the 30-per-day text.
		String tip = level == 1 ? "（10人/天限开通省份）" : level == 2 ? "（20人/天）" : "（30人/天）";
		layout.addView(new PrivilegeItemView(activity, 2130838173, "免费查看联系方式", tip), itemParams);
		activity.addDivider(layout, Color.parseColor("#cccccc"), .5f, 52, 0);
		tip = level == 1 ? "（10人/天限开通省份）" : level == 2 ? "（20人/天）" : "（30人/天）";
		layout.addView(new PrivilegeItemView(activity, 2130838172, "免费发私信", tip), itemParams);
		activity.addDivider(layout, Color.parseColor("#cccccc"), .5f, 52, 0);
		// Only level 1 carries the province restriction here; every higher level gets the no-limit
		// text.
		tip = level == 1 ? "（限开通省份）" : "（不限次数）";
		layout.addView(new PrivilegeItemView(activity, 2130838174, "免费浏览私密照", tip), itemParams);
		activity.addDivider(layout, Color.parseColor("#cccccc"), .5f, 52, 0);
		// An empty tip is not null, so these rows still use the two-text layout in
		// PrivilegeItemView, just with a blank second text.
		layout.addView(new PrivilegeItemView(activity, 2130838188, "免费查询真诚度", level == 1 ? "（限开通省份）" : ""), itemParams);
		activity.addDivider(layout, Color.parseColor("#cccccc"), .5f, 52, 0);
		layout.addView(new PrivilegeItemView(activity, 2130838168, "免费查看他人具体回访时间", level == 1 ? "（限开通省份）" : ""), itemParams);
		activity.addDivider(layout, Color.parseColor("#cccccc"), .5f, 52, 0);
		// Daily count maps level 1 to 1, level 2 to 3, and level 3 or above to 5. For example,
		// level 2 renders "（3条/天）".
		int n = level == 1 ? 1 : level == 2 ? 3 : 5;
		layout.addView(new PrivilegeItemView(activity, 2130838170, "底部广告免费条数", "（"+n+"条/天）"), itemParams);
	}
	
	void addServiceSection() {
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(VERTICAL);
		layout.setBackgroundColor(Color.WHITE);
		addView(layout, matchWrapParams);
		
		layout.addView(TextStyles.createStyledTextView(activity, 12, "特权服务", Gravity.CENTER), titleParams);
		activity.addSimpleDivider(layout, Color.parseColor("#cccccc"), .5f);
		// The integrity-user row appears only from level 2 up, so level 1 shows one row fewer in
		// this section.
		if (level > 1) {
			layout.addView(new PrivilegeItemView(activity, 2130838169, "诚信用户资格"), itemParams);
			activity.addDivider(layout, Color.parseColor("#cccccc"), .5f, 52, 0);
		}
		// Uses the same 1/3/5 mapping as the free section, here as a percentage; level 3 reads
		// "每次消费财富值多增加5%".
		int n = level == 1 ? 1 : level == 2 ? 3 : 5;
		layout.addView(new PrivilegeItemView(activity, 2130838167, "每次消费财富值多增加"+n+"%"), itemParams);
		activity.addDivider(layout, Color.parseColor("#cccccc"), .5f, 52, 0);
		layout.addView(new PrivilegeItemView(activity, 2130838175, "优先联系新注册用户"), itemParams);
		activity.addDivider(layout, Color.parseColor("#cccccc"), .5f, 52, 0);
		layout.addView(new PrivilegeItemView(activity, 2130838184, "匿名送礼"), itemParams);
		activity.addDivider(layout, Color.parseColor("#cccccc"), .5f, 52, 0);
		layout.addView(new PrivilegeItemView(activity, 2130838182, "匿名开守护"), itemParams);
		activity.addDivider(layout, Color.parseColor("#cccccc"), .5f, 52, 0);
		layout.addView(new PrivilegeItemView(activity, 2130838166, "更多精准搜索条件"), itemParams);
	}
	
	/**
	 * Adds a full-width strip straight to this view, unlike activity.addDivider, which draws
	 * inside a section.
	 */
	void addDivider() {
		View view = new View(activity);
		view.setBackgroundColor(Color.parseColor("#cccccc"));
		addView(view, dividerParams);
	}
	
	/**
	 * Teaser for level zero or below. No tips are passed, so these rows use the single-text
	 * layout, and the first two rows get a badge.
	 */
	void addHotMemberSection() {
		addDivider();
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(VERTICAL);
		layout.setBackgroundColor(Color.WHITE);
		addView(layout, matchWrapParams);
		
		layout.addView(TextStyles.createStyledTextView(activity, 12, "热门会员功能：", Gravity.CENTER), titleParams);
		activity.addSimpleDivider(layout, Color.parseColor("#cccccc"), .5f);
		layout.addView(new PrivilegeItemView(activity, 2130838173, "免费查看联系方式").addBadge(), itemParams);
		activity.addDivider(layout, Color.parseColor("#cccccc"), .5f, 52, 0);
		layout.addView(new PrivilegeItemView(activity, 2130838172, "免费发私信").addBadge(), itemParams);
		activity.addDivider(layout, Color.parseColor("#cccccc"), .5f, 52, 0);
		layout.addView(new PrivilegeItemView(activity, 2130838174, "免费浏览私密照"), itemParams);
		activity.addDivider(layout, Color.parseColor("#cccccc"), .5f, 52, 0);
		layout.addView(new PrivilegeItemView(activity, 2130838188, "免费查询真诚度"), itemParams);
		
		activity.addSimpleDivider(layout, Color.parseColor("#cccccc"), .5f);
		TextView moreText = TextStyles.createStyledTextView(activity, 31, "更多会员功能", Gravity.CENTER);
		moreText.setBackground(DisplayUtil.createColorStateDrawable(0, Color.parseColor("#cccccc")));
		layout.addView(moreText, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(44)));
		// The click handler receives this view rather than the activity.
		moreText.setOnClickListener(new PrivilegeBecomeVipClickListener(this));
	}
}
