/*
 * Checks the selected gift and count before passing them to the panel's GiftSendListener. Stock
 * gifts are checked against their remaining quantity, and bought gifts against the user's gold.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Entity.GiftItem;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.myAccount.ChargeGoldBaseActivity;

//sends the selected gift
class GiftConfirmClickListener implements View.OnClickListener {
    final GiftPanel panel;

    GiftConfirmClickListener(GiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        GiftItem gift = this.panel.giftPages[this.panel.currentTab].getSelectedItem();
        // Does nothing when the current page has no selection or when no send listener has been
        // set.
        if (gift != null && panel.sendListener != null) {
            int count = this.panel.giftCount;

            // Tab 4 is the stock tab; the last argument 1 marks the gift as taken from stock.
            if (this.panel.currentTab == 4) {
                //the gift count must not be bigger than stock
                if (count > gift.num) {
                    panel.activity.showAlert("库存不足,请重新选择或输入数量");
                    return;
                }
                this.panel.sendListener.onGiftConfirmed(gift.id, count, panel.anonymous ? 1 : 0, 1);
            } else {
                //check if gold is enough.
                double gold = GiftDefinition.getGift(gift.id).gold * count;
                if (UserMgr.currentUser.HasEnoughGold(gold)) {
                    panel.sendListener.onGiftConfirmed(gift.id, count, panel.anonymous ? 1 : 0, 0);
                    return;
                }

                //if not enough, then show chargeView
                ChargeGoldAmountView v = new ChargeGoldAmountView((ChargeGoldBaseActivity) panel.activity, gold, "本次送礼需要");
                panel.activity.pushPage(v);
            }
        }
    }
}
