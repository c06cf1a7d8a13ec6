/*
 * Shows one game account offer, either type 3 or type 4, and lets the user claim it or take a card
 * from it. The offer is looked up by "unid" or "cid" from the launching intent. loadData asks
 * GameDetailsPresenter for details, and three observers registered in initView handle the replies,
 * told apart by BaseResult.getNum(): 1 for details, 2 for a card and 3 for an account claim. The
 * details reply stores detailsBean and fills the screen. The card popup, the claim button and the
 * reply handlers then read detailsBean, and the card reply also reads cardTime.
 */
package com.prisatra.game.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garrario.library.utils.ResCompat;
import com.garrario.library.utils.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.prisatra.game.R;
import com.prisatra.game.adapter.BannerAdapter;
import com.prisatra.game.adapter.RecommendAdapter;
import com.garrario.library.base.BaseTitleActivity;
import com.prisatra.game.bean.AccountBean;
import com.prisatra.game.bean.CardgetBean;
import com.prisatra.game.bean.GameDetailsBean;
import com.garrario.library.bean.BaseResult;
import com.prisatra.game.imageselector.Image;
import com.prisatra.game.imageselector.PreviewActivity;
import com.garrario.library.lifecycle.LiveObserver;
import com.prisatra.game.pop.CardPop;
import com.prisatra.game.pop.GameDetailsCardPop;
import com.prisatra.game.pop.UserNumgetErrPop;
import com.prisatra.game.pop.UserNumgetPop;
import com.prisatra.game.presenter.GameDetailsPresenter;
import com.prisatra.game.utils.MMkvUtils;
import com.prisatra.game.utils.TimeUtils;
import com.prisatra.game.utils.UserInfoUtil;
import com.garrario.library.view.RecyclerView;
import com.garrario.library.view.round.RoundLinearLayout;
import com.garrario.library.view.round.RoundTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏详情页
 */
public class GameDetailsActivity extends BaseTitleActivity<GameDetailsPresenter> {

    /**
     * View fields are bound by findViewById in initView and stay null before it runs.
     */
    private TextView mTvFree;
    private TextView mTvNeedIntegral;
    private RoundTextView mTvType;
    private TextView mTvTitle;
    private RoundLinearLayout mLinCard;
    private TextView mTvGamename;
    private TextView mTvGameType;
    private TextView mTvPlatname;
    private TextView mTvShuoming;
    private LinearLayout mLinLiucheng;
    private TextView mTvLinghaoliucheng;
    private RecyclerView mRecyclerView;
    private LinearLayout mLinLike;
    private LinearLayout mLinKefu;
    private TextView mTvLq;
    private TextView mTvTime;
    private LinearLayout mLinInfo;
    private LinearLayout mLinJiesao;
    private TextView mTvInfo;
    private TextView mTvJiesao;
    private TextView mTvGamedes;
    private RecyclerView mBanner;
    private RecyclerView mBanner2;
    private LinearLayout mLinKhd;
    private TextView mTvKhd;
    /**
     * Feeds the two-column recommendation grid from detailsBean.getList() once details arrive.
     */
    private RecommendAdapter recommendAdapter;
    /**
     * 跳转
     *
     * @param context
     * @param cid
     */
    public static void toActivityForCid(Context context, String cid) {
        // Only "cid" is put, so initData leaves unid null for pages opened this way.
        Intent intent = new Intent(context, GameDetailsActivity.class);
        intent.putExtra("cid", cid);
        context.startActivity(intent);
    }
    /**
     * 跳转
     *
     * @param context
     * @param unid
     */
    public static void toActivityForUnid(Context context, String unid) {
        // Only "unid" is put, so cid stays null; recommendation clicks also open new pages through
        // this method.
        Intent intent = new Intent(context, GameDetailsActivity.class);
        intent.putExtra("unid", unid);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.zdw_activity_game_details;
    }

    @Override
    public GameDetailsPresenter getPersenter() {
        // The presenter sends gameinfo, getCard and usernumget and delivers their replies to the
        // observers registered in initView.
        return new GameDetailsPresenter(mActivity);
    }

    /**
     * Read from the intent in initData and passed, both together, to gameinfo and usernumget.
     */
    private String unid;

    private String cid;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Views are bound before any listener below touches them.
        mTvFree = findViewById(R.id.tv_free);
        mTvNeedIntegral = findViewById(R.id.tv_need_integral);
        mTvType = findViewById(R.id.tv_type);
        mTvTitle = findViewById(R.id.tv_game_title);
        mLinCard = findViewById(R.id.lin_card);
        mTvGamename = findViewById(R.id.tv_gamename);
        mTvGameType = findViewById(R.id.tv_game_type);
        mTvPlatname = findViewById(R.id.tv_platname);
        mTvShuoming = findViewById(R.id.tv_shuoming);
        mLinLiucheng = findViewById(R.id.lin_liucheng);
        mTvLinghaoliucheng = findViewById(R.id.tv_linghaoliucheng);
        mRecyclerView = findViewById(R.id.recyclerView);
        mLinLike = findViewById(R.id.lin_like);
        mLinKefu = findViewById(R.id.lin_kefu);
        mTvLq = findViewById(R.id.tv_lq);
        mTvTime = findViewById(R.id.tv_time);
        mLinInfo = findViewById(R.id.lin_info);
        mLinJiesao = findViewById(R.id.lin_jiesao);
        mTvInfo = findViewById(R.id.tv_info);
        mTvJiesao = findViewById(R.id.tv_jiesao);
        mTvGamedes = findViewById(R.id.tv_gamedes);
        mBanner = findViewById(R.id.banner);
        mBanner2 = findViewById(R.id.banner2);
        mLinKhd = findViewById(R.id.lin_khd);
        mTvKhd = findViewById(R.id.tv_khd);

        recommendAdapter = new RecommendAdapter(R.layout.zdw_item_game_details_like);
        // Recommended items are laid out two per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRecyclerView.setAdapter(recommendAdapter);

        mLinCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The card list comes from the last details reply; the callback stores the chosen
                // time in cardTime before requesting the card, so the num 2 observer can show that
                // time next to the returned card.
                new XPopup.Builder(mContext).
                        asCustom(new GameDetailsCardPop(mContext, detailsBean.getCardlist(), new GameDetailsCardPop.OnGetCard() {
                            @Override
                            public void onGet(String time, String cardId) {
                                cardTime = time;
                                mPersenter.getCard(cardId);
                            }
                        })).
                        show();
            }
        });
        // The two tabs swap which panel is visible and which label gets the highlight colour
        // c_FF272B, so only one of lin_info and lin_jiesao shows at a time.
        mTvInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvInfo.setTextColor(ResCompat.getColor(R.color.c_FF272B));
                mTvJiesao.setTextColor(ResCompat.getColor(R.color.c3));
                mLinInfo.setVisibility(View.VISIBLE);
                mLinJiesao.setVisibility(View.GONE);
            }
        });
        mTvJiesao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvInfo.setTextColor(ResCompat.getColor(R.color.c3));
                mTvJiesao.setTextColor(ResCompat.getColor(R.color.c_FF272B));
                mLinInfo.setVisibility(View.GONE);
                mLinJiesao.setVisibility(View.VISIBLE);
            }
        });
        mLinKefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Online customer service is opened from the callback passed to
                // UserInfoUtil.login, not directly from the click.
                UserInfoUtil.login(new UserInfoUtil.OnLoginCallBack() {
                    @Override
                    public void onCallBack() {
                        UserInfoUtil.toOnLineKeFu(mContext);
                    }
                });
            }
        });
        findViewById(R.id.lin_lq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Users who are not logged in go to AuthLoginActivity, and no claim request is
                // sent.
                if (!MMkvUtils.isLogin()) {
                    AuthLoginActivity.toActivity(mContext);
                    return;
                }
                // Nothing happens before the details reply has set detailsBean, or for types other
                // than 3 and 4.
                if (detailsBean != null) {
                    if (detailsBean.getType() == 3) {
                        mPersenter.usernumget(unid, cid);
                    } else if (detailsBean.getType() == 4) {
                        // cangettime is compared in seconds; an empty or "0" value means no
                        // waiting. For example, with cangettime 1000 and the clock at 999 seconds
                        // the claim is refused, and at 1000 seconds it goes ahead.
                        if (detailsBean.getUnkzinfo() != null && !TextUtils.isEmpty(detailsBean.getUnkzinfo().getCangettime()) && !"0".equals(detailsBean.getUnkzinfo().getCangettime())) {
                            long canGetTime = Long.parseLong(detailsBean.getUnkzinfo().getCangettime());
                            if (System.currentTimeMillis() / 1000 < canGetTime) {
                                // Repeats the release-time text that the details observer put in
                                // mTvTime when that time was still in the future.
                                ToastUtils.show(mTvTime.getText().toString());
                                return;
                            }
                        }
                        mPersenter.usernumget(unid, cid);
                    }
                }
            }
        });
        recommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Opens another details page for the tapped recommendation by its unid.
                GameDetailsBean.ListDTO listDTO = (GameDetailsBean.ListDTO) adapter.getItem(position);
                toActivityForUnid(mContext, listDTO.getUnid());
            }
        });

        mPersenter.observe(new LiveObserver<GameDetailsBean>() {
            @Override
            public void onSuccess(BaseResult<GameDetailsBean> baseResult) {
                // Only replies tagged num 1 that are ok and carry data update the page; any other
                // reply to this observer is ignored.
                if (baseResult.getNum() == 1 && baseResult.isOk() && baseResult.hasData()) {
                    // Pairs with statLoad() in loadData.
                    loadSuccess();
                    detailsBean = baseResult.getData();
                    // Every new details reply resets the page to the info panel.
                    mLinInfo.setVisibility(View.VISIBLE);
                    mLinJiesao.setVisibility(View.GONE);
                    if (detailsBean.getType() == 3) {
                        //type 3=特权号 4=成品号
                        mTvFree.setVisibility(View.GONE);
                        mTvNeedIntegral.setVisibility(View.GONE);
                        mTvType.setText("特权号");
                        mTvGameType.setText("特权号");
                        mTvTitle.setText(detailsBean.getGameinfo().getTitle());
                        mTvShuoming.setText(detailsBean.getGameinfo().getTitle());
                        mTvLq.setText("立即领取");
                    } else if (detailsBean.getType() == 4) {
                        //type 3=特权号 4=成品号
                        if (detailsBean.getFree() == 1) {  //0否 1是 免费领取
                            // For free offers, tv_free reads 0 and the normal price is struck
                            // through. With need_integral 100, tv_free shows "0积分",
                            // tv_need_integral shows a struck "100积分" and the button shows
                            // "立即领取（0积分）". setFlags replaces all paint flags, so ANTI_ALIAS_FLAG
                            // is set again together with the strike flag.
                            mTvFree.setText("0积分");
                            mTvNeedIntegral.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                            mTvNeedIntegral.setText(detailsBean.getNeed_integral() + "积分");
                            mTvLq.setText("立即领取（0积分）");
                        } else {
                            // For paid offers with need_integral 100, tv_free shows "100积分", the
                            // struck price is hidden and the button shows "立即领取（100积分）".
                            mTvFree.setText(detailsBean.getNeed_integral() + "积分");
                            mTvNeedIntegral.setVisibility(View.GONE);
                            mTvLq.setText("立即领取（" + detailsBean.getNeed_integral() + "积分）");
                        }
                        mTvType.setText("成品号");
                        mTvGameType.setText("成品号");
                        mTvShuoming.setText(detailsBean.getUnkzinfo().getTitle());
                        mTvTitle.setText(detailsBean.getUnkzinfo().getTitle());
                        // mTvTime is made visible only when the release time is strictly later
                        // than the current second; otherwise its visibility is left as it was.
                        if (!TextUtils.isEmpty(baseResult.getData().getUnkzinfo().getCangettime())) {
                            long canGetTime = Long.parseLong(baseResult.getData().getUnkzinfo().getCangettime());
                            if (canGetTime > System.currentTimeMillis() / 1000) {
                                //尚未到可领取时间
                                mTvTime.setVisibility(View.VISIBLE);
                                // canGetTime is in seconds and is passed to TimeUtils as is.
                                mTvTime.setText(TimeUtils.getDateToString(canGetTime, "MM月dd日 HH:mm") + "上架");
                            }
                        }

                    }

                    // Type 3 takes its pictures from gameinfo and type 4 from unkzinfo; both
                    // galleries get the same list.
                    if (detailsBean.getType() == 3) {
                        initBanner(detailsBean.getGameinfo().getPics());
                        initBanner2(detailsBean.getGameinfo().getPics());
                        mTvLinghaoliucheng.setText("1.本商品为全新账号，登录自动获得以上特权，可任选区服使用\n" +
                                "2. 本商品领取后自动获得账号密码，可登录后自由更改密码及安全绑定\n" +
                                "3. 如遇其他问题，可联系客服咨询");
                    } else if (detailsBean.getType() == 4) {
                        initBanner(detailsBean.getUnkzinfo().getPics());
                        initBanner2(detailsBean.getUnkzinfo().getPics());
                        mTvLinghaoliucheng.setText("1.本商品仅统计角色充值总额，暂无角色详细内容介绍，可通过商品截图简单了解               \n" +
                                "2. 本商品领取后自动获得账号密码，可登录后自由更改密码及 安全绑定               \n" +
                                "3. 如遇其他问题，可联系客服咨询");
                    }
                    // Game name, platform and description come from gameinfo for both types.
                    mTvGamename.setText(detailsBean.getGameinfo().getGamename());
                    mTvPlatname.setText(detailsBean.getGameinfo().getPlatname());
                    mTvGamedes.setText(detailsBean.getGameinfo().getGamedes());
                    //无卡券或平台id为3时隐藏卡券入口
                    if (detailsBean.getCardlist() == null
                            || detailsBean.getCardlist().size() == 0
                            || "3".equals(detailsBean.getGameinfo().getPlat_id())) {
                        mLinCard.setVisibility(View.GONE);
                    }
                    // When the game has no linghaoliucheng the section is hidden; otherwise it
                    // shows fixed text, not the field's value.
                    if (TextUtils.isEmpty(detailsBean.getGameinfo().getLinghaoliucheng())) {
                        mLinKhd.setVisibility(View.GONE);
                    } else {
                        mTvKhd.setText("领取账号后请返回APP首页，右上角消息系统中可以获得游戏下载地址下载安装即可");
                    }
                    // Hides the recommendation section when the list is null or empty.
                    if (detailsBean.getList() == null || detailsBean.getList().size() == 0) {
                        mLinLike.setVisibility(View.GONE);
                    } else {
                        recommendAdapter.setList(detailsBean.getList());
                    }
                }
            }
        });
        mPersenter.observe(new LiveObserver<CardgetBean>() {
            @Override
            public void onSuccess(BaseResult<CardgetBean> baseResult) {
                // Card replies are tagged num 2. A success shows the card with the time saved by
                // the card popup, and a failure shows the server message.
                if (baseResult.getNum() == 2) {
                    if (baseResult.isOk()) {
                        new XPopup.Builder(mContext).
                                asCustom(new CardPop(mContext, cardTime, baseResult.getData().getCard())).
                                show();
                    } else {
                        ToastUtils.show(baseResult.getMsg());
                    }
                }
            }
        });
        mPersenter.observe(new LiveObserver<AccountBean>() {
            @Override
            public void onSuccess(BaseResult<AccountBean> baseResult) {
                // Claim replies are tagged num 3, and isOk is checked first. Success opens
                // AccountGetSuccessActivity with the type as a string, the game and platform
                // names, the returned username and password and the recommendation list. Otherwise
                // the state string picks the reaction: "ok1" shows UserNumgetPop in mode 2, "err1"
                // shows an error popup, "ok3" opens CertificationActivity, and any other state
                // shows the message.
                if (baseResult.getNum() == 3) {
                    if (baseResult.isOk()) {
                        //领取成功
                        AccountGetSuccessActivity.toActivity(mContext,
                                String.valueOf(detailsBean.getType()),
                                detailsBean.getGameinfo().getGamename(), detailsBean.getGameinfo().getPlatname(),
                                baseResult.getData().getUsername(), baseResult.getData().getPassword(),
                                detailsBean.getList());
                    } else if ("ok1".equals(baseResult.getState())) {
                        new XPopup.Builder(mContext)
                                .asCustom(new UserNumgetPop(mContext, 2, detailsBean.getGameinfo().getGamename(), "", ""))
                                .show();
                    } else if ("err1".equals(baseResult.getState())) {
                        new XPopup.Builder(mContext)
                                .asCustom(new UserNumgetErrPop(mContext, new UserNumgetErrPop.OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // Confirming the error popup opens MainActivity with
                                        // position passed as the string "2".
                                        Intent intent = new Intent(mContext, MainActivity.class);
                                        intent.putExtra("position", "2");
                                        startActivity(intent);
                                    }
                                }))
                                .show();
                    } else if ("ok3".equals(baseResult.getState())) {
                        CertificationActivity.toActivity(mActivity);
                    } else {
                        ToastUtils.show(baseResult.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Sets up a horizontal picture strip on mBanner. An Image list is built in the same order as
     * pics, so a tapped position indexes straight into it for PreviewActivity. Each Image has type
     * 1, with path and high_path both set to the URL.
     */
    private void initBanner(List<String> pics) {
        BannerAdapter bannerAdapter = new BannerAdapter(R.layout.zdw_item_game_details_banner);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mBanner.setLayoutManager(linearLayoutManager);
        mBanner.setAdapter(bannerAdapter);
        bannerAdapter.setList(pics);
        ArrayList<Image> images=new ArrayList<>();
        for (String str : pics) {
            Image image=new Image();
            image.setType(1);
            image.setHigh_path(str);
            image.setPath(str);
            images.add(image);
        }
        bannerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                PreviewActivity.openActivity(mActivity,images,true,position,true);
            }
        });
    }

    /**
     * Same setup as initBanner but for mBanner2, with its own adapter and its own Image list built
     * from the same pics.
     */
    private void initBanner2(List<String> pics) {
        BannerAdapter bannerAdapter2 = new BannerAdapter(R.layout.zdw_item_game_details_banner);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mContext);
        linearLayoutManager2.setOrientation(RecyclerView.HORIZONTAL);
        mBanner2.setLayoutManager(linearLayoutManager2);
        mBanner2.setAdapter(bannerAdapter2);
        bannerAdapter2.setList(pics);
        ArrayList<Image> images=new ArrayList<>();
        for (String str : pics) {
            Image image=new Image();
            image.setType(1);
            image.setHigh_path(str);
            image.setPath(str);
            images.add(image);
        }
        bannerAdapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                PreviewActivity.openActivity(mActivity,images,true,position,true);
            }
        });
    }
    @Override
    public void initData() {
        // With no intent, unid and cid both stay null and are sent to gameinfo as null.
        if (getIntent() != null) {
            unid = getIntent().getStringExtra("unid");
            cid = getIntent().getStringExtra("cid");
        }
    }

    @Override
    public void loadData() {
        // The details reply arrives through the num 1 observer, which calls loadSuccess and fills
        // the page.
        statLoad();
        mPersenter.gameinfo(unid, cid);
    }

    /**
     * Set only by a successful num 1 reply; the claim handler checks it for null before use.
     */
    private GameDetailsBean detailsBean;
    /**
     * Written by the card popup's callback and read when the num 2 card reply arrives.
     */
    private String cardTime;

    @Override
    public String getTitleName() {
        // Fixed page title.
        return "商品详情";
    }
}
