/*
 * Shows a three-page intro pager. A button on the last page records that the intro was seen and
 * moves on to MainActivity. Every page comes from the same guide layout with its own image, and
 * only the third page's action view is made visible and given a click handler.
 */
package com.prisatra.game.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.garrario.library.base.BaseActivity;
import com.garrario.library.lifecycle.BasePresenter;
import com.prisatra.game.R;
import com.prisatra.game.adapter.DynamicViewPagerAdapter;
import com.prisatra.game.utils.MMkvUtils;

import java.util.ArrayList;
import java.util.List;

public class SplashStepActivity extends BaseActivity {

    private ViewPager viewPager;

    @Override
    public void initData() {

    }

    @Override
    public int getContentView() {
        return R.layout.activity_step;

    }

    @Override
    public BasePresenter getPersenter() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        List<View> views = new ArrayList<>();


        // Each page is inflated with no parent and left unattached; the page views are handed to
        // the pager adapter below.
        View images1 = LayoutInflater.from(this).inflate(R.layout.guide, null, false);
        View images2 = LayoutInflater.from(this).inflate(R.layout.guide, null, false);
        View images3 = LayoutInflater.from(this).inflate(R.layout.guide, null, false);

        ImageView view1 = (ImageView) images1.findViewById(R.id.view);
        ImageView view2 = (ImageView) images2.findViewById(R.id.view);
        ImageView view3 = (ImageView) images3.findViewById(R.id.view);

        TextView action = (TextView) images3.findViewById(R.id.action);
        view1.setImageResource(R.mipmap.guide_1);
        view2.setImageResource(R.mipmap.guide_2);
        view3.setImageResource(R.mipmap.guide_3);

        // The action view is shown only on the last page, so leaving the intro takes a swipe to
        // the end.
        action.setVisibility(View.VISIBLE);
        action.setOnClickListener(v -> {
            // Stores the STEP flag so the intro counts as seen before switching to MainActivity.
            MMkvUtils.encode("STEP", true);
            startActivity(new Intent(this, MainActivity.class));
            // Finishing removes the intro from the back stack, so pressing Back in MainActivity
            // does not return here.
            finish();
        });

        views.add(images1);
        views.add(images2);
        views.add(images3);


        List<String> titles = new ArrayList<>();
        titles.add("1");
        titles.add("2");
        titles.add("3");
        titles.add("4");

        DynamicViewPagerAdapter adapter = new DynamicViewPagerAdapter(views, titles);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);

    }

    @Override
    public void loadData() {
        loadSuccess();
    }

}
