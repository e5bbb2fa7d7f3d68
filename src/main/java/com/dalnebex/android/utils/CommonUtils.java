/*
 * Static helpers for an Android app: reading the app version and comparing version names,
 * converting dp and sp to pixels, drawing text into a bitmap, and turning timestamps into short
 * relative labels for chat. They also rewrite tags and links in message text, split attachment
 * strings into PictureItem lists, validate passwords and phone numbers, and launch SMS and
 * clipboard actions. Shared state is limited to two static fields: formatCache, which
 * getCachedFormat fills and the date parse and format helpers reuse, and lastClickTime, which
 * isFastClick reads and updates. formatTimeMillisString hands its output to formatRelativeDate, so
 * both depend on the same "yyyy年MM月dd日 HH:mm" layout.
 */
package com.dalnebex.android.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.text.ClipboardManager;
import android.text.SpannableString;
import android.text.Spanned;

import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.ui.editcard.PictureItem;
import com.dalnebex.android.view.URLSpanCustom;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("SimpleDateFormat")
public class CommonUtils {

    /**
     * Filled lazily by getCachedFormat. Each pattern string keeps one SimpleDateFormat instance,
     * which formatDateTime, formatFullTimestamp, parseDateTime, parseDate and formatDateSlash all
     * reuse.
     */
    private static Map<String, SimpleDateFormat> formatCache = new HashMap<String, SimpleDateFormat>();

    private static DecimalFormat numberFormat = new DecimalFormat("#,###");

    /**
     * 获取版本号
     * @param context
     * @return
     */
    public static int getVersionCode(Context context){
        // Stays 0 when the package lookup throws, so callers get 0 instead of an exception.
        int versionCode = 0;
        try {  
        	PackageManager pm = context.getPackageManager();  
            PackageInfo packInfo = pm.getPackageInfo(context.getPackageName(), 0);  
            versionCode = packInfo.versionCode;  
        } catch (PackageManager.NameNotFoundException e) {  
            e.printStackTrace();  
        } 
        
        return versionCode;
    }

    /**
     * Compares two version names part by part, split at dots: numerically where both parts are
     * numbers, as text otherwise; a missing part counts as "0".
     */
    public static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        // Runs to the longer of the two arrays and pads the shorter with "0". So "1.0" against "1"
        // returns 0, and "1.2" against "1.10" compares 2 with 10 and returns a negative value.
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i].trim() : "0";
            String q = i < y.length ? y[i].trim() : "0";
            int c;
            try {
                // Long.valueOf throws if either part is not a number, and the catch then compares
                // both parts as text. For example "1a" against "1b" compares by characters.
                c = Long.valueOf(p).compareTo(Long.valueOf(q));
            } catch (NumberFormatException e) {
                c = p.compareTo(q);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }
    
    /** 
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素) 
     */  
    public static  int dip2px(Context context, float dpValue) {  
        final float scale = context.getResources().getDisplayMetrics().density;  
        // Adding 0.5 before truncation rounds positive results to the nearest pixel. For example,
        // 10dp at density 2.75 gives 27.5 + 0.5, which truncates to 28.
        return (int) (dpValue * scale + 0.5f);  
    }    

    /** Screen width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Screen height in pixels. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
    
    public static Bitmap createTextBitmap(String name, int textSize) {  
    	// Width is estimated from byte counts, not measured. ASCII letters and digits are one byte
    	// each, while other characters use the platform default charset (UTF-8 on Android), so a
    	// CJK character counts as 3.
    	String lengthName=name.replaceAll("[^a-zA-Z0-9]", ""); //获取英文字母和数字
    	String lengthName1=name.replaceAll("[a-zA-Z0-9]", "");//获取其余字符
        int l1 = (lengthName != null) ? lengthName.getBytes().length : 0;//获取英文字母长度
        int l2 = (lengthName1 != null) ? lengthName1.getBytes().length : 0;//获取其余字符长度

        // Integer division applies per term, and the first term leaves room for the '@' added
        // below. With textSize 14 and name "ab中", the width is 12 + 2*8 + 3*6 = 46, and the height
        // below is 22. A textSize below 2 with an empty name gives width 0, which
        // Bitmap.createBitmap rejects.
        int weight=textSize*6/7+l1*(textSize*4/7)+l2*(textSize*3/7);//确定位图宽度
    
        int height=textSize*11/7;//确定位图高度
        
        name = "@" + name; //在输入内容前增加@字符
        // 创建背景Bitamp 
        Bitmap bitmap = Bitmap.createBitmap(weight, height, Bitmap.Config.ARGB_4444); 
        // 创建Canvas对象，并将它和bitmap关联 
        Canvas canvas = new Canvas(bitmap); 
        // 创建抗锯齿画笔 
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG); 
        p.setTextSize(textSize); //设置字体大小
        // 设置字体颜色 
        p.setColor(Color.BLACK); 
        // 设置字体左对齐 
        p.setTextAlign(Paint.Align.LEFT); 
        // 获取字体的位置 
        
        Paint.FontMetrics fm = p.getFontMetrics();
        // 绘制字符串 
        canvas.drawText(name, 0, height + fm.top - fm.ascent - 4, p); 
        canvas.save(); 

        return bitmap; 
    }
    
    /**
	 * 根据时间确定白天夜晚模式
	 * 
	 * @return
	 */
	public static Boolean isDaytime(int mode) {
		Boolean daytime = false;
		// Mode 0 forces day and mode 1 forces night. Any other value reads the clock, where 8:00
		// through 21:59 counts as day.
		if (mode == 0) {
			daytime = true;
		} else if (mode == 1) {
			daytime = false;
		} else {
			Calendar calendar = Calendar.getInstance();//获取手机当前时间
			int mission_hours = calendar.get(Calendar.HOUR_OF_DAY);
			Logger.debug("Utils", "现在是" + mission_hours + "点");
			if (mission_hours < 22 && mission_hours >= 8) {
				daytime = true;
			} else {
				daytime = false;
			}
		}
		return daytime;
	}
	
	/**
	 * Returns null when filename is null or opening or reading the asset fails. The stream is
	 * closed in the finally block on every path once it has been opened.
	 */
	public static String readAssetText(Context context, String filename) {
		String result = null;
		if (filename != null) {
			InputStream in = null;
			try {
				in = context.getAssets().open(filename);
				result = StreamUtils.readToString(in);
			} catch (IOException e) {
				Logger.error("Utils", e.getMessage(), e);
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						Logger.error("Utils", e.getMessage(), e);
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * 获取信息列表时间显示
	 * 
	 * @param date
	 * @return
	 */
	public static String formatChatTime(Long date) {
		String timeFormat = "";
		SimpleDateFormat  yyyymmdd = null;
		SimpleDateFormat hhmm = null;  //时-分 
		SimpleDateFormat mmHHmm = null;//月-日-时-分
		SimpleDateFormat yyyymmdd_hhmm = null;//年-月-日-时-分

		yyyymmdd = new SimpleDateFormat("yyyyMMdd");

		hhmm = new SimpleDateFormat("HH:mm");

		mmHHmm = new SimpleDateFormat("MM月dd日 HH:mm");

		yyyymmdd_hhmm = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");

		// The Long is formatted as epoch milliseconds. Comparing the yyyyMMdd texts of the message
		// and of today picks the label: today gives "今天 HH:mm", another day in the same year gives
		// "昨天 HH:mm" or "MM月dd日 HH:mm", and another year gives the full date.
		String newDate = yyyymmdd.format(date);
		String oldDate = yyyymmdd.format(new Date());
		if (newDate != null && oldDate != null) {
			if (newDate.equalsIgnoreCase(oldDate)) {
				// 说明是今天
				hhmm.format(date);
				try {

					timeFormat = "今天 " + hhmm.format(date);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			else if (newDate.substring(0, 4).equals(oldDate.substring(0, 4))) {

				try {

					Date new1 = null;
					Date old1 = null;
					// Parsing the "MM月dd日 HH:mm" text gives dates without a year (1970). Yesterday
					// is found by comparing the yyyyMMdd text with the day before today.
					new1 = mmHHmm.parse(mmHHmm.format(date));
					old1 = mmHHmm.parse(mmHHmm.format(new Date()));
					// 再看看是否是昨天
					Calendar yesterday = Calendar.getInstance();
					// Subtracting one day through Calendar carries across month and year ends, so
					// the yyyyMMdd text compared below is always the true previous day.
					yesterday.add(Calendar.DAY_OF_MONTH, -1);
					if (yyyymmdd.format(yesterday.getTime()).equals(newDate)) {
						timeFormat = "昨天 " + hhmm.format(date);
					} else {
						timeFormat = mmHHmm.format(date);
					}
					                                                                              
				} catch (ParseException pe) {
					pe.printStackTrace();
				}

			}

			// 不在同一年当然时间有更大差别了
			else {
				timeFormat = yyyymmdd_hhmm.format(date);
			}

		}
		return timeFormat;

	}	
	
	public static String formatTimeMillisString(String date) {
		SimpleDateFormat yyyymmdd_hhmm = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
		try {
			// The millisecond string is formatted to minute precision and then reparsed by
			// formatRelativeDate. Any exception, such as non-numeric text, returns the input
			// unchanged.
			date = formatRelativeDate(yyyymmdd_hhmm.format(new Date(Long.parseLong(date))));
		} catch (Exception e) {
		}
		return date;
	}
	
	// 匹配形如 [名称-用户ID] 的标签
	static Pattern faceTagPattern = Pattern.compile("\\[[\\w-]+\\]");

	// 将标签替换为名称，标签中的用户ID与userId相同时替换为“你”
	public static String replaceFaceTags(String content, String userId) {
		String tag;
		String faceName;
		String targetUserId;
		Matcher matcher;
		// Returns "" rather than the original content when either argument is empty.
		if (StringUtils.isEmpty(content) || StringUtils.isEmpty(userId))
			return "";

		// The matcher scans the original text. Reassigning content below does not affect it, and
		// String.replace swaps every copy of a tag at once, so later matches of the same tag
		// change nothing more.
		matcher = faceTagPattern.matcher(content);
		while (matcher.find()) {
			tag = matcher.group();
			// Tags without '-', such as "[smile]", are left in the text untouched.
			if (StringUtils.isNotEmpty(tag) && tag.contains("-")) {
				faceName = tag.substring(1, tag.indexOf("-"));
				targetUserId = tag.substring(tag.indexOf("-") + 1,
						tag.length() - 1);

				// With userId "42", "[tom-42]" becomes "你", while "[tom-7]" becomes "tom".
				if (targetUserId.equals(userId))
					content = content.replace(tag, "你");
				else
					content = content.replace(tag, faceName);
			} else
				continue;
		}
		return content;
	}
	
	/**
	 * save bitmap to native local storage Method
	 * 
	 * @param pathString
	 * @param name
	 * @param bitmap
	 */

	public static String saveBitmap(String pathString, String name,
			Bitmap bitmap) {
		String result = null;
		OutputStream stream = null;
		try {
			if (bitmap != null) {
				// The directory chain is created if missing, but name is appended with no
				// separator. pathString must therefore end with "/" for the file to land inside
				// it.
				File file = new File(pathString);
				if (!file.exists())
					file.mkdirs();
				pathString = pathString + name;
				file = new File(pathString);
				stream = new FileOutputStream(file);
				if (bitmap != null) {
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
				}
				// The full path is returned only when the JPEG write ran without an exception. A
				// null bitmap or any exception leaves the result null.
				result = pathString;
			}
		} catch (Exception ex) {
			Logger.error("Utils", ex.getMessage(), ex);
		} finally {
			try {
				if (stream != null)
					stream.close();
			} catch (Throwable th) {
			}
		}
		return result;
	}
	
	public static String formatDateTime(Date date) {
		// The two-digit year pattern shares the cached instance with any other caller of this
		// pattern.
		SimpleDateFormat formatter = getCachedFormat("yy-MM-dd HH:mm");
		return formatter.format(date);
	}
	
	public static List<PictureItem> parseAttachments(String sAttachmentPaths, String sAttachmentPathsUri, String ids) {
		List<PictureItem> attachmentPaths = null;
		try {
            // pasrse attachment file paths
            if (StringUtils.isNotEmpty(sAttachmentPaths)) {
            	attachmentPaths = new ArrayList<PictureItem>();
            	String[] atts;
            	String att;
            	String attUri;
        		String attId;
            	// The three strings are parallel "%%"-separated lists, and index i of each forms
            	// one item. If attUris or idss is shorter, the index exception is swallowed, and
            	// the items built so far are returned.
            	if(sAttachmentPaths.contains("%%")) {
            		atts = sAttachmentPaths.split("%%");
            		String[] attUris = sAttachmentPathsUri.split("%%");
            		String[] idss = ids.split("%%");
            		for (int i = 0; i < atts.length; i++) {
            			att = atts[i];
            			attUri = attUris[i];
            			attId = idss[i];
            			
            			// lastIndexOf returns -1 when there is no '/', so the whole string becomes
            			// the thumbnail name.
            			String name = att.substring(
            					att.lastIndexOf("/") + 1, att.length());
            			PictureItem pictureItem = new PictureItem();
						pictureItem.setThumbnailPath(name);
						pictureItem.setLocalPath(att);
						pictureItem.setRemoteId(attUri);
						pictureItem.setId(attId);

						attachmentPaths.add(pictureItem);
            		}
            	} else {
	            	String name = sAttachmentPaths.substring(
	            			sAttachmentPaths.lastIndexOf("/") + 1, sAttachmentPaths.length());
	            	PictureItem pictureItem = new PictureItem();
					pictureItem.setThumbnailPath(name);
					pictureItem.setLocalPath(sAttachmentPaths);
					pictureItem.setRemoteId(sAttachmentPathsUri);
					pictureItem.setId(ids);

					attachmentPaths.add(pictureItem);
            	}
            } else {
            	// Null or empty input yields null, not an empty list.
            	attachmentPaths = null;
            }
        } catch (Exception e) {
        }
		return attachmentPaths;
	}

	/**
	 * 发送短信
	 * @param context
	 * @param phone
	 * @param message
	 */
    public static void sendSms(Context context,String phone,String message){
		// The smsto scheme addresses the number, and "sms_body" is the extra that carries the
		// prefilled text to the messaging app.
		Uri uri = Uri.parse("smsto:" + phone);
		Intent localIntent = new Intent(Intent.ACTION_SENDTO, uri);
		localIntent.putExtra("sms_body", message);
		context.startActivity(localIntent);
    }

    /**
     * 复制文字到粘贴板
     * @param content
     */
    public static void copyToClipboard(String content, Context context){
    	((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setText(content.trim());
    }
    
    /**
     * Holds the time of the last click accepted as not fast, shared by every caller in the
     * process.
     */
    private static long lastClickTime;

    /**
     * 判断是否快速点击
     * @return
     */
	public static boolean isFastClick() {
		long curTime = System.currentTimeMillis();
		long diffTime = curTime - lastClickTime;
		boolean fast;
		// Rejected clicks do not update lastClickTime, so a burst is measured from the last
		// accepted click. For example, an accepted click at t makes t+500 fast and t+900 not fast.
		// A zero or negative difference counts as not fast and resets the time.
		if (0 < diffTime &&  diffTime < 800) {
			fast = true;
		} else {
			lastClickTime = curTime;
			fast = false;
		}
		return fast;
	}
	
	/** 
     * 根据手机的分辨率从 sp(文字像素) 的单位 转成为 px(像素) 
     */  
    public static int sp2px(Context context, float spValue) {  
        // scaledDensity includes the user's font-size setting, so sp values follow it while dp
        // values do not.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;  
        return (int) (spValue * fontScale + 0.5f);  
    }  
    
    /**
	 * 匹配文本中的网址
	 */
	static Pattern urlPattern = Pattern
			.compile("((http[s]{0,1})://[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)|(www.[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)");

	
	public static SpannableString linkifyUrls(Context context, String source) {
		// 设置Span
		SpannableString ss = new SpannableString(source);
		String url;
		Matcher matcher = urlPattern.matcher(source);
		while (matcher.find()) {
			url = matcher.group();
			if (StringUtils.isNotEmpty(url)) {
				if (!url.substring(0, 7).contains("http://")
						&& !url.substring(0, 8).contains("https://")) {
					url = "http://" + url;
				}
				// 通过上述正则匹配拿到url后，为这段字符串设置URLSpan。
				ss.setSpan(new URLSpanCustom(url, matcher.group()), matcher
						.start(), matcher.end(),
						Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			}
		}
		return ss;
	}
	
	public static String mapErrorCode(int errorCode) {
		// Codes not listed return "".
		String result = "";

		if (errorCode == 102004) {
			result = "014007";
		} else if (errorCode == 102005) {
			result = "014001";
		} else if (errorCode == 102006) {
			result = "014002";
		} else if (errorCode == 102007) {
			result = "014003";
		} else if (errorCode == 102008) {
			result = "014006";
		} else if (errorCode == 102009) {
			result = "014005";
		} else if (errorCode == 102015) {
			result = "014009";
		}

		return result;
	}
	
	public static String getStatusText(Context context, String status, String defaultStatus) {
		String statusText = defaultStatus;
		
		// Keys are matched by exact equality, and anything else returns defaultStatus. A null
		// status throws NullPointerException.
		if (status.equals("com.dalnebex.android004002chat_status_network_null")) {
			statusText = context.getString(R.string.chat_status_network_null);
		} else if (status.equals("com.dalnebex.android004002chat_status_try_login")) {
			statusText = context.getString(R.string.chat_status_try_login);
		} else if (status.equals("com.dalnebex.android004002chat_status_service_unavailable")) {
			statusText = context.getString(R.string.chat_status_service_unavailable);
		}
		
		return statusText;
	}
	
	public static String formatRelativeTime(Long date) {
		String timeFormat = "";
		SimpleDateFormat  yyyymmdd = null;
		SimpleDateFormat hhmm = null;
		SimpleDateFormat mmHHmm = null;
		SimpleDateFormat yyyymmdd_hhmm = null;

		yyyymmdd = new SimpleDateFormat("yyyyMMdd");

		hhmm = new SimpleDateFormat("HH:mm");

		mmHHmm = new SimpleDateFormat("MM月dd日 HH:mm");

		yyyymmdd_hhmm = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");

		String newDate = yyyymmdd.format(date);
		String oldDate = yyyymmdd.format(new Date());
		if (newDate != null && oldDate != null) {
			if (newDate.equalsIgnoreCase(oldDate)) {
				// 说明是今天
				hhmm.format(date);
				try {

					// Unlike formatChatTime, today's label is the bare "HH:mm", while the other
					// branches give the same labels.
					timeFormat = "" + hhmm.format(date);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			else if (newDate.substring(0, 4).equals(oldDate.substring(0, 4))) {

				try {

					Date new1 = null;
					Date old1 = null;
					new1 = mmHHmm.parse(mmHHmm.format(date));
					old1 = mmHHmm.parse(mmHHmm.format(new Date()));
					// 再看看是否是昨天
					Calendar yesterday = Calendar.getInstance();
					yesterday.add(Calendar.DAY_OF_MONTH, -1);
					if (yyyymmdd.format(yesterday.getTime()).equals(newDate)) {

						timeFormat = "昨天 " + hhmm.format(date);

					} else {
							timeFormat = mmHHmm.format(date);

					}

				} catch (ParseException pe) {
					pe.printStackTrace();
				}

			}

			// 不在同一年当然时间有更大差别了
			else {
				timeFormat = yyyymmdd_hhmm.format(date);
			}

		}
		return timeFormat;
	}
	
	@SuppressLint("SimpleDateFormat")
	public static String formatRelativeDate(String timeFormat) {
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
		// Input must follow the "yyyy年MM月dd日 HH:mm" layout and parse, because nowDate is passed to
		// msgTime.setTime below.
		if (timeFormat == null || "".equals(timeFormat)) {
			return "";
		}
		Date nowDate = null;

		try {
			nowDate = sdf.parse(timeFormat);
		} catch (ParseException e2) {
			e2.printStackTrace();
		}
		
		// 获得当前时间
		Calendar nowTime = Calendar.getInstance();
		// 修改当前时间的分，秒，小时都是0（得到和今天的分界时间）
		Calendar now = Calendar.getInstance();
		now.set(Calendar.YEAR, nowTime.get(Calendar.YEAR));
		now.set(Calendar.MONTH, nowTime.get(Calendar.MONTH));
		now.set(Calendar.DAY_OF_MONTH, nowTime.get(Calendar.DAY_OF_MONTH));
		now.set(Calendar.HOUR_OF_DAY, 0);
		now.set(Calendar.MINUTE, 0);
		now.set(Calendar.SECOND, 0);

		Calendar beforeYestoday = Calendar.getInstance();
		beforeYestoday.set(Calendar.YEAR, nowTime.get(Calendar.YEAR));
		beforeYestoday.set(Calendar.MONTH, nowTime.get(Calendar.MONTH));
		// On the first day of a month this sets day 0, which the lenient Calendar rolls to the
		// last day of the previous month, giving midnight at the start of yesterday.
		beforeYestoday.set(Calendar.DAY_OF_MONTH, nowTime.get(Calendar.DAY_OF_MONTH) - 1);
		beforeYestoday.set(Calendar.HOUR_OF_DAY, 0);
		beforeYestoday.set(Calendar.MINUTE, 0);
		beforeYestoday.set(Calendar.SECOND, 0);

		// 获得消息时间
		Calendar msgTime = Calendar.getInstance();
		msgTime.setTime(nowDate);
		// After today's midnight gives "今天" plus the HH:mm part after the space, and between
		// yesterday's and today's midnight gives "昨天". Otherwise a message from this year or later
		// drops the year prefix, while earlier years keep the full text.
		if (msgTime.after(now)) {
			timeFormat = "今天 " + timeFormat.split(" ")[1];
		} else if (msgTime.before(now) && msgTime.after(beforeYestoday)) {
			timeFormat = "昨天 " + timeFormat.split(" ")[1];
		} else {    
			if(now.get(Calendar.YEAR) <= msgTime.get(Calendar.YEAR)) {
				timeFormat = timeFormat.substring(timeFormat.indexOf("年") + 1, timeFormat.length());
			}
		}

		return timeFormat;
	}
	
	public static String formatFullTimestamp(Date date) {
		// Yields a 17-digit text down to milliseconds, and a null date yields null.
		return date == null ? null : getCachedFormat("yyyyMMddHHmmssSSS").format(date);
	}

	public static boolean isValidPassword(String password) {
		boolean valid = false;
		// Requires 6 to 16 characters and at least one digit and one ASCII letter, and other
		// characters are not checked. For example, "abc123" passes while "abcdef" fails with
		// typeCount 1.
		if (password.length() >= 6 && password.length() <= 16) {
			int typeCount = 0;
			Pattern pattern = Pattern.compile("\\d+");
	        Matcher matcher = pattern.matcher(password);
	        if(matcher.find()) {
	       	 typeCount++;
	        }
	        pattern = Pattern.compile("[a-zA-Z]+");
	        matcher = pattern.matcher(password);
	        if(matcher.find()) {
	       	 typeCount++;
	        }
	        if (typeCount > 1) {
	        	valid = true;
	        }
		}
		return valid;
	}
	
	public static boolean containsInvalidChars(String str) {
		boolean invalid = false;
		// True when any character falls outside ASCII letters, digits and !@$^()._~, so a space or
		// '#' returns true. An empty string returns false.
		Pattern pattern = Pattern.compile("[^0-9A-Za-z!@$^()._~]+");
        Matcher matcher = pattern.matcher(str);
        if(matcher.find()) {
       	 invalid = true;
       }
		return invalid;
	}
	
	public static Date parseDateTime(String datetime) {
		Date date = null;
		if (datetime != null) {
			// DateFormat.parse reads from the start and may ignore trailing text. A null input or
			// a parse failure returns null.
			SimpleDateFormat format = getCachedFormat("yyyyMMddHHmmss");
			try {
				date = format.parse(datetime);
			} catch (ParseException e) {
				Logger.error("Utils", e.getMessage(), e);
			}
		}
		return date;
	}

	public static Date parseDate(String date) {
		Date date_ = null;
		if (date != null) {
			SimpleDateFormat format = getCachedFormat("yyyyMMdd");
			try {
				date_ = format.parse(date);
			} catch (ParseException e) {
				Logger.error("Utils", e.getMessage(), e);
			}
		}
		return date_;
	}

	public static String formatDateSlash(String date){
		// On a parse failure, the literal pattern text is returned.
		String result = "yyyyMMddHHmmss";
		SimpleDateFormat format = getCachedFormat("yyyyMMddHHmmss");
		Date date_;;
		try {
			date_=format.parse(date);
		} catch (ParseException e) {
			return result;
		}
		Calendar cal = Calendar.getInstance();
		cal.setTime(date_);
		// Calendar.MONTH is zero-based, hence the +1. Month and day are not zero-padded in the
		// "year/month/day" result.
		int month = cal.get(cal.MONTH)+1;
		result = cal.get(Calendar.YEAR) + "/" + month+ "/" +cal.get(Calendar.DAY_OF_MONTH);
		return result;
	};

	public static boolean isPhoneNumber(String phoneNumber) {

		Pattern p0 = Pattern.compile("^1(3[0-9]|5[0-35-9]|8[025-9])\\d{8}$");
		Pattern p1 = Pattern.compile("^1(34[0-8]|(3[5-9]|5[017-9]|8[2378])\\d)\\d{7}$");
		Pattern p2 = Pattern.compile("^1(3[0-2]|5[256]|8[56])\\d{8}$");
		Pattern p3 = Pattern.compile("^1((33|53|8[09])[0-9]|349)\\d{7}$");
		Pattern p6 = Pattern.compile("^198\\d{8}$");
		// The number must be exactly 11 digits starting with 1 and match at least one prefix
		// pattern. A null argument throws NullPointerException.
		return p0.matcher(phoneNumber).matches() || p1.matcher(phoneNumber).matches() || p2.matcher(phoneNumber).matches() || p3.matcher(phoneNumber).matches() || p6.matcher(phoneNumber).matches();
	}

	private static SimpleDateFormat getCachedFormat(String pattern) {
		// The first request for a pattern creates and stores its instance, and later requests
		// return that same shared object.
		SimpleDateFormat format = formatCache.get(pattern);
		if (format == null) {
			format = new SimpleDateFormat(pattern);
			formatCache.put(pattern, format);
		}
		return format;
	}
}
