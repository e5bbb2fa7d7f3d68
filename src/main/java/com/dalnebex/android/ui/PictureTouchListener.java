/*
 * Decides on each touch whether the pager may take the gesture. At the starting scale the pager
 * can swipe between pictures. A zoomed picture keeps the touch so that it can be panned.
 */
package com.dalnebex.android.ui;

import android.view.MotionEvent;
import android.view.View;

import com.polites.android.GestureImageView;

/**
 * 触摸事件监听器<br>
 */
class PictureTouchListener implements View.OnTouchListener {
	final PicturePagerAdapter adapter;
	private final GestureImageView iv;
	
	PictureTouchListener(PicturePagerAdapter adapter, GestureImageView iv){
		this.adapter = adapter;
		this.iv = iv;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		float imageViewHeight = iv.getScaledHeight();// 获取imageview最新的高度
        float screenHeight = iv.getHeight();
        float imageViewWidth = iv.getScaledWidth();// 获取imageview最新的宽度
        float ScreenWidth = iv.getWidth();
        // 图片放大后由图片处理滑动，否则允许左右滑动切换图片
        if (iv.getScale() > iv.getStartingScale()) {
            // The only zoomed case that still lets the pager intercept is a picture no wider than
            // the view but taller than it, for example scaled 800×2000 in a 1080×1920 view.
            if (imageViewWidth <= ScreenWidth && imageViewHeight > screenHeight) {
                ShowPictureActivity.pager.requestDisallowInterceptTouchEvent(false);
            } else {
                ShowPictureActivity.pager.requestDisallowInterceptTouchEvent(true);
            }
        }
        else{
        	ShowPictureActivity.pager.requestDisallowInterceptTouchEvent(false);
        }
        return true;
	}
}
