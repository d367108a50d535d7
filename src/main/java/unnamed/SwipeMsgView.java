/*
 * Wraps a MsgItemView in a horizontal scroll with a red delete button to its right. The message
 * block is as wide as the screen, so the button starts off-screen and appears only when the row is
 * scrolled. bindMsg rebinds the inner row, scrolls back to the start and stores chatId and
 * peerName, which the delete and open-chat listeners read on tap.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.MainMsgItem;
import com.draberio.jianai360.activity.ActivityBase;

//滑动组件
public class SwipeMsgView extends HorizontalScrollView {
	MsgItemView msgView;
	TextView deleteButton;
	
	String peerName;
	int chatId;
	public SwipeMsgView(ActivityBase activity) {
		super(activity);
		setHorizontalScrollBarEnabled(false);
		setScrollBarSize(0);
		
		LinearLayout container = new LinearLayout(activity);
		container.setOrientation(LinearLayout.VERTICAL);
		msgView = new MsgItemView(activity);
		msgView.setBackground(DisplayUtil.createColorStateDrawable(Color.TRANSPARENT, Color.parseColor("#cccccc")));
		container.addView(msgView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		activity.addDividerWithRightMargin(container, Color.parseColor("#cccccc"), 0.5f, 77, 0, 0);
		
		LinearLayout subLayout = new LinearLayout(activity);
		// The screen width fixes the message block's size, so only scrolling reveals the delete
		// button.
		subLayout.addView(container, new LinearLayout.LayoutParams(activity.getScreenSize().x, LayoutParams.WRAP_CONTENT));
		
		deleteButton = TextStyles.createStyledTextView(activity, 2, "删除", Gravity.CENTER);
		// 65dp wide and as tall as the row.
		LinearLayout.LayoutParams deleteParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(65), LayoutParams.MATCH_PARENT);
		subLayout.addView(deleteButton, deleteParams);
		deleteButton.setBackgroundColor(Color.parseColor("#ff3333"));		
		
		deleteButton.setOnClickListener(new DeleteClickListener(this));
		msgView.setOnClickListener(new OpenChatClickListener(this, activity));
		addView(subLayout, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));		
	}
	
	public void bindMsg(MainMsgItem msg) {
		msgView.bindMsg(msg);
		// Resets the scroll so a reused row opens with its delete button hidden.
		scrollTo(0, 0);
		
		// chatId is always updated; peerName is cleared when the message has no user.
		chatId = msg.chat_id;
		if(msg.user != null) {
			peerName = msg.user.nickName;
		} else {
			peerName = null;
		}
	}
}
