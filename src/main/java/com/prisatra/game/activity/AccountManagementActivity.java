/*
 * Lists the user's bound accounts and lets a row be unbound through a confirm popup. The list
 * result and the unbind result arrive at one observer and are told apart by num 4. An unbind
 * result shows a toast and reloads the list. The title bar's right icon opens the help center, and
 * the bind button opens BindAccountActivity. A logged-out user is sent to login by toActivity.
 */
package com.prisatra.game.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garrario.library.base.BaseTitleActivity;
import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.LiveObserver;
import com.garrario.library.utils.H5Url;
import com.garrario.library.utils.ToastUtils;
import com.garrario.library.view.RecyclerView;
import com.lxj.xpopup.XPopup;
import com.prisatra.game.R;
import com.prisatra.game.activity.me.LoginActivity;
import com.prisatra.game.adapter.AccountMangementAdapter;
import com.prisatra.game.bean.AccountRefundBean;
import com.prisatra.game.persenter.AccountManagementPresenter;
import com.prisatra.game.pop.AccountUnbindPop;
import com.prisatra.game.utils.MMkvUtils;

import java.util.List;

/*
 * 账号管理
 */
public class AccountManagementActivity extends BaseTitleActivity<AccountManagementPresenter> {

    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mRefresh;

    private AccountMangementAdapter adapter;

    /**
     * Besides returning the title, this sets up the right-hand help icon as a side effect each
     * time it is called.
     */
    @Override
    public String getTitleName() {
        getIvRight().setVisibility(View.VISIBLE);
        getIvRight().setImageResource(R.mipmap.icon_me_kefu);
        getIvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                H5Activity.ToActivity(mContext, H5Url.kefu, "帮助中心");
            }
        });
        return "账号管理";
    }

    public static void toActivity(Context context) {
        if (MMkvUtils.isLogin()) {
            context.startActivity(new Intent(context, AccountManagementActivity.class));
        } else {
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }

    @Override
    public AccountManagementPresenter getPersenter() {
        return new AccountManagementPresenter(mActivity);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mRefresh = findViewById(R.id.refresh);
        mRecyclerView = findViewById(R.id.recyclerView);

        adapter = new AccountMangementAdapter(R.layout.item_account_mangement);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_empty, null);
        // Uses the layout's default empty message, unlike the record screen, which sets its own
        // text.
        adapter.setEmptyView(view);
        // Unbind popup is given the row position; the confirm callback unbinds the account of that
        // row, as on BindAccountActivity.
        adapter.setOnItemChildClickListener((adapter, view1, position) -> {
            if (view1.getId() == R.id.tv_unbind) {
                //解除
                new XPopup.Builder(mContext)
                        .asCustom(new AccountUnbindPop(mContext, position, new AccountUnbindPop.OnConfirmUnbindListener() {
                            @Override
                            public void onUnBind(int position) {
                                // The item is read at confirm time, from the list as it stands
                                // then, using the position passed back by the popup.
                                AccountRefundBean item = (AccountRefundBean) adapter.getItem(position);
                                // The unbind request is identified by the row's platform id and
                                // platform username.
                                mPersenter.unbounduser(item.getPlat_id(), item.getPlat_username());
                            }
                        })).toggle();
            }
        });

        findViewById(R.id.tv_bind_account).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BindAccountActivity.toActivity(mContext);
            }
        });

        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPersenter.refundnumberlist();
            }
        });

        mPersenter.observe(new LiveObserver<List<AccountRefundBean>>() {
            @Override
            public void onSuccess(BaseResult<List<AccountRefundBean>> o) {
                // Cleared for every result, including unbind results, which do not start the
                // spinner.
                mRefresh.setRefreshing(false);
                // num 4 marks an unbind response. The list is reloaded whether the unbind
                // succeeded or failed, and the toast shows the server message on failure.
                if (o.getNum() == 4) {
                    ToastUtils.show(o.isOk() ? "解绑成功" : o.getMsg());
                    mPersenter.refundnumberlist();
                } else if (o.isOk()) {
                    adapter.setList(o.getData());
                }
            }
        });
    }

    @Override
    public void loadData() {
        loadSuccess();
        // setRefreshing(true) does not trigger onRefresh, so the first load is requested directly.
        mRefresh.setRefreshing(true);
        mPersenter.refundnumberlist();
    }

    @Override
    public void initData() {

    }

    @Override
    public int getContentView() {
        return R.layout.activity_account_management;
    }
}
