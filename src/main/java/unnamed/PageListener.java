package unnamed;

/** Told which tab of a PageContainer was clicked. */
public interface PageListener {
	void onTabClick(int index);
}
