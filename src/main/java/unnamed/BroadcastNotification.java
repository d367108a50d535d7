/*
 * Wraps a broadcast item built from the uid, nickname and content fields, stamped with the local
 * receipt time rather than a server time.
 */
package unnamed;

import android.util.Log;

import com.draberio.jianai360.Entity.BroadcastItem;

import org.json.JSONObject;

public class BroadcastNotification extends NotificationMessage {
    public BroadcastItem broadcast;

    public BroadcastNotification(JSONObject json) {
        // If any field is missing, the error is only logged, broadcast stays null, and the handler
        // still posts the object.
        try {
            broadcast = new BroadcastItem(json.getInt("uid"),
                    json.getString("nickname"),
                    json.getString("content")
            );
            broadcast.timeStamp = System.currentTimeMillis();
        } catch (Exception e) {
            Log.e("NotificationBroadcast", "Error json");
        }
    }
}
