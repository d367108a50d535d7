/*
 * Plain event, not derived from ResultEvent, bundling four ints (goldCount, freeMail, freeLx,
 * showTellPass), all assigned by its one constructor.
 */
package com.draberio.jianai360.Event;

public class LoginRewardEvent {
	public int goldCount;
	public int freeMail;
	public int freeLx;
	public int showTellPass;

	public LoginRewardEvent(int goldCount, int freeMail, int freeLx,
			int showTellPass) {
		this.goldCount = goldCount;
		this.freeMail = freeMail;
		this.freeLx = freeLx;
		this.showTellPass = showTellPass;
	}
}
