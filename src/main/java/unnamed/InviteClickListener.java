/*
 * Opens the greeting chooser from the invite button. It builds the chooser once with the panel's
 * sex value and pushes that same instance on every later click, so later setUserInfo calls do not
 * change it.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.ActivityBase;

class InviteClickListener implements View.OnClickListener {
    final ChatInputPanel owner;
    final ActivityBase activity;

    InviteClickListener(ChatInputPanel chatInputPanel, ActivityBase activityBase) {
        owner = chatInputPanel;
        activity = activityBase;
    }

    @Override
    public void onClick(View v) {
        if (owner.selectorDialog == null) {
            owner.selectorDialog = new GreetingChooser(activity, owner.sex, new GiftSelectCallback(this));
        }

        activity.pushPage(owner.selectorDialog);
    }
}
