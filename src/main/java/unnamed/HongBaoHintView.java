/*
 * Builds one hint row: a clickable 55dp avatar on the left and a two-line info column taking the
 * remaining width. The constructor creates the children and stores in fields the ones bindItem
 * fills, so bindItem must run after construction and may run again to reuse the row for another
 * item.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.HongBaoHintManItem;
import com.draberio.jianai360.Entity.ServerUserInfo;
import com.draberio.jianai360.Entity.Sex;
import com.draberio.jianai360.Entity.VIPLevel;
import com.draberio.jianai360.activity.ActivityBase;

public class HongBaoHintView extends LinearLayout{
	
	ActivityBase activity;

	AvatarView avatarView;
	TextView nameText;
	View sexView;
	View vipView;
	LinearLayout.LayoutParams vipLayoutParams;
	TextView timeText;
	TextView contentTitle;
	TextView contentText;
	/**
	 * Zero until bindItem runs; HintOpenProfileClickListener reads it when the avatar is clicked.
	 */
	int peerUid;
	
	LinearLayout.LayoutParams widParamsWarpWarp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);
	LinearLayout.LayoutParams widParamsMaxWarp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);
	/**
	 * Width 0 with weight 1 makes a child take whatever width the row has left; these three params
	 * objects are passed to several addView calls below.
	 */
	LinearLayout.LayoutParams widParamsSumWarp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,
			1);
	
	public HongBaoHintView(ActivityBase activity) {
		super(activity);
		this.activity=activity;
		this.setOrientation(VERTICAL);
		LinearLayout linearLayout=new LinearLayout(activity);
		this.addView(linearLayout,new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		linearLayout.setOrientation(HORIZONTAL);
		linearLayout.setGravity(Gravity.CENTER_VERTICAL);
		// This local shadows the avatarView field: it is the RelativeLayout wrapper, which gets
		// the click listener, while the field holds the inner AvatarView.
		ViewGroup avatarView=createAvatarView();
		avatarView.setOnClickListener(new HintOpenProfileClickListener(this,activity));
		linearLayout.addView(avatarView,widParamsWarpWarp);
		linearLayout.addView(createInfoLayout(),widParamsSumWarp);
		activity.addDivider(this,Color.parseColor("#cccccc"),0.5f,0x4D,0);
	}

	public void bindItem(HongBaoHintManItem item) {
		// item.user is dereferenced directly, so an item without a user fails here.
		ServerUserInfo serverUserInfo=item.user;
		this.nameText.setText(serverUserInfo.nickName);
		this.peerUid=item.user.uid;
		this.sexView.setBackgroundResource(Sex.ToResId(serverUserInfo.sex));
		this.timeText.setText(DateUtils.formatRelativeDate(item.addTime));
		// Type 1 shows fixed texts; any other type shows item.content under the rain title.
		if(item.type==1){
			this.contentTitle.setText("【密码红包】");
			this.contentText.setText("我想要红包密码");
		}else{
			this.contentTitle.setText("【红包雨】");
			this.contentText.setText(item.content);
		}
		this.avatarView.setAvatar(serverUserInfo.avatar);
		// The badge was created at VipWidth2(0), so for vip above 0 the width is recomputed from
		// vipYear and reapplied; otherwise GONE removes it from the row's layout.
		if(serverUserInfo.vip>0){
			this.vipView.setBackgroundResource(VIPLevel.ToResId2(serverUserInfo.vip, serverUserInfo.vipYear));
			this.vipView.setVisibility(View.VISIBLE);
			vipLayoutParams.width=DisplayUtil.dpToPx(VIPLevel.VipWidth2(item.user.vipYear));
			vipView.setLayoutParams(vipLayoutParams);
		}else{
			this.vipView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * The AvatarView is 55dp square with 12dp left, 10dp right and 6dp top and bottom margins
	 * inside the returned wrapper.
	 */
	ViewGroup createAvatarView(){
		RelativeLayout relativeLayout=new RelativeLayout(activity);
		avatarView=new AvatarView(activity, "");
		RelativeLayout.LayoutParams layoutParams =new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(55), DisplayUtil.dpToPx(55));
		layoutParams.leftMargin=DisplayUtil.dpToPx(12);
		layoutParams.topMargin=layoutParams.bottomMargin=DisplayUtil.dpToPx(6);
		layoutParams.rightMargin=DisplayUtil.dpToPx(10);
		relativeLayout.addView(avatarView, layoutParams);
		return relativeLayout;
	}

	/**
	 * First row holds name, sex icon, VIP badge and a weight-1 time text; the second holds title
	 * and content.
	 */
	ViewGroup createInfoLayout() {
		LinearLayout baseLayout = new LinearLayout(activity);
		baseLayout.setOrientation(LinearLayout.VERTICAL);

		LinearLayout ll = new LinearLayout(activity);
		ll.setGravity(Gravity.CENTER_VERTICAL);
		ll.setPadding(0, 0, DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(8));
		nameText = TextStyles.createTextView(activity, 4);
		nameText.setPadding(0, 0, DisplayUtil.dpToPx(2), 0);
		ll.addView(nameText, widParamsWarpWarp);

		sexView = new View(activity);
		ll.addView(sexView, new LinearLayout.LayoutParams(DisplayUtil.dpToPx(12), DisplayUtil.dpToPx(12)));
		vipView=new View(activity);
		vipLayoutParams=new LinearLayout.LayoutParams(DisplayUtil.dpToPx(VIPLevel.VipWidth2(0)), DisplayUtil.dpToPx(VIPLevel.VipHeight2()));
		vipLayoutParams.leftMargin=DisplayUtil.dpToPx(2);
		ll.addView(vipView, vipLayoutParams);
		timeText = TextStyles.createStyledTextView(activity, 8, "", 5);
		ll.addView(timeText, widParamsSumWarp);

		baseLayout.addView(ll, widParamsMaxWarp);

		ll = new LinearLayout(activity);
		ll.setPadding(0, 0, DisplayUtil.dpToPx(12), 0);
		ll.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0, 1);
		// The negative margin pulls the second row 6dp left of the column's edge.
		layoutParams.leftMargin=0-DisplayUtil.dpToPx(6);
		baseLayout.addView(ll, layoutParams);

		contentTitle = TextStyles.createTextView(activity, 14);
		contentText = TextStyles.createTextView(activity, 12);
		// Content stays on one line and is cut with an ellipsis at the end when too long.
		contentText.setSingleLine();
		contentText.setEllipsize(TextUtils.TruncateAt.END);

		ll.addView(contentTitle, widParamsWarpWarp);
		ll.addView(contentText, widParamsWarpWarp);
		return baseLayout;
	}

}
