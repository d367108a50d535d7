/*
 * Accessibility delegate for one navigation menu item view, adding item-specific data to the node
 * info built by the default delegate.
 */
package unnamed;

import android.support.design.internal.NavigationMenuItemView;
import android.view.View;

public class NavigationItemAccessibilityDelegate extends AccessibilityDelegateCompat {
    final NavigationMenuItemView menuItemView;

    public NavigationItemAccessibilityDelegate(NavigationMenuItemView menuItemView) {
        this.menuItemView = menuItemView;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        // The base call runs first, so the default node info is filled in before the item's c
        // field is passed to info.a.
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.a(this.menuItemView.c);
    }

}
