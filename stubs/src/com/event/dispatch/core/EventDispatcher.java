// Stand-in for the outside event bus EventDispatcher, through which the friend-circle list tells
// its fragment to show or hide the header; the jar is not available. Only the members the app
// calls: a subscriber registers itself and receives each posted event, on the posting thread, in
// every public method named onEvent whose one parameter accepts the event.
package com.event.dispatch.core;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventDispatcher {

	private static final String TAG = "EventDispatcher";
	private static final EventDispatcher DEFAULT = new EventDispatcher();

	private final List<Object> subscribers = new ArrayList<Object>();

	public static EventDispatcher getDefault() {
		return DEFAULT;
	}

	public synchronized void register(Object subscriber) {
		if (subscriber != null && !subscribers.contains(subscriber)) {
			subscribers.add(subscriber);
		}
	}

	public synchronized void unregister(Object subscriber) {
		subscribers.remove(subscriber);
	}

	public void post(Object event) {
		if (event == null) {
			return;
		}
		List<Object> targets;
		synchronized (this) {
			targets = new ArrayList<Object>(subscribers);
		}
		for (Object subscriber : targets) {
			for (Method method : subscriber.getClass().getMethods()) {
				if (!"onEvent".equals(method.getName()) || method.getParameterTypes().length != 1
						|| !method.getParameterTypes()[0].isInstance(event)) {
					continue;
				}
				try {
					method.invoke(subscriber, event);
				} catch (InvocationTargetException e) {
					Log.e(TAG, "onEvent of " + subscriber.getClass().getName() + " failed", e.getCause());
				} catch (IllegalAccessException e) {
					Log.e(TAG, "onEvent of " + subscriber.getClass().getName() + " not reachable", e);
				}
			}
		}
	}
}
