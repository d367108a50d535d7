/*
 * One like entry with state codes 0 to 2 and a randomly chosen display line.
 */
package com.draberio.jianai360.Entity;

public class MyLikeUserItem {
    public static final int Like_State_Init = 0;
    public static final int Like_State_Agree = 1;
    public static final int Like_State_Disgree = 2;

    public int likeId;
    public int addTime;
    public int like_state;
    public ServerUserInfo user;

    public int like_title;

    public MyLikeUserItem(int id, int addTime, int like_state, ServerUserInfo user) {
        this.likeId = id;
        this.addTime = addTime;
        this.like_state = like_state;
        this.user = user;

        // Math.random is below 1, so the product lies in [0, 5) and the cast gives 0 to 4, one
        // index per entry of LikeTitles; the pick is fixed for each object.
        like_title = (int) (Math.random() * 5);
    }

    /**
     * Returns the line at the stored index, so the text is the same on every call.
     */
    public String LikeTitle() {
        return LikeTitles[like_title];

    }

    public static String[] LikeTitles = {
            "你是TA中意的人，缘分需要把握，快去看看TA吧。",
            "此刻TA怦然心动，你的心海是否也起了一丝涟漪？",
            "TA的眼光很不错呢，茫茫网海，TA竟发现你的美。",
            "TA想更多的了解你，你愿意与TA从朋友开始吗？",
            "你让TA着迷，TA想和你初步建立联系，你愿意吗？"
    };
}
