package com.dalnebex.android.utils.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.dalnebex.android.R;

import java.util.LinkedList;
import java.util.List;

/**
 * Numeric wheel view.
 */
public class WheelView extends View {

	private final int MESSAGE_SCROLL = 0;
	private final int MESSAGE_JUSTIFY = 1;
	private static final int[] GRADIENT_COLORS = new int[]{0xFF111111,0x00AAAAAA,0x00AAAAAA};

	WheelAdapter adapter = null;
	int currentItem = 0;
	// 消息
	private int messageCode = 1001; 
	private Handler handler = null;  //主界面的线程的hanlder

	private int itemWidth = 0;
	private int labelWidth = 0;
	private int visibleItems = 7;
	public int textSize;

	private final int padding = textSize / 5;

	private int cachedItemHeight = 0;

	boolean isScrolling;
	boolean cyclic = false;

	private StaticLayout itemLayout;
	private StaticLayout labelLayout;
	private StaticLayout selectedLayout;
	private String label;

	private TextPaint itemPaint;
	private TextPaint labelPaint;

	private Drawable centerDrawable;

	private List<OnWheelChangedListener> changedListeners = new LinkedList<OnWheelChangedListener>();
	private List<OnWheelScrollListener> scrollListeners = new LinkedList<OnWheelScrollListener>();

	private GestureDetector gestureDetector;
	private GradientDrawable topShadow;
	private GradientDrawable bottomShadow;
	private float density;

	/**
	 * Constructor
	 */
	public WheelView(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Constructor
	 */
	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Constructor
	 */
	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	/**
	 * Sets label string
	 * 
	 * @param label
	 */
	public void setLabel(String label) {
		if (this.label == null || !this.label.equals(label)) {
			this.label = label;
			// The label layout is dropped so the next buildLayouts creates one for the new text.
			this.labelLayout = null;
			invalidate();
		}
	}

	/**
	 * Initializes class data
	 * 
	 * @param context
	 *            the context
	 */
	private void init(Context context) {
		gestureDetector = new GestureDetector(context, gestureListener);
		gestureDetector.setIsLongpressEnabled(false);
		density = getContext().getResources().getDisplayMetrics().density;
		this.scroller = new Scroller(context);
	}

	/**
	 * Gets wheel adapter
	 * 
	 * @return the adapter
	 */
	public WheelAdapter getAdapter() {
		return adapter;
	}

	/**
	 * Sets wheel adapter
	 * 
	 * @param adapter
	 *            the new wheel adapter
	 */
	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		resetLayouts();
		invalidate();
	}

	/**
	 * Set the the specified scrolling interpolator
	 * 
	 * @param interpolator
	 *            the interpolator
	 */
	public void setInterpolator(Interpolator interpolator) {
		// The running scroll is stopped before the scroller is replaced, so the old animation
		// cannot keep feeding offsets.
		scroller.forceFinished(true);
		scroller = new Scroller(getContext(), interpolator);
	}

	/**
	 * Gets count of visible items
	 * 
	 * @return the count of visible items
	 */
	public int getVisibleItems() {
		return visibleItems;
	}

	/**
	 * Sets count of visible items
	 * 
	 * @param count
	 *            the new count
	 */
	public void setVisibleItems(int count) {
		visibleItems = count;
		invalidate();
	}

	/**
	 * Gets label
	 * 
	 * @return the label
	 */

	public String getLabel() {
		return label;
	}

	/**
	 * Gets current value
	 * 
	 * @return the current value
	 */
	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * items from scrolling
	 * 
	 * @param index
	 *            the item index
	 * @param animated
	 *            the animation flag
	 */
	public void updateCurrentItem(int index, boolean animated) {
		// Does nothing with no adapter or no items. When cyclic, indices wrap: with 10 items, -3
		// becomes 7 and 12 becomes 2. When not cyclic, out-of-range indices are ignored.
		if (adapter == null || adapter.getItemsCount() == 0) {
			return; // throw?
		}

		if (index < 0 || index >= adapter.getItemsCount()) {
			if (cyclic) {
				while (index < 0) {
					index += adapter.getItemsCount();
				}
				index %= adapter.getItemsCount();
			} else {
				return; // throw?
			}
		}
		if (index != currentItem) {
			if (animated) {
				// The animated path scrolls index - currentItem rows in 400 ms; currentItem
				// changes only as doScroll crosses items.
				smoothScrollItems(index - currentItem, 400);
			} else {
				resetLayouts();

				int old = currentItem;
				currentItem = index;

				// 发信息
				if (this.handler != null) {
					notifyChanged(old, currentItem);
				}

				invalidate();
			}
		}
	}

	/**
	 * Sets the current item w/o animation. Does nothing when index is wrong.
	 * 
	 * @param index
	 *            the item index
	 */
	public void setCurrentItem(int index) {
		updateCurrentItem(index, false);
	}

	/**
	 * Set wheel cyclic flag
	 * 
	 * @param cyclic
	 *            the flag to set
	 */
	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();

		resetLayouts();
	}

	/**
	 * Notifies changes listeners
	 * 
	 * @param oldValue
	 *            the old wheel value
	 * @param newValue
	 *            the new wheel value
	 */
	protected void notifyChanged(int oldValue, int newValue) {
		handler.sendEmptyMessage(messageCode);
		for (OnWheelChangedListener listener : changedListeners) {
			listener.onChanged(this, oldValue, newValue);
		}
	}

	/**
	 * Gets text item
	 */
	private String getItemText(int index) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return null;
		}
		int count = adapter.getItemsCount();
		if ((index < 0 || index >= count) && !cyclic) {
			return null;
		} else {
			while (index < 0) {
				index = count + index;
			}
		}
		index %= count;
		return adapter.getItemText(index);
	}

	/**
	 * Builds text depending on current value
	 */
	private String buildItemsText(boolean showAll) {
		StringBuilder itemsText = new StringBuilder();
		int addItems = visibleItems / 2 + 1;
		// With visibleItems 7, addItems is 4, so this builds 9 lines from currentItem-4 to
		// currentItem+4, joined by "\n" with no trailing newline. Out-of-range slots stay as empty
		// lines so rows keep their positions. When showAll is false, the centre line is left blank
		// because selectedLayout draws it.
		for (int i = currentItem - addItems; i <= currentItem + addItems; i++) {
			if (showAll || i != currentItem) {
				String text = getItemText(i);
				if (text != null) {
					itemsText.append(text);
				}
			}
			if (i < currentItem + addItems) {
				itemsText.append("\n");
			}
		}

		return itemsText.toString();
	}

	/**
	 * Draws shadows on top and bottom of control
	 * 
	 * @param canvas
	 *            the canvas for drawing
	 */
	private void drawShadows(Canvas canvas) {
		// Each shadow covers one row's share of the height.
		topShadow.setBounds(0, 0, getWidth(), getHeight() / visibleItems);
		topShadow.draw(canvas);

		bottomShadow.setBounds(0, getHeight() - getHeight() / visibleItems,
				getWidth(), getHeight());
		bottomShadow.draw(canvas);
	}

	/**
	 * Draws items
	 * 
	 * @param canvas
	 *            the canvas for drawing
	 */
	private void drawItems(Canvas canvas) {

		canvas.save();

		int top = itemLayout.getLineTop(1);
		canvas.translate(0, -top + scrollOffset);
		itemPaint.setColor(0xFF000000);
		itemPaint.drawableState = getDrawableState();
		itemLayout.draw(canvas);

		canvas.restore();
	}

	/**
	 * Draws labels
	 * 
	 * @param canvas
	 *            the canvas for drawing
	 */
	private void drawLabels(Canvas canvas) {
		labelPaint.setColor(0xF0000000);//标签字体颜色
		labelPaint.drawableState = getDrawableState();

		Rect bounds = new Rect();
		// Line visibleItems / 2 is taken without the one-line shift used in drawItems. With equal
		// line heights, its top is where the current line appears on screen.
		itemLayout.getLineBounds(visibleItems / 2, bounds);

		if (labelLayout != null) {
			canvas.save();
			// The label sits 8 px right of the items, matching the 8 px added to the measured
			// width.
			canvas.translate(itemLayout.getWidth() + 8, bounds.top);
			labelLayout.draw(canvas);
			canvas.restore();
		}

		if (selectedLayout != null) {
			canvas.save();
			canvas.translate(0, bounds.top + scrollOffset);
			selectedLayout.draw(canvas);
			canvas.restore();
		}

	}

	/**
	 * Draws center rect
	 * 
	 * @param canvas
	 *            the canvas for drawing
	 */
	private void drawCenter(Canvas canvas) {
		int center = getHeight() / 2;
		int offset = getItemHeight() / 2;
		centerDrawable.setBounds(0, center - offset, getWidth(), center
				+ offset);
		centerDrawable.draw(canvas);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		//itemLayout 描画内容为当前项目周围的9项，包含一个于中间的
		//selectedLayout 为当前值
		
		if (itemLayout == null) {
			// On first draw with no width yet, measure as EXACTLY to the current width; this also
			// builds the layouts.
			if (itemWidth == 0) { //不固定之前使用
				measureWidth(getWidth(), MeasureSpec.EXACTLY);
			} else {//固定之后计算时实际大小，一直使用
				buildLayouts(itemWidth, labelWidth);
			}
		}

		if (itemWidth > 0) {
			canvas.save();
			canvas.translate(10, -padding);
			drawItems(canvas); //画周围9个属性值
			drawLabels(canvas); //画中间属性值
			canvas.restore();
		}

		// draw the center highlight area
		drawCenter(canvas);

		// draw the shadows effect on the top and bottom.
		drawShadows(canvas);

	}

	/** 单位尺寸 --------------------------- */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getMode(widthMeasureSpec); //宽度的模式
		int height = MeasureSpec.getMode(heightMeasureSpec);//高度的模式

		int widthSize = MeasureSpec.getSize(widthMeasureSpec); 
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		int result = measureWidth(widthSize, width);

		if (height != MeasureSpec.EXACTLY) {
			int measuredHeight = measureHeight(itemLayout);
			if (height == MeasureSpec.AT_MOST) {
				heightSize = Math.min(measuredHeight, heightSize);
			} else {
				heightSize = measuredHeight;
			}
		}

		setMeasuredDimension(result, heightSize);//使用测量的结果确定大小
	}
	
	/**
	 * 首先 重新计算itemWidth边界 再 Builds view layouts
	 * Calculates control width and creates text layouts
	 * 
	 * @param widthSize
	 *            the input layout width
	 * @param mode
	 *            the layout mode
	 * @return the calculated control width
	 */
	private int measureWidth(int widthSize, int mode) {
		int width = 0;
		//制定资源 paint
		initResources();

		//最大字长
		int textLen = getMaxTextLength();
		
		if (textLen > 0) {
			// 实际的返回文字长度
			float textWidth = FloatMath.ceil(Layout.getDesiredWidth(
					"0", itemPaint));
			// Width is estimated as character count times the width of "0". With 4 characters at
			// 12 px, that is 48, then 58 after the extra 10.
			itemWidth = (int) (textLen * textWidth);
		} else {
			itemWidth = 0;
		}
		itemWidth += 10; // make it some more
		
		labelWidth = 0;
		if (label != null && label.length() > 0) {
			labelWidth = (int) FloatMath.ceil(Layout.getDesiredWidth(label,
					labelPaint));
		}

		boolean recalculate = false;
		if (mode == MeasureSpec.EXACTLY) {
			width = widthSize;
			recalculate = true;
		} else {
			width = itemWidth + labelWidth + 20;
			if (labelWidth > 0) {
				width += 8;
			}

			width = Math.max(width, getSuggestedMinimumWidth());

			if (mode == MeasureSpec.AT_MOST && widthSize < width) {
				width = widthSize;
				recalculate = true;
			}
		}

		// 重新计算文字大小
		if (recalculate) {
			// 8 is the label gap and 20 the margin added above. With width 200, itemWidth 110 and
			// labelWidth 40: pure is 172, itemWidth becomes 110*172/150 = 126, and labelWidth
			// becomes 46.
			int pureWidth = width - 8 - 20;
			if (pureWidth <= 0) {
				itemWidth = labelWidth = 0;
			}
			if (labelWidth > 0) {
				double newWidthItems = (double) itemWidth * pureWidth
						/ (itemWidth + labelWidth);
				itemWidth = (int) newWidthItems;
				labelWidth = pureWidth - itemWidth;
			} else {
				itemWidth = pureWidth + 8;
			}
		}
		if (itemWidth > 0) {
			buildLayouts(itemWidth, labelWidth);
		}
		return width;
	}

	/**
	 * 实际height Measures view height
	 * 
	 * @param layout
	 *            the text layout to use
	 * @return the wheel height
	 */
	private int measureHeight(Layout layout) {
		if (layout == null)
			return 0;
		// With 40 px items, 7 visible items and padding 0, this gives 280 - 0 - 15 = 265.
		int height = getItemHeight() * visibleItems - padding * 2 - 15;
		return Math.max(height, getSuggestedMinimumHeight());

	}

	/**
	 * Returns height of wheel item 单位尺寸
	 * 
	 * @return the item height
	 */
	final int getItemHeight() {
		if (cachedItemHeight != 0) {
			return cachedItemHeight;
		} else if (itemLayout != null && itemLayout.getLineCount() > 2) {
			cachedItemHeight = itemLayout.getLineTop(2)
					- itemLayout.getLineTop(1);
			return cachedItemHeight;
		}

		return getHeight() / visibleItems;
	}

	/**
	 * Initializes resources 初期化资源（画笔、中心背景、阴影）
	 */
	private void initResources() {
		if (itemPaint == null) {
			itemPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
			// Paints are created only once. A textSize set after the first measure no longer
			// changes them. With textSize 40 and density 3, the size is 40 px.
			itemPaint.setTextSize(this.textSize * this.density / 3f);
		}
		if (labelPaint == null) {
			labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG
					| Paint.FAKE_BOLD_TEXT_FLAG);
			labelPaint.setTextSize(this.textSize * this.density / 3f);
			labelPaint.setShadowLayer(0.1f, 0, 0.1f, 0xFFC0C0C0);
		}
		if (centerDrawable == null) {
			centerDrawable = getContext().getResources().getDrawable(
					R.drawable.drum_center);
		}

		//透明度，从上向下
		if (topShadow == null) {
			topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, GRADIENT_COLORS);
		}
		if (bottomShadow == null) {
			bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
					GRADIENT_COLORS);
		}

		// The background resource is set again on every measureWidth call.
		setBackgroundResource(R.drawable.wheel_bg);
	}

	/** 滚动状态 ----------------------------------------------------------------------------------*/
	//表示要移动的距离
	Scroller scroller;
	int scrollOffset;
	int lastScrollOffset;
	
	public void smoothScrollItems(int dstIndex, int time) {
		//去掉之前计算动画
		scroller.forceFinished(true);
		lastScrollOffset = scrollOffset;
		// The target is measured in item rows from the current item, starting from the present
		// offset.
		int maxScrollDistance = dstIndex * getItemHeight();//目标滚动距离
		scroller.startScroll(0, lastScrollOffset, 0, maxScrollDistance
				- lastScrollOffset, time);
		setNextMessage(MESSAGE_SCROLL);
		startScrolling();
	}

	/** 滚动手势控制 ----------------------------------------------------------------------------------*/
	/**
	 * Scrolls the wheel
	 * 
	 * @param delta
	 *            the scrolling value
	 */
	void doScroll(int delta) {
		scrollOffset += delta;

		// Integer division truncates toward zero. With 100 px items, an offset of 250 gives count
		// 2 and leaves 50, and -250 gives -2 and leaves -50. A positive offset moves to earlier
		// items.
		int count = scrollOffset / getItemHeight();
		int pos = currentItem - count;
		if (cyclic && adapter.getItemsCount() > 0) {
			// fix position by rotating
			while (pos < 0) {
				pos += adapter.getItemsCount();
			}
			pos %= adapter.getItemsCount();
		} else if (isScrolling) {
			// Check bounds
			if (pos < 0) {
				// When not cyclic and scrolling, count is clamped to the items that exist. Any
				// extra distance stays in scrollOffset as overscroll until justify brings it back.
				count = currentItem;
				pos = 0;
			} else if (pos >= adapter.getItemsCount()) {
				count = currentItem - adapter.getItemsCount() + 1;
				pos = adapter.getItemsCount() - 1;
			}
		} else {
			// fix position
			pos = Math.max(pos, 0);
			pos = Math.min(pos, adapter.getItemsCount() - 1);
		}

		// Save the offset first, because updateCurrentItem(pos, false) calls resetLayouts, which
		// sets scrollOffset to 0; the saved value is then reduced by the whole items crossed.
		int offset = scrollOffset;
		if (pos != currentItem) {
			updateCurrentItem(pos, false);
		} else {
			invalidate();
		}

		// update offset
		scrollOffset = offset - getItemHeight() * count;
		// Wraps an offset larger than the view height. With height 700, an offset of 1500 becomes
		// 1500 % 700 + 700 = 800.
		if (scrollOffset > getHeight()) {
			scrollOffset = scrollOffset % getHeight() + getHeight();
		}
	}

	private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
		@Override
		public boolean onDown(MotionEvent e) {
			// Returns true only when it stops a running scroll. Otherwise onTouchEvent runs
			// justify on ACTION_UP.
			if (isScrolling) {
				scroller.forceFinished(true);
				clearMessages();
				return true;
			}
			return false;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			startScrolling();
			doScroll((int) -distanceY);//向下滚动的距离
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2,
				float velocityX, float velocityY) {
			lastScrollOffset = 0;
			// Starts from 0 and resets lastScrollOffset so handler deltas are measured from the
			// fling start. Velocity is halved, and the range is effectively unbounded.
			scroller.fling(0, lastScrollOffset, 0, (int) -velocityY / 2, 0, 0,
					-Integer.MAX_VALUE, Integer.MAX_VALUE);
			setNextMessage(MESSAGE_SCROLL);
			return true;
		}
	};

	/**
	 * Set next message to queue. Clears queue before.
	 * 
	 * @param message
	 *            the message to set
	 */
	final void setNextMessage(int message) {
		// Pending messages are cleared first so only one animation loop runs.
		clearMessages();
		animationHandler.sendEmptyMessage(message);
	}

	/**
	 *  Clears messages from queue
	 */
	final void clearMessages() {
		animationHandler.removeMessages(MESSAGE_SCROLL);
		animationHandler.removeMessages(MESSAGE_JUSTIFY);
	}

	// animation handler
	Handler animationHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			scroller.computeScrollOffset();
			int currY = scroller.getCurrY(); //确定当前的偏移量
			// The animation handler applies the negated change of the scroller's Y to the wheel.
			// Flings are started with -velocityY, and justify starts with the offset itself, so
			// both drive scrollOffset in the intended direction.
			int delta = lastScrollOffset - currY;
			lastScrollOffset = currY;
			if (delta != 0) {
				doScroll(delta);
			}

			// scrolling is not finished when it comes to final Y
			// so, finish it manually
			if (currY == scroller.getFinalY()) {
				scroller.forceFinished(true);
			}
			// The chain ends like this: a finished MESSAGE_SCROLL runs justify, which posts
			// MESSAGE_JUSTIFY; a finished MESSAGE_JUSTIFY stops scrolling.
			if (!scroller.isFinished()) {
				animationHandler.sendEmptyMessage(msg.what);
			} else if (msg.what == MESSAGE_SCROLL) {
				justify();
			} else {
				stopScrolling();
			}
		}
	};

	/**
	 * 以手指离开的位置为基准，修正位置 Justifies wheel
	 */
	final void justify() {
		if (adapter == null) {
			return;
		}

		lastScrollOffset = 0;
		int offset = scrollOffset;
		int itemHeight = getItemHeight();
		boolean needToIncrease = offset > 0 ? currentItem < adapter
				.getItemsCount() : currentItem > 0;
		// Past half an item, the snap goes on to the neighbouring item. With itemHeight 100 and
		// offset 60, offset becomes -41, scrollOffset is driven up by 41 to 101, and one item is
		// crossed.
		if ((cyclic || needToIncrease)
				&& Math.abs((float) offset) > (float) itemHeight / 2) {
			if (offset < 0)
				offset += itemHeight + 1;
			else
				offset -= itemHeight + 1;
		}
		// Offsets of 1 px or less need no animation.
		if (Math.abs(offset) > 1) {
			scroller.startScroll(0, 0, 0, offset, 400);
			setNextMessage(MESSAGE_JUSTIFY);
		} else {
			stopScrolling();
		}
	}

	/** 终止滚动 ----------------------------------------------------------------------------------*/
	/**
	 * Stops scrolling
	 */
	void stopScrolling() {
		if (isScrolling) {
			notifyScrollingFinished();
			isScrolling = false;
		}
		resetLayouts();
		invalidate();
	}

	/** 重置布局 ----------------------------------------------------------------------------------*/
	/**
	 * Resets layouts
	 */
	private void resetLayouts() {
		itemLayout = null;
		selectedLayout = null;
		scrollOffset = 0;
	}

	/** 维护布局 ----------------------------------------------------------------------------------*/
	/**
	 * 在宽度被明确定义之后只是展开而不是重建，所以使用了increaseWidthTo
	 * 用于显示 'adapter items' 和 'label'.
	 * 绘制内容是当前项周围的多个条目.
	 * @param itemsWidth
	 *            the desired width for items 目标的item宽度
	 * @param labelWidth
	 *            the desired width for label 目标的标签宽度
	 */
	private void buildLayouts(int itemsWidth, int labelWidth) {
		// The layout is rebuilt only when it is missing or wider than requested. Otherwise
		// increaseWidthTo widens it in place; it cannot shrink a layout.
		if (itemLayout == null || itemLayout.getWidth() > itemsWidth) {
			itemLayout = new StaticLayout(buildItemsText(isScrolling),
					itemPaint, itemsWidth,
					labelWidth > 0 ? Layout.Alignment.ALIGN_OPPOSITE
							: Layout.Alignment.ALIGN_CENTER, 1, 15, false);
		} else {
			itemLayout.increaseWidthTo(itemsWidth);
		}
		// While scrolling, selectedLayout is dropped, and itemLayout (built with showAll true)
		// draws the centre line instead.
		if (!isScrolling
				&& (selectedLayout == null || selectedLayout.getWidth() > itemsWidth)) {
			String text = getAdapter() != null ? getAdapter().getItemText(
					currentItem) : null;
			if (text == null)
				text = "";
			selectedLayout = new StaticLayout(text, labelPaint, itemsWidth,
					labelWidth > 0 ? Layout.Alignment.ALIGN_OPPOSITE
							: Layout.Alignment.ALIGN_CENTER, 1, 15, false);
		} else if (isScrolling) {
			selectedLayout = null;
		} else {
			selectedLayout.increaseWidthTo(itemsWidth);
		}

		if (labelWidth > 0) {
			if (labelLayout == null || labelLayout.getWidth() > labelWidth) {
				labelLayout = new StaticLayout(label, labelPaint, labelWidth,
						Layout.Alignment.ALIGN_NORMAL, 1, 15, false);
			} else {
				labelLayout.increaseWidthTo(labelWidth);
			}
		}
	}

	/** 取得最大字数 ----------------------------------------------------------------------------------*/
	/**
	 * Gets max item length
	 * 
	 * @return the max length of item texts
	 */
	private int getMaxTextLength() {
		WheelAdapter adapter = getAdapter();
		if (adapter == null) {
			return 0;
		}

		int adapterLength = adapter.getTextLength();
		if (adapterLength > 0) {
			return adapterLength;
		}

		String maxText = null;
		int addItems = visibleItems / 2;
		// Scans from currentItem - visibleItems/2 up to, but excluding, currentItem +
		// visibleItems, clipped to the item range. With current 10 and 7 visible items, that is
		// items 7 to 16.
		for (int i = Math.max(currentItem - addItems, 0); i < Math.min(
				currentItem + visibleItems, adapter.getItemsCount()); i++) {
			String text = adapter.getItemText(i);
			if (text != null && (maxText == null || maxText.length() < text.length())) {
				maxText = text;
			}
		}

		return maxText != null ? maxText.length() : 0;
	}

	/** 触摸控制 ----------------------------------------------------------------------------------*/
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		//所有触摸事件全部交由手势控制，抬起时修正位置
		if (getAdapter() != null && !gestureDetector.onTouchEvent(event)
				&& event.getAction() == MotionEvent.ACTION_UP) {
			justify();
		}
		return true;
	}

	/** 滚动回调 ----------------------------------------------------------------------------------*/
	/**
	 * Starts scrolling
	 */
	final void startScrolling() {
		if (!isScrolling) {
			isScrolling = true;
			notifyScrollingStarted(); //滚动开始
		}
	}

	/**
	 * Notifies listeners about starting scrolling
	 */
	protected void notifyScrollingStarted() {
		for (OnWheelScrollListener listener : scrollListeners) {
			listener.onScrollingStarted(this);
		}
	}

	/**
	 * Notifies listeners about ending scrolling
	 */
	protected void notifyScrollingFinished() {
		for (OnWheelScrollListener listener : scrollListeners) {
			listener.onScrollingFinished(this);
		}
	}

	public Handler getmHandler() {
		return handler;
	}

	public void setmHandler(Handler mHandler) {
		this.handler = mHandler;
	}

	public int getMessageCode() {
		return messageCode;
	}

	public void setMessageCode(int msgCode) {
		this.messageCode = msgCode;
	}

}
