/*
 * Supplies ViewPager pages for a list of ad images. Each page is inflated from a layout, shows the
 * ad's image or a fallback drawable, and reports clicks through OnAdClickListener. The ad list and
 * listener are plain fields read only when a page is built or clicked. setAds should therefore
 * come before the pager asks for pages. After a change, the pager has to be told to refresh, as
 * with any PagerAdapter.
 */
package com.dalnebex.android.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.home.AdImg;
import com.common.lib.util.StringUtils;

import java.util.List;

/**
 * ViewPager适配器
 */
public class AdPagerAdapter extends PagerAdapter {
    private List<AdImg> ads = null;
    private Context context;
    OnAdClickListener clickListener = null;
    private int screenWidth = 0;

    public AdPagerAdapter(Context ctx) {
        this.context = ctx;
        DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough
        // to match a page to its key.
        return arg0 == arg1;
    }

    @Override
    public int getCount() {
        return ads != null ? ads.size() : 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // ViewPager展示的图片
        AdImg img = ads != null ? ads.get(position) : null;

        // 获取Item布局
        View itemView = View.inflate(context, R.layout.content_viewpage, null);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.ad_img);
        ProgressBar progress = (ProgressBar) itemView.findViewById(R.id.ad_img_progress);

        // A null ad leaves the layout's own image in place. An ad with an empty URL gets the
        // fallback drawable instead of a loaded image.
        if (img != null) {
            String imgUrl = img.getImgUrl();
            if (StringUtils.isNotEmpty(imgUrl)) {
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imgUrl, imageView);
            } else {
                imageView.setImageResource(R.drawable.expert);
            }
        }

        itemView.setOnClickListener(new AdPageClickListener(this));

        container.addView(itemView);
        return itemView;
    }

    public void setOnAdClickListener(OnAdClickListener listener) {
        this.clickListener = listener;
    }

    public void setAds(List<AdImg> ads) {
        this.ads = ads;
    }

}
