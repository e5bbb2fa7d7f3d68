/*
 * Opens the screen behind the banner ad currently shown. The ad is looked up in the owner's adImgs
 * by the pager's current item. Its bizTypeCd selects the target activity, and its bizPk becomes
 * that activity's id extra or URL. Several types need a logged-in user and show a prompt dialog
 * instead of navigating. Any exception is logged and the click is dropped.
 */
package com.dalnebex.android.ui.finechoose;

import android.content.Intent;
import android.view.View;

import com.common.lib.log.Logger;
import com.dalnebex.android.R;
import com.dalnebex.android.adapter.OnAdClickListener;
import com.dalnebex.android.bean.home.AdImg;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.WebBrowserActivity;
import com.dalnebex.android.ui.activity.ActivityDetailActivity;
import com.dalnebex.android.ui.group.GroupDetailActivity;
import com.dalnebex.android.ui.investment.products.Activity_ProductDetail;
import com.dalnebex.android.ui.investment.seminar.Activity_SeminarDetail;
import com.dalnebex.android.ui.namecard.SuperNameCardActivity;
import com.dalnebex.android.ui.topic.Activity_TopicDetail;
import com.dalnebex.android.view.TipDialog;
import com.dalnebex.android.view.ToastUtil;

class BannerClickListener
  implements OnAdClickListener
{
  final FinechooseFragment owner;

  BannerClickListener(FinechooseFragment fragment)
  {
    owner = fragment;
  }

  @Override
  public void onAdClick(View paramView)
  {
    try
    {
      // The pager position indexes adImgs directly, so the banner pages must line up one-to-one
      // with that list.
      int i = owner.bannerPager.getCurrentItem();
      AdImg localAdImg = owner.adImgs.get(i);
      Intent localIntent;

      if (localAdImg != null)
      {
        String str = localAdImg.getBizTypeCd();

        if ("014001".equals(str))
        {
          // Without a login, the prompt dialog replaces navigation and no intent is built; the
          // same gate appears in two later branches.
          if (!UserSession.isLoggedIn(owner.getActivity()))
          {
            TipDialog.showPromptDialog(owner.getActivity(), 0, 0);
            localIntent = null;
          }
          else if ("004002".equals("004001") && !UserSession.isUserValid(owner.getActivity()))
          {
            ToastUtil.showToast(owner.getActivity(), R.string.user_is_not_valid);
            localIntent = null;
          }
          else
          {
            localIntent = new Intent(owner.getActivity(), Activity_ProductDetail.class);
            localIntent.putExtra(".product_id", localAdImg.getBizPk());
          }
        }
        else if ("014002".equals(str))
        {
          localIntent = new Intent(owner.getActivity(), ActivityDetailActivity.class);
          localIntent.putExtra(".activity_id", localAdImg.getBizPk());
        }
        else if ("014003".equals(str))
        {
          localIntent = new Intent(owner.getActivity(), Activity_SeminarDetail.class);
          localIntent.putExtra(".online_activity_id", localAdImg.getBizPk());
        }
        else if ("014006".equals(str))
        {
          // This type and a later one both open topic detail with the pk as ".topic_id".
          localIntent = new Intent(owner.getActivity(), Activity_TopicDetail.class);
          localIntent.putExtra(".topic_id", localAdImg.getBizPk());
        }
        else if ("014005".equals(str))
        {
          if (!UserSession.isLoggedIn(owner.getActivity()))
          {
            TipDialog.showPromptDialog(owner.getActivity(), 0, 0);
            localIntent = null;
          }
          else if ("004002".equals("004001") && !UserSession.isUserValid(owner.getActivity()))
          {
            ToastUtil.showToast(owner.getActivity(), R.string.user_is_not_valid);
            localIntent = null;
          }
          else
          {
            localIntent = new Intent(owner.getActivity(), GroupDetailActivity.class);
            localIntent.putExtra(".chatgroup_id", localAdImg.getBizPk());
          }
        }
        else if ("014009".equals(str))
        {
          localIntent = new Intent(owner.getActivity(), Activity_TopicDetail.class);
          localIntent.putExtra(".topic_id", localAdImg.getBizPk());
        }
        else if ("014007".equals(str))
        {
          if (!UserSession.isLoggedIn(owner.getActivity()))
          {
            TipDialog.showPromptDialog(owner.getActivity(), 0, 0);
            localIntent = null;
          }
          else if ("004002".equals("004001") && !UserSession.isUserValid(owner.getActivity()))
          {
            ToastUtil.showToast(owner.getActivity(), R.string.user_is_not_valid);
            localIntent = null;
          }
          else
          {
            localIntent = new Intent(owner.getActivity(), SuperNameCardActivity.class);
            localIntent.putExtra(".visited_accountId", localAdImg.getBizPk());
          }
        }
        else if ("014008".equals(str))
        {
          // For this type the pk is a web address rather than an id.
          localIntent = new Intent(owner.getActivity(), WebBrowserActivity.class);
          String str1 = localAdImg.getBizPk();
          // Add a scheme when the link has none
          if ((!str1.startsWith("http://")) && (!str1.startsWith("https://")))
          {
            str1 = "http://" + str1;
          }

          // Every "%%" in the address is replaced with the current account id before the browser
          // opens it.
          localIntent.putExtra(".web_url", str1.replace("%%", UserSession.getAccountId(owner.getActivity())));
        }
        else
        {
          // An unrecognized type builds no intent, so the tap does nothing.
          localIntent = null;
        }
      }
      else
      {
        localIntent = null;
      }

      // Only a built intent starts an activity; gated, null-ad and unknown cases leave it null.
      if (localIntent != null)
        owner.startActivity(localIntent);
    }
    catch (Exception e)
    {
      // Reached for failures such as a null adImgs or a pager position outside it, so a tap on a
      // stale banner is only logged.
      Logger.error("Fragment_Home_Finechoose", "", e);
    }
  }
}
