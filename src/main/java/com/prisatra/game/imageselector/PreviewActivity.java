/*
 * openActivity packs the list, start index and two flags into the Intent, and initView reads them
 * back to fill a ViewPager. Pages are built per picture on demand, and the index label follows
 * each page change. Network pictures load their full-size path and local ones their file path. It
 * has no presenter and no loading view, and initData and loadData do nothing.
 */
package com.prisatra.game.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.garrario.library.base.BaseActivity;
import com.garrario.library.lifecycle.BasePresenter;
import com.garrario.library.utils.GlideUtils;
import com.prisatra.game.R;

import java.util.ArrayList;

/**
 * Full-screen preview of pictures, swiped one by one from the tapped one; "n/total" shows where
 * the user is, and a tap on a picture closes the preview when asked.
 */
public class PreviewActivity extends BaseActivity<BasePresenter> {
    private ArrayList<Image> images;
    private TextView tvIndex;

    /**
     * images must not be null, since the adapter calls images.size(). ArrayList and Image are both
     * Serializable, so the list fits in the Intent as one extra.
     */
    public static void openActivity(Activity activity, ArrayList<Image> images, boolean clickClose, int position, boolean showIndex) {
        Intent intent = new Intent(activity, PreviewActivity.class);
        intent.putExtra("images", images);
        intent.putExtra("clickClose", clickClose);
        intent.putExtra("position", position);
        intent.putExtra("showIndex", showIndex);
        activity.startActivity(intent);
    }

    @Override
    public boolean isShowLoad() {
        return false;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_preview;
    }

    @Override
    public BasePresenter getPersenter() {
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initView(Bundle savedInstanceState) {
        // Read back under the keys openActivity wrote. A null list here fails at the first
        // images.size() call.
        images = (ArrayList<Image>) getIntent().getSerializableExtra("images");
        boolean clickClose = getIntent().getBooleanExtra("clickClose", false);
        tvIndex = findViewById(R.id.tv_index);
        // The label is hidden unless showIndex was passed as true.
        tvIndex.setVisibility(getIntent().getBooleanExtra("showIndex", false) ? View.VISIBLE : View.GONE);
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page object is its own ImageView, so an identity check is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(mContext);
                Image image = images.get(position);
                // type 1 takes high_path, and any other type takes path.
                GlideUtils.loadImg(image.getType() == 1 ? image.getHigh_path() : image.getPath(), imageView, R.drawable.ic_place_holder);
                if (clickClose) {
                    // A tap closes the whole preview only when clickClose is set.
                    imageView.setOnClickListener(v -> finish());
                }
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes the view instantiateItem added, so pages swiped out of range don't pile
                // up in the container.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position counts from 0, so the third of five pictures shows 3/5.
                tvIndex.setText((position + 1) + "/" + images.size());
            }
        });
        int position = getIntent().getIntExtra("position", 0);
        // For position 0 the pager's current item doesn't change, so onPageSelected wouldn't set
        // the label. Setting it here covers that case.
        tvIndex.setText((position + 1) + "/" + images.size());
        // false jumps straight to the picture without the scroll animation.
        viewPager.setCurrentItem(position, false);
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadData() {
    }
}
