// Stands in for the native library's request plumbing: the API tag, and answers sent back later through MainService.PostEvent.
package com.draberio.stub.server;

import android.os.Handler;
import android.os.Looper;

import com.draberio.jianai360.Event.ListResultEvent;
import com.draberio.jianai360.app.MainService;

import java.lang.invoke.MethodType;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.List;

public final class Net {
	/** Set by ServerUtility.SetAPITag just before a request; taken by that request's reply. */
	static Object pendingTag;

	public static final int PAGE_SIZE = 20;

	private Net() {
	}

	public static void setTag(Object tag) {
		pendingTag = tag;
	}

	/**
	 * Answers the current request: takes the pending tag and posts the events, in order, through
	 * MainService.PostEvent on the main looper after the request has returned.
	 */
	public static void reply(final Object... events) {
		final Object tag = pendingTag;
		pendingTag = null;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (Object e : events)
					MainService.PostEvent(e, tag);
			}
		});
	}

	/** Sends an event of the server's own accord (no tag), later on the main looper; the pending tag stays. */
	public static void post(final Object event) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				MainService.PostEvent(event, null);
			}
		});
	}

	/**
	 * Builds an event: new X(code) then SetItem/SetItems(args) when X has an int constructor, else
	 * new X() then SetResult(code, args...). Pass an array payload as (Object) array.
	 */
	public static <E> E ev(Class<E> c, int code, Object... args) {
		try {
			E e;
			try {
				e = c.getConstructor(int.class).newInstance(code);
				if (args.length > 0)
					call(e, "SetItem", args);
			} catch (NoSuchMethodException noIntConstructor) {
				e = c.getConstructor().newInstance();
				Object[] a = new Object[args.length + 1];
				a[0] = code;
				System.arraycopy(args, 0, a, 1, args.length);
				call(e, "SetResult", a);
			}
			return e;
		} catch (ReflectiveOperationException x) {
			throw new IllegalStateException(x);
		}
	}

	/** Calls the public method named name (or name + "s") whose parameters take args. */
	static void call(Object o, String name, Object[] args) throws ReflectiveOperationException {
		for (Method m : o.getClass().getMethods())
			if ((m.getName().equals(name) || m.getName().equals(name + "s")) && fits(m.getParameterTypes(), args)) {
				m.invoke(o, args);
				return;
			}
		throw new NoSuchMethodException(o.getClass().getName() + "." + name);
	}

	static boolean fits(Class<?>[] types, Object[] args) {
		if (types.length != args.length)
			return false;
		for (int i = 0; i < types.length; i++) {
			Class<?> t = types[i].isPrimitive() ? MethodType.methodType(types[i]).wrap().returnType() : types[i];
			if (args[i] == null ? types[i].isPrimitive() : !t.isInstance(args[i]))
				return false;
		}
		return true;
	}

	/**
	 * Fills a list event with one page of all, by the cursor protocol of the list natives:
	 * (0,0) first page, (newEnd,0) the page from that index, (-1,start) a pull-down reload (from 0).
	 * newEnd is the next cursor, 0 on the last page; newStart is always 0.
	 */
	@SuppressWarnings("unchecked")
	public static <T, E extends ListResultEvent<T>> E page(E e, int code, Class<T> type, List<T> all, int cursor) {
		int from = Math.min(Math.max(cursor, 0), all.size());
		int to = Math.min(from + PAGE_SIZE, all.size());
		T[] items = (T[]) Array.newInstance(type, to - from);
		e.SetResult(code);
		e.SetItems(0, to < all.size() ? to : 0, all.subList(from, to).toArray(items));
		return e;
	}
}
