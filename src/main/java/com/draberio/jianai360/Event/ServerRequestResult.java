/*
 * Holds the integer result codes that request events carry and maps each code to a Chinese message
 * for display. ResultEvent.isSuccess compares a code against SUCCESS and SUCCESS2, and
 * ResultEvent.GetMsg calls GetErrorMsg whenever an event has no message of its own. Every constant
 * except NOT_LOGINED has a case in GetErrorMsg; a code without a case, including 201 and any value
 * not declared here, gets the generic unknown-error text. A new code needs both a constant and a
 * case here, or users see that generic text.
 */
package com.draberio.jianai360.Event;

public class ServerRequestResult {

	/**
	 * Two small codes kept apart from the 100s and 200s blocks below; GetErrorMsg gives 1 a
	 * timeout message asking the user to retry later and gives 2 the generic text.
	 */
	public static final int ERROR_TIMEOUT = 1;
	public static final int ERROR = 2;
	
	
	/**
	 * Two values count as success: ResultEvent.isSuccess accepts either, and GetErrorMsg gives
	 * both the same 操作成功 text.
	 */
	public static final int SUCCESS = 0;
	public static final int SUCCESS2 = 200;
	
	/**
	 * Has no case in GetErrorMsg, so 201 yields the default unknown-error text.
	 */
	public static final int NOT_LOGINED = 201;
	public static final int ACCOUNT_OR_PASSORD_INCORRECT = 101;// 账户或密码不对
	public static final int ACCOUNT_ALREADY_EXIST = 102; // 该账户已存在
	/**
	 * Codes 103 and 108 both report a missing account but map to different texts, 该用户不存在 and
	 * 账户不存在.
	 */
	public static final int ACCOUNT_NOT_EXIST2 = 103;// 该用户不存在
	public static final int PASSWORD_LEN_MIN_6 = 104;// 密码长度最少6位
	public static final int NICK_NAME_ALREADY_EXIST = 106; // 昵称已存在
	public static final int TUID_NOT_EXIST = 107;// 推荐人不存在
	public static final int ACCOUNT_NOT_EXIST = 108;// 账户不存在
	/**
	 * Distinct from NICK_NAME_INVALID (266): 109 reports a sensitive word, while 266 asks the user
	 * to enter a valid nickname again.
	 */
	public static final int NICK_NAME_SENSITIVE= 109;// 昵称包含敏感词
	public static final int CODE_INCORRECT = 203;// 验证码错误
	public static final int FILE_UPLOAD_FAIL = 208;
	public static final int GOLD_NOT_ENOUGH = 209; // 金币不足
	public static final int WITHDRAW_ONLY_ALLOWED_FOR_IDENTIFIED_WOMAN = 212;
	public static final int YOU_ALREADY_APPLIED_YAO_YUE = 213;
	public static final int ACCOUNT_NOT_VERIFIED = 214;
	public static final int ACCOUNT_VERIFIED_FAILED = 215;
	public static final int ACCOUNT_LOGIN_BLOCKED = 216;
	/**
	 * Shares 216 with ACCOUNT_LOGIN_BLOCKED; a switch allows each value once, so both names get
	 * that case's 账户已被封禁 text.
	 */
	public static final int YOU_ARE_BLOCKED = 216;
	public static final int YOU_HAVE_5_HUN_YUE_TODAY=219;
	public static final int YOU_ALREADY_HAVE_HUN_YUE=222;
	public static final int YOU_ALREADY_SIGNED_HUN_YUE=223;
	public static final int HE_ALREADY_SIGNED_HUN_YUE=224;
	public static final int IDENTIFY_ALREAY_VERIFYING = 225;
	public static final int PHONE_NUMBER_ALREADY_SIGNED = 226;
	public static final int PHONE_NUMBER_ALREADY_IDENTIFIED = 227;
	public static final int REQUEST_TOO_MUCH_CODE = 228;
	public static final int INVALID_OLD_PASSWORD = 229;
	public static final int ALREADY_BLACKED_USER = 230;
	public static final int NOT_BLACKED_USER = 231;
	public static final int ALREADY_LICKED_USER = 232;
	public static final int NOT_LIKED_USER = 233;
	public static final int ALREADY_REPORTED_USER = 234;
	public static final int CAN_NOT_REWARD_YOURSELF = 235;
	public static final int ASK_HONGBAO_NEED_TEL_AND_VIDEO_IDENTIFY = 236;
	public static final int ASK_HONGBAO_DUPLICATED = 237;
	public static final int SECRET_HONGBAO_SENTOUT = 238;  // 红包已经被人抢了
	public static final int HONGBAO_FINISHED = 239;
	public static final int NOT_FIT_CONDITION = 242;  // 不符合条件
	public static final int REPORT_NOT_ALLOWED_AFTER_48_HOURS = 243;
	public static final int ALREADY_BLACKED_BY_HIM = 244;
	public static final int USER_BLOCKED = 245;
	/**
	 * Declared as 255 before 254; the switch matches by value, so the order of declaration does
	 * not affect which text each code gets.
	 */
	public static final int INVALID_PASSWORD_SECRET_HONGBAO=255;  // 密码错误
	public static final int INVALID_PASSWORD_SECRET_HONGBAO_3=254;  // 密码连续输错三次，请1小时后再重新输入
	public static final int THREE_LIMITED_FOR_REVIEWING_TOPIC=256;  // 未审核下只能发起三篇话题
	public static final int BLOCKED_FOR_TOPIC=257;  //已被禁言（话题）
	public static final int HONGBAO_RAIN_NO_MORE=258;  // 来晚了，红包已经被抢光了
	public static final int HONGBAO_RAIN_ALREADY_EARN=259;  // 你已经抢过该红包
	public static final int ONE_SECRET_HONGBAO_AT_ONE_TIME=260;  // 同时只能发布一个密码红包
	public static final int REPORTED_BY_SENDER_SECRET_HONGBAO=261;  // 您已被发红包者举报，不能拆
	public static final int ZCD_TOO_LOW_TO_UPLOAD_PRIVATE_PHOTO=262;  // 真诚度为极低的女用户不能发私密照
	public static final int BING_ERROR_ALREADY_TO_OTHER=263;  // 抱歉，该简爱账户已被绑定
	public static final int BIND_DUPLICATED=264;  // 该QQ/微信已绑定在简爱账户
	public static final int BIND_UNBIND_FAIL_EMPTY=265;  // 解绑失败，第三方注册的没有设置密码最少得留一个
	public static final int NICK_NAME_INVALID=266;
	public static final int QIANDAO_ALREADY_TODAY=271;
	public static final int GIFT_SEND_KUCUN_NOT_ENOUGH=272;

	
	
	
	
	
	
	/**
	 * Maps a code to its message by switch, starting from the unknown-error text so that any code
	 * without a case returns it; the result is never null. For example 229 returns 旧密码不正确, while
	 * 201 or 999 return 未知错误，请联系客服.
	 */
	public static String GetErrorMsg(int result) {
		String msg = "未知错误，请联系客服";
		switch (result) {
		case ERROR_TIMEOUT:
			msg = "操作超时，请等会重试";
			break;
		// Same text as the default; listed so ERROR maps explicitly rather than by fallback.
		case ERROR:
			msg = "未知错误，请联系客服";
			break;
		// Both success codes fall through to one shared message.
		case SUCCESS:
		case SUCCESS2:
			msg = "操作成功";
			break;
        case ACCOUNT_OR_PASSORD_INCORRECT:
        	msg="账户或密码不对";
        	break;
        case ACCOUNT_ALREADY_EXIST:
        	msg="该账户已存在";
        	break;
        case PASSWORD_LEN_MIN_6:
        	msg="密码长度最少6位";
        	break;
        case NICK_NAME_ALREADY_EXIST:
        	msg="昵称已存在";
        	break;
        case CODE_INCORRECT:
        	msg="验证码错误";
        	break;
        case TUID_NOT_EXIST:
        	msg="推荐人不存在";
        	break;
        case NICK_NAME_INVALID:
        	msg="昵称不合法，请重新输入";
        	break;
        case NICK_NAME_SENSITIVE:
        	msg="昵称包含敏感词";
        	break;
        case ACCOUNT_NOT_EXIST2:
        	msg="该用户不存在";
        	break;
        case ACCOUNT_NOT_EXIST:
        	msg="账户不存在";
        	break;
        case WITHDRAW_ONLY_ALLOWED_FOR_IDENTIFIED_WOMAN:
        	msg="只有通过实名认证和手机认证的女性用户可以提现";
        	break;
        case FILE_UPLOAD_FAIL:
        	msg="文件上传失败";
        	break;
        case GOLD_NOT_ENOUGH:
        	msg="金币不足";
        	break;
        case YOU_ALREADY_APPLIED_YAO_YUE:
        	msg="你已报名过该邀约";
        	break;
        case ACCOUNT_NOT_VERIFIED:
        	msg="账户未审核";
        	break;
        case ACCOUNT_VERIFIED_FAILED:
        	msg="账户未通过";
        	break;
        // Also reached by YOU_ARE_BLOCKED, which has the same value 216.
        case ACCOUNT_LOGIN_BLOCKED:
        	msg="账户已被封禁";
        	break;
        case YOU_HAVE_5_HUN_YUE_TODAY:
        	msg="今日邀约已发布满5条";
        	break;
        case YOU_ALREADY_HAVE_HUN_YUE:
        	msg="你已有婚约";
        	break;
        case YOU_ALREADY_SIGNED_HUN_YUE:
        	msg="你已与别人签订了婚约";
        	break;
        case HE_ALREADY_SIGNED_HUN_YUE:
        	msg="TA已与别人签订了婚约";
        	break;
        case IDENTIFY_ALREAY_VERIFYING:
        	msg="您已经通过该认证或您的认证正在审核中，请请耐心等待";
        	break;
        case PHONE_NUMBER_ALREADY_SIGNED:
        	msg="该手机号码已注册，请直接登录";
        	break;
        case PHONE_NUMBER_ALREADY_IDENTIFIED:
        	msg="该手机号码已被认证";
        	break;
        case REQUEST_TOO_MUCH_CODE:
        	msg="发送短信的请求太频繁，请稍后再发";
        	break;
        case INVALID_OLD_PASSWORD:
        	msg="旧密码不正确";
        	break;
        case ALREADY_BLACKED_USER:
        	msg="该用户已经被你拉黑了";
        	break;
        case NOT_BLACKED_USER:
        	msg="该用户没有被你拉黑";
        	break;
        case ALREADY_LICKED_USER:
        	msg="你已经喜欢过该用户了";
        	break;
        case NOT_LIKED_USER:
        	msg="你没有喜欢过该用户";
        	break;
        case ALREADY_REPORTED_USER:
        	msg="你已经举报过该用户了";
        	break;
        case CAN_NOT_REWARD_YOURSELF:
        	msg="不能打赏自己的动态";
        	break;
        case ASK_HONGBAO_NEED_TEL_AND_VIDEO_IDENTIFY:
        	msg="请先通过视频认证和手机认证发起索红包";
        	break;
        case ASK_HONGBAO_DUPLICATED:
        	msg="同一时段内只能发起一条索红包";
        	break;
        case SECRET_HONGBAO_SENTOUT:
        	msg="红包已经被人抢了";
        	break;
        case HONGBAO_FINISHED:
        	msg="红包已经结束了";
        	break;
        case NOT_FIT_CONDITION:
        	msg="不符合条件";
        	break;
        case REPORT_NOT_ALLOWED_AFTER_48_HOURS:
        	msg="红包结束后48小时将不可举报";
        	break;
        case ALREADY_BLACKED_BY_HIM:
        	msg="你已经被该用户拉黑了";
        	break;
        case USER_BLOCKED:
        	msg="对方已被封禁";
        	break;
        // Code 255 is a single wrong password; 254's text tells the user that three wrong entries
        // in a row block input for an hour.
        case INVALID_PASSWORD_SECRET_HONGBAO: 
        	msg="密码错误";
        	break;
        case INVALID_PASSWORD_SECRET_HONGBAO_3: 
        	msg="密码连续输错三次，请1小时后再重新输入";
        	break;
        case THREE_LIMITED_FOR_REVIEWING_TOPIC: 
        	msg="未审核下只能发起三篇话题";
        	break;
        case BLOCKED_FOR_TOPIC: 
        	msg="已被禁言（话题）";
        	break;
        case HONGBAO_RAIN_NO_MORE: 
        	msg="来晚了，红包已经被抢光了";
        	break;
        case HONGBAO_RAIN_ALREADY_EARN: 
        	msg="你已经抢过该红包";
        	break;
        case ONE_SECRET_HONGBAO_AT_ONE_TIME: 
        	msg="同时只能发布一个密码红包";
        	break;
        case REPORTED_BY_SENDER_SECRET_HONGBAO: 
        	msg="您已被发红包者举报，不能拆";
        	break;
        case ZCD_TOO_LOW_TO_UPLOAD_PRIVATE_PHOTO: 
        	msg="真诚度为极低的女用户不能发私密照";
        	break;
        case BING_ERROR_ALREADY_TO_OTHER: 
        	msg="抱歉，该简爱账户已被绑定";
        	break;
        case BIND_DUPLICATED:
    		msg="该QQ/微信已绑定在简爱账户";
    		break;
        case BIND_UNBIND_FAIL_EMPTY:
    		msg="解绑失败，第三方注册的没有设置密码最少得留一个";
    		break;
        case QIANDAO_ALREADY_TODAY:
    		msg="今日已签过";
    		break;
        case GIFT_SEND_KUCUN_NOT_ENOUGH:
    		msg="库存不足";
    		break;
		}
		return msg;
	}
	
	

}
