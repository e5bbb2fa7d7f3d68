/*
 * Keeps FinechooseFragment's currentBanner and page indicator in step with the banner pager, and
 * makes manual swipes wrap around at either end.
 */
package com.dalnebex.android.ui.finechoose;

import android.support.v4.view.ViewPager.OnPageChangeListener;

/**
 * ViewPager 页面改变的回调
 */
class BannerPageChangeListener
  implements OnPageChangeListener
{
  final FinechooseFragment owner;

  BannerPageChangeListener(FinechooseFragment fragment)
  {
    owner = fragment;
  }

  @Override
  public void onPageScrollStateChanged(int paramInt)
  {

      // When scrolling settles (state 0) on the first page while the pager reports a rightward
      // scroll, it jumps to the last page. On the last page with a leftward scroll, it jumps to
      // the first. Both branches then clear the pager's direction flags.
      if ((paramInt == 0) && (owner.currentBanner == 0) && (owner.bannerPager.isScrollingRight()))
      {
          owner.bannerPager.setCurrentItem(-1 + owner.bannerPager.getAdapter().getCount());
          owner.indexer.setCurrentPosition(-1 + owner.bannerPager.getAdapter().getCount());
          owner.bannerPager.setRight(false);
          owner.bannerPager.setLeft(false);
      }
      else if ((paramInt == 0) && (owner.currentBanner == -1 + owner.bannerPager.getAdapter().getCount()) && (owner.bannerPager.isScrollingLeft()))
      {
          owner.bannerPager.setCurrentItem(0);
          owner.indexer.setCurrentPosition(0);
          owner.bannerPager.setRight(false);
          owner.bannerPager.setLeft(false);
      }

  }

  @Override
  public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2)
  {

  }

  @Override
  public void onPageSelected(int paramInt)
  {
      // currentBanner is shared with AutoSlideRunnable, so a manual swipe changes where the next
      // automatic slide starts.
      owner.currentBanner = paramInt;
      // The early return happens only with a single page, where position 0 is also the last.
      if ((paramInt == 0) && (paramInt == owner.bannerPager.getAdapter().getCount() - 1))
      {
          return;
      }

      owner.indexer.setCurrentPosition(paramInt);
  }
}
