/*
 * Posted 200 ms after a successful gesture setup to finish the setting activity.
 */
package unnamed;

class GesturePasswordSuccessRunnable
		implements Runnable {
	final GesturePasswordSettingCallback owner;

	GesturePasswordSuccessRunnable(GesturePasswordSettingCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		this.owner.activity.finish();
	}
}
