/*
 * Bundles a TryTicketItem array with a ServerUserInfo, both set once in the constructor.
 */
package com.draberio.jianai360.Entity;

public class VIPBuyResultInfo {
	public TryTicketItem[] tickets;
	public ServerUserInfo userInfo;

	public VIPBuyResultInfo(TryTicketItem[] _t, ServerUserInfo u) {
		tickets = _t;
		userInfo = u;
	}
}
