/*
 * Holds a fixed table of guard tiers. Each tier pairs an integer threshold with a title and a
 * price kept as display text, and LEVELS lists the tiers in ascending threshold order.
 */
package unnamed;

public class GuardLevel {
	public int threshold;
	public String title;
	public String price;
	public GuardLevel(int p, String t, String price) {
		this.threshold = p;
		this.title = t;
		this.price = price;
	}
	
	public static GuardLevel[] LEVELS = new GuardLevel[] {
		new GuardLevel(3000, "卫兵守护", "77.4"),
		new GuardLevel(10000, "青铜守护", "258.1"),
		new GuardLevel(20000, "白银守护", "516.1"),
		new GuardLevel(50000, "黄金守护", "1290.3"),
		new GuardLevel(100000, "钻石守护", "2580.6"),
		new GuardLevel(200000, "天神守护", "5261.3")
	};
}
