/*
 * Handler on a given Looper that, for message what 1, updates the main app through MainService and
 * then, on the first such message, runs one-time startup: posting a ServiceReadyEvent, marking the
 * service running, registering the receiver, and possibly logging. Every handled message sets
 * service.alive to true.
 */
package unnamed;
import org.greenrobot.eventbus.EventBus;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.draberio.jianai360.Event.ServiceReadyEvent;
import com.draberio.jianai360.Module.VersionUtility;
import com.draberio.jianai360.app.MainService;

public class MainServiceHandler extends Handler
{
    final MainService service;

    public MainServiceHandler(MainService mainservice, Looper looper)
    {
        super(looper);
        service = mainservice;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch (message.what)
        {
        // Any other what value returns at once, leaving alive and the running flag untouched.
        default:
            return;

        case 1:
            MainService.callUpdateMainApp(service);
            break;
        }
        // The static serviceRunning flag guards this block, so it runs only while the flag is
        // still false.
        if (!MainService.serviceRunning)
        {
            EventBus.getDefault().post(new ServiceReadyEvent());
            MainService.serviceRunning = true;
            MainService.callRegisterReceiver(service);
            // The log call runs only when phone permission is held and AppPrefs does not yet
            // report the flag.
            if (MainService.hasPhonePermission && !AppPrefs.getInstance().hasJhLogFlag())
            {
                VersionUtility.LogTGIDJh();
            }
        }
        service.alive.set(true);
    }
}
