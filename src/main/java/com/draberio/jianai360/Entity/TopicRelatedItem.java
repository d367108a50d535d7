/*
 * Links one comment to its topic and commenting user, with its id, time and text. isNew and
 * isAnonymous are true for any positive int argument.
 */
package com.draberio.jianai360.Entity;

public class TopicRelatedItem {
	public int	commentId;

	public boolean	isNew;
	public boolean	isAnonymous;

	public int	addTime;
	public String	comment;
	public int	floorCount;
	public TopicInfoItem topic;
	public ServerUserInfo user;

	public TopicRelatedItem(int _commentId, int _addTime, int _isNew, int _isAnonymous, String _comment, TopicInfoItem _topic, ServerUserInfo _user) {
		commentId = _commentId;
		addTime = _addTime;
		isNew = _isNew > 0;
		isAnonymous = _isAnonymous > 0;
		comment = _comment;
		topic = _topic;
		user = _user;
		// floorCount is not a constructor argument; it starts at 0 and only a direct assignment
		// changes it.
		floorCount = 0;
	}
}
