/*
 * Feeds a banner with local drawable resource ids, inflating `banner_image_title` for each page
 * and pairing the image with a title text built from the page index.
 */
package com.prisatra.game.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;
import com.prisatra.game.R;

import java.util.List;

public class ImageTitleAdapter extends BannerAdapter<Integer, ImageTitleAdapter.ImageTitleHolder> {

    public ImageTitleAdapter(List<Integer> mDatas) {
        super(mDatas);
    }

    //创建ViewHolder
    @Override
    public ImageTitleHolder onCreateHolder(ViewGroup parent, int viewType) {
        // `attachToRoot` is false because the banner's RecyclerView attaches the view itself;
        // attaching here would add it twice.
        return new ImageTitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_image_title, parent, false));
    }

    //绑定数据
    @Override
    public void onBindView(ImageTitleHolder holder, Integer data, int position, int size) {
        holder.imageView.setImageResource(data);
        // The title is "标题" plus the position the banner passes in, so the first page reads "标题0";
        // the data value is used only for the image.
        holder.title.setText("标题" + position);
    }

    /**
     * Holds the two views looked up once at creation so binding does not search the layout again.
     */
    public class ImageTitleHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView title;

        public ImageTitleHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
            title = view.findViewById(R.id.bannerTitle);
        }
    }
}
