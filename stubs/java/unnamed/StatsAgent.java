// Stand-in for the analytics agent: no analytics service here, events go to the log.
package unnamed;

import android.content.Context;
import android.util.Log;

public class StatsAgent {
    public static void onEvent(Context context, String event, String label) {
        Log.i("StatsAgent", event + " " + label);
    }
}
