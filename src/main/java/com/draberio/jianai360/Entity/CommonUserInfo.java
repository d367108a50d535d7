/*
 * Holds five ints, marriageId through managerChatId, plus the honestFailedReason string array,
 * which keeps the same reference the caller passed.
 */
package com.draberio.jianai360.Entity;

public class CommonUserInfo {
	public int marriageId;
	public int idAskHongBao;
	public int idSecretHongBao;
	public int honestStatus;
	public int managerChatId;
	public String[] honestFailedReason;

	public CommonUserInfo(int marriageId, int idAskHongBao,
			int idSecretHongBao, int honestStatus, int managerChatId,
			String[] honestFailedReason) {
		this.marriageId = marriageId;
		this.idAskHongBao = idAskHongBao;
		this.idSecretHongBao = idSecretHongBao;
		this.honestStatus = honestStatus;
		this.managerChatId = managerChatId;
		this.honestFailedReason = honestFailedReason;
	}
}
