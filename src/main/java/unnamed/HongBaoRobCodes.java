/*
 * Classifies numeric results of a grab attempt into two code groups. getRobErrorMessage turns a
 * code into a user-facing message. The two groups do not overlap.
 */
package unnamed;

public class HongBaoRobCodes {

    /**
     * True for codes 3 to 6 and 14; for example, code 14 returns true and code 7 returns false.
     */
    public static boolean isSpecialType(int code){
        switch (code){
            case 3:
            case 4:
            case 5:
            case 6:
            case 14:
                return true;
            default:
                return false;
        }
    }

    /**
     * True for codes 7 to 13 and 15, the same codes that getRobErrorMessage has specific messages
     * for.
     */
    public static boolean isRejectCode(int code){
        switch (code){
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 15:
                return true;
            default:
                return false;
        }
    }

    public static String getRobErrorMessage(int code) {
        switch (code) {
            case 7:
                return "您的性别不符合对方要求，不能抢红包";
            case 8:
                return "您不符合TA的条件，不能抢红包";
            case 9:
                return "您已将TA拉黑，不能抢红包";
            case 10:
                return "您暂时不能找TA要红包";
            case 11:
                return "请至少填写一种联系方式才能抢红包";
            case 12:
                return "您已关闭自己的资料，不能抢红包";
            case 13:
                return "您已关闭自己的联系方式，不能抢红包";
            case 15:
                return "对方账户已被封禁";
            // Any other code, for example 16, gets a generic message with a space and the code
            // appended.
            default:
                return "不能抢红包 " + code;
        }
    }
}
