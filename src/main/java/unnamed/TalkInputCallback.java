/*
 * Turns actions from the chat input panel into sends and screen launches for the chat activity.
 * Text and gift messages are added to the list with id 0 before they are sent. That lets
 * PeerMessageListView later match them to server copies by content. Camera and gallery results
 * come back through TakePhotoCallback and PickPhotoCallback, which set the activity's photoPaths
 * before sending.
 */
package unnamed;

import android.content.Intent;

import com.draberio.jianai360.Entity.MsgHistoryItem;
import com.draberio.jianai360.Module.GiftManager;
import com.draberio.jianai360.Module.MessageMgr;
import com.draberio.jianai360.Module.ServerUtility;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.Talk.PeerTalkActivity;
import com.draberio.map.LocationSelectActivity;

import java.io.File;

public class TalkInputCallback implements ChatInputPanel.ChatPanelListener {
    final PeerTalkActivity activity;

    public TalkInputCallback(PeerTalkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSend(String text) {
        // Type 0 is the text kind that isSameMessage compares by text.
        MsgHistoryItem item = new MsgHistoryItem(true, 0);
        item.text = text;
        this.activity.messageList.addMessage(item);
        this.activity.sendHistoryItem(item);
    }

    @Override
    public void onGiftSelected(int id) {
        MsgHistoryItem item = new MsgHistoryItem(true, 20);
        // The gift id is stored as decimal text, and type 20 messages are matched by that text.
        item.text = "" + id;
        this.activity.messageList.addMessage(item);
        this.activity.sendHistoryItem(item);
    }

    @Override
    public void onLocationRequested() {
        // The chosen location comes back in the activity's onActivityResult with request code
        // 1001.
        this.activity.startActivityForResult(new Intent(this.activity, LocationSelectActivity.class), 1001);
    }

    @Override
    public void onCameraRequested() {
        // The path is kept on the activity so TakePhotoCallback can read it.
        this.activity.tmpPhotoPath = ActivityBase.tempDir + File.separator + "tmp_photo_chat" + PeerTalkActivity.defaultMode + ".jpg";
        this.activity.takePhoto(this.activity.tmpPhotoPath, new TakePhotoCallback(this));
    }

    @Override
    public void onPhotoRequested() {
        this.activity.pickMultipleImages(true, 5, new PickPhotoCallback(this));
    }

    @Override
    public void onEmojiLayoutChanged(int giftKind, int count, int anonymous, int extra) {
        // This type 10 item is not added to the list. It is only tagged through SetAPITag before
        // the gift request goes out.
        MsgHistoryItem item = new MsgHistoryItem(true, 10);
        item.giftId = giftKind;
        item.giftNum = count;
        item.giftHint = "";
        // The hint is built from an optional anonymous prefix, then the count, a counter word, the
        // gift title and a fixed suffix.
        if (anonymous > 0) {
            item.giftHint += "【匿名】";
        }
        item.giftHint += count;
        item.giftHint += "个";
        item.giftHint += GiftDefinition.getTitle(giftKind);
        item.giftHint += "已转化为点券进入对方账户中";
        this.activity.showLoading();
        ServerUtility.SetAPITag(item);
        GiftManager.GiftSend(this.activity.peerId, giftKind, count, anonymous, extra, this.activity.chatId);
    }

    @Override
    public void onPanelDismissed() {
        // Unlocks the chat with the peer when the panel closes.
        MessageMgr.unlockChat(this.activity.chatId, this.activity.peerId);
    }
}
