/*
 * When the gift marquee reports that it has ended, requests the gift list again through
 * BroadcastManager.BroadcastGiftList.
 */
package unnamed;

import com.draberio.jianai360.Module.BroadcastManager;
import com.draberio.jianai360.activity.MainActivity;

public class MainBroadcastCallback implements GiftMarqueeView.OnMarqueeEndListener {
	final MainActivity activity;

	public MainBroadcastCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEnd() {
		BroadcastManager.BroadcastGiftList();
	}
}
