/*
 * A thin facade that forwards an activity's fragment lifecycle, state saving, menu and loader
 * calls to one FragmentHostCallback. Apart from that host it keeps no state. Each method makes a
 * single call, either on the host itself or on its d member, and returns that call's result
 * unchanged. The owner must call the dispatch methods in its own lifecycle order, since nothing
 * here checks or reorders them. Instances come only from the static factory of, which wraps the
 * given callbacks.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public class FragmentController {
    private final FragmentHostCallback<?> host;

    public final static FragmentController of(FragmentHostCallback<?> callbacks) {
        return new FragmentController(callbacks);
    }

    private FragmentController(FragmentHostCallback<?> callbacks) {
        this.host = callbacks;
    }

    public FragmentHost getSupportFragmentManager() {
        return this.host.k();
    }

    public LoaderManager getSupportLoaderManager() {
        return this.host.l();
    }

    /**
     * Looks the fragment up by its who key through the host's d member and hands back whatever
     * that returns, including null.
     */
    public Fragment findFragmentByWho(String who) {
        return this.host.d.b(who);
    }

    /**
     * Passes the host in both host-typed parameters of d.a, together with the fragment.
     */
    public void attachFragment(Fragment f) {
        this.host.d.a(this.host, this.host, f);
    }

    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return this.host.d.onCreateView(parent, name, context, attrs);
    }

    public void dispatchCreate() {
        this.host.d.j();
    }

    /**
     * Pairs with restoreAllState, which takes this Parcelable back along with the object from
     * saveNonConfigState.
     */
    public Parcelable saveAllState() {
        return this.host.d.i();
    }

    public void restoreAllState(Parcelable state, FragmentManagerNonConfig nonconfig) {
        this.host.d.a(state, nonconfig);
    }

    public FragmentManagerNonConfig saveNonConfigState() {
        return this.host.d.h();
    }

    public void dispatchStart() {
        this.host.d.k();
    }

    public void dispatchResume() {
        this.host.d.l();
    }

    public void dispatchPause() {
        this.host.d.m();
    }

    public void dispatchStop() {
        this.host.d.n();
    }

    public void dispatchDestroy() {
        this.host.d.o();
    }

    public void dispatchLowMemory() {
        this.host.d.p();
    }

    public void dispatchReallyStopped() {
        this.host.d.q();
    }

    public void dispatchNewIntent() {
        this.host.d.s();
    }

    public void dispatchContentChanged() {
        this.host.d.t();
    }

    public void dispatchMultiWindowModeChanged(boolean isInMultiWindowMode) {
        this.host.d.a(isInMultiWindowMode);
    }

    public void dispatchPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        this.host.d.b(isInPictureInPictureMode);
    }

    public void dispatchConfigurationChanged(Configuration newConfig) {
        this.host.d.a(newConfig);
    }

    public boolean dispatchCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        return this.host.d.a(menu, inflater);
    }

    public boolean dispatchPrepareOptionsMenu(Menu menu) {
        return this.host.d.a(menu);
    }

    public boolean dispatchOptionsItemSelected(MenuItem item) {
        return this.host.d.a(item);
    }

    public boolean dispatchContextItemSelected(MenuItem item) {
        return this.host.d.b(item);
    }

    public void dispatchOptionsMenuClosed(Menu menu) {
        this.host.d.b(menu);
    }

    /**
     * Returns the boolean from d.e unchanged.
     */
    public boolean execPendingActions() {
        return this.host.d.e();
    }

    /**
     * This call and the loader and visibility calls below go to the host itself rather than to d.
     */
    public void invalidateOptionsMenu() {
        this.host.n();
    }

    public void notifyVisibilityChanged(boolean visible) {
        this.host.a(visible);
    }

    public void dispatchLoaderStartAll() {
        this.host.o();
    }

    public void doLoaderRetain() {
        this.host.p();
    }

    public SimpleArrayMap<String, LoaderManager> getLoaderStores() {
        return this.host.q();
    }

    public void restoreLoaderStores(SimpleArrayMap<String, LoaderManager> stores) {
        this.host.a(stores);
    }

    public void dumpDebugInfo(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        this.host.b(prefix, fd, writer, args);
    }
}
