// Stand-in for the outside helper TaskExecutor, which the chat image loader uses to decode
// pictures off the main thread; the jar is not available. Only the member the app calls: one
// shared pool for the whole process.
package com.base.core;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class TaskExecutor {

	private static ExecutorService executor;

	public static synchronized Executor getExecutor() {
		if (executor == null) {
			executor = Executors.newFixedThreadPool(3, new ThreadFactory() {
				private int count = 0;

				@Override
				public synchronized Thread newThread(Runnable r) {
					Thread thread = new Thread(r, "TaskExecutor-" + (++count));
					thread.setDaemon(true);
					return thread;
				}
			});
		}
		return executor;
	}
}
