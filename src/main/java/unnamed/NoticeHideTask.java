/*
 * Auto-hides the banner only when its top margin is 0, the end point of the show slide.
 */
package unnamed;

class NoticeHideTask implements Runnable {
	
	final NoticeBar banner;

	NoticeHideTask(NoticeBar banner) {
		this.banner = banner;
	}
	
	@Override
	public void run() {
		if (this.banner.layoutParams.topMargin == 0)
			this.banner.dismiss();
	}
}
