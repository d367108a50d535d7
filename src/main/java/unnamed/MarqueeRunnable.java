/*
 * Reapplies the marquee's shared params on the UI thread so that the changed left margin gets laid
 * out.
 */
package unnamed;

class MarqueeRunnable implements Runnable {
	
	final GiftMarqueeView owner;
	
	MarqueeRunnable(GiftMarqueeView owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.container.setLayoutParams(owner.containerParams);
	}
}
