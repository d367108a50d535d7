/*
 * Holds one trial ticket: its type, which is one of the three constants, along with a count and a
 * time.
 */
package com.draberio.jianai360.Entity;

public class TryTicketItem {
	public final static int	DATE_120		= 1;
	public final static int	SECRET_BAG_1000	= 2;
	public final static int	SECRET_BAG_5000	= 3;

	public int time;
	public int type;
	public int num;

	public TryTicketItem(int _type, int _num, int _time) {
		type = _type;
		num = _num;
		time = _time;
	}

	/**
	 * Returns true as soon as an entry matches _type with num above 0. A null array, an empty
	 * array, or matching entries whose num is 0 or less all give false.
	 */
	public static boolean HasType(TryTicketItem[] tryTickets, int _type) {
		boolean has = false;
		if (tryTickets != null) {
			for (TryTicketItem t : tryTickets) {
				if (t.type == _type && t.num > 0) {
					has = true;
					break;
				}
			}
		}
		return has;
	}
}
