/*
 * Advances FinechooseFragment's banner every six seconds on a background thread until the running
 * flag is cleared. It wraps from the last ad to the first and posts the new index to the
 * fragment's handler, which moves the pager.
 */
package com.dalnebex.android.ui.finechoose;

import android.os.SystemClock;

class AutoSlideRunnable
  implements Runnable
{
  final FinechooseFragment owner;

  AutoSlideRunnable(FinechooseFragment fragment)
  {
    owner = fragment;
  }

  @Override
  public void run()
  {
    while (true)
    {
      if (!owner.running)
        return;
      SystemClock.sleep(6000L);
      if (owner.adImgs != null && !owner.adImgs.isEmpty())
      {
        // Example: with 3 ads, index 2 wraps to 0, and index 0 moves to 1.
        if (owner.currentBanner >= owner.adImgs.size() - 1)
          owner.currentBanner = 0;
        else
          owner.currentBanner = 1 + owner.currentBanner;
        owner.handler.sendEmptyMessage(owner.currentBanner);
      }
    }
  }
}
