/*
 * Receives a confirmed gift choice from a GiftPanel, stores the four values on the owning
 * GiftSendPanel, and sends the gift to that panel's userId through GiftManager.
 */
package unnamed;

import com.draberio.jianai360.Module.GiftManager;
import com.draberio.jianai360.Module.ServerUtility;
import com.draberio.jianai360.activity.ActivityBase;

class GiftSendCallback
    implements GiftPanel.GiftSendListener
{
    final GiftSendPanel panel;
    final ActivityBase base;

    GiftSendCallback(GiftSendPanel giftsendpanel, ActivityBase activitybase)
    {
        panel = giftsendpanel;
        base = activitybase;
    }

    @Override
    public void onGiftConfirmed(int i, int j, int k, int l)
    {
        ServerUtility.SetAPITag(base);
        panel.giftCategory = i;
        panel.giftItem = j;
        panel.giftQuantity = k;
        panel.giftOption = l;
        // The values are kept on the panel so that its later sendGift call can read the category
        // and item. The final argument is always passed as 0.
        GiftManager.GiftSend(panel.userId, i, j, k, l, 0);
    }
}
