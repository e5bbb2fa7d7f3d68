/*
 * Application class for the process. Its onCreate sets up the global ImageLoader with memory
 * caching and size-capped disc caching before any screen loads images. Its static helpers answer
 * device and process questions: screen metrics, network state, and whether this package's process
 * is in the foreground. Every helper except getExecutor goes through getInstance(), so they are
 * meant to be called after the process has started. The static methods keep no state of their own.
 */
package com.dalnebex.android;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.DisplayMetrics;

import com.a.a.a;
import com.base.core.TaskExecutor;
import com.d.a.a_2;
import com.d.a.b_2;
import com.nostra13.universalimageloader.cache.disc.impl.TotalSizeLimitedDiscCache;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.common.lib.log.Logger;
import com.toolkit.core.message.MessageUtils;

import java.io.File;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Main Application
 */
public class MyApplication extends a_2 {
	private static a instance = null;

	/**
	 * 屏幕尺寸
	 */
	public static DisplayMetrics getDisplayMetrics() {
		return getInstance().getResources().getDisplayMetrics();
	}

	/**
	 * The process's shared worker pool for short background jobs.
	 */
	public static Executor getExecutor() {
		return TaskExecutor.getExecutor();
	}

	/**
	 * 判断网络是否正常连接
	 */
	public static boolean isNetworkConnected() {
		boolean isConnected = getInstance().isNetworkAvailable();
		// On failure the user is also shown a message through MessageUtils.show, so callers get
		// both the flag and a visible message; a true result shows nothing.
		if(!isConnected) MessageUtils.show("网络连接错误!");
		return isConnected;
	}
	
	/**
	 * 判断是否有其他app在顶层
	 */
	public static boolean isOtherAppOnTop(Context context){
	    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	    // On API 21 and later, scan the running processes for the one whose name equals the
	    // package name. Any importance other than IMPORTANCE_FOREGROUND, such as visible or
	    // service, counts as another app on top.
	    if (Build.VERSION.SDK_INT >= 21) {
	        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
	        if (appProcesses != null) {
	            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
	                if (appProcess.processName.equals(context.getPackageName())) {
	                    return appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
	                }
	            }
	        }
	        // Reached when the process list is null or our process is not in it; both cases report
	        // false.
	        return false;
	    }
	    // Before Android 5.0, only the single most recent task is requested; an empty list yields
	    // false, so no other app is assumed to be on top.
	    List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
	    
	    if(!runningTaskInfos.isEmpty()){
	       ComponentName componentInfo = runningTaskInfos.get(0).topActivity;
	       // True when the top activity of the most recent task belongs to a different package.
	       return !componentInfo.getPackageName().equals(context.getPackageName());
	    }
	    return false;
	}
	
	/**
	 * 判断App 是否在后台运行
	 */
	public static boolean isAppInBackground() {
		ActivityManager activityManager = (ActivityManager) getInstance().getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		// Only the process named after the package is checked, and the first match decides the
		// result.
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(getInstance().getPackageName())) {
				// Only the IMPORTANCE_BACKGROUND level counts as background; every other level is
				// logged as foreground and returns false.
				if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
					Logger.info("后台", appProcess.processName);
					return true;
				} else {
					Logger.info("前台", appProcess.processName);
					return false;
				}
			}
		}
		// No matching process entry means the app is treated as not in the background.
		return false;
	}
	

	/**
	 * 刷新 ImageLoader配置
	 */
	@Override
	public void onCreate() {
		// Runs once per process before any activity starts, so the image settings below are
		// applied before the first adapter loads a picture through ImageLoader.getInstance().
		super.onCreate();
		b_2.a(false);
		// 设置 定义文件夹（默认）
		b_2.a(getApplicationContext().getCacheDir().getAbsolutePath());
		/** ImageLoaderConfiguration */
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		// Decoded images are kept at 2 bytes per pixel (RGB_565), and the memory cache targets
		// 480x800, which is 480 * 800 * 2 = 768,000 bytes per full-size bitmap. Both discCacheSize
		// and the TotalSizeLimitedDiscCache get 50 * 1024 * 1024 = 52,428,800 bytes. The disc
		// cache folder is read from b_2.a(), and discCacheFileCount caps it at 500 files.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
				.defaultDisplayImageOptions(options)
				// 原图缓存区域大小
				.memoryCacheExtraOptions(480,800)
				// 缩略图大小
				.discCacheExtraOptions(480,800,Bitmap.CompressFormat.PNG,70,null)
				.discCacheSize(50 * 1024 * 1024)
				// Any source for image caching could be specified.
				.discCache(new TotalSizeLimitedDiscCache(new File(b_2.a()), 50 * 1024 * 1024))
				.discCacheFileCount(500).build();
		// The options built above become the defaults for every displayImage call that passes no
		// options of its own.
		ImageLoader.getInstance().init(config);
	}
}
