package unnamed;

public class MessageType {

	/**
	 * Returns the type id for the given API notification name.
	 * @param name name of the notification
	 * @return id of the given notification type, or 0 if the name is not a known notification type name
	 */
	public static int typeFromName(String name) {
		// Matching is exact and case-sensitive. Name must not be null, since name.equals would
		// throw.
		if (name.equals("mail"))				return 1;
		if (name.equals("mail_read"))			return 2;
		if (name.equals("mail_delete"))			return 3;
		if (name.equals("lianxi"))				return 11;
		if (name.equals("dashang"))				return 12;
		if (name.equals("topic_comment_me"))	return 13;
		if (name.equals("topic_my_attention"))	return 14;
		if (name.equals("visit"))				return 15;
		if (name.equals("like"))				return 16;
		if (name.equals("sys"))					return 17;
		if (name.equals("mhb"))					return 18;
		if (name.equals("sjhb"))				return 19;
		if (name.equals("shb"))					return 20;
		if (name.equals("yue"))					return 21;
		if (name.equals("rz_tel"))				return 30;
		if (name.equals("rz_car"))				return 31;
		if (name.equals("rz_video"))			return 32;
		if (name.equals("rz_real"))				return 33;
		if (name.equals("zcd"))					return 40;
		// Two different names map to the same id 50.
		if (name.equals("avatar") || name.equals("NotificationNickName")) return 50;
		if (name.equals("nickname"))			return 60;
		if (name.equals("admin_gold"))			return 70;
		if (name.equals("other"))				return 80;
		if (name.equals("caifuzhi"))			return 90;
		if (name.equals("charge_ok"))			return 101;
		if (name.equals("openvip_ok"))			return 102;
		//另一个设备登录
		if (name.equals("another_login"))   return 200;
		
		if (name.equals("feng"))   return 300;	
		
		if (name.equals("broadcast"))  return 400;
		
		// all others map to 0
		return 0;
	}

	/**
	 * Returns true if the given type id is an interaction request (like gift, exchange request, visit...) type, otherwise false.
	 * @param type The type id to check.
	 * @return True or false.
	 */
	public static boolean isInteractionType(int type) {
		// Inclusive range 11 to 21. Every id typeFromName returns in that span counts, so a new
		// interaction id must stay inside it.
		return (type >= 11 && type <= 21);
	}
	
	/**
	 * Returns true if the given type is an identity verification message.
	 * @param type The type id to check.
	 * @return True or false.
	 */
	public static boolean isVerifyType(int type) {
		// Inclusive range 30 to 33, covering exactly the four rz_ names.
		return (type >= 30 && type <= 33);
	}

	/**
	 * True only for ids 2, 3, 80, 90 and 400. Any other id, including the unknown-name id 0,
	 * returns false.
	 */
	public static boolean isSilentType(int type) {
		switch (type) {
			case 2:
			case 3:
			case 90:
			case 80:
			case 400:
				return true;
			default:
				return false;
		}
	}
}
