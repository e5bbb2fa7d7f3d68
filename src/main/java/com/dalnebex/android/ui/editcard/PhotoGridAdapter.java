/*
 * Feeds a photo grid of up to six pictures plus an add tile. While fewer than six photos are set,
 * one extra cell after them shows the add image. Pictures with a url are decoded from that file
 * path and the rest are loaded by remote id through Universal Image Loader. A selected position
 * hides that cell while keeping its space.
 */
package com.dalnebex.android.ui.editcard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.image.ImageUtil;

import java.util.List;

public class PhotoGridAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    private List<PictureItem> photos;

    /**
     * 设置相册图片
     *
     * @param photos
     */
    public void setPhotos(List<PictureItem> photos) {
        this.photos = photos;
    }

    public PhotoGridAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (photos == null) {
            return 0;
        }
        // For example, four photos give five cells, the last being the add tile, while six photos
        // give six cells and no add tile.
        return photos.size() < 6 ? photos.size() + 1 : photos.size();
    }

    @Override
    public Object getItem(int position) {
        return photos == null ? null : photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private int selectedPosition = -1;// 选中的位置

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh view and ignores convertView, so nothing from a recycled cell
        // carries over.
        View view = inflater.inflate(R.layout.expertise_input_photo_item, null);
        ImageView iv = (ImageView) view.findViewById( R.id.ivThumbnail);
        // A cell index equal to the photo count is the add tile; cells are only requested once
        // photos is set, since getCount returns zero while it is null.
        if (position == photos.size()) {

            iv.setImageResource(R.drawable.ar_verify_add_new_img);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            if (position == 6) {
                view.setVisibility(View.GONE);
            }
        } else {
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            PictureItem item = (PictureItem) getItem(position);
            if (item != null) {
                // A non-empty url is decoded as a local file; decode errors are printed and leave
                // the layout's default image.
                if (StringUtils.isNotEmpty(item.getUrl())) {
                    try {
                        iv.setImageBitmap(ImageUtil.decodeSampledFile(item.getUrl()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(item.getRemoteId(), iv);
                }
            }

        }
        if (position == selectedPosition) {
            // INVISIBLE rather than GONE keeps the cell's space in the grid.
            view.setVisibility(View.INVISIBLE);
        }
        return view;
    }
}
