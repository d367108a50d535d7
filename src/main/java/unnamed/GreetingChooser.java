/*
 * Builds a popup that lists canned greetings, with a title bar above and a two-button bar below.
 * The provider argument picks the list: 1 selects alternateGreetings and anything else
 * defaultGreetings, and getGreeting applies the same rule so a caller can turn a reported index
 * back into text. Each row is a GreetingItem whose id is its index and whose taps go to the shared
 * itemClickListener. The buttons use ActionClickListener, which pops the page and, for the send
 * button, hands selectedIndex to the OnGreetingSelectedListener.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.draberio.jianai360.activity.ActivityBase;

public class GreetingChooser extends AnimatedPopupView {
	/**
	 * Receives the index of the checked greeting within the list the provider chose, and is called
	 * only when the send button is tapped.
	 */
	public interface OnGreetingSelectedListener {
		void onSelected(int index);
	}

	public static final String[] defaultGreetings = new String[] {
			"美酒加咖啡，能陪我聊聊天吗？",
			"愿得一人心，白首不相离",
			"嗨，我觉得你很特别，如果错过，我会后悔的；期待与你相遇相知",
			"你想要人陪吗？我们聊聊天吧！也许……",
			"我想认识你，但我觉得没有好的方法，所以先跟你打个招呼，你想找个什么样的人？",
			"刚才看了你的资料，不知道为什么，我觉得我很想认识你",
			"嗨！你觉得我怎么样？",
			"嗨，美女，你好呀。",
			"遇见即是缘，你相信缘分吗？",
			"最近工作忙吗？一起出去喝一杯、散散心如何？",
			"你觉得我要问你什么样的问题才可以认识你呢？求指点",
			"嗨，看了你的资料，很像我的女神哦!很高兴在这里遇见你。",
			"请问你单身吗？我很想认识你",
			"我想认识你，但又害怕被被拒绝。",
			"你是我最想约会的那种女生，我想了解你，可以聊聊吗？",
			"一上来就看到你了，也许这就是缘分，很高兴认识你",
			"我一个人好寂寞，想找个人说说话、一起出去玩玩，你愿意吗？",
			"我刚刚发现一点，你看起来很像我未来的女朋友？",
			"我觉得你累了，需要休息一下吗？",
			"我觉得我条件气质都不错，想和你交个朋友；进一步了解彼此",
			"我对你一见钟情，你需要人陪吗？", "你结婚了吗？幸福吗？",
			"我只想找个可以谈心的朋友，和她一起说说心里话，你愿意吗？" };
	public static final String[] alternateGreetings = new String[] { "最近心情不好，能陪我聊聊吗?",
			"嗨~帅哥，你好呀", "愿得一人心，白首不相离", "你不开心的时候可以找我倾诉，但是答应我一件事可以吗？", "你想要人陪吗？我们聊聊天吧！也许……",
			"可以讲个笑话给我听吗?", "Hi! 最近桃花运怎么样？", "嗨！你觉得我怎么样？", "一个人，一张床。",
			"你相信缘分吗？", "最近工作好累，求安慰", "你可以疼我爱我关心我吗？", "嗨，看了你的资料，很像我的男神哦!有些期待。",
			"很高兴能在这里遇见你", "我想找个值得依靠的人，是你吗", "我想认识你，但又害怕被被拒绝。",
			"我有故事，你有酒吗？", "一上来就看到你了，是缘分吗?", "我想找个人说说话、一起玩玩，你行吗",
			"第一次送花给我、第一次接吻、第一次牵手，难忘给我第一次的男人；你会是简爱上面第一个联系我的人吗？",
			"你看起来不像坏人，我想我们可以交个朋友",
			"我觉得现在很寂寞", "我一个人住，生活好单调", };

	/**
	 * Set once in the constructor and read by ActionClickListener through this package-level
	 * field.
	 */
	OnGreetingSelectedListener listener;

	/**
	 * Field initializers run before this body, so itemClickListener is already set and
	 * selectedIndex is 0 when rows are built; the first row therefore starts checked.
	 */
	public GreetingChooser(ActivityBase act, int provider,
			OnGreetingSelectedListener listener) {
		super(act);
		this.listener = listener;
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		TextView title = TextStyles.createStyledTextView(act, 1,
				"点击选择打招呼的内容", Gravity.CENTER);
		title.setBackgroundColor(Color.parseColor("#10caa5"));
		addView(title, new LayoutParams(LayoutParams.MATCH_PARENT,
				DisplayUtil.dpToPx(50)));

		ScrollView scroll = new ScrollView(act);
		addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT,
				DisplayUtil.dpToPx(285)));
		scroll.setBackgroundColor(Color.WHITE);
		itemContainer = new LinearLayout(act);
		itemContainer.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams llp = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		String[] greetings;
		if (provider == 1) {
			greetings = alternateGreetings;
		} else {
			greetings = defaultGreetings;
		}
		for (int i = 0; i < greetings.length; i++) {
			GreetingItem item = new GreetingItem(act, greetings[i]);
			itemContainer.addView(item, llp);
			// A divider follows every row except the last, so row i is child i*2 of itemContainer.
			// GreetingClickListener relies on this layout.
			if (i < greetings.length - 1) {
				act.addSimpleDivider(itemContainer,
						Color.parseColor("#cccccc"), 0.5f);
			}
			// The id equals the greeting's position in the chosen array, the same index
			// getGreeting expects.
			item.setId(i);
			item.setOnClickListener(itemClickListener);
			item.setChecked(i == selectedIndex);
		}
		scroll.addView(itemContainer, new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// Separates the scrolling list from the button bar, since this view stacks its children
		// vertically.
		act.addSimpleDivider(this, Color.parseColor("#cccccc"), 0.5f);
		LinearLayout ll = new LinearLayout(act);
		ll.setGravity(Gravity.CENTER_VERTICAL);
		ll.setBackgroundColor(Color.parseColor("#f0f0f0"));
		addView(ll, new LayoutParams(LayoutParams.MATCH_PARENT,
				DisplayUtil.dpToPx(44.5f)));
		llp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
		llp.weight = 1;
		String[] texts = new String[] { "取消", "发送" };
		// Index 0 is cancel and index 1 is send; every button after the first gets a thin vertical
		// divider before it, and the index passed to ActionClickListener decides whether a
		// selection is reported.
		for (int i = 0; i < texts.length; i++) {
			if (i > 0) {
				View divider = new View(getContext());
				divider.setBackgroundColor(Color.parseColor("#cccccc"));
				ll.addView(divider, new LinearLayout.LayoutParams(DisplayUtil
						.dpToPx(0.5f), DisplayUtil.dpToPx(22)));
			}
			TextView tv = TextStyles.createStyledTextView(getContext(),
					i == 1 ? 24 : 40, texts[i], Gravity.CENTER);
			ll.addView(tv, llp);
			tv.setOnClickListener(new ActionClickListener(this, act, i));
			tv.setBackground(DisplayUtil.createColorStateDrawable(0,
					Color.parseColor("#3f000000")));
		}
	}

	/**
	 * An index outside the chosen array throws ArrayIndexOutOfBoundsException, as the arrays are
	 * indexed directly.
	 */
	public static String getGreeting(int provider, int index) {
		if (provider == 1) {
			return alternateGreetings[index];
		} else {
			return defaultGreetings[index];
		}
	}

	LinearLayout itemContainer;

	/**
	 * A row showing one greeting with two indicator views at its left; setChecked keeps exactly
	 * one of them visible.
	 */
	class GreetingItem extends RelativeLayout {
		View unselectedIcon;
		View selectedIcon;

		public GreetingItem(ActivityBase act, String text) {
			super(act);
			unselectedIcon = new View(act);
			unselectedIcon.setBackgroundResource(2130837626);
			selectedIcon = new View(act);
			selectedIcon.setBackgroundResource(2130837625);
			RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(
					DisplayUtil.dpToPx(4), DisplayUtil.dpToPx(4));
			llp.leftMargin = DisplayUtil.dpToPx(17.5f);
			llp.topMargin = DisplayUtil.dpToPx(18);
			addView(unselectedIcon, llp);
			llp = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(16),
					DisplayUtil.dpToPx(15));
			llp.leftMargin = DisplayUtil.dpToPx(13);
			llp.topMargin = DisplayUtil.dpToPx(14);
			addView(selectedIcon, llp);
			TextView tv = TextStyles.createTextView(act, 48,
					text);
			tv.setPadding(0, DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(20),
					DisplayUtil.dpToPx(12));
			llp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			llp.leftMargin = DisplayUtil.dpToPx(34);
			addView(tv, llp);
			setBackground(DisplayUtil.createSelectableColorDrawable(0,
					Color.parseColor("#e3e3e3"), Color.parseColor("#e3e3e3")));
		}

		/**
		 * Shows the selected icon and hides the small unselected dot, or the reverse, and also
		 * sets the view's own selected state.
		 */
		public void setChecked(boolean b) {
			selectedIcon.setVisibility(b ? View.VISIBLE : View.GONE);
			unselectedIcon.setVisibility(b ? View.GONE : View.VISIBLE);
			this.setSelected(b);
		}
	}

	View.OnClickListener itemClickListener = new GreetingClickListener(this);
	/**
	 * Starts at 0 and is what ActionClickListener reports on send; the constructor checks the row
	 * whose index equals it.
	 */
	int selectedIndex = 0;
}
