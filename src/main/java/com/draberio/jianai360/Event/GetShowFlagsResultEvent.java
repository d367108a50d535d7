/*
 * Hands the code and raw string to StringValueResultEvent, then parses that string as JSON into
 * five integer flags, plus banner picture and link strings when the banner flag equals 1.
 */
package com.draberio.jianai360.Event;

import org.json.JSONObject;

public class GetShowFlagsResultEvent extends StringValueResultEvent {

    public void SetResult(int result, String str) {
        super.SetResult(result, str);
        this.result = result;
        // Fields are filled in order, and any missing or non-integer key throws and is swallowed.
        // For example, with no "isbank" key, value and value2 are set while value3 to value5 keep
        // their earlier values.
        try {
            JSONObject root = new JSONObject(str);
            this.value = root.getInt("banner");
            this.value2 = root.getInt("isradio");
            this.value3 = root.getInt("isbank");
            this.value4 = root.getInt("iswx");
            this.value5 = root.getInt("iszfb");
            if (this.value == 1 && root.has("bannerinfo")) {
                JSONObject info = root.getJSONObject("bannerinfo");
                this.pic = info.getString("pic");
                this.url = info.getString("url");
            }

        } catch (Exception e) {

        }
    }

    public int value;
    public int value2;
    public int value3;
    public int value4;
    public int value5;

    public String pic;
    public String url;
}
