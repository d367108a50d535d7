/*
 * Routes a tap on one row of the peer chat menu to the chat activity, using action codes 0 to 3
 * set by PeerTalkMenuView. Viewing the profile, unblacklisting and a first-time report act
 * directly after closing the menu. Clearing history, blacklisting and the already-reported notice
 * replace the menu with a ConfirmDialog. That dialog's listener keeps this object to reach the
 * activity.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.userProfile.UserProfileActivity;

class MenuItemClickListener implements View.OnClickListener {
    final int action;
    final PeerTalkMenuView menu;

    MenuItemClickListener(final PeerTalkMenuView menu, int action) {
        this.menu = menu;
        this.action = action;
    }


    @Override
    public void onClick(View v) {
        // Any action value outside 0 to 3 does nothing.
        if(action == 0){
            menu.activity.popPageIfIdle();
            UserProfileActivity.start(menu.activity, menu.activity.historyEvent.user.uid);
        }else if(action == 1){
            menu.activity.popPage(false);
            ConfirmDialog cd = new ConfirmDialog(menu.activity);
            cd.setMessage("确定清空聊天记录?");
            cd.setButtons(new String[]{"取消", "确定"},
                    new ClearHistoryConfirmListener(this));
            menu.activity.pushPage(cd);
        }else if(action == 2){
            // An already blacklisted peer is removed without confirmation; only adding to the
            // blacklist asks first.
            if(menu.activity.peerUser.isBlackedUser){
                menu.activity.popPageIfIdle();
                menu.activity.removeFromBlacklist();
            }else{
                menu.activity.popPage(false);
                ConfirmDialog cd = new ConfirmDialog(menu.activity);
                SpannableTextBuilder builder = new SpannableTextBuilder(menu.activity);
                // The message mixes text styles 4 and 29, so the peer's nickname is styled
                // differently from the surrounding warning text.
                builder.appendColored("将", 4)
                        .appendColored(menu.activity.peerUser.nickName, 29)
                        .appendColored("拉黑后你和TA之间不能再互动或私信，确定拉黑？", 4)
                        .applyToView();
                cd.setMessage(builder.textView);
                cd.setButtons(new String[]{"取消", "确定"},
                        new BlacklistConfirmListener(this));
                menu.activity.pushPage(cd);
            }
        }else if(action == 3){
            if(menu.activity.peerUser.isReported){
                menu.activity.popPage(false);
                ConfirmDialog cd = new ConfirmDialog(menu.activity);
                cd.setMessage("您曾经举报过TA！如经核实，我们将会作出相应处理！");
                cd.setButtons(new String[]{"我知道了"},
                        new ReportAckListener(this));
                menu.activity.pushPage(cd);
            }else{
                menu.activity.popPageIfIdle();
                menu.activity.reportUser();
            }
        }
    }
}
