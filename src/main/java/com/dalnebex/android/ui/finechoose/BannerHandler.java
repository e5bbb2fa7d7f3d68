/*
 * Processes messages on the looper of the thread that created it. It moves FinechooseFragment's
 * banner pager and indicator to the index in each message's what field, as posted by
 * AutoSlideRunnable.
 */
package com.dalnebex.android.ui.finechoose;

import android.os.Handler;
import android.os.Message;

class BannerHandler
  extends Handler
{
  final FinechooseFragment owner;

  BannerHandler(FinechooseFragment fragment)
  {
    owner = fragment;
  }

  @Override
  public void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    // The pager and indicator stay null until lazyLoad inflates the banner, so messages arriving
    // earlier are ignored.
    if ((owner.bannerPager != null) && (owner.indexer != null))
    {
      owner.bannerPager.setCurrentItem(msg.what);
      owner.indexer.setCurrentPosition(msg.what);
    }
  }
}
