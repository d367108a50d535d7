/*
 * Base for pushed messages: a type plus optional sender info, with four hooks that all return null
 * here. A plain instance is therefore only posted on the event bus and shows no tray notification
 * or in-app bar.
 */
package unnamed;

import android.content.Intent;

import com.draberio.jianai360.Entity.ServerUserInfo;

/**
 * 通知消息基类
 */
public class NotificationMessage {
    public ServerUserInfo userInfo;
    public int type;

    public NotificationMessage() {
    }

    public NotificationMessage(int type) {
        this.type = type;
    }

    public Intent getIntent() {
        return null;
    }

    public String getText() {
        return null;
    }

    public NoticeBar getCard() {
        return null;
    }

    public Intent getClickIntent() {
        return null;
    }

}
