/*
 * Timer tick for GiftMarqueeView; it runs on the Timer thread, not the UI thread.
 */
package unnamed;

import java.util.TimerTask;

class MarqueeTask extends TimerTask {

	final GiftMarqueeView owner;
	
	MarqueeTask(GiftMarqueeView owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		// Skips scrolling until setItems has measured a row with a non-zero width.
		if(owner.contentWidth > 0) {
			owner.containerParams.leftMargin -= owner.scrollStep;
			// Going past the limit ends the pass: the margin goes back to 0 and the end listener,
			// if set, is called on this Timer thread.
			if(owner.containerParams.leftMargin < owner.scrollLimit) {
				owner.containerParams.leftMargin = 0;
				//--一个流程走完了
				if(owner.endListener != null)
					owner.endListener.onEnd();
			}
			//正式滚动向左走
			owner.post(owner.scrollRunnable);
		}
	}

}
