/*
 * Shows one hongbao rain, fetched by its id, and lets the user grab it. The screen also shows who
 * has grabbed it so far, and lets its owner delete it. Data comes back over EventBus: onResume
 * asks HongbaoManager for the detail, the detail result calls showDetail, and showDetail rebuilds
 * the page and calls refreshGrabButton. When there are grabbers, EarnListView loads its pages
 * through onLoad, and those results arrive as HongbaoRainEarnListResultEvent. The grab, profile,
 * contact and delete results each update UserMgr or the shared `detail`, then either fetch the
 * detail again or redraw the bottom button.
 */
package com.draberio.jianai360.activity.hongbao;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.HongBaoRainDetail;
import com.draberio.jianai360.Entity.HongBaoRainEarnItem;
import com.draberio.jianai360.Event.ContactOpenCloseResultEvent;
import com.draberio.jianai360.Event.HongBaoRainDetailResultEvent;
import com.draberio.jianai360.Event.HongbaoRainDeleteResultEvent;
import com.draberio.jianai360.Event.HongbaoRainEarnListResultEvent;
import com.draberio.jianai360.Event.HongbaoRainSendMsgEarnResult;
import com.draberio.jianai360.Event.ProfileOpenCloseResultEvent;
import com.draberio.jianai360.Module.HongbaoManager;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.ActivityCommon;
import com.draberio.jianai360.activity.FaYaoYue.YaoYueDetailActivity;

import unnamed.AnimatedPopupView;
import unnamed.AssetImageView;
import unnamed.AvatarView;
import unnamed.ConfirmDialog;
import unnamed.DisplayUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.ExpressionParser;
import unnamed.HongBaoRainEarnItemView;
import unnamed.HongBaoStatusView;
import unnamed.PagedListView;
import unnamed.RainDetailEmptyClickListener;
import unnamed.RainDetailRefreshListener;
import unnamed.DeleteRainClickListener;
import unnamed.TelIdentifyDialogListener;
import unnamed.UserMgrCallbackDialogListener;
import unnamed.UserMgrCallbackDialogListener;
import unnamed.DismissDialogListener;
import unnamed.CreditHtmlDialogListener;
import unnamed.ChargeGoldDialogListener;
import unnamed.ContactInfoDialogListener;
import unnamed.CancelDialogListener;
import unnamed.RainDetailRetryClickListener;
import unnamed.TagLabelView;
import unnamed.TextStyles;
import unnamed.ViewAnimations;
import org.greenrobot.eventbus.Subscribe;

public class HongBaoRainDetailActivity extends ActivityCommon {

	/**
	 * Taken from the "id" extra in onCreate; it stays 0 when the intent has no extras. It is sent
	 * with every HongbaoManager request on this screen.
	 */
	public int rainId;
    TextView deleteButton;
	LinearLayout detailLayout;
    /**
     * Last detail passed to showDetail; refreshGrabButton and EarnDialog read it, so both must run
     * only after a detail result has arrived.
     */
    HongBaoRainDetail detail;
    EarnListView earnListView;

    /**
     * Paged list of the users who grabbed this rain, with the detail page added as its header. It
     * uses its own row view, HongBaoRainEarnItemView, and rows do not react to clicks.
     */
    public class EarnListView extends PagedListView<HongBaoRainEarnItem, HongBaoRainEarnItemView> {

        public EarnListView(ActivityBase context) {
            super(context);
            setPullRefreshEnabled(false);
            listView.setDivider(null);
            listView.setDividerHeight(0);
            setBackgroundColor(Color.parseColor("#f0f0f0"));
        }

        @Override
        public boolean isItemClickEnabled() {
            return false;
        }

        @Override
        public boolean hasCustomItemView() {
            return true;
        }

        @Override
        public HongBaoRainEarnItemView bindItemViewAt(View reusedView, HongBaoRainEarnItem itemData, int index) {
            HongBaoRainEarnItemView view;
            if(reusedView != null && reusedView instanceof HongBaoRainEarnItemView) {
                view = (HongBaoRainEarnItemView)reusedView;
            } else {
                view = new HongBaoRainEarnItemView(HongBaoRainDetailActivity.this);
            }
            view.bindItem(itemData);
            return view;
        }

        @Override
        public void onLoad(int nextIndex, int count) {
            HongbaoManager.HongbaoRainEarnList(rainId, nextIndex, count);
        }
    }

	/**
	 * Puts the rain id under the "id" key, which onCreate reads back.
	 */
	public static void start(Context context, int id) {
		Intent intent = new Intent();
		intent.setClass(context, HongBaoRainDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("id", id);
		intent.putExtras(bundle);
		context.startActivity(intent);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			rainId = bundle.getInt("id");
		}
		// Registered for the whole life of the activity, so events also arrive while it is paused;
		// each handler checks DisplayUtil.getActivity() and ignores events meant for another
		// screen.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The detail is fetched on every resume, not only on create, so the state and can_qiang
		// values are current again after the user returns from another page.
		HongbaoManager.HongbaoRainDetail(rainId);
		showLoading();
	}

	@Override
    protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe
	public void onEventMainThread(HongBaoRainDetailResultEvent event){
		// Every registered subscriber receives the event, so only the activity that DisplayUtil
		// reports as current handles it.
		if(DisplayUtil.getActivity() != this)
			return;
		hideLoadingDialog();
		if(event.isSuccess()){
			showDetail(event.item);
		} else {
			showTip(event.GetMsg());
		}
	}

    @Subscribe
    public void onEventMainThread(HongbaoRainEarnListResultEvent event) {
        if(DisplayUtil.getActivity() != this)
            return;
        // When a page fails, finishLoading stops the list's loading state so that it can request
        // again.
        if(event.isSuccess()) {
            earnListView.onResult(event);
        } else {
            earnListView.finishLoading();
            showTip(event.GetMsg());
        }
    }
    
    void showDetail(HongBaoRainDetail item) {
        // Results can arrive more than once (each resume, and each refresh after a grab or setting
        // change), so the old page is cleared before it is rebuilt.
        contentLayout.removeAllViews();

        detail = item;
        // the owner may delete the rain once all of it has been grabbed (state 3)
        deleteButton.setVisibility(item.self > 0 && item.state == 3 ? View.VISIBLE : View.GONE);
        contentLayout.setBackgroundColor(Color.WHITE);
        detailLayout = new LinearLayout(this);
        detailLayout.setOrientation(LinearLayout.VERTICAL);
        detailLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        YaoYueDetailActivity.addUserRow(this, item.user, item.addTime, contentLayout);
        addSimpleDivider(contentLayout, Color.parseColor("#cccccc"), 0.5f);

        LinearLayout.LayoutParams lp;
        TextView textView;

        lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = lp.rightMargin = DisplayUtil.dpToPx(12);
        lp.topMargin = DisplayUtil.dpToPx(11);
        lp.bottomMargin = DisplayUtil.dpToPx(14);
        textView = TextStyles.createTextView(this, 28);
        textView.setText(ExpressionParser.buildSpannable(this, item.title, DisplayUtil.dpToPx(20)));
        detailLayout.addView(textView, lp);

        RelativeLayout rl = new RelativeLayout(this);
        lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(210));
        lp.leftMargin = lp.rightMargin = DisplayUtil.dpToPx(12);
        lp.bottomMargin = DisplayUtil.dpToPx(5);
        rl.setBackgroundColor(Color.parseColor("#fff5c4"));
        detailLayout.addView(rl, lp);

        View coinView = new View(this);
        coinView.setBackgroundResource(2130837773);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(254), DisplayUtil.dpToPx(179));
        rlp.topMargin = DisplayUtil.dpToPx(24);
        rlp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        rl.addView(coinView, rlp);

        textView = TextStyles.createTextView(this, 98, DisplayUtil.formatOneDecimal(item.gold) + "金币");
        rlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rlp.topMargin = DisplayUtil.dpToPx(72);
        rlp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        rl.addView(textView, rlp);

        LinearLayout bg = new LinearLayout(this);
        bg.setOrientation(LinearLayout.VERTICAL);
        bg.setGravity(Gravity.CENTER_HORIZONTAL);
        bg.setBackgroundColor(Color.parseColor("#fff5c4"));
        lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(75));
        lp.leftMargin = lp.rightMargin = DisplayUtil.dpToPx(12);
        lp.bottomMargin = DisplayUtil.dpToPx(15);
        detailLayout.addView(bg, lp);

        LinearLayout ll = new LinearLayout(this);
        ll.setGravity(Gravity.CENTER_VERTICAL);

        ll.setBackground(createRoundedDrawableWithStroke(Color.parseColor("#6d623a"), 9.0f, Color.parseColor("#4cebb300"), 1.5f));

        lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(18));
        lp.leftMargin = lp.rightMargin = DisplayUtil.dpToPx(9);
        lp.topMargin = DisplayUtil.dpToPx(15);
        lp.bottomMargin = DisplayUtil.dpToPx(5);
        bg.addView(ll, lp);

        // The yellow fill is added only while some hongbao are left, so an empty rain shows just
        // the outlined track.
        if(item.remain_count > 0) {
            // the bar width shows the share of hongbao still left
            int maxWidth = getScreenSize().x - DisplayUtil.dpToPx(42);
            // The multiplication comes before the division so that the integer result is not cut
            // to zero. Because remain_count > 0, the divisor is never zero. Example: with maxWidth
            // 1038 px, remain 3 and apply 1, the width is 1038*3/4 = 778 px.
            int width = maxWidth * item.remain_count / (item.remain_count + item.apply_count);
            View v = new View(this);
            v.setBackground(createRoundedDrawable(Color.parseColor("#ebb300"), 7.5f));
            lp = new LinearLayout.LayoutParams(width, DisplayUtil.dpToPx(15));
            lp.leftMargin = DisplayUtil.dpToPx(1.5f);
            ll.addView(v, lp);
        }

        ll = new LinearLayout(this);
        ll.setGravity(Gravity.CENTER_VERTICAL);
        lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textView = TextStyles.createTextView(this, 28, "红包个数: 剩余");
        ll.addView(textView, lp);
        textView = TextStyles.createTextView(this, 56, "" + item.remain_count);
        ll.addView(textView, lp);
        textView = TextStyles.createTextView(this, 28, "个");
        ll.addView(textView, lp);

        bg.addView(ll, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        HongBaoStatusView statusView = new HongBaoStatusView(this);
        statusView.setCountInfo(3, item.apply_count);
        statusView.setState(3, item.state, 0);
        detailLayout.addView(statusView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        
        // With no grabbers, the detail is added directly to the content. Otherwise it becomes the
        // list header, so it scrolls together with the grabber rows.
        if(item.apply_count == 0) {
        	attachContentView();
        	contentLayout.addView(detailLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		} else {
			restoreContentView();
			statusView.setMarkerPosition(0.75f);
            earnListView = new EarnListView(this);
            restoreContentView();
            contentLayout.addView(earnListView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            earnListView.addHeader(detailLayout);
		}

        refreshGrabButton();
    }

	/**
	 * Rebuilds the bottom bar from detail.state and can_qiang. State 1 with can_qiang 0 shows the
	 * grab button. State 16 shows "already grabbed" and state 3 shows "all grabbed". State 1 with
	 * any other can_qiang opens a dialog at once, which explains why grabbing is blocked and
	 * offers the matching action. The bottom bar is left empty in that case and for any other
	 * state.
	 */
	void refreshGrabButton() {
		bottomLayout.removeAllViews();

	    TagLabelView textView ;

		if(detail.state == 1 && detail.can_qiang == 0){
			textView = new TagLabelView(this, "抢红包", Color.parseColor("#f35c41"), Color.parseColor("#c24a34"));
			bottomLayout.addView(textView);
			textView.setOnClickListener(new RainDetailEmptyClickListener(this));
        } else  if (detail.state == 16) {
            textView = new TagLabelView(this, "您已抢过该红包", Color.parseColor("#999999"), Color.parseColor("#999999"));
            bottomLayout.addView(textView);
        } else  if (detail.state == 3) {
        	textView = new TagLabelView(this, "来晚了 红包已被抢光", Color.parseColor("#999999"), Color.parseColor("#999999"));
			bottomLayout.addView(textView);
		} else if(detail.state == 1) {
			ConfirmDialog dlg = new ConfirmDialog(this);
			if(detail.can_qiang == 1) { // phone identify
				dlg.setMessage("抱歉,您还没有通过手机认证,不能抢红包");
				dlg.setButtons(new String[] {"取消", "立即认证"}, new TelIdentifyDialogListener(this));
			} else if (detail.can_qiang == 2) {
				dlg.setMessage("抱歉,您已关闭自己的资料,不能抢红包");
				dlg.setButtons(new String[] {"取消", "立即开启"}, new UserMgrCallbackDialogListener(this));
			} else if(detail.can_qiang == 3) {
				dlg.setMessage("抱歉,您已关闭自己的联系方式,不能抢红包");
				dlg.setButtons(new String[] {"取消", "立即开启"}, new UserMgrCallbackDialogListener(this));
			} else if(detail.can_qiang == 4 || detail.can_qiang == 5) {
				dlg.setMessage((detail.can_qiang == 4 ? "抱歉,您已将他拉黑,不能抢红包" : "您暂时不能抢他的红包"));
				dlg.setButtons(new String[] {"我知道了",},new DismissDialogListener(this));
			} else if(detail.can_qiang == 6) {
				dlg.setMessage("您的真诚度: 极低, 每天只能抢一次红包");
				dlg.setButtons(new String[] {"取消", "提高真诚度"},new CreditHtmlDialogListener(this));
			} else if(detail.can_qiang == 7) {
				dlg.setMessage("抱歉，男性用户每天只能抢一次红包，多发红包才能获得异性青睐");
				dlg.setButtons(new String[] {"取消", "充值发红包"},new ChargeGoldDialogListener(this));
			} else if(detail.can_qiang == 8) {
				dlg.setMessage("抱歉,您还没有填写联系方式,不能抢红包");
				dlg.setButtons(new String[] {"取消", "立即充值"}, new ContactInfoDialogListener(this));
			} else if(detail.can_qiang == 9) {
				dlg.setMessage("抱歉，您的账户正在审核中，暂时不能抢红包");
				dlg.setButtons(new String[] {"我知道了",},new CancelDialogListener(this));
			}
			pushPage(dlg);
        }
    }
    
    /**
     * Requests a grab for this rain. The loading indicator stays up until the
     * HongbaoRainSendMsgEarnResult handler hides it.
     */
    public void sendEarnMessage(String content) {
        HongbaoManager.HongbaoRainSendMsgEarn(rainId, content);
        showLoading();
    }
    
    @Subscribe
    public void onEventMainThread(ProfileOpenCloseResultEvent event) {
        if(DisplayUtil.getActivity() != this)
            return;
        if(event.isSuccess()) {
            // On success, the detail is fetched again so that the new can_qiang value decides the
            // button; the loading indicator is hidden by the detail result, not here.
            UserMgr.applyProfileOpenState();
            HongbaoManager.HongbaoRainDetail(rainId);
        } else if(this == DisplayUtil.getActivity()) {
            hideLoadingDialog();
            showTip(event.GetMsg());
        }
    }
    
    @Subscribe
    public void onEventMainThread(ContactOpenCloseResultEvent event) {
        if(DisplayUtil.getActivity() != this)
            return;
        if(event.isSuccess()) {
            // A tag value above 0 means the contact info is closed; it is stored both as a flag in
            // contactStatus and as the raw int on currentUser.
            UserMgr.contactStatus.contact_closed = event.GetTagIntValue() > 0;
            UserMgr.currentUser.contact_closed = event.GetTagIntValue();
            HongbaoManager.HongbaoRainDetail(rainId);
        } else {
            hideLoadingDialog();
            showTip(event.GetMsg());
        }
    }
    
    @Subscribe
    public void onEventMainThread(HongbaoRainSendMsgEarnResult event) {
        if(DisplayUtil.getActivity() != this)
            return;
        hideLoadingDialog();
        if(DisplayUtil.getActivity() != this)
            return;
        if(event.isSuccess()) {
            // value2 is the amount won. It is added to the user's gold and shown in the dialog.
            // The state is then set locally, without a new fetch: 16 (already grabbed) when the
            // amount is positive, otherwise 3 (all grabbed). Example: a value2 of 2.5 adds 2.5
            // gold and sets state 16.
            UserMgr.addGold(event.value2);
            showEarnDialog(event.value2);
            detail.state = event.value2 > 0 ? 16 : 3;
            refreshGrabButton();
        } else {
            showTip(event.GetMsg());
            // After a failed grab the detail is fetched again, so that the button shows the
            // current state.
            HongbaoManager.HongbaoRainDetail(rainId);
        }
    }
    
    void showEarnDialog(double amount) {
        EarnDialog dlg = new EarnDialog(this, amount);
        // Shown with a 500 ms animation; when the dialog is cancelled, RainDetailRefreshListener
        // is run.
        pushPageWithDuration(dlg, 500);
        dlg.setCancelListener(new RainDetailRefreshListener(this));
    }
    
    /**
     * Popup for the result of a grab. A positive amount gets one image plus the "+amount 金币" row
     * and the note that the gold is now in the account; zero gets another image and only the
     * button. It reads detail.user, so it depends on showDetail having stored a detail.
     */
    public class EarnDialog extends AnimatedPopupView {
        public EarnDialog(ActivityBase context, double amount) {
            super(context);

            LinearLayout.LayoutParams lp;
            FrameLayout fl = new FrameLayout(context);
            addView(fl, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            
            AssetImageView imageView = new AssetImageView(context, amount > 0 ? 2130837792 : 2130837793);
            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(270));
            flp.topMargin = DisplayUtil.dpToPx(15);
            fl.addView(imageView, flp);
            
            LinearLayout ll = new LinearLayout(context);
            ll.setOrientation(LinearLayout.VERTICAL);
            ll.setGravity(Gravity.CENTER_HORIZONTAL);
            fl.addView(ll, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            
            TextView textView;
            
            ll.addView(new AvatarView(context, detail.user.avatar), new LinearLayout.LayoutParams(DisplayUtil.dpToPx(55), DisplayUtil.dpToPx(55)));

            lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.topMargin = DisplayUtil.dpToPx(12);
            textView = TextStyles.createTextView(context, 2, "来自 " + detail.user.nickName + " 的红包");
            ll.addView(textView, lp);
            
            lp = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(160), DisplayUtil.dpToPx(39));
            
            if(amount > 0) {
                LinearLayout llAmount = new LinearLayout(context);
                llAmount.setGravity(Gravity.BOTTOM);
                LinearLayout.LayoutParams amountLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                amountLp.topMargin = DisplayUtil.dpToPx(32);
                ll.addView(llAmount, amountLp);
                
                textView = TextStyles.createTextView(context, 1, "+" + DisplayUtil.formatOneDecimal(amount));
                TextStyles.applyTextSizeAndColor(textView, 50f, Color.parseColor("#ffde8c"));
                llAmount.addView(textView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

                textView = TextStyles.createTextView(context, 1, "金币");
                TextStyles.applyTextSizeAndColor(textView, 16f, Color.parseColor("#ffde8c"));
                llAmount.addView(textView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                // With the amount row present the button sits 22dp below it. Without that row, a
                // 118dp top margin is used instead, so the button stays low in the popup.
                lp.topMargin = DisplayUtil.dpToPx(22);
            } else {
                lp.topMargin = DisplayUtil.dpToPx(118);
            }
            
            textView = TextStyles.createStyledTextView(context, 56, "我知道了", Gravity.CENTER);
            Drawable drawable = DisplayUtil.createStateDrawable(ActivityBase.createRoundedDrawable(Color.WHITE, 2.5f),
                    ActivityBase.createRoundedDrawable(Color.parseColor("#cccccc"), 2.5f));
            textView.setBackground(drawable);
            textView.setOnClickListener(new RainDetailRetryClickListener(this, HongBaoRainDetailActivity.this));
            ll.addView(textView, lp);
            
            if(amount > 0) {
                lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lp.topMargin = DisplayUtil.dpToPx(7);
                textView = TextStyles.createTextView(context, 1, "已进入金币账户,可在网站消费");
                TextStyles.applyTextSizeAndColor(textView, 12f, Color.parseColor("#7f0000"));
                ll.addView(textView, lp);
            }
        }

        @Override
        public int getVerticalOffset() {
            return 120;
        }
        
        @Override
        public void animateIn(int duration, TimeInterpolator interpolator) {
            // The popup scales from 0 to 1 over the same duration and interpolator, in addition to
            // the base class's own entrance animation.
            ViewAnimations.animateScale(0, 1, duration, interpolator, this);
            super.animateIn(duration, interpolator);
        }
        
        @Override
        public RelativeLayout.LayoutParams createLayoutParams() {
            // Fixed 290x285dp box, centred in the parent; the 270dp image plus its 15dp top margin
            // fills the full height.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(290), DisplayUtil.dpToPx(285));
            lp.addRule(RelativeLayout.CENTER_IN_PARENT, 1); 
            return lp;
        }
        
    }

    @Subscribe
    public void onEventMainThread(HongbaoRainDeleteResultEvent event){
    	if(DisplayUtil.getActivity() != this)
    		return;

    	hideLoadingDialog();

    	if(DisplayUtil.getActivity() != this)
    		return;

    	if(event.isSuccess()){
    		// Once the rain is deleted, its detail has nothing left to show, so the screen closes.
    		finish();
    	}else{
    		showTip(event.GetMsg());
    	}
    }

    @Override
    protected void onSetupTitleBar() {
        // The delete button starts out in the title bar; showDetail hides it unless the viewer
        // owns the rain (self > 0) and it is in state 3.
        deleteButton = addDefaultTitleButton("红包雨详情", "删除");
        deleteButton.setOnClickListener(new DeleteRainClickListener(this));
    }
    
    @Override
    protected void onLayoutReady() {
        // When the detail is inside the list header, the list has to scroll; without a list, the
        // page itself scrolls.
        if(earnListView != null)
            earnListView.scrollToTop();
        else
            scrollToTop();
    }
}
