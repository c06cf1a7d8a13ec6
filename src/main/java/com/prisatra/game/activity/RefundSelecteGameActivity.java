/*
 * Lets a signed-in user pick a game on one platform account and apply for a refund on it. The
 * account arrives as the serializable "data" extra; initData reads it and fills the two header
 * labels, and loadData asks the presenter for that platform's games. One observer handles both
 * kinds of reply, told apart by the result number: number 1 adds the grouped game list and number
 * 2 reports the refund request. Tapping a game opens a confirm popup whose callback sends the
 * refund request, and the side bar scrolls the grid to a letter.
 */
package com.prisatra.game.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.garrario.library.base.BaseTitleActivity;
import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.LiveObserver;
import com.garrario.library.utils.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.prisatra.game.R;
import com.prisatra.game.activity.me.LoginActivity;
import com.prisatra.game.adapter.PinYinGameAdapter;
import com.prisatra.game.bean.AccountRefundBean;
import com.prisatra.game.bean.GameData;
import com.prisatra.game.persenter.RefundSelecteGamePresenter;
import com.prisatra.game.pop.RefundConfirmPop;
import com.prisatra.game.pop.RefundSelecteProgrammePop;
import com.prisatra.game.utils.MMkvUtils;
import com.prisatra.game.view.CustomRecyclerView;
import com.prisatra.game.view.spell.SideBar;

import java.util.ArrayList;
import java.util.List;

public class RefundSelecteGameActivity extends BaseTitleActivity<RefundSelecteGamePresenter> {


    private RelativeLayout mContent;
    private CustomRecyclerView mDataArea;
    private SideBar mSideBar;
    private TextView mTvPlatUsername,mTvPlatname;
    /**
     * Backing list given to the adapter; the tap handler indexes it by click position and the side
     * bar scans it.
     */
    List<GameData> tempList = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.activity_refund_selecte_game;
    }

    @Override
    public String getTitleName() {
        return "选择游戏";
    }
    /**
     * Account being refunded, set in initData from the intent extra.
     */
    private AccountRefundBean data;
    public static void toActivity(Context context, AccountRefundBean data) {
        if (MMkvUtils.isLogin()) {
            Intent intent = new Intent(context, RefundSelecteGameActivity.class);
            intent.putExtra("data",data);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    public RefundSelecteGamePresenter getPersenter() {
        return new RefundSelecteGamePresenter(mActivity);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mContent = (RelativeLayout) findViewById(R.id.content);
        mDataArea = (CustomRecyclerView) findViewById(R.id.data_area);
        mSideBar = (SideBar) findViewById(R.id.side_bar);
        mTvPlatUsername=(TextView)findViewById(R.id.tv_plat_username);
        mTvPlatname=(TextView)findViewById(R.id.tv_platname);

        PinYinGameAdapter adapter = new PinYinGameAdapter(mActivity, tempList);
        mDataArea.setEnabled(false);
        mDataArea.setAdapter(adapter, adapter.initManager());
        mDataArea.setListener(new CustomRecyclerView.OnRecyclerListener() {
            @Override
            public void onItemClick(int position) {
                //点击条目
                new XPopup.Builder(mContext).asCustom(new RefundConfirmPop(mContext,tempList.get(position).getGamename(),data.getPlat_username(),data.getPlatname(),tempList.get(position).getTui_xianjin(),tempList.get(position).getTui_qianbao(), new RefundSelecteProgrammePop.OnRefundListener() {
                    @Override
                    public void onRefund(String tag) {
                        //申请退款
                        if (data!=null){
                            mPersenter.tuikuanapple(data.getPlat_id(),data.getPlat_username(),tempList.get(position).getGameid(),tag);
                        }
                    }
                })).show();
            }

            @Override
            public void loadMore() {

            }

            @Override
            public void reload() {

            }
        });

        // Scans from the top for the first game whose first letter matches the tapped letter,
        // ignoring case, and scrolls it to the top edge; with no match the list stays where it is.
        // The cast needs the manager set by adapter.initManager() to be a GridLayoutManager.
        mSideBar.setOnStrSelectCallBack((index, selectStr) -> {
            for (int i = 0; i < tempList.size(); i++) {
                if (selectStr.equalsIgnoreCase(tempList.get(i).getFirstLetter())) {
                    ((GridLayoutManager) (mDataArea.getRecyclerView().getLayoutManager()))
                            .scrollToPositionWithOffset(i, 0);
                    return;
                }
            }
        });


        mPersenter.observe(new LiveObserver<List<GameData>>() {
            @Override
            public void onSuccess(BaseResult<List<GameData>> result) {
                if (result.getNum() == 1) {
                    if (result.isOk()) {
                        // Rows are appended, not replaced, in the grouped form that the side bar's
                        // first-letter scan reads.
                        tempList.addAll(GameData.groupList(result.getData()));
                        adapter.notifyDataSetChanged();
                    }
                }else if (result.getNum() == 2) {
                    if (result.isOk()) {
                        ToastUtils.show("申请成功");
                        // After a successful application the screen closes and returns to the
                        // caller.
                        finish();
                    }else {
                        ToastUtils.show(result.getMsg());
                    }
                }
            }
        });

    }

    /**
     * Reads the account before loadData uses its plat id; it also writes the header labels, so
     * initView must already have found those views.
     */
    @Override
    public void initData() {
        data = (AccountRefundBean)getIntent().getSerializableExtra("data");
        mTvPlatUsername.setText("申请账号："+data.getPlat_username());
        mTvPlatname.setText("所属平台："+data.getPlatname());
    }

    @Override
    public void loadData() {
        loadSuccess();
        mPersenter.getgamebyplat(data.getPlat_id());
    }

}
