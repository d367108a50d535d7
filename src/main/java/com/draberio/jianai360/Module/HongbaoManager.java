/*
 * Native calls for Secret, Rain and Ask hongbao, plus lists, notifications, reports and deletions,
 * with two Java wrappers in front of some of them. listMyHongBao chooses between the man and woman
 * list calls from the current user's sex. listHongBaoHistory sets the API tag before requesting
 * the history list. Paged calls take a page and a page size, and the rest act on a single id.
 */
package com.draberio.jianai360.Module;

import com.draberio.jianai360.Entity.AskHongbaoAboutMe;
import com.draberio.jianai360.Entity.SecretHongBaoCondition;

public class HongbaoManager {
	/**
	 * This reads UserMgr.currentUser, which must be non-null here or the call throws
	 * NullPointerException. Sex 1 selects the man list, and any other value, including 0, selects
	 * the woman list.
	 */
	public static void listMyHongBao(int page, int pageSize) {
		if (UserMgr. currentUser.sex == 1) {
			HongbaoManager.HongBaoMineManList(page, pageSize);
		} else {
			HongbaoManager.HongBaoMineWomanList(page, pageSize);
		}
	}
	// Secret Hongbao
	public native static void SecretHongbaoAdd(int type, int userId,
			SecretHongBaoCondition condition, String condition_ext_msg_base64,
			String count_gold, String text_msg_base64);

	public native static void SecretHongbaoApplyList(int hongBaoId, int groupIndex, int groupSize);

	public native static void SecretHongbaoApply(int hongBaoId);

	public native static void SecretHongbaoDetail(int hongBaoId);

	public native static void SecretHongbaoDelete(int hongBaoId);

	public native static void HongBaoIgnoreAsk(int userId);

	public native static void HongBaoList(int page, int pageSize);

	/**
	 * The tag is set to the same type value that is passed to HongBaoHisList. For type 2, both the
	 * tag and the request get 2.
	 */
	public static void listHongBaoHistory(int type, int page, int pageSize) {
		ServerUtility.setApiTagInt(type);
		HongBaoHisList(type, page, pageSize);
	}
	public native static void HongBaoHisList(int type, int page, int pageSize);

	public native static void HongBaoReceivedList(int page, int pageSize);

	public native static void HongBaoNotificationsManList(int page, int pageSize);

	public native static void HongBaoNotificationsWomanList(int page, int pageSize);

	public native static void HongBaoHintManList(int ask_hongbao_id, int response_group_id);

	public native static void HongBaoMineManList(int page, int pageSize);

	public native static void HongBaoMineWomanList(int page, int pageSize);

	public native static void HongBaoReport(int type, int hongBaoId,
			String text_msg_base64, String ext_msg_base64, int[] photos);

	public native static void HongbaoRainEarnList(int page, int pageSize, int hongbao_rain_id);

	public native static void HongbaoRainDetail(int hongBaoId);

	public native static void HongbaoRainDelete(int hongBaoId);

	public native static void HongbaoRainSendMsgEarn(int hongBaoId, String earnmsgbase64);

	// Ask Hongbao
	public native static void AskHongbaoAdd(AskHongbaoAboutMe askHongbao, String question, String answer, int[] keywordIds);

	public native static void AskHongbaoApplyList(int ask_hongbao_id, int page, int page_size);

	public native static void AskHongbaoApply(int ask_hongbao_id);

	public native static void AskHongbaoDetail(int ask_hongbao_id);

	public native static void AskHongbaoDelete(int ask_hongbao_id);
}
