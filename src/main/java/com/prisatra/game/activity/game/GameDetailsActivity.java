/*
 * Shows one game's details and its download or customer-service action. loadData asks the
 * presenter for the GameDetailsBean of gameId; the observer hands it to GameDetailsHelp, which
 * fills linContent and returns a listener that receives this screen's pause, destroy and back
 * events. initDownView then chooses the bottom button from ChannelUtils.isChannel and from whether
 * any game client has a download URL. A download first asks for storage permission, then shows
 * DownGamePop. Aria task events arrive through DownHelp registration and the listener proxy, and
 * the task methods at the end push each task's state into that popup.
 */
package com.prisatra.game.activity.game;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.arialyy.aria.core.task.DownloadTask;
import com.garrario.library.base.BaseActivity;
import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.LiveObserver;
import com.garrario.library.utils.H5Url;
import com.garrario.library.utils.ILog;
import com.garrario.library.utils.ResCompat;
import com.garrario.library.utils.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.tencent.tauth.Tencent;
import com.prisatra.game.R;
import com.prisatra.game.activity.BindAccountActivity;
import com.prisatra.game.activity.H5Activity;
import com.prisatra.game.activity.Refund24Activity;
import com.prisatra.game.activity.me.LoginActivity;
import com.prisatra.game.base.ChannelUtils;
import com.prisatra.game.base.PermissionActivity;
import com.prisatra.game.bean.GameDetailsBean;
import com.garrario.library.event.LiveDataBus;
import com.prisatra.game.event.LoginEvent;
import com.prisatra.game.help.DownHelp;
import com.prisatra.game.help.GameDetailsHelp;
import com.prisatra.game.help.TencentHelp;
import com.prisatra.game.persenter.GameDetailsPresenter;
import com.prisatra.game.pop.DownGamePop;
import com.prisatra.game.utils.MMkvUtils;

/**
 * 详情
 */
public class GameDetailsActivity extends BaseActivity<GameDetailsPresenter> implements View.OnClickListener {

    /**
     * Only ever set to true, by initDownView, when at least one client entry has a non-empty
     * download URL; it chooses between downloading and contacting customer service.
     */
    boolean isHaveUrl = false;
    private LinearLayout linContent;
    private String gameId;
    private GameDetailsHelp help;
    /**
     * Null until the first successful load, hence the null checks in every lifecycle forward.
     */
    private GameDetailsHelp.OnLifecycleListener onLifecycleListener;
    private TextView mTvDown;
    private SwipeRefreshLayout refresh;
    private GameDetailsBean gameData;
    private ImageView ivDown;
    private ImageView ivDown1;
    private TextView tvTui;
    /**
     * Created lazily in permission; until then every Aria callback below does nothing.
     */
    private DownGamePop downGamePop;


    public static void toActivity(Context context, String gameId) {
        Intent intent = new Intent(context, GameDetailsActivity.class);
        intent.putExtra("gameId", gameId);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_game_details;
    }

    @Override
    public GameDetailsPresenter getPersenter() {
        return new GameDetailsPresenter(mActivity);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        linContent = findViewById(R.id.lin_content);
        mTvDown = findViewById(R.id.tv_down);
        refresh = findViewById(R.id.refresh);
        tvTui = findViewById(R.id.iv_tui);
        ivDown = findViewById(R.id.iv_down);
        ivDown1 = findViewById(R.id.iv_down1);
        // In channel mode the refund label, both download icons and the click behaviour switch to
        // the customer-service variant; the refresh listener repeats this block before refetching.
        if (ChannelUtils.isChannel()){
            tvTui.setText("回收");
            ivDown.setImageResource(R.mipmap.icon_me_kefu);
            ivDown1.setImageResource(R.mipmap.icon_me_kefu);
        }else {
            tvTui.setText("退换");
            ivDown.setImageResource(R.mipmap.icon_game_details_down);
            ivDown1.setImageResource(R.mipmap.icon_game_details_down);
        }
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (ChannelUtils.isChannel()){
                    tvTui.setText("回收");
                    ivDown.setImageResource(R.mipmap.icon_me_kefu);
                    ivDown1.setImageResource(R.mipmap.icon_me_kefu);
                }else {
                    tvTui.setText("退换");
                    ivDown.setImageResource(R.mipmap.icon_game_details_down);
                    ivDown1.setImageResource(R.mipmap.icon_game_details_down);
                }
                mPersenter.gameInfo(gameId);
            }
        });
        mPersenter.observe(new LiveObserver<GameDetailsBean>() {
            @Override
            public void onSuccess(BaseResult<GameDetailsBean> data) {
                // The spinner is stopped and loading marked done for every result, including
                // failures.
                refresh.setRefreshing(false);
                loadSuccess();
                // Only results whose getNum() is 1 rebuild the page; any other result reaching
                // this observer only stops the refresh.
                if (data.getNum() == 1) {
                    if (data.isOk()) {
                        // The helper object is kept across refreshes, and init is called again
                        // with each new bean.
                        if (help == null) {
                            help = new GameDetailsHelp();
                        }
                         gameData = data.getData();
                        onLifecycleListener = help.init(mContext, linContent, data.getData());
                        initDownView();
                    }

                }

            }
        });

        // After a login made from this screen, user data is fetched again; a null state would throw.
        LiveDataBus.get()
                .with("login", LoginEvent.class)
                .observe(this, new Observer<LoginEvent>() {
                    @Override
                    public void onChanged(LoginEvent event) {
                        if (event.getState().equals(LoginEvent.LOGIN)) {
                            mPersenter.userCenter();
                        }
                    }
                });


        findViewById(R.id.tv_bind_account).setOnClickListener(this);
        findViewById(R.id.iv_tui).setOnClickListener(this);
        findViewById(R.id.tv_down).setOnClickListener(this);

        // Paired with DownHelp.unRegister in onDestroy; this is what routes download events to the
        // task methods below.
        DownHelp.registerAria(this);
    }

    /**
     * Example: clients whose URLs are "" then a non-empty one make the loop stop at index 1, and
     * the button reads "下载"; an empty or null client list gives "联系客服". In channel mode only the
     * colour changes, and isHaveUrl stays false.
     */
    private void initDownView(){
        if (ChannelUtils.isChannel()){
            mTvDown.setBackgroundColor(ResCompat.getColor(R.color.c_ae));
        }else {
            mTvDown.setBackgroundColor(ResCompat.getColor(R.color.c_FF5353));
            if (gameData!=null){
                if (gameData.getGameclientslist()!=null&&gameData.getGameclientslist().size()!=0){
                    for (int i = 0; i < gameData.getGameclientslist().size(); i++) {
                        if (!TextUtils.isEmpty(gameData.getGameclientslist().get(i).getDownload_url())){
                            isHaveUrl=true;
                            break;
                        }
                    }

                    if (isHaveUrl){
                        mTvDown.setText("下载");
                    }else {
                        mTvDown.setText("联系客服");
                    }
                }else {
                    mTvDown.setText("联系客服");
                }
            }
        }

    }


    @Override
    public void initData() {

    }

    @Override
    public void loadData() {
        // gameId is read here, so the refresh listener can only refetch after this has run.
        statLoad();
        gameId = getIntent().getStringExtra("gameId");
        mPersenter.gameInfo(gameId);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_bind_account) {
            BindAccountActivity.toActivity(mActivity);
        } else if (v.getId() == R.id.iv_tui) {
            // Both the refund and download buttons require a logged-in user and send others to
            // LoginActivity.
            if (!MMkvUtils.isLogin()) {
                startActivity(LoginActivity.class);
                return;
            }

            if (ChannelUtils.isChannel()){
                ToastUtils.show("请先绑定账号");
                return;
            }
            // Nothing happens until details have loaded; a hasbound of 0 sends the user to bind an
            // account before any refund.
            if (help!=null){
               if(help.getData()!=null){
                   if (help.getData().getHasbound()==0){
                       BindAccountActivity.toActivity(mActivity);
                   }else {
                   // 24小时退款
                    Refund24Activity.toActivity(mContext);
                   }
               }
            }
        } else if (v.getId() == R.id.tv_down) {

            if (!MMkvUtils.isLogin()) {
                startActivity(LoginActivity.class);
                return;
            }
            if (ChannelUtils.isChannel()){
                ToastUtils.show("值得玩不提供下载服务，请前往应用商店搜索下载，如有其他疑问请联系客服");
                return;
            }

            // Without a download URL this falls back to the help-centre page, but only once
            // details have loaded.
            if (isHaveUrl){
                permission();
            }else {
                if (gameData != null) {
                    H5Activity.ToActivity(mContext, H5Url.kefu, "帮助中心");
                }
            }
        }

    }

    private void permission(){
        // The popup is built once, from the client list and base info of the gameData current at
        // that moment. Its download hook logs the game id through addgamelog. onResume runs before
        // every toggle.
        PermissionActivity.request(mContext, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionActivity.PermissionCallback() {
            @Override
            public void over(boolean success) {
                if (success&&gameData!=null){
                    if (downGamePop==null){
                        downGamePop = (DownGamePop) new XPopup.Builder(mActivity)
                                .asCustom(new DownGamePop(mActivity, gameData.getGameclientslist(), gameData.getBase()));

                        downGamePop.setOnDownLoadListener(new DownGamePop.OnDownLoadListener() {
                            @Override
                            public void onDownLoad() {
                                if (gameData != null) {
                                    mPersenter.addgamelog(String.valueOf(gameData.getBase().getGameid()));
                                }
                            }
                        });
                    }
                    downGamePop.onResume();
                    downGamePop.toggle();
                }
            }
        });
    }

    /**
     * In channel mode this opens the help centre instead of the download manager screen.
     */
    public void onDownLoad(View view) {
        if (ChannelUtils.isChannel()){
            H5Activity.ToActivity(mContext,H5Url.kefu,"帮助中心");
        }else {
            startActivity(GameDownloadActivity.class);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only these two request codes are passed on to the Tencent SDK, with a QQUiListener;
        // other results get only the default handling.
        if (requestCode == 10103 ||
                requestCode == 10104) {
            Tencent.onActivityResultData(requestCode, resultCode, data, new TencentHelp.QQUiListener());
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each lifecycle event is forwarded only after a successful load has created the listener.
        if (onLifecycleListener != null) {
            onLifecycleListener.onPause();
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (onLifecycleListener != null) {
            onLifecycleListener.onDestroy();
        }
        DownHelp.unRegister(this);

    }

    /**
     * The helper is told first, then the default back handling still runs and the screen closes.
     */
    @Override
    public void onBackPressed() {
        if (onLifecycleListener != null) {
            onLifecycleListener.onBackPressed();
        }
        super.onBackPressed();
    }

    /**
     * Every task callback logs its stage and redraws the popup from the task's download entity;
     * taskFail also guards against a null task.
     */
    void running(DownloadTask task) {
        ILog.d("DownloadTask","执行中...");
        if (downGamePop!=null){
            downGamePop.initDownView(task.getDownloadEntity());
        }
    }

    void taskStart(DownloadTask task) {
        ILog.d("DownloadTask","开始");
        if (downGamePop!=null){
            downGamePop.initDownView(task.getDownloadEntity());
        }
    }

    void taskStop(DownloadTask task) {
        ILog.d("DownloadTask","停止");
        if (downGamePop!=null){
            downGamePop.initDownView(task.getDownloadEntity());
        }
    }

    void taskFail(DownloadTask task) {
        ILog.d("DownloadTask","失败");
        if (downGamePop!=null&&task!=null){
            downGamePop.initDownView(task.getDownloadEntity());
        }
    }

    void onPre(DownloadTask task) {
        ILog.d("DownloadTask","预处理");
        if (downGamePop!=null){
            downGamePop.initDownView(task.getDownloadEntity());
        }
    }


    void taskComplete(DownloadTask task) {
        ILog.d("DownloadTask","完成");
        if (downGamePop!=null){
            downGamePop.initDownView(task.getDownloadEntity());
        }

    }

    public void onShare(View view) {
    }
}
