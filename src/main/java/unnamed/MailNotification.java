/*
 * Parses a type-1 private-mail push into chat id, unread count, mail kind and optional detail
 * fields, then renders it as tray text, an in-app bar and a chat-opening intent. The rendering
 * methods read userInfo, which the handler fills only when the push carries uinfo.
 */
package unnamed;

import android.content.Intent;

import com.draberio.jianai360.Entity.DateType;
import com.draberio.jianai360.Entity.UnReadCountData;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.MainActivity;
import com.draberio.jianai360.activity.Talk.PeerTalkActivity;

import org.json.JSONObject;

/**
 * 新私信通知
 */
public class MailNotification extends NotificationMessage {
    public int unreadNum;
    public int chatId = 0;
    public int mailType;
    public String text;
    public int giftUid;
    public int giftNum;
    public int yyType;

    public MailNotification(JSONObject json) {
        this.type = 1;
        // Keys are read in order; a missing required key stops parsing, leaves the remaining
        // fields at their defaults, and the error is only printed.
        try {
            chatId = json.getInt("chat_id");
            unreadNum = json.getInt("noread_num");
            mailType = json.getInt("mail_type");
            if (json.has("detail")) {
                JSONObject detail = json.getJSONObject("detail");
                // Gift fields are read only for mailType 10, and then both are required.
                if (mailType == 10) {
                    giftUid = detail.getInt("liwuid");
                    giftNum = detail.getInt("num");
                }
                if (detail.has("text"))
                    text = detail.getString("text");
                if (detail.has("yy_type"))
                    yyType = detail.getInt("yy_type");
            }
            // Updates the shared unread total as a side effect of parsing.
            if (json.has("msg_total_unread")) {
                UnReadCountData counts = UserMgr.unReadCount;
                counts.msgTotal = json.getInt("msg_total_unread");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Intent getIntent() {
        return PeerTalkActivity.createIntent(MainActivity.instance,
                userInfo.nickName, chatId, userInfo.uid,
                1);
    }

    @Override
    public String getText() {
        // For example, nickname "A" and unreadNum 3 fill the %s and %d placeholders in that order.
        String text = String.format("%s给您发来%d条私信", userInfo.nickName,
                unreadNum);
        return text;
    }

    @Override
    public NoticeBar getCard() {
        // Starts from the detail text and replaces it for the listed mail types; any other type,
        // such as 0, keeps the detail text, which is null when the push had none.
        String text = this.text;
        if (mailType == 2)
            text = "发来一条定位消息";
        else if (mailType == 1)
            text = "发来一条图片消息";
        else if (mailType == 10)
            text = "给您赠送了礼物";
        else if (mailType == 11)
            text = "给您开通了守护";
        else if (mailType == 3)
            text = "我想要红包密码";
        else if (mailType == 6) {
            text = "我报名了你的" + DateType.ToName(yyType) + "邀约";
        } else if (mailType == 9) {
            text = "我花费50金币打赏了你的索红包";
        } else if (mailType == 8) {
            text = "我抢了您的红包雨";
        }
        return new NoticeBar(DisplayUtil.getActivity(), userInfo.avatar,
                userInfo.nickName, text);

    }

    @Override
    public Intent getClickIntent() {
        // Same target as getIntent, but built from the current foreground activity instead of
        // MainActivity.
        return PeerTalkActivity.createIntent(DisplayUtil.getActivity(), userInfo.nickName,
                chatId, userInfo.uid, 1);
    }
}
