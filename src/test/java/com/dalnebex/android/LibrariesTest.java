package com.dalnebex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.NotificationCompat;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mobeta.android.dslv.DragSortListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The libraries the build unpacks (support-v4 AARs, PullToRefresh apklib, DragSortListView AAR) at run time. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LibrariesTest {

    /** The PullToRefresh widget inflates its own header layout and strings from the app's resource apk. */
    @Test
    public void pullToRefreshListInflatesItsOwnHeader() {
        Context context = RuntimeEnvironment.getApplication();
        PullToRefreshListView view = new PullToRefreshListView(context);
        view.setMode(PullToRefreshBase.Mode.BOTH);
        assertTrue(view.getRefreshableView() instanceof ListView);
        TextView label = (TextView) view.findViewById(com.handmark.pulltorefresh.library.R.id.pull_to_refresh_text);
        assertNotNull(label);
        assertEquals(context.getString(com.handmark.pulltorefresh.library.R.string.pull_to_refresh_pull_label),
                label.getText().toString());
        assertNotNull(view.getLoadingLayoutProxy(true, true));
    }

    /** DragSortListView reads its styleable attributes through the R generated for its package. */
    @Test
    public void dragSortListViewReadsItsAttributes() {
        DragSortListView view = new DragSortListView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet()
                        .addAttribute(com.mobeta.android.dslv.R.attr.float_alpha, "0.5")
                        .build());
        assertEquals(0.5f, view.getFloatAlpha(), 0f);
    }

    /** A FragmentPagerAdapter on the support FragmentManager adds the page its getItem gives. */
    @Test
    public void fragmentPagerAdapterAddsItsPages() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        pager.setId(0x7f7f0001);
        activity.setContentView(pager);
        final Fragment page = new Fragment();
        Bundle args = new Bundle();
        args.putString("key", "value");
        page.setArguments(args);
        pager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return page;
            }

            @Override
            public int getCount() {
                return 1;
            }
        });
        ShadowLooper.idleMainLooper();
        assertSame(activity, page.getActivity());
        assertEquals("value", page.getArguments().getString("key"));
    }

    /** NotificationCompat.Builder, as the chat service calls it, builds without the support R classes. */
    @Test
    public void notificationCompatBuildsWithoutSupportResources() {
        Context context = RuntimeEnvironment.getApplication();
        RemoteViews content = new RemoteViews(context.getPackageName(), android.R.layout.simple_list_item_1);
        PendingIntent intent = PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(context).setContent(content)
                .setContentIntent(intent).setWhen(1000L).setTicker("ticker").setDefaults(0)
                .setAutoCancel(false).setSmallIcon(android.R.drawable.ic_dialog_info).build();
        assertEquals("ticker", notification.tickerText.toString());
        assertSame(intent, notification.contentIntent);
        assertEquals(1000L, notification.when);
    }
}
