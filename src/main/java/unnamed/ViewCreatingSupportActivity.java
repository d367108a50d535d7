/*
 * Base activity that lets subclasses supply their own views during layout inflation. It also
 * controls the request-code check for intent senders. Both onCreateView overloads call the
 * abstract createView first and fall back to the platform's inflation only when it returns null.
 * startIntentSenderForResult enforces the 16-bit limit unless checkRequestCode is set or the code
 * is -1.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.support.v4.app.SupportActivity;
import android.util.AttributeSet;
import android.view.View;

public abstract class ViewCreatingSupportActivity extends SupportActivity {

    // when set, request codes are passed on without the 16-bit check
    public boolean checkRequestCode;

    /**
     * The constructor is package-private, so only classes in this package can subclass it.
     */
    ViewCreatingSupportActivity() {}

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // This overload has no parent view, so createView receives null for it.
        View customizedView = createView(null, name, context, attrs);
        if (customizedView == null)
            return super.onCreateView(name, context, attrs);
        return customizedView;
    }
    
    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        View customizedView = createView(parent, name, context, attrs);
        if (customizedView == null)
            return super.onCreateView(parent, name, context, attrs);
        return customizedView;
    }

    @Override
    public void startIntentSenderForResult(IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags) throws IntentSender.SendIntentException {
        // -1 asks for no result and skips the check. Any other code is validated before the
        // platform call, so a bad code fails before anything starts.
        if(!checkRequestCode && requestCode != -1)
            validateRequestCode(requestCode);
        super.startIntentSenderForResult(intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags);
    }

    public static void validateRequestCode(int requestCode) {
        // Only the low 16 bits may be set. For example, 65535 passes, while 65536 and any negative
        // value other than the skipped -1 have high bits set and throw.
        if ((requestCode&0xffff0000) != 0) {
            throw new IllegalArgumentException(
                    "Can only use lower 16 bits for requestCode");
        }
    }

    /**
     * Return null to leave the tag to the default inflation; returning a view replaces it.
     */
    public abstract View createView(View parent, String name, Context context, AttributeSet attrs);
}
