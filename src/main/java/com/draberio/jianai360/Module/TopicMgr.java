/*
 * Native calls for topic lists, creating and deleting topics, observing topics, and adding,
 * listing and deleting comments. The list calls take a page and a page size. TopicAddNew and
 * TopicAddComment carry a public flag. None of these calls sets the API tag or returns a value.
 */
package com.draberio.jianai360.Module;

public class TopicMgr {
	public native static void TopicLatestList(int page, int pageSize);

	public native static void TopicHotList(int page, int pageSize);

	public native static void TopicNoticeList(int page, int pageSize);

	public native static void TopicAddNew(String topicMsgBase64, int[] photoIds,
			boolean publicFlag);

	public native static void TopicDelete(int topicId);

	public native static void TopicDetail(int topicId);

	public native static void TopicObserve(int topicId);

	public native static void TopicUnObserve(int topicId);

	public native static void TopicAddComment(int topicId, String commentBase64,
			boolean publicFlag);

	public native static void TopicCommentList(int topicId, int page, int pageSize);

	public native static void TopicCommentDelete(int topicId);

	public native static void TopicEmotionList(int page, int pageSize);

	public native static void TopicSexualList(int page, int pageSize);

	public native static void TopicExperienceList(int page, int pageSize);
}
