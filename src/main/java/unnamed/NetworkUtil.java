/*
 * Reports whether the active network exists and is connected, using the ConnectivityManager
 * obtained through MainService.instance.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.draberio.jianai360.app.MainService;

public class NetworkUtil {
    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) MainService.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network, info is null and the result is false.
        return info != null && info.isConnected();
    }
}
