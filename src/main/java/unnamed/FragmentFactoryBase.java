/*
 * An abstract base whose subclasses supply child view lookup by id and an active flag;
 * createFragment hands the context, class name and arguments to bu.instantiate.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

public abstract class FragmentFactoryBase {
    public abstract View findChildView(int id);

    public abstract boolean isActive();

    public bu createFragment(Context context, String className, Bundle args) {
        return bu.instantiate(context, className, args);
    }
}
