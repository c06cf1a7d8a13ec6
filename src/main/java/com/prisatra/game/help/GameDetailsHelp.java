/*
 * Builds a game details screen by clearing a container and stacking sections in a fixed order. The
 * sections are an optional video header, the info block, the client list, news, the description
 * with screenshots, and related games. init must run first, because it stores the Context,
 * container and data that every init* method reads. The Context is cast to Activity in several
 * places, so it must be one. init returns a lifecycle listener that the host calls so the video
 * player follows pause, back and destroy.
 */
package com.prisatra.game.help;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garrario.library.utils.DpUtils;
import com.garrario.library.utils.GlideUtils;
import com.garrario.library.utils.ResCompat;
import com.garrario.library.utils.StateBarUtils;
import com.garrario.library.view.RecyclerView;
import com.garrario.library.view.round.RoundLinearLayout;
import com.garrario.library.view.round.RoundTextView;
import com.lxj.xpopup.XPopup;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.prisatra.game.R;
import com.prisatra.game.activity.H5Activity;
import com.prisatra.game.activity.game.GameDetailsActivity;
import com.prisatra.game.activity.game.GameNewsActivity;
import com.prisatra.game.adapter.GameDetailsClientAdapter;
import com.prisatra.game.adapter.GameDetailsImgAdapter;
import com.prisatra.game.adapter.GameDetailsListAdapter;
import com.prisatra.game.adapter.GameDetailsNewsAdapter;
import com.prisatra.game.base.ChannelUtils;
import com.prisatra.game.bean.GameDetailsBean;
import com.prisatra.game.imageselector.Image;
import com.prisatra.game.imageselector.PreviewActivity;
import com.prisatra.game.pop.GameDetailsHelpPop;
import com.prisatra.game.view.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;

public class GameDetailsHelp {

    /**
     * Each section is appended here in the order init calls the builders, and that order is the
     * on-screen order.
     */
    private ViewGroup mContentView;

    /**
     * Set only when the video header is built and null otherwise, which is why the listener checks
     * it before use.
     */
    private StandardGSYVideoPlayer videoPlayer;
    private Context mContext;
    private GameDetailsBean data;

    /**
     * onDestroy releases all videos through GSYVideoManager's static call, not just this player.
     * onPause pauses only this page's player, and onBackPressed detaches its callbacks.
     */
    private OnLifecycleListener onLifecycleListener = new OnLifecycleListener() {
        @Override
        public void onDestroy() {
            GSYVideoManager.releaseAllVideos();
        }

        @Override
        public void onPause() {
            if (videoPlayer != null) {
                videoPlayer.onVideoPause();
            }
        }

        @Override
        public void onBackPressed() {
            if (videoPlayer != null) {
                videoPlayer.setVideoAllCallBack(null);
            }
        }
    };


    /**
     * removeAllViews lets a second init replace the page instead of appending a duplicate. Each
     * section is added only when its data is present, so a missing part leaves no empty block.
     */
    public OnLifecycleListener init(Context context, ViewGroup contentView, GameDetailsBean data) {
        this.mContentView = contentView;
        this.mContext = context;
        this.data = data;
        contentView.removeAllViews();

        // The video header is built only when both the cover and the video URL are non-empty; the
        // status bar then becomes immersive. Otherwise the activity's own title bar switches from
        // lin_title1 to lin_title2 and shows the game name, or an empty string when there is no
        // base.
        if (data.getBase() != null && !TextUtils.isEmpty(data.getBase().getVideo_pic())
                && !TextUtils.isEmpty(data.getBase().getVideo_url())) {
            StateBarUtils.setImmersive((Activity) mContext, true);
            initVideo(data.getBase().getVideo_pic(), data.getBase().getVideo_url());
        } else {
            Activity activity = (Activity) mContext;
            activity.findViewById(R.id.lin_title1).setVisibility(View.GONE);
            activity.findViewById(R.id.lin_title2).setVisibility(View.VISIBLE);
            ((TextView) activity.findViewById(R.id.tv_game_title)).setText(data.getBase() == null ? "" : data.getBase().getGamename());
        }


        if (data.getBase() != null)
            initInfo(data.getBase());

        if (data.getGameclientslist() != null)
            initClient(data.getGameclientslist());

        // News needs the base as well as the list, because the "more" link carries the game id,
        // turned into a String by concatenation.
        if (data.getNews_list() != null && data.getBase() != null)
            initNews(data.getNews_list(), data.getBase().getGameid() + "");

        if (data.getBase() != null)
            initImg(data.getBase());

        if (data.getGamelist() != null)
            initList(data.getGamelist());

        return onLifecycleListener;
    }


    /**
     * The view is inflated without a parent and attached only at the end, after the player is
     * configured. The cover ImageView shows the placeholder first, and Glide then replaces it with
     * coverUrl.
     */
    private void initVideo(String coverUrl, String url) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_game_details_video, null, false);
        videoPlayer = view.findViewById(R.id.videoPlayer);
        videoPlayer.setUp(url, true, "");

        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.drawable.ic_place_holder);
        GlideUtils.loadImg(coverUrl, imageView, R.drawable.ic_place_holder);
        videoPlayer.setThumbImageView(imageView);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        mContentView.addView(view);
    }


    /**
     * Fills the info block and adds it.
     */
    private void initInfo(GameDetailsBean.BaseBean bean) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_game_details_info, null, false);
        ImageView iconImv = view.findViewById(R.id.iv_gameicon);
        TextView name = view.findViewById(R.id.tv_gamename);
        TextView pingFen = view.findViewById(R.id.tv_pingfen);
        TextView content = view.findViewById(R.id.tv_game_summary);
        LinearLayout linTag = view.findViewById(R.id.lin_tag);
        RoundLinearLayout rl = view.findViewById(R.id.lin_t);

        // On a channel build lin_t is always hidden. Otherwise it is shown only when is_tui equals
        // "1", compared with the constant first so a null value just hides it.
        if (ChannelUtils.isChannel()) {
            rl.setVisibility(View.GONE);
        } else {
            if ("1".equals(bean.getIs_tui())) {
                rl.setVisibility(View.VISIBLE);
            } else {
                rl.setVisibility(View.GONE);
            }
        }


        GlideUtils.loadImg(bean.getGameicon(), iconImv, R.drawable.ic_place_holder_game);
        name.setText(bean.getGamename());
        pingFen.setText(bean.getPingfen());

        content.setText(bean.getGame_summary());

        String strTagAll = bean.getGenre_str();
        // split takes a regex, so the pipe is escaped. For example "RPG| Card" gives "RPG" and "
        // Card", trimmed to "Card", and each piece becomes a grey rounded chip with a 5dp right
        // margin.
        String[] strTagArr = strTagAll.split("\\|");
        for (String strTag : strTagArr) {
            RoundTextView roundTextView = new RoundTextView(mContext);
            roundTextView.setText(strTag.trim());
            roundTextView.setTextSize(12);
            roundTextView.setTextColor(Color.parseColor("#808080"));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, DpUtils.dip2px(mContext, 5), 0);
            roundTextView.setLayoutParams(lp);
            roundTextView.setBackgroungColor(Color.parseColor("#F6F6F6"));
            roundTextView.setCornerRadius(DpUtils.dip2px(mContext, 4));
            roundTextView.setPadding(DpUtils.dip2px(mContext, 8), DpUtils.dip2px(mContext, 3),
                    DpUtils.dip2px(mContext, 8), DpUtils.dip2px(mContext, 3));
            linTag.addView(roundTextView);
        }

        // The popup reads the client list from the stored data at click time, not from the bean
        // passed in. toggle shows it, or hides it if it is already showing.
        view.findViewById(R.id.lin_t).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new XPopup.Builder(mContext)
                        .asCustom(new GameDetailsHelpPop(mContext, data.getGameclientslist()))
                        .toggle();
            }
        });
        mContentView.addView(view);

    }

    /**
     * Client entries scroll horizontally in a single row.
     */
    private void initClient(List<GameDetailsBean.GameclientslistBean> list) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_game_details_client, null, false);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        GameDetailsClientAdapter adapter = new GameDetailsClientAdapter(R.layout.item_game_details_client);
        recyclerView.setAdapter(adapter);
        adapter.setList(list);
        mContentView.addView(view);
    }

    /**
     * Builds the news block and its "more" link.
     */
    private void initNews(List<GameDetailsBean.NewsListBean> list, String gameId) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_game_details_news, null, false);
        // The "more" link shows only for more than three items: four shows it, three hides it, and
        // a gone view cannot be clicked. The link opens the news list for gameId.
        if (list != null && list.size() > 3) {
            view.findViewById(R.id.tv_more).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.tv_more).setVisibility(View.GONE);
        }
        view.findViewById(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GameNewsActivity.toActivity(mContext, gameId);
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        GameDetailsNewsAdapter adapter = new GameDetailsNewsAdapter(R.layout.item_game_details_news);
        recyclerView.setAdapter(adapter);
        adapter.setList(list);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // Position i indexes the same list given to the adapter, so the click opens that
                // item's URL with its title.
                H5Activity.ToActivity(mContext, list.get(i).getUrl(), list.get(i).getTitle());
            }
        });
        mContentView.addView(view);
        // Layout params exist only after addView, because the view was inflated with a null root.
        // The container supplies its default params, so this cast needs mContentView to be a
        // LinearLayout. The 10dp top margin separates news from the section above.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.setMargins(0, DpUtils.dip2px(mContext, 10), 0, 0);
        view.setLayoutParams(layoutParams);

    }

    private void initImg(GameDetailsBean.BaseBean bean) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_game_details_img, null, false);
        ExpandableTextView tvInfo = view.findViewById(R.id.tv_info);
        // The collapsible text is measured for the screen width minus 48dp. It shows three lines
        // collapsed, with the open and close suffixes in the same colour.
        tvInfo.initWidth(((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth()
                - DpUtils.dip2px(mContext, 48));
        tvInfo.setMaxLines(3);
        tvInfo.setHasAnimation(true);
        tvInfo.setCloseInNewLine(true);
        tvInfo.setOpenSuffixColor(ResCompat.getColor(R.color.c_FF5353));
        tvInfo.setCloseSuffixColor(ResCompat.getColor(R.color.c_FF5353));
        tvInfo.setOriginalText(bean.getGame_description());

        // Screenshots 1 to 5 are collected in order and nulls are skipped, so positions close up:
        // with only 1 and 3 set the list is [s1, s3].
        List<String> list = new ArrayList<>();
        if (bean != null) {
            if (bean.getScreenshot1() != null)
                list.add(bean.getScreenshot1());
            if (bean.getScreenshot2() != null)
                list.add(bean.getScreenshot2());
            if (bean.getScreenshot3() != null)
                list.add(bean.getScreenshot3());
            if (bean.getScreenshot4() != null)
                list.add(bean.getScreenshot4());
            if (bean.getScreenshot5() != null)
                list.add(bean.getScreenshot5());
        }
        // The section is added at once, but its RecyclerView gets a layout manager and adapter
        // only when Glide delivers the first screenshot. With no screenshots, or if that load
        // never succeeds, only the description shows.
        if (list.size() > 0) {
            // 根据第一张截图的横竖比例选择列表项布局
            Glide.with(mContext)
                    .load(list.get(0))
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // The drawable's own size is read, so an animated image, which is no
                            // BitmapDrawable, is measured too.
                            int layoutId;
                            // The choice depends only on the first image. A landscape image picks
                            // item_game_details_img, while portrait or square picks
                            // item_game_details_img2, and the same layout is then used for every
                            // screenshot.
                            if (resource.getIntrinsicWidth() > resource.getIntrinsicHeight()) {
                                layoutId = R.layout.item_game_details_img;
                            } else {
                                layoutId = R.layout.item_game_details_img2;
                            }

                            RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            recyclerView.setLayoutManager(linearLayoutManager);
                            GameDetailsImgAdapter adapter = new GameDetailsImgAdapter(layoutId);
                            recyclerView.setAdapter(adapter);
                            adapter.setList(list);

                            // The preview list mirrors the adapter list URL by URL, so a clicked
                            // position i opens the preview at the same image. Each entry uses the
                            // URL as both its normal and its high-resolution path.
                            ArrayList<Image> previewImages = new ArrayList<>();
                            for (String imgurl : list) {
                                Image img = new Image();
                                img.setType(1);
                                img.setHigh_path(imgurl);
                                img.setPath(imgurl);
                                previewImages.add(img);
                            }
                            adapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                                    PreviewActivity.openActivity((Activity) mContext, previewImages, true, i, true);
                                }
                            });
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        }
        mContentView.addView(view);
    }

    /**
     * A horizontal GridLayoutManager with span count 2 lays related games out in two rows that
     * scroll sideways.
     */
    private void initList(List<GameDetailsBean.GamelistBean> list) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_game_details_list, null, false);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        GameDetailsListAdapter adapter = new GameDetailsListAdapter(R.layout.item_game_details_list);
        recyclerView.setAdapter(adapter);
        adapter.setList(list);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // A click opens another details screen for the chosen game id.
                GameDetailsActivity.toActivity(mContext, list.get(i).getGameid());
            }
        });
        mContentView.addView(view);
    }


    /**
     * Returns the bean from the latest init, or null if init has not run.
     */
    public GameDetailsBean getData() {
        return data;
    }

    /**
     * The host calls these methods from its own lifecycle callbacks. Each one acts only on the
     * video player.
     */
    public interface OnLifecycleListener {
        void onDestroy();

        void onPause();

        void onBackPressed();
    }
}
