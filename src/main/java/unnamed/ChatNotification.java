/*
 * Carries the chat_id of a type-2 chat message; if the field is missing or not an integer, chatId
 * stays 0.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 聊天消息通知
 */
public class ChatNotification extends NotificationMessage {
    public int chatId;

    public ChatNotification(JSONObject json) {
        this.type = 2;
        try {
            chatId = json.getInt("chat_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
