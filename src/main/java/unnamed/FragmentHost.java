/*
 * Abstract contract for an object that hosts fragments: subclasses expose a fragment manager,
 * report whether state has been saved, and write diagnostic dumps. FragmentLifecycleCallbacks
 * gives every lifecycle event an empty default, so a listener overrides only the events it needs.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class FragmentHost {
	
	public interface HostAction {
		
		public void run();
	}
	
	/**
	 * Each callback receives the host and the fragment. The pre-create, create and save callbacks
	 * also get a Bundle, the view-created callback gets the new View, and attach and detach get
	 * the Context.
	 */
	public static abstract class FragmentLifecycleCallbacks {
		
		public void onFragmentPreCreated(FragmentHost host, bu fragment, Bundle savedState) {
		}
		
		public void onFragmentCreated(FragmentHost host, bu fragment, Bundle savedState) {
		}
		
		public void onFragmentViewCreated(FragmentHost host, bu fragment, View view, Bundle savedState) {
		}

		public void onFragmentActivityCreated(FragmentHost host, bu fragment) {
		}
		
		public void onFragmentStarted(FragmentHost host, bu fragment) {
		}
		
		public void onFragmentResumed(FragmentHost host, bu fragment) {
		}
		
		public void onFragmentPaused(FragmentHost host, bu fragment) {
		}
		
		public void onFragmentSaveInstanceState(FragmentHost host, bu fragment, Bundle outState) {
		}
		
		public void onFragmentStopped(FragmentHost host, bu fragment) {
		}
		
		public void onFragmentViewDestroyed(FragmentHost host, bu fragment) {
		}
		
		public void onFragmentDestroyed(FragmentHost host, bu fragment) {
		}
		
		public void onFragmentAttached(FragmentHost host, bu fragment, Context context) {
		}
		
		public void onFragmentDetached(FragmentHost host, bu fragment, Context context) {
		}
	}

	public abstract cm getFragmentManager();
	
	public abstract boolean isStateSaved();

	public abstract void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);
}
