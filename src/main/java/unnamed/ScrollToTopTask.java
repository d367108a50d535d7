/*
 * Sets the outer list's selection to 0; scrollToTop posts it after 10 ms.
 */
package unnamed;

class ScrollToTopTask implements Runnable {
	@Override
	public void run() {
		outer.listView.setSelection(0);
		
	}

	final PagedListView outer;
	ScrollToTopTask(PagedListView list) {
		super();
		outer = list;
	}
}
