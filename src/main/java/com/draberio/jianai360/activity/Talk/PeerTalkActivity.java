/*
 * Runs a one-to-one chat screen. Static helpers check a ServerUserInfo's canChat code and start
 * the activity with chatId, peerId, mode and title extras. The lifecycle hooks build the title
 * bar, message list, footer and input panel. Results arrive through EventBus, and most handlers
 * first match a tag against chatId or peerId, or check that this activity is in the foreground.
 * The history result fills peerUser, chatPermission and historyEvent, which decide whether input
 * is enabled, which panel shows, whether a password field replaces the footer and whether the
 * profile header and guide overlays appear. Outgoing items go through sendHistoryItem; photos and
 * locations are uploaded first and then sent from the upload handler.
 */
package com.draberio.jianai360.activity.Talk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberio.jianai360.R;
import com.draberio.jianai360.Entity.LocationEntity;
import com.draberio.jianai360.Entity.MsgHistoryItem;
import com.draberio.jianai360.Entity.PhotoItem;
import com.draberio.jianai360.Entity.ServerUserInfo;
import com.draberio.jianai360.Event.CheatAddBlackUserResultEvent;
import com.draberio.jianai360.Event.CheatRemoveBlackUserResultEvent;
import com.draberio.jianai360.Event.ContactViewResultEvent;
import com.draberio.jianai360.Event.GiftSendResultEvent;
import com.draberio.jianai360.Event.MsgClearChatResultEvent;
import com.draberio.jianai360.Event.MsgHistoryListResultEvent;
import com.draberio.jianai360.Event.MsgOpenSecretHongBaoResultEvent;
import com.draberio.jianai360.Event.MsgUnLockChatResultEvent;
import com.draberio.jianai360.Event.SendTalkMessageResultEvent;
import com.draberio.jianai360.Event.UploadResultEvent;
import com.draberio.jianai360.Event.VIPStatusInfoResultEvent;
import com.draberio.jianai360.Module.CheatManager;
import com.draberio.jianai360.Module.GiftManager;
import com.draberio.jianai360.Module.MessageMgr;
import com.draberio.jianai360.Module.ServerUtility;
import com.draberio.jianai360.Module.UploadManager;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.Module.VIPManager;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.myAccount.ChargeGoldActivity;
import com.draberio.jianai360.activity.myAccount.ChargeGoldBaseActivity;
import com.draberio.jianai360.activity.userProfile.ReportUserActivity;
import com.draberio.map.LocationSelectActivity;

import java.io.File;

import unnamed.ClearableEditText;
import unnamed.InputFilters;
import unnamed.ConfirmDialog;
import unnamed.AssetImageView;
import unnamed.MessagePopup;
import unnamed.PeerTalkTarget;
import unnamed.PageGuiderDialog;
import unnamed.ChatMessageView;
import unnamed.PeerMessageListView;
import unnamed.ChatOpenVipDialogListener;
import unnamed.QuotaNoticeDismissListener;
import unnamed.HideKeyboardTask;
import unnamed.TalkInputCallback;
import unnamed.FinishDialogListener;
import unnamed.FinishActivityTask;
import unnamed.LoadDataTask;
import unnamed.ChatUpgradeVipDialogListener;
import unnamed.PeerTalkMenuClickListener;
import unnamed.VoiceClickListener;
import unnamed.ExtraPanelToggleListener;
import unnamed.SecretHongBaoTextWatcher;
import unnamed.SecretHongBaoOpenListener;
import unnamed.WrongPasswordDismissListener;
import unnamed.ManShiLiNavigateListener;
import unnamed.ChatInputPanel;
import unnamed.ProfileCardView;
import unnamed.GifAdView;
import unnamed.GiftDefinition;
import unnamed.ContactPopupManager;
import unnamed.IndexedFlag;
import unnamed.IntValueHolder;
import unnamed.ContactInfoDialog;
import unnamed.NotificationMessage;
import unnamed.MailNotification;
import unnamed.CountNotification;
import unnamed.ChatNotification;
import unnamed.LayoutHelper;
import unnamed.FileCache;
import unnamed.TextStyles;
import unnamed.AppPrefs;
import unnamed.DisplayUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PeerTalkActivity extends ChargeGoldBaseActivity
{
    /**
     * Read once in onBindData: when true it toggles the emoji panel and is cleared, so it affects
     * only the next screen that binds.
     */
    public static boolean needInputFocus = false;
    public static int defaultMode = 1;
    /**
     * Static, so it is shared by every instance; once checkAndDeferHeader sets it, later chat
     * screens skip the guide check for as long as the class stays loaded.
     */
    static boolean headerChecked = false;

    /**
     * May be 0 before a conversation exists; a positive id from a send result replaces it.
     * Handlers compare it with event tags, and clearChatHistory sends nothing while it is 0.
     */
    public int chatId;
    /**
     * Overwritten with peerUser.uid on every successful history load, which fills in the 0 passed
     * by launchByChatId.
     */
    public int peerId;
    /**
     * In mode 0 the history handler never enables or selects the input panel, and a successful
     * send calls markInvited. Mode 1 applies the gold2chat rules.
     */
    int mode;

    /**
     * Stays null until the first history result that carries a user. reportUser and the
     * IntValueHolder and IndexedFlag handlers dereference it without a check, so it must be loaded
     * by then.
     */
    public ServerUserInfo peerUser;
    public MsgHistoryListResultEvent historyEvent;

    View backButton;
    AssetImageView actionButton;

    String title;
    LinearLayout titleLayout;
    public AssetImageView titleArrow;

    public PeerMessageListView messageList;

    /**
     * Rebuilt on every qualifying history load; the old card is detached from its parent first so
     * it is not shown twice.
     */
    ProfileCardView peerHeader = null;
    /**
     * A 40dp view added by onInitViews and hidden until a history load with no blocking message
     * makes it visible. It is re-added to the footer whenever no password red packet is pending.
     */
    View contactBar = null;
    public ClearableEditText secretInput;
    public TextView confirmButton;
    /**
     * Copy of the last gold2chat value, where 0 means chatting is already open. isLockPending and
     * the unlock handler read it to decide between a gift refresh and a 10-gold charge.
     */
    int chatPermission = 0;

    public ChatInputPanel inputBar;
    /**
     * Must be set before sendPendingPhotos, which iterates it without a null check.
     */
    public String[] photoPaths;

    boolean shouldShowTip = true;

    public String tmpPhotoPath = ActivityBase.tempDir + File.separator + "tmp_photo_chat.jpg";

    /**
     * Forwards to MessageMgr.loadMsgHistory with the current chatId and peerId, so both must
     * already hold the intended target.
     */
    public void sendSystemMessage(int id, int messageCode) {
        MessageMgr.loadMsgHistory(chatId, peerId, id, messageCode);
    }

    /**
     * Refuses in a fixed order, showing a popup and returning false: peer blacklisted by me, then
     * canChat 1, then canChat 3. Unlike checkCanChat it lets codes 2 and 9 through without a
     * dialog.
     */
    public static boolean canSendTo(ActivityBase activity, final ServerUserInfo userInfo)
    {
        if(userInfo.isBlackedUser)
        {
            MessagePopup popup = new MessagePopup(activity, "您已将TA拉黑，不能互动");
            popup.show();
        }
        else if(userInfo.canChat == 1)
        {
            MessagePopup popup = new MessagePopup(activity, "不能对自己发");
            popup.show();
        }
        else if(userInfo.canChat == 3)
        {
            MessagePopup popup = new MessagePopup(activity, "没有通过审核或没有填写联系方式，不能发");
            popup.show();
        }
        else
            return true;

        return false;
    }

    /**
     * Same checks as canSendTo, plus codes 2 and 9, which push a confirm dialog offering to open
     * or upgrade VIP. isBlackedUser is tested first, so a blacklisted peer with canChat 2 gets the
     * popup, not the dialog.
     */
    public static boolean checkCanChat(ActivityBase activity, final ServerUserInfo userInfo)
    {
        if(userInfo.isBlackedUser)
        {
            MessagePopup popup = new MessagePopup(activity, "您已将TA拉黑，不能互动");
            popup.show();
        }
        else if(userInfo.canChat == 1)
        {
            MessagePopup popup = new MessagePopup(activity, "不能对自己发");
            popup.show();
        }
        else if(userInfo.canChat == 2)
        {
            ConfirmDialog dialog = new ConfirmDialog(activity);
            dialog.setMessage("新注册用户，仅限VIP联系");
            dialog.setButtons(new String[]{"取消", "立即开通"}, new ChatOpenVipDialogListener(activity));
            activity.pushPage(dialog);
        }
        else if(userInfo.canChat == 3)
        {
            MessagePopup popup = new MessagePopup(activity, "没有通过审核或没有填写联系方式，不能发");
            popup.show();
        }
        else if(userInfo.canChat == 9)
        {
            ConfirmDialog dialog = new ConfirmDialog(activity);
            dialog.setMessage("新注册用户，仅限VIP联系（您是VIP1会员，仅限联系开通省份用户）");
            dialog.setButtons(new String[]{"取消", "升级VIP"}, new ChatUpgradeVipDialogListener(activity));
            activity.pushPage(dialog);
        }
        else
            return true;

        return false;
    }

    /**
     * Picks the mode passed to launch. With preview true, chatId 57 and canChat 0 give mode 1,
     * while chatId 0 gives mode 0. With preview false the mode is always 1. Returns false only
     * when checkCanChat refused.
     */
    public static boolean startChat(ActivityBase activity, final ServerUserInfo userInfo, boolean preview)
    {
        if(checkCanChat(activity, userInfo))
        {
            int chatId = userInfo.chatId;
            int canChat = userInfo.canChat;

            if(preview)
            {
                if(chatId != 0 && canChat == 0)
                    launch(activity, userInfo.nickName, chatId, userInfo.uid, 1);
                else
                    launch(activity, userInfo.nickName, chatId, userInfo.uid, 0);
            }
            else
            	launch(activity, userInfo.nickName, chatId, userInfo.uid, 1);

            return true;
        }

        return false;
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);

        // Snapshot taken before the extras overwrite the fields, so the check below can tell
        // whether the target changed.
        int lastChatId = chatId, lastPeerId = peerId, lastMode = mode;

        Bundle bundle = intent.getExtras();
        if(bundle != null)
        {
            chatId = bundle.getInt("chatId");
            peerId = bundle.getInt("peerId");
            title = bundle.getString("title");
            mode = bundle.getInt("mode");
        }

	    // The list is rebuilt when either id changed or the mode changed. A missing bundle leaves
	    // all fields as they were, so nothing is reset.
	    if (lastChatId != chatId || lastPeerId != peerId || lastMode != mode)
	    {
		    // A View can have only one parent (Android throws IllegalStateException on a second
		    // addView), so the back button is detached before showMessageWithViews adds it to the
		    // rebuilt title bar.
		    if (backButton.getParent() != null)
		        ((ViewGroup)backButton.getParent()).removeView(backButton);

		    LayoutHelper.showMessageWithViews(this, titleBar, title, new View[]{backButton});

		    // Clears the old peer's messages, redraws the empty list, then reloads from the start
		    // for the new target.
		    messageList.messages.clear();
		    messageList.refreshList();
		    messageList.refresh(true, 0);
	    }
    }

    /**
     * The bundle keys here must match those read by loadExtras and onNewIntent; renaming one side
     * leaves the other reading defaults.
     */
    public static Intent createIntent(Context context, String title, int chatId, int peerId, int mode)
    {
        Intent mIntent = new Intent();
        mIntent.setClass(context, PeerTalkActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("chatId", chatId);
        bundle.putInt("peerId", peerId);
        bundle.putInt("mode", mode);
        bundle.putString("title", title);
        mIntent.putExtras(bundle);
        return mIntent;
    }

    public static void launch(Context context, String title, int chatId, int peerId, int mode)
    {
        context.startActivity(createIntent(context, title, chatId, peerId, mode));
    }

    /**
     * Starts with peerId 0 and mode 1; the real peer id is taken from the history result's user.
     */
    public static void launchByChatId(Context context, String title, int chatId)
    {
        launch(context, title, chatId, 0, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Registers before posting, so this activity also receives its own PeerTalkTarget, which
        // the handler ignores because event.activity is this.
        EventBus.getDefault().register(this);
	    EventBus.getDefault().post(new PeerTalkTarget(this, peerId, chatId));

        // The loading indicator is hidden by the history handler on the first result that carries
        // a user.
        showLoading();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // Hides the keyboard and the input panel, then unregisters so the bus stops delivering
        // events to the destroyed activity.
        hideKeyboardFromFocus();
        inputBar.hidePanel();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // A blacklisted peer triggers showTip2, which also schedules the screen to close after 3
        // seconds.
        if(peerUser != null && peerUser.isBlackedUser)
        {
        	showTip2("您已把对方拉黑");
        }

        // Set by the mail notification handler when a message arrived while another activity was
        // in front; the reload is deferred until this screen returns.
        if(needRefresh)
        {
            needRefresh = false;
            messageList.resetMessages();
            messageList.refresh(false, 0);
        }

        // 如果已是vip，且尚未查询过vip有效期数据
        if(UserMgr.currentUser != null && UserMgr.currentUser.vip == 1 && VIPManager.vipStatus == null)
        {
            VIPManager.VIPStatus();
        }
    }

    /**
     * Not filtered by tag or foreground, so every registered chat screen stores the result
     * globally or shows the error. onResume skips the query once vipStatus is set.
     */
    @Subscribe
    public void onEventMainThread(VIPStatusInfoResultEvent event)
    {
        if(event.isSuccess())
        {
            VIPManager.vipStatus = event.item;
        }
        else
        {
            showTip(event.GetMsg());
        }
    }

    /**
     * With no bundle the fields keep their defaults: 0 for the ids and mode, null for the title.
     */
    void loadExtras()
    {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            chatId = bundle.getInt("chatId");
            peerId = bundle.getInt("peerId");
            title = bundle.getString("title");
            mode = bundle.getInt("mode");
        }
    }

    @Override
    protected void onSetupTitleBar()
    {
        // Runs first because title and peerId are used just below to build the title view and
        // decide on the arrow.
        loadExtras();

        backButton = new View(this);
        backButton.setBackgroundResource(R.drawable.nav_back);

        actionButton = new AssetImageView(this, R.drawable.nav_audio_chat);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(34), DisplayUtil.dpToPx(34));
        params2.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        actionButton.setLayoutParams(params2);
        // Stays hidden until chatting is open, either through gold2chat 0 in the history handler
        // or through a successful unlock.
        actionButton.setVisibility(View.GONE);

        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(34), DisplayUtil.dpToPx(34));
        params1.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        params1.rightMargin = DisplayUtil.dpToPx(4);
        backButton.setLayoutParams(params1);

        backButton.setOnClickListener(new PeerTalkMenuClickListener(this));
        actionButton.setOnClickListener(new VoiceClickListener(this));

        titleLayout = new LinearLayout(this);
        titleLayout.setGravity(Gravity.CENTER);

        TextView titleView = createTextView(Color.WHITE, 18, title);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleLayout.addView(titleView, params);

        // For peer 43045 no arrow and no click toggle are added, so titleArrow stays null; the
        // history handler's else branch checks titleArrow for null for this reason.
        if(peerId != 43045)
	    {
	        titleLayout.setOnClickListener(new ExtraPanelToggleListener(this));

            titleArrow = new AssetImageView(this, R.drawable.ic_triangle);
            LinearLayout.LayoutParams params2_ = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(13), DisplayUtil.dpToPx(7));
            params2_.leftMargin = DisplayUtil.dpToPx(4);
            titleLayout.addView(titleArrow, params2_);
        }

        View bar = LayoutHelper.buildViewBar(this, titleLayout, true, new View[]{ backButton, actionButton });
        LayoutHelper.replaceContent(this, titleBar, bar);
    }

    /**
     * Uses the arrow's rotation as the header state: 0 collapsed, 180 expanded. Requires
     * titleArrow and peerHeader to exist, and also closes the emoji panel so the two do not
     * overlap.
     */
    public void expandHeader()
    {
        if(titleArrow.getRotation() == 0)
        {
            titleArrow.setRotation(180);
            peerHeader.show();

            inputBar.closeEmojiPanel();
        }
    }

    public void collapseHeader()
    {
        // Compares against 178 rather than testing equality with 180, so a float rotation slightly
        // below 180 still counts as expanded.
        if(titleArrow.getRotation() > 178)
        {
            titleArrow.setRotation(0);
            peerHeader.hide();
        }
    }

    @Override
    protected void onSetupContent()
    {
        contentLayout.setBackgroundColor(Color.WHITE);

        restoreContentView();

        messageList = new PeerMessageListView(this);
        // Zero height with weight 1 makes the list fill whatever space the header and footer
        // leave.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                0, 1);
        contentLayout.addView(messageList, params1);

        // Starts the initial history load; its result arrives as a MsgHistoryListResultEvent.
        messageList.refresh(true, 0);
    }

    void showPasswordInput()
    {
	    // Always removes index 1, keeping the first footer child and dropping every later one.
	    // With 3 children the loop runs twice.
	    while(footerLayout.getChildCount() > 1)
        {
	        footerLayout.removeView(footerLayout.getChildAt(1));
        }

        footerLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout passwordInputLayout = new LinearLayout(this);
        footerLayout.addView(passwordInputLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(44)));

        secretInput = new ClearableEditText(this);
        TextStyles.applyStyleWithHint(secretInput.editText, 25, 6);
        secretInput.editText.setHint("输入密码即可拆开红包");
        secretInput.setGravity(Gravity.LEFT);
        secretInput.editText.setPadding(DisplayUtil.dpToPx(12), 0, 0, 0);
        // Limits the red packet password to 8 characters.
        InputFilters.setMaxLength(secretInput.editText, 8);
	    passwordInputLayout.addView(secretInput, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));

        confirmButton = TextStyles.createStyledTextView(this, 2, "确定", Gravity.CENTER);
        // The three colors are for the normal, pressed and disabled states; the watcher added next
        // receives every text change.
        confirmButton.setBackground(DisplayUtil.createColorStateDrawableWithDisabled(
            Color.parseColor("#508de5"), Color.parseColor("#4071b7"), Color.parseColor("#f0f0f0")));
        secretInput.editText.addTextChangedListener(new SecretHongBaoTextWatcher(this));

        passwordInputLayout.addView(confirmButton, new LinearLayout.LayoutParams(DisplayUtil.dpToPx(65), LinearLayout.LayoutParams.MATCH_PARENT));

        confirmButton.setOnClickListener(new SecretHongBaoOpenListener(this));

        addSimpleDivider(footerLayout, Color.parseColor("#cccccc"), 0.5f);
    }

    @Subscribe
    public void onEventMainThread(MsgOpenSecretHongBaoResultEvent event)
    {
        // On success the password footer is removed and a local type-7 message marked sent (status
        // 2) shows the gold value returned.
        if(event.isSuccess())
        {
            // 拆开红包成功
            footerLayout.removeAllViews();

            // 将红包金币或物品添加到聊天消息
            MsgHistoryItem item = new MsgHistoryItem(true, 7);
            item.msg_status = 2;
            item.noticeGold = event.value;

            messageList.addMessage(item);
        }
        else if(event.result == 255 || event.result == 254
            || event.result == 238 || event.result == 239)
        {
            ConfirmDialog dialog = new ConfirmDialog(this);
	        // 238 and 239 mean the packet is gone, so the footer is removed too. 255 with value2
	        // below 3 is a plain wrong password. 255 with value2 of 3 or more, or 254, adds the
	        // three-failures line; for example, result 255 with value2 3 falls through to the
	        // longer message.
	        if(event.result == 238 || event.result == 239)
            {
	            dialog.setMessage("抱歉,来晚了,红包已被人领走");
	            footerLayout.removeAllViews();
            }
            else if(event.result == 255 && event.value2 < 3)
                dialog.setMessage("密码错误");
            else
                dialog.setMessageWithView("密码错误",
                    TextStyles.createTextView(this, 64, "(密码连续输错3次,请1小时后重试)"), 6);
            dialog.setButtons(new String[] { "我知道了" }, new WrongPasswordDismissListener(this));
            pushPage(dialog);

        }
        else
        {
            showTip(event.GetMsg());
        }
    }

    @Subscribe
    public void onEventMainThread(final MsgUnLockChatResultEvent event)
    {
	    int tagValue = event.GetTagIntValue();
	    // Accepts a tag equal to a positive chatId, or equal to peerId. With chatId 0, a tag equal
	    // to peerId still matches.
	    if((chatId > 0 && chatId == tagValue) || tagValue == peerId)
	    {
            if (event.isSuccess())
            {
                // Permissions 6 and 7 refresh the gift list; any other value charges 10 gold to
                // the local user.
                if(chatPermission == 6 || chatPermission == 7)
                {
                    // 更新礼物状态
                    GiftManager.GiftMineList();
                }
                else
                {
                    UserMgr.useGold(10);
                }

                inputBar.setEnabled(true);
                inputBar.selectPanel(0);

                // 弹出键盘
                View v = getCurrentFocus();
                // The keyboard is shown only when the focused view is an EditText.
                if(v != null && v instanceof EditText)
                    showKeyboard(getCurrentFocus());

	            actionButton.setVisibility(View.VISIBLE);
            }
            else
                showTip(event.GetMsg());
        }
    }

    @Subscribe
    public void onEventMainThread(PeerTalkTarget event)
    {
        // Any other chat screen with the same peer or chat id finishes, so only the newest screen
        // for a conversation stays open.
        if(event.activity != this && (event.row == peerId || event.column == chatId))
        {
            finish();
        }
    }

    @Subscribe
    public void onEventMainThread(final MsgHistoryListResultEvent event)
    {
	    int tagValue = event.GetTagIntValue();
        // Same tag matching as the unlock handler.
        if((chatId > 0 && chatId == tagValue) || tagValue == peerId)
        {
            if (event.isSuccess())
            {
                if (event.user != null)
                {
                    // The loading dialog is hidden only on the first load, while peerUser is still
                    // null.
                    if(peerUser == null)
                        hideLoadingDialog();

                    chatPermission = event.gold2chat;
                    historyEvent = event;
                    peerUser = historyEvent.user;
	                if(inputBar != null)
	                    inputBar.setUserInfo(peerUser);

                    peerId = peerUser.uid;

                    // A pending password red packet replaces the footer with the password input;
                    // otherwise the footer is reset to contactBar alone.
                    if(event.hb_2chai_id > 0)
                    {
                        showPasswordInput();
                    }
                    else
                    {
	                    footerLayout.removeAllViews();
	                    footerLayout.addView(contactBar);
                    }

                    // Checked in priority order, first match wins. Any non-null message goes to
                    // showTip2, which schedules the screen to close, and skips both the mode rules
                    // and the profile header.
                    String message = null;
                    if(peerUser.isBlackedUser)
                        message = "您已把对方拉黑";
                    else if(peerUser.user_state == 3)
                        message = "该用户因违反规定已被查封";
                    else if(peerUser.isblacked)
                        message = "您已被对方拉黑";
                    else if(event.gold2chat == 5)
                        message = "您暂时不能给他发私信";

                    if(message != null)
                    {
                        showTip2(message);
                    }
                    else if(mode == 1)
                    {
                        // Input is enabled only for gold2chat 0; otherwise it stays disabled from
                        // onBindData until an unlock succeeds. Values 1, 6, 7 and 8 select the
                        // panel of the same number. Value 2 selects panel 1 and offers a dialog.
                        // Value 3 selects panel 1 and value 4 selects panel 0, both with the quota
                        // notice. Other values leave the panel as it is.
                        if(event.gold2chat == 0)
                        {
	                        inputBar.setEnabled(true);
	                        inputBar.selectPanel(0);
	                        actionButton.setVisibility(View.VISIBLE);
                        }
                        else if(event.gold2chat == 1 || event.gold2chat == 6 || event.gold2chat == 7 || event.gold2chat == 8)
                        {
	                        inputBar.selectPanel(event.gold2chat);
                        }
                        else if(event.gold2chat == 2)
                        {
	                        inputBar.selectPanel(1);

                            ConfirmDialog dialog = new ConfirmDialog(this);
                            dialog.setMessage("财付力大于0，即可免费给她发私信");
                            dialog.setButtons(new String[]{"取消", "获取财付力"}, new ManShiLiNavigateListener(this));
                            pushPage(dialog);
                        }
                        else if(event.gold2chat == 3 || event.gold2chat == 4)
                        {
	                        inputBar.selectPanel(event.gold2chat == 3 ? 1 : 0);

                            ConfirmDialog dialog = new ConfirmDialog(this);
                            dialog.setMessage("您本月的财付力免费名额已用光，给她发私信需要花费金币或使用VIP名额");
                            dialog.setButtons(new String[]{ "我知道了" }, new QuotaNoticeDismissListener(this));
                            pushPage(dialog);
                        }
                    }

                    // The profile card is built only when nothing blocks the chat and the peer is
                    // not 43045.
                    if(message == null && peerId != 43045)
                    {
                        contactBar.setVisibility(View.VISIBLE);

                        if(peerHeader != null)
                        {
                            ViewGroup parent = (ViewGroup)peerHeader.getParent();
                            if(parent != null)
                                parent.removeView(peerHeader);
                        }
                        peerHeader = new ProfileCardView(this, peerUser, event.contactInfoStatus);

                        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                        headerLayout.addView(peerHeader, params2);
                        peerHeader.init();

                        // checkAndDeferHeader returns true when the guide overlays were scheduled
                        // instead. Math.random gives [0,1), so the product lies in [0,100) and
                        // exceeds 78 about 22% of the time; only then is the keyboard hidden after
                        // 500 ms.
                        if(!checkAndDeferHeader() && shouldShowTip)
                        {
	                        firstCharge = false;

	                        if(Math.random() * 100 > 78)
		                        contentLayout.postDelayed(new HideKeyboardTask(this), 500);
                        }
                    }
                    else if(titleArrow != null)
                        titleArrow.setVisibility(View.GONE);
                }

	            // Runs for every successful result, including one without a user, so the list
	            // always receives the loaded page.
	            messageList.onMessagesLoaded(event);
            }
            else
            {
                // Ends the list's loading state so a failed load does not leave it waiting.
                messageList.finishLoading();
                showTip(event.GetMsg());
            }
        }
    }

    @Subscribe
    public void onEventMainThread(SendTalkMessageResultEvent event)
    {
        // Only results whose tag is a MsgHistoryItem are handled. Status 2 marks an item sent and
        // status 4 failed; sendHistoryItem sets 1 while a request is in flight.
        if (event.tag != null && event.tag instanceof MsgHistoryItem)
        {
            MsgHistoryItem item = (MsgHistoryItem)event.tag;
            if (event.isSuccess())
            {
                // The first send of a new conversation returns its id, and later sends and events
                // use it.
                if (event.value > 0)
                {
                    chatId = event.value;
                }

                if(item != null)
                    item.msg_status = 2;

                if (mode == 0)
                {
                    inputBar.markInvited();
                }
            }
            else
            {
                if(item != null)
                    item.msg_status = 4;

                String tip = null;
                // These three codes use showTip2, so the screen closes; any other failure shows
                // the server's message.
                if (event.result == 245)
                {
                    tip = "该用户因违反规定已被查封";
                }
                else if (event.result == 230)
                {
                    tip = "您已把对方拉黑";
                }
                else if (event.result == 244)
                {
                    tip = "您已被对方拉黑";
                }

                if (tip != null)
                {
                    showTip2(tip);
                }
                else
                {
                    showTip(event.GetMsg());
                }
            }

            // Redraws just the bound message view when one exists, and falls back to the whole
            // list otherwise.
            if(item != null)
            {
                if(item.viewTag != null)
                {
	                ((ChatMessageView) item.viewTag).refreshStatus();
                }
                else
                {
	                messageList.refreshList();
                }
            }
        }
    }

    @Override
    protected void onQueryFinished()
    {
        // Drops any open pages, reloads history from scratch and refreshes VIP data. Unlike
        // onResume, this does not check currentUser for null.
        this.removeAllPages();

        messageList.resetMessages();
        messageList.refresh(false, 0);

        if(UserMgr.currentUser.vip == 1)
            VIPManager.VIPStatus();
    }

    @Override
    protected void onInitViews()
    {
        // 底部占位视图，默认隐藏
        contactBar = new View(this);
        footerLayout.addView(contactBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(40)));
        contactBar.setVisibility(View.GONE);
    }

    @Override
    protected void onBindData()
    {
        // The panel is told whether this is mode 0 and starts disabled; the history or unlock
        // handler enables it.
        inputBar = new ChatInputPanel(this, mode == 0);
        bottomLayout.addView(inputBar);
        inputBar.setEnabled(false);
        inputBar.setListener(new TalkInputCallback(this));

        if(needInputFocus)
        {
            inputBar.toggleEmojiPanel();
            needInputFocus = false;
        }
    }

    @Subscribe
    public void onEventMainThread(GiftSendResultEvent event)
    {
        // Only the foreground activity handles gift results.
        if(DisplayUtil.getActivity() == this)
        {
            hideLoadingDialog();

            if (event.isSuccess())
            {
                MsgHistoryItem item = (MsgHistoryItem)event.tag;
                item.msg_status = 2;

                GiftDefinition gift = GiftDefinition.getGift(item.giftId);
                // Deducts the gift's price times the count locally. A 20-gold gift sent 3 times
                // deducts 60.
                UserMgr.currentUser.UseGold(gift.gold * item.giftNum);

                messageList.addMessage(item);
                inputBar.setEmojiPosition(item.giftId, item.giftNum);
            }
            else
                showTip(event.GetMsg());
        }
    }

    @Override
    protected boolean interceptBack()
    {
        // Returning true means the input panel consumed the back press.
        return inputBar.handleBack();
    }

    public void sendPendingPhotos()
    {
        // Each path becomes one type-1 item that is shown immediately. sendHistoryItem only
        // uploads it; the message itself is sent from the upload handler.
        for(String path: photoPaths)
        {
            MsgHistoryItem item = new MsgHistoryItem(true, 1);
            item.photoItem = new PhotoItem(path);

            messageList.addMessage(item);
            sendHistoryItem(item);
        }
    }

    @Subscribe
    public void onEventMainThread(UploadResultEvent event)
    {
    	MsgHistoryItem item = null;
		if(event.tag != null && event.tag instanceof MsgHistoryItem)
		{
	        item = (MsgHistoryItem)event.tag;
		}

        if(item != null)
        {
            // Type 2 is a location and type 1 a photo. The item must still be the one tagged when
            // the upload started.
            if(item.mailType == 2)
            {
                if (event.isSuccess())
                {
                    int id = event.id;
                    // The clone carries the upload id to the server, while the displayed entity
                    // keeps the URL so it can be drawn.
                    LocationEntity entity = item.locationEntity.clone();
                    entity.photo = "" + id;

                    item.locationEntity.photo = event.url;
                    FileCache.getInstance().cacheFileOp(event.url, event.path, true);

                    ServerUtility.SetAPITag(item);
                    MessageMgr.sendLocationMessage(chatId, peerId, entity);
                }
                else
                {
	                showTip(event.GetMsg());
	                item.msg_status = 4;
                }
            }
            else if(item.mailType == 1)
            {
            	if(event.isSuccess())
	            {
                    // The third argument is true only when the local file lies under the temp
                    // directory.
                    FileCache.getInstance().cacheFileOp(event.url, event.path, event.path.startsWith(tempDir));

					// Both sizes point at the same uploaded URL, and the send carries the upload
					// id in a one-element array.
					item.photoItem.photo_small = item.photoItem.photo_big = event.url;

                    ServerUtility.SetAPITag(item);
					MessageMgr.sendImageMessage(chatId, peerId, new int[]{event.id});
	            }
	            else
	            {
		            showTip(event.GetMsg());
		            item.msg_status = 4;
	            }
            }

            if(item.viewTag != null)
            {
                ((ChatMessageView) item.viewTag).refreshStatus();
            }
            else
            {
	            messageList.refreshList();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // 1001 is the location picker. The chosen place is read from LocationSelectActivity's
        // static field, not from the intent; other codes go to the base class.
        if (requestCode == 1001)
        {
            if (resultCode == RESULT_OK)
            {
                MsgHistoryItem item = new MsgHistoryItem(true, 2);
                item.locationEntity = LocationSelectActivity.selectedLocation;
                messageList.addMessage(item);
                sendHistoryItem(item);
            }
        }
        else
            super.onActivityResult(requestCode, resultCode, data);
    }

    public void sendHistoryItem(MsgHistoryItem item)
    {
        // Tags the request with the item so the result handlers can find it, then marks it sending
        // (status 1).
        ServerUtility.SetAPITag(item);

        item.msg_status = 1;

        // Types 0 and 20 send directly. Types 1 and 2 start an upload with codes 10 and 11, and
        // the send follows in the upload handler. Type 20 expects digits in text, or parseInt
        // throws NumberFormatException. Any other type is only tagged and marked.
        switch (item.mailType)
        {
            case 0:
                MessageMgr.sendTextMessage(chatId, peerId, item.text);
                break;
            case 1:
                UploadManager.UploadCommon(10, item.photoItem.photo_big);
                break;
            case 2:
                UploadManager.UploadCommon(11, item.locationEntity.photo);
                break;
            case 20:
                MessageMgr.sendIntMessage(chatId, peerId, Integer.parseInt(item.text));
                break;
        }

        if(item.viewTag != null)
        {
            ((ChatMessageView)item.viewTag).refreshStatus();
        }
        else
        {
            messageList.refreshList();
        }
    }

    public void addToBlacklist()
    {
        CheatManager.CheatAddBlackUser(peerId);
    }

    public void removeFromBlacklist()
    {
        CheatManager.CheatRemoveBlackUser(peerId);
    }

    public void reportUser()
    {
        // Needs peerUser loaded for the nickname.
        ReportUserActivity.start(this, peerId, peerUser.nickName);
    }

    @Subscribe
    public void onEventMainThread(CheatRemoveBlackUserResultEvent event)
    {
        // Handled only by the foreground activity and only once peerUser exists. The posted
        // IndexedFlag also reaches this activity's own IndexedFlag handler.
        if(DisplayUtil.getActivity() == this)
        {
            if(peerUser == null)
                return;

            if (event.isSuccess())
            {
                peerUser.isBlackedUser = false;
                EventBus.getDefault().post(new IndexedFlag(peerId, false));
            }
            else
                showTip(event.GetMsg());
        }
    }

    @Subscribe
    public void onEventMainThread(CheatAddBlackUserResultEvent event)
    {
        // Because this activity is in the foreground, the IndexedFlag it posts makes its own
        // IndexedFlag handler call showTip2, so blacklisting closes the chat.
        if(DisplayUtil.getActivity() == this)
        {
            if(peerUser == null)
                return;

            if (event.isSuccess())
            {
                peerUser.isBlackedUser = true;
                EventBus.getDefault().post(new IndexedFlag(peerId, true));
            }
            else
                showTip(event.GetMsg());
        }
    }

	@Subscribe
	public void onEventMainThread(final IntValueHolder event)
	{
        // Marks the peer reported when the value matches peerId; peerUser must be loaded at that
        // point.
        if(event.value == peerId)
            peerUser.isReported = true;
	}

    @Subscribe
    public void onEventMainThread(IndexedFlag event)
    {
        // Updates the flag only for a matching uid, but the tip check below reads the current flag
        // whatever the index, so a foreground screen whose peer is already blacklisted shows the
        // tip again.
        if(event.index == peerUser.uid)
            peerUser.isBlackedUser = event.enabled;
        if(DisplayUtil.getActivity() == this && peerUser.isBlackedUser)
            showTip2("您已把对方拉黑");
    }

    public void resetInput()
    {
        inputBar.resetPanels();
    }

    void showTip2(String tip)
    {
	    // Shows the popup and, independently, posts FinishActivityTask on contentLayout after 3000
	    // ms.
	    MessagePopup popup = new MessagePopup(this, tip);
	    popup.setCancelListener(new FinishDialogListener(this));
	    popup.show();

	    contentLayout.postDelayed(new FinishActivityTask(this), 3000);
    }

    public void clearChatHistory()
    {
        // A request is sent only for a positive chatId.
        if(chatId > 0)
            MessageMgr.clearChat(chatId);
    }

    @Subscribe
    public void onEventMainThread(MsgClearChatResultEvent event)
    {
        // Only the result whose tag equals the current chatId clears the list.
        if(event.GetTagIntValue() == chatId)
        {
            if(event.isSuccess())
            {
                messageList.messages.clear();
                messageList.refreshList();
            }
            else
            {
                showTip(event.GetMsg());
            }
        }
    }

    /**
     * Set by the mail notification handler when this screen is not in front; onResume consumes it.
     */
    boolean needRefresh = false;

    @Subscribe
    public void onEventMainThread(NotificationMessage notice)
    {
        // The casts depend on type: 1 is MailNotification, 2 ChatNotification, 3
        // CountNotification.
        if(notice.type == 1)
        {
            MailNotification notification = (MailNotification)notice;

            // Matches the open chat or the sender. A foreground screen fetches the latest messages
            // now; otherwise onResume does it.
            if(notification.chatId == chatId || notification.userInfo.uid == peerId)
            {
                if(DisplayUtil.getActivity() == this)
                    messageList.requestLatestMessages();
                else
                    needRefresh = true;

                if(notification.mailType == 10)
                {
                    // 礼物动画
                    String url = GiftDefinition.getGifPath(notification.giftUid);
                    // An empty path means the gift has no animation, so none is shown.
                    if(url.length() > 0)
                        pushPage(new GifAdView(this, url));
                }
            }
        }
        else if(notice.type == 2)
        {
            ChatNotification notification = (ChatNotification) notice;

            if (notification.chatId == chatId)
            {
                messageList.markSelfMessagesRead();
            }
        }
        else if(notice.type == 3)
        {
            CountNotification notification = (CountNotification)notice;

            // countA is compared with chatId and countB with item ids. Only the first matching
            // item with a bound view changes: type 3 sets packet state 3, types 8 and 9 set state
            // 1, and type 6 becomes type 30. The view is then redrawn.
            if(notification.countA == chatId)
            {
                int mailId = notification.countB;
                for(MsgHistoryItem item: messageList.messages)
                {
                    if(item.id == mailId && item.viewTag != null)
                    {
                        if(item.mailType == 3)
                        {
	                        item.hongBaoItem.state = 3;
                        }
                        else if(item.mailType == 8
	                        || item.mailType == 9)
                        {
                            item.hongBaoItem.state = 1;
                        }
                        else if(item.mailType == 6)
                        {
	                        item.mailType = 30;
                        }

                        ((ChatMessageView)item.viewTag).refreshContentView();
                        break;
                    }
                }
            }
        }
    }

    @Subscribe
    public void onEventMainThread(final ContactViewResultEvent event)
    {
        // Handled when the tag is the peer and this screen is in front; it needs peerHeader to
        // exist.
        if(event.GetTagIntValue() == peerId)
	    {
		    if(DisplayUtil.getActivity() == this)
		    {
			    if(event.isSuccess())
			    {
				    // Charges the cost for the current popup type, then resets the type to 0 so
				    // the stored contact is shown without another charge.
				    UserMgr.useGold(ContactPopupManager.coinCost(peerHeader.contactStatus.popUpType));

				    // 如果是换取看到联系方式，更新附加财富状态
				    if(peerHeader.contactStatus.popUpType == 2)
					    GiftManager.GiftMineList();

				    peerHeader.contactStatus.popUpType = 0;
				    peerHeader.contactStatus.contactContent = event.item.contactContent;
				    pushPage(new ContactInfoDialog(this, event.item.contactContent));
			    }
			    else if(event.result == 209)
                {
                    ChargeGoldActivity.showCostDialog(this, 100, "余额不足, 请充值");
                }
			    else
				    showTip(event.GetMsg());

                // Cleared after every result, whether it succeeded or failed.
                ContactPopupManager.freeAccess = false;
		    }
	    }
    }

    /**
     * While headerChecked is false, defers when either guide is still unshown and one is pending:
     * it posts LoadDataTask after 10 ms and returns true, leaving the flag false so the check runs
     * again. For example, with the header guide shown and the lock guide unshown but the user VIP,
     * nothing is pending, so it sets the flag and returns false.
     */
    public boolean checkAndDeferHeader()
    {
        if(!headerChecked)
        {
            if(!AppPrefs.getInstance().isFeatureGuideShown("PeerTalkHeader")
                    || !AppPrefs.getInstance().isFeatureGuideShown("PeerTalkLock"))
            {
	            if(isHeaderPending() || isLockPending())
                {
                    contentLayout.postDelayed(new LoadDataTask(this), 10);
                    return true;
                }
            }

            headerChecked = true;
        }

        return false;
    }

    boolean isHeaderPending()
    {
        return !AppPrefs.getInstance().isFeatureGuideShown("PeerTalkHeader");
    }

    boolean isLockPending()
    {
	    // Pending only for a non-VIP user (vip 0 or less) with a nonzero chatPermission who has
	    // not seen the lock guide.
	    return UserMgr.currentUser.vip <= 0 && chatPermission != 0
            && !AppPrefs.getInstance().isFeatureGuideShown("PeerTalkLock");
    }

    public void showGuideOverlays()
    {
        // Both states are read before either guide is marked shown, so one call can add both
        // overlays.
        boolean headerPending = isHeaderPending();
        boolean lockPending = isLockPending();

        PageGuiderDialog guider = new PageGuiderDialog(this, 1);

        if(headerPending)
        {
            // The highlight is centered by subtracting half its width from half the screen width.
            // On a 1080-pixel screen, a 400-pixel highlight gets a left margin of 340.
            FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(titleLayout.getWidth() + DisplayUtil.dpToPx(76), DisplayUtil.dpToPx(41));
            params1.topMargin = guider.padding;
            params1.leftMargin = (guider.screenSize.x / 2) - (params1.width / 2);
            guider.addHighlightArea(0, params1);

            FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(DisplayUtil.dpToPx(245.5f), DisplayUtil.dpToPx(46));
            // The header image sits below the highlight, separated by the padding plus 10dp.
            params2.topMargin = params1.topMargin + params1.height + guider.padding + DisplayUtil.dpToPx(10);
            params2.leftMargin = (guider.screenSize.x / 2) - (params2.width / 2);
            guider.addImageAt(0, R.drawable.guide_peertalk_header, params2);

            // Marked immediately, so this guide appears only once.
            AppPrefs.getInstance().markFeatureGuideShown("PeerTalkHeader");
        }

        if(lockPending)
        {
            // The lock highlight spans the screen width minus padding on both sides and sits at
            // the bottom; its image is placed above it.
            FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(guider.screenSize.x - guider.padding * 2, DisplayUtil.dpToPx(41));
            params1.topMargin = guider.screenSize.y - params1.height - guider.padding;
            params1.leftMargin = guider.padding;
            guider.addHighlightArea(0, params1);

            FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(DisplayUtil.dpToPx(169.5f), DisplayUtil.dpToPx(71.5f));
            params2.topMargin = params1.topMargin - guider.padding - DisplayUtil.dpToPx(10) - params2.height;
            params2.leftMargin = (guider.screenSize.x / 2) - (params2.width / 2);
            guider.addImageAt(0, R.drawable.guide_lock_header, params2);

            AppPrefs.getInstance().markFeatureGuideShown("PeerTalkLock");
        }

        pushPage(guider);
    }
}
