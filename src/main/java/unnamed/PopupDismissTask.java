/*
 * Removes the message popup from the activity's page stack, but only while it is still attached to
 * a parent.
 */
package unnamed;

class PopupDismissTask implements Runnable {
    final MessagePopup popup;

    PopupDismissTask(MessagePopup popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        if (popup.getParent() != null) {
            popup.activity.removePageFromStack(popup);
        }
    }
}
