/*
 * Feeds the picture viewer's pager. Each page inflates an image view and a progress bar and fills
 * the image either through the image loader, in modes 0 and 2, or by decoding a local file. A page
 * keeps its bitmap as its view tag. setPrimaryItem copies the on-screen page's tag into the
 * activity's shared current bitmap. PictureLoadListener updates that bitmap when a load finishes
 * after its page became primary.
 */
package com.dalnebex.android.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalnebex.android.R;
import com.dalnebex.android.image.ImageUtil;
import com.polites.android.GestureImageView;

import java.io.File;
import java.util.List;

class PicturePagerAdapter extends PagerAdapter {
    //存放图片路径的链表
	private List<String> pictures = null;
	private Context context;
	View primaryPage;
	
	public PicturePagerAdapter(Context context, List<String> pictures) {
		this.pictures = pictures;
		this.context = context;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
    	//获取一个视图作为展示图片的容器
        View view = LayoutInflater.from(context).inflate(R.layout.activity_showpic_item, null);
        //获取图片控件并设置触摸监听
		final GestureImageView iv = (GestureImageView) view.findViewById(R.id.showpic_item_iv);
		iv.setOnTouchListener(new PictureTouchListener(this, iv));
		TextView tv = (TextView) view.findViewById(R.id.showpic_item_num_indicator);
		tv.setVisibility(View.GONE);
		final ProgressBar pb = (ProgressBar) view.findViewById(R.id.showpic_item_progressbar);
	    //根据位置取出图片路径，交给图片加载器加载或从本地文件解码成Bitmap
		if (pictures.get(position) != null) {
			String picturePath = pictures.get(position);
			// Any other mode treats the path as a local file, decoded through
			// ImageUtil.decodeFileScaled with 400 and then passed through rotateByExif. A missing
			// file or a null path leaves the progress bar showing and the tag null.
			if(ShowPictureActivity.pictureMode == 0 || ShowPictureActivity.pictureMode == 2) {
				com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(picturePath, iv, new PictureLoadListener(this, pb, view));
			}
			else {
				File file = new File(picturePath);
				if(file.exists()) {
			    	Bitmap pictureBmp = ImageUtil.decodeFileScaled(picturePath, 400);
			    	pictureBmp = ImageUtil.rotateByExif(pictureBmp, file.getAbsolutePath());
					iv.setImageBitmap(pictureBmp);
					view.setTag(pictureBmp);
					pb.setVisibility(View.GONE);
				}
			}
		}
		container.addView(view);
		return view;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		primaryPage = (View) object;
		// For an image-loader page that is still loading, the tag and so the current bitmap are
		// null until the load completes.
		ShowPictureActivity.currentBitmap = (Bitmap) primaryPage.getTag();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View view = (View) object;
		container.removeView(view);

	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself, so an identity check is the match.
		return view == object;
	}

	@Override
	public int getCount() {
		//图片数量
		return pictures != null ? pictures.size() : 0;
	}
}
