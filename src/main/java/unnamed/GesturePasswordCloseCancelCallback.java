/*
 * When the close-gesture dialog is cancelled, turns the gesture switch back on, undoing the
 * toggle-off that opened it.
 */
package unnamed;

class GesturePasswordCloseCancelCallback
		implements AnimatedPopupView.OnCancelListener {
	final GesturePasswordToggleListener owner;

	GesturePasswordCloseCancelCallback(GesturePasswordToggleListener owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel(boolean byTouch) {
		this.owner.activity.gestureSwitch.switchView.setChecked(true);
	}
}
