/*
 * Displays one point-card product: a banner of the game's pictures, its name, platform and
 * description, and its list of cards, and lets a user claim a card. A caller starts it through
 * toActivity, and initData reads back the two extras that toActivity stores. loadData then puts
 * the page into its loading state and asks CardDetailsPresenter for gameinfo with those ids.
 * Several LiveObserver callbacks share the one presenter, and each acts only on results whose
 * getNum matches its own number: 1 fills the page and 2 shows a claimed card. The fields
 * detailsBean and cardTime carry state from earlier steps into later click and result handlers.
 */
package com.prisatra.game.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garrario.library.utils.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.prisatra.game.R;
import com.prisatra.game.adapter.BannerAdapter;
import com.prisatra.game.adapter.GiftAdapter;
import com.garrario.library.base.BaseTitleActivity;
import com.prisatra.game.bean.CardgetBean;
import com.prisatra.game.bean.GameDetailsBean;
import com.prisatra.game.bean.GameListForGenerBean;
import com.garrario.library.bean.BaseResult;
import com.prisatra.game.imageselector.Image;
import com.prisatra.game.imageselector.PreviewActivity;
import com.garrario.library.lifecycle.LiveObserver;
import com.prisatra.game.pop.CardPop;
import com.prisatra.game.presenter.CardDetailsPresenter;
import com.prisatra.game.utils.MMkvUtils;
import com.prisatra.game.utils.UserInfoUtil;
import com.garrario.library.view.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * ,Description:点卡详情
 */
public class CardDetailsActivity extends BaseTitleActivity<CardDetailsPresenter> {

    /**
     * Rows are GameDetailsBean.Card items; the child-click handler casts adapter items to that
     * type, so rows of any other type would fail there.
     */
    GiftAdapter adapter;

    private RecyclerView mRecyclerView;
    private TextView mTvGamename, mTvPlatname, mTvGamedes;

    /**
     * The extra keys "gameid" and "platid" must match the ones read in initData; a null id is
     * stored as null and reaches the presenter unchanged.
     */
    public static void toActivity(Context context, String gameId, String platId) {
        Intent intent = new Intent(context, CardDetailsActivity.class);
        intent.putExtra("gameid", gameId);
        intent.putExtra("platid", platId);
        context.startActivity(intent);
    }

    @Override
    public String getTitleName() {
        return "商品详情";
    }

    @Override
    public int getContentView() {
        return R.layout.zdw_activity_card_details;
    }

    @Override
    public CardDetailsPresenter getPersenter() {
        return new CardDetailsPresenter(mActivity);
    }

    /**
     * Only finds views and attaches handlers; nothing is shown until a result numbered 1 arrives.
     */
    @Override
    public void initView(Bundle bundle) {
        mRecyclerView = findViewById(R.id.recyclerView);
        mTvGamename = findViewById(R.id.tv_gamename);
        mTvPlatname = findViewById(R.id.tv_platname);
        mTvGamedes = findViewById(R.id.tv_gamedes);
        mBanner = findViewById(R.id.banner);

        adapter = new GiftAdapter(R.layout.zdw_item_card_details);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);

        // Until the details result arrives, detailsBean is null and the tap is ignored; after that
        // a GameListForGenerBean is built from just the game's name and id and passed to
        // GameAccountActivity.
        findViewById(R.id.lin_fl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailsBean != null) {
                    GameListForGenerBean gameListForGenerBean = new GameListForGenerBean();
                    gameListForGenerBean.setGamename(detailsBean.getGameinfo().getGamename());
                    gameListForGenerBean.setGameid(detailsBean.getGameinfo().getGameid());
                    GameAccountActivity.toActivity(mContext, gameListForGenerBean);
                }
            }
        });
        // Does the same as the lin_fl row, so both entries open the account screen for this game.
        findViewById(R.id.lin_kj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailsBean != null) {
                    GameListForGenerBean gameListForGenerBean = new GameListForGenerBean();
                    gameListForGenerBean.setGamename(detailsBean.getGameinfo().getGamename());
                    gameListForGenerBean.setGameid(detailsBean.getGameinfo().getGameid());
                    GameAccountActivity.toActivity(mContext, gameListForGenerBean);
                }
            }
        });


        // toOnLineKeFu runs only when UserInfoUtil.login fires the callback it was given.
        findViewById(R.id.tv_kefu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoUtil.login(new UserInfoUtil.OnLoginCallBack() {
                    @Override
                    public void onCallBack() {
                        UserInfoUtil.toOnLineKeFu(mContext);
                    }
                });
            }
        });

        findViewById(R.id.tv_my_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyGameCardActivity.toActivity(mContext);
            }
        });

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Login is checked first, so a logged-out user is sent to AuthLoginActivity and no
                // claim request is made, whichever child was tapped.
                if (!MMkvUtils.isLogin()) {
                    AuthLoginActivity.toActivity(mContext);
                    return;
                }
                GameDetailsBean.Card card = (GameDetailsBean.Card) adapter.getItem(position);
                if (view.getId() == R.id.tv_lq) {
                    // cardTime must be stored before getCard, because the handler for result 2
                    // reads it when it builds CardPop; a second tap before the first reply
                    // overwrites it.
                    cardTime = card.getYouxiaoqi();
                    mPersenter.getCard(card.getCardid());
                }
            }
        });

        mPersenter.observe(new LiveObserver<GameDetailsBean>() {
            @Override
            public void onSuccess(BaseResult<GameDetailsBean> result) {
                // Results with any other number are skipped; for number 1, a reply that is not ok
                // calls loadFailure instead of filling the page.
                if (result.getNum() == 1) {
                    if (result.isOk()) {
                        loadSuccess();
                        // detailsBean is assigned before the banner and texts are set, and this
                        // assignment also enables the lin_fl and lin_kj taps.
                        detailsBean = result.getData();
                        initBanner(detailsBean.getGameinfo().getPics());
                        mTvGamename.setText(result.getData().getGameinfo().getGamename());
                        mTvPlatname.setText(result.getData().getGameinfo().getPlatname());
                        mTvGamedes.setText(result.getData().getGameinfo().getGamedes());
                        // The card list is replaced only when the server sends one; if it is null,
                        // the adapter keeps its current rows.
                        if (null != result.getData().getCardlist())
                            adapter.setList(result.getData().getCardlist());
                    } else {
                        loadFailure();
                    }
                }
            }
        });

        mPersenter.observe(new LiveObserver<CardgetBean>() {
            @Override
            public void onSuccess(BaseResult<CardgetBean> result) {
                if (result.getNum() == 2) {
                    if (result.isOk()) {
                        // The popup shows the card returned by the server together with the
                        // validity text captured at tap time; a failed claim shows the server
                        // message as a toast instead.
                        new XPopup.Builder(mContext).asCustom(new CardPop(mContext, cardTime, result.getData().getCard())).show();
                    } else {
                        ToastUtils.show(result.getMsg());
                    }
                }
            }
        });
        // An untyped observer for results numbered 3: an ok result shows a fixed success toast,
        // and anything else shows the server message.
        mPersenter.observe(new LiveObserver() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.getNum() == 3) {
                    if (result.isOk()) {
                        ToastUtils.show("领取成功");
                    } else {
                        ToastUtils.show(result.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Validity of the card tapped last, kept between the claim request and its reply.
     */
    private String cardTime;

    private String gameid, platid;

    @Override
    public void initData() {
        if (getIntent() != null) {
            gameid = getIntent().getStringExtra("gameid");
            platid = getIntent().getStringExtra("platid");
        }
    }

    /**
     * The observer for result 1 later ends this loading state with loadSuccess or loadFailure;
     * gameid and platid come from initData, so initData must run before this method.
     */
    @Override
    public void loadData() {
        statLoad();
        mPersenter.gameinfo(gameid, platid);
    }

    //    接收返回数据
    private GameDetailsBean detailsBean;

    private RecyclerView mBanner;

    /**
     * Runs on every successful details result; each call creates a fresh BannerAdapter and
     * horizontal LinearLayoutManager, which replace whatever mBanner showed before.
     */
    private void initBanner(List<String> list) {
        final BannerAdapter bannerAdapter = new BannerAdapter(R.layout.zdw_item_game_details_banner);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mBanner.setLayoutManager(layoutManager);
        mBanner.setAdapter(bannerAdapter);
        bannerAdapter.setList(list);
        // Each URL becomes one Image, with the same URL as both full and thumbnail path, so banner
        // row i and image index i refer to the same picture.
        final ArrayList<Image> images = new ArrayList<>();
        for (String url : list) {
            Image image = new Image();
            image.setType(1); //是否是网络图片
            image.setHigh_path(url); //原图
            image.setPath(url); //缩略图，为了方便用一样的图，可自行设置
            images.add(image);
        }
        bannerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The tapped position is passed along with the full image list, which matches the
                // banner rows because both come from the same URLs.
                PreviewActivity.openActivity(mActivity, images, true, position, true);
            }
        });
    }

}
