/*
 * Lets the user long-press a grid item and drag a translucent copy of it across the screen while
 * the grid reports each position it passes over. dispatchTouchEvent sees every touch first: on
 * ACTION_DOWN over an item it records offsets, snapshots the item into dragBitmap and schedules
 * longPressRunnable, and moving off the item, lifting or cancelling unschedules it. Once dragging
 * is true and the floating image exists, onTouchEvent consumes the gesture, moving the image
 * through the WindowManager and calling updateDragPosition, which hides the item under the finger
 * and notifies the listener. Lifting or cancelling ends the drag, shows the hidden item again and
 * removes the image.
 */
package com.dalnebex.android.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.dalnebex.android.ui.editcard.PhotoGridAdapter;

/**
 * 长按拖拽Gridview
 */
public class DragGridView extends GridView {

	/** 长按响应时间 */
	private long dragResponseMs = 1000;

	/** 是否可以拖拽，默认不可以 */
	boolean dragging = false;

	/** 正在拖拽Item的position */
	private int dragPosition;

	/** 正在拖拽的Item */
	View dragItemView = null;

	/**
	 * Adds, moves and removes the floating drag image as a separate window; dragParams holds that
	 * window's layout and is rebuilt on each showDragImage call.
	 */
	private WindowManager windowManager;
	private WindowManager.LayoutParams dragParams;
	Vibrator vibrator;
	Handler handler = new Handler();

	/** 正在拖拽Item对应的图像bitmap */
	Bitmap dragBitmap;

	/** 正在拖拽的Item对应的图像 */
	private ImageView dragImage;

	/**
	 * Posted on ACTION_DOWN over an item with a delay of dragResponseMs; cancelled on ACTION_UP
	 * or ACTION_CANCEL, or once the finger leaves the pressed item.
	 */
	private Runnable longPressRunnable = new DragStartRunnable(this);
	Runnable autoScrollRunnable = new DragAutoScrollRunnable(this);

	/** 手机状态栏高度，Item镜像跟手指间隔 */
	private int statusBarHeight;

	/** 自动向下滚动的边界值 */
	int scrollDownBound;

	/** 自动向上滚动的边界值 */
	int scrollUpBound;

	/** 点击Item时，x,y坐标相对该Item的偏移量 */
	private int itemOffsetX, itemOffsetY;

	/** DragGridview左上角相对于屏幕左上角的x,y坐标 */
	private int rawOffsetX, rawOffsetY;

	/** 点击时的x,y坐标 */
	int downX, downY;

	/** 点下去时，手指的当前x，y坐标 */
	int moveX, moveY;

	private OnPositionChangedListener onChangeListener;

	public DragGridView(Context context) {
		this(context, null);
	}

	public DragGridView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Only this constructor does the setup, and the other two delegate to it. The status bar
	 * lookup casts the context to Activity, so a context of any other type throws
	 * ClassCastException here.
	 */
	public DragGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		vibrator = (Vibrator) context
				.getSystemService(Context.VIBRATOR_SERVICE);
		windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		statusBarHeight = getStatusBarHeight(context);
	}

	/**
	 * Takes the top of the window's visible display frame as the status bar height. If that is 0,
	 * it reads the internal status_bar_height dimension by reflection instead. Any reflection
	 * failure is printed and 0 is returned.
	 */
	private static int getStatusBarHeight(Context context) {

		Rect frame = new Rect();
		((Activity) context).getWindow().getDecorView()
				.getWindowVisibleDisplayFrame(frame);
		int statusBarHeight = frame.top;

		if (0 == statusBarHeight) {
			int statusbarHeight1 = 0;
			Class<?> dimenClass;
			try {
				dimenClass = Class.forName("com.android.internal.R$dimen");
				Object dimenInstance = dimenClass.newInstance();
				int resId = Integer.parseInt(dimenClass
						.getField("status_bar_height").get(dimenInstance)
						.toString());
				statusbarHeight1 = context.getResources()
						.getDimensionPixelSize(resId);
				return statusbarHeight1;

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return statusBarHeight;
	}

	/**
	 * 如果当前处于拖拽状态，则移除镜像
	 */
	private void removeDragImage() {
		if (dragImage != null) {
			windowManager.removeView(dragImage);
			dragImage = null;
		}
	}

	/**
	 * 让镜像跟随当前位置
	 */
	private void moveDragImage(int x, int y) {
		// Converts grid-local touch coordinates to window coordinates: subtract where the finger
		// grabbed the item, add the grid's screen offset, and subtract the status bar. For
		// example, a touch at (200, 300) with item offset (40, 50), raw offset (0, 250) and a
		// status bar of 60 gives x = 160 and y = 440.
		this.dragParams.x = x - itemOffsetX + rawOffsetX;
		this.dragParams.y = y - itemOffsetY + rawOffsetY - statusBarHeight;

		// 更新镜像的位置
		windowManager.updateViewLayout(dragImage, dragParams);
		// Runs on every move so the hidden item and the listener keep up with the finger.
		updateDragPosition(x, y);
		// Re-posted on every move; ACTION_UP or ACTION_CANCEL in dispatchTouchEvent removes it.
		handler.post(autoScrollRunnable);
	}

	/**
	 * 生成对应的镜像
	 */
	private void showDragImage(Bitmap bm, int x, int y) {
		// A fresh params object is built for each drag. The flags make the image window
		// unfocusable and untouchable, so touches keep reaching this grid and onTouchEvent can
		// keep driving the drag.
		dragParams = new WindowManager.LayoutParams();
		dragParams.format = PixelFormat.TRANSLUCENT;
		dragParams.gravity = Gravity.LEFT | Gravity.TOP;
		dragParams.x = x - itemOffsetX + rawOffsetX;
		dragParams.y = y - itemOffsetY + rawOffsetY - statusBarHeight;
		dragParams.alpha = 0.55f;
		dragParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		dragParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dragParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
		dragImage = new ImageView(getContext());
		dragImage.setImageBitmap(bm);

		windowManager.addView(dragImage, dragParams);
	}

	/**
	 * 供长按Runnable生成镜像
	 */
	static void showDragImage(DragGridView view, Bitmap bm, int x, int y) {
		view.showDragImage(bm, x, y);
	}

	/**
	 * 判断点(x,y)是否在view内部
	 */
	private boolean isPointInView(View view, int x, int y) {
		// Bounds are inclusive on all four edges and are in this grid's coordinates, so x and y
		// must be grid-local values such as getX()/getY(). A null view gives false.
		boolean result = false;
		if (view != null) {
			int left = view.getLeft();
			int top = view.getTop();
			if (x >= left && x <= left + view.getWidth() && y >= top
					&& y <= view.getHeight() + top) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * 结束拖拽
	 */
	private void endDrag() {
		// The cast requires the adapter to be a PhotoGridAdapter; any other adapter throws
		// ClassCastException here.
		PhotoGridAdapter adapter = (PhotoGridAdapter) getAdapter();
		adapter.setSelectedPosition(-1);

		// Shows the item at the final drag position again. If that item has scrolled out of view,
		// there is no child and nothing changes.
		View view = getChildAt(dragPosition - getFirstVisiblePosition());
		if (view != null) {
			view.setVisibility(View.VISIBLE);
		}

		// 移除镜像
		removeDragImage();
	}

	/**
	 * 更新拖拽的Item
	 */
	final void updateDragPosition(int x, int y) {
		int newDragPosition = pointToPosition(x, y);
		// -1 means the point is over no item. The listener gets old then new position before
		// dragPosition changes. Either position may be off screen, where getChildAt returns null.
		if (newDragPosition != dragPosition && newDragPosition != -1) {

			if (onChangeListener != null) {
				onChangeListener.onPositionChanged(dragPosition,
						newDragPosition);
			}

			// 非拖动的位置的VISIBLE改为INVISIBLE
			View newView = getChildAt(newDragPosition - getFirstVisiblePosition());
			if (newView != null) {
				newView.setVisibility(View.INVISIBLE);
			}

			// 拖动的item的position改变
			View oldView = getChildAt(dragPosition - getFirstVisiblePosition());
			if (oldView != null) {
				oldView.setVisibility(View.VISIBLE);
			}
			// This is updated last so that the oldView lookup above still uses the previous
			// position. Updating it earlier would show again the item that was just hidden.
			dragPosition = newDragPosition;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		// Runs before any child or onTouchEvent sees the event, so the drag setup happens on every
		// press on an item, whether or not a drag later starts.
		case MotionEvent.ACTION_DOWN:

			// 保存点击的位置
			downX = (int) ev.getX();
			downY = (int) ev.getY();
			// 根据按下的X,Y坐标获取所点击item的position
			dragPosition = pointToPosition(downX, downY);

			// 如果该position不合法，直接交给父类处理
			if (dragPosition == AdapterView.INVALID_POSITION) {
				return super.dispatchTouchEvent(ev);
			}
			// 根据我们按下的点显示item镜像
			handler.postDelayed(longPressRunnable, dragResponseMs);

			// 根据position获取该item所对应的View
			dragItemView = getChildAt(dragPosition - getFirstVisiblePosition());

			// 偏移量
			itemOffsetY = downY - dragItemView.getTop();
			itemOffsetX = downX - dragItemView.getLeft();
			rawOffsetY = (int) (ev.getRawY() - downY);
			rawOffsetX = (int) (ev.getRawX() - downX);
			// These are the top and bottom quarters of the grid's current height. For an 800 px
			// grid they are 200 and 600.
			scrollUpBound = getHeight() / 4;
			scrollDownBound = getHeight() * 3 / 4;

			// 开启绘图缓存
			dragItemView.setDrawingCacheEnabled(true);
			// 获取DrawingCache
			dragBitmap = Bitmap.createBitmap(dragItemView.getDrawingCache());
			// 这一步很关键，释放绘图缓存，避免出现重复的镜像
			dragItemView.destroyDrawingCache();
			break;

		case MotionEvent.ACTION_MOVE:

			int nowX = (int) ev.getX();
			int nowY = (int) ev.getY();
			// 如果我们在按下的item上面移动，只要不超过item的边界我们就不移除mRunnable
			if (!isPointInView(dragItemView, nowX, nowY)) {
				handler.removeCallbacks(longPressRunnable);
			}
			break;

		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:

			// Lifting or cancelling before the delay ends cancels the pending drag start. The
			// event still goes through super.dispatchTouchEvent below, so onTouchEvent can end an
			// active drag afterwards.
			handler.removeCallbacks(longPressRunnable);
			handler.removeCallbacks(autoScrollRunnable);
			break;

		default:
			break;
		}
		// Every action except a press on empty space reaches the superclass here, so normal clicks
		// and scrolling still work when no drag is active.
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		// While a drag is live, every event is consumed here, and GridView's own scrolling and
		// item clicks are bypassed.
		if (dragging && dragImage != null) {
			switch (ev.getAction()) {

			case MotionEvent.ACTION_MOVE:
				moveX = (int) ev.getX();
				moveY = (int) ev.getY();
				// 拖动item
				moveDragImage(moveX, moveY);
				break;

			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				// Shows the hidden item again and removes the floating window. Setting dragging to
				// false lets later gestures fall through to GridView.
				endDrag();
				dragging = false;
				break;

			default:
				break;
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * 设置响应拖拽的毫秒数，默认是1000毫秒
	 */
	public void setDragResponseMS(long dragResponseMs) {
		// Takes effect on the next ACTION_DOWN, because the delay is read when the runnable is
		// posted.
		this.dragResponseMs = dragResponseMs;
	}

	/**
	 * Only one listener is kept: a later call replaces it, and null stops notifications.
	 */
	public void setOnChangeListener(OnPositionChangedListener l) {
		onChangeListener = l;
	}
}
