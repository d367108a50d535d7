/*
 * Mutable holder pairing a PeerTalkActivity with a row and a column; it has no behavior of its
 * own.
 */
package unnamed;

import com.draberio.jianai360.activity.Talk.PeerTalkActivity;

public class PeerTalkTarget {
	public PeerTalkActivity activity;
	public int row;
	public int column;

	public PeerTalkTarget(PeerTalkActivity activity, int row, int column) {
		this.activity = activity;
		this.row = row;
		this.column = column;
	}
}
