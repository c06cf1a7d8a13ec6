/*
 * Lets a signed-in user link game accounts on other platforms to their phone-number account and
 * manage those links. Tapping the platform selector fetches or reuses the platform list and opens
 * a picker. Picking a platform sets platId and unlocks the account field, and typing in it enables
 * the bind button. The presenter serves several requests through shared observers, so each
 * callback branches on getNum(): 1 is the platform list, 2 a bind, 3 the bound-account list and 4
 * an unbind. A successful unbind reloads the bound-account list.
 */
package com.prisatra.game.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.garrario.library.base.BaseTitleActivity;
import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.LiveObserver;
import com.garrario.library.utils.H5Url;
import com.garrario.library.utils.ResCompat;
import com.garrario.library.utils.ToastUtils;
import com.garrario.library.view.RecyclerView;
import com.garrario.library.view.round.RoundTextView;
import com.lxj.xpopup.XPopup;
import com.prisatra.game.R;
import com.prisatra.game.activity.me.LoginActivity;
import com.prisatra.game.adapter.AccountMangementAdapter;
import com.prisatra.game.bean.AccountRefundBean;
import com.prisatra.game.bean.PlatBean;
import com.prisatra.game.persenter.BindAccountPresenter;
import com.prisatra.game.pop.AccountBindHelpPop;
import com.prisatra.game.pop.AccountBindSelectePlatformPop;
import com.prisatra.game.pop.AccountBindTipPop;
import com.prisatra.game.pop.AccountUnbindPop;
import com.prisatra.game.utils.MMkvUtils;

import java.util.List;

public class BindAccountActivity extends BaseTitleActivity<BindAccountPresenter> implements View.OnClickListener {
    private RecyclerView recyclerView;
    private TextView tvSelectePlatfrom;
    private RoundTextView tvBind;
    private EditText etAccount;
    private TextView tvAccount;
    private boolean isSlectePlatfrom = false;
    private AccountMangementAdapter adapter;
    private List<PlatBean> platBeanList;
    /**
     * String form of the chosen platform's id; stays null until the picker reports a selection,
     * and the bind handler refuses to submit while it is empty.
     */
    private String platId;
    /**
     * Set when the user taps the platform selector, so a platform list that arrives later (num 1)
     * opens the picker at once instead of being stored silently.
     */
    private boolean isCheckSelectPlat = false;

    /**
     * Signed-out users are sent to LoginActivity instead, so this screen only opens with a stored
     * user session.
     */
    public static void toActivity(Context context) {
        if (MMkvUtils.isLogin()) {
            context.startActivity(new Intent(context, BindAccountActivity.class));
        } else {
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }

    /**
     * Besides returning the title, this also sets up the right-hand title icon as a shortcut to
     * the help-center web page.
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
        return "游戏账号";
    }

    @Override
    public BindAccountPresenter getPersenter() {
        return new BindAccountPresenter(mActivity);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        recyclerView = findViewById(R.id.recyclerView);
        tvSelectePlatfrom = findViewById(R.id.tv_selecte_platfrom);
        tvBind = findViewById(R.id.tv_bind);
        etAccount = findViewById(R.id.et_account);
        tvAccount = findViewById(R.id.tv_account);
        adapter = new AccountMangementAdapter(R.layout.item_account_mangement);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.tv_account_more).setOnClickListener(this::onClick);
        findViewById(R.id.tv_help).setOnClickListener(this::onClick);
        findViewById(R.id.tv_selecte_platfrom).setOnClickListener(this::onClick);
        findViewById(R.id.tv_record).setOnClickListener(this::onClick);
        tvBind.setOnClickListener(this::onClick);
        // The account field stays locked until a platform is picked in
        // showAccountBindSelectePlatformPop, which is the only place here that enables it.
        etAccount.setEnabled(false);
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Keeps the bind button's enabled state and colour in step with the field: any
            // non-empty text, even spaces, enables it, and the click handler's trim check catches
            // blank input.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    tvBind.setEnabled(true);
                    tvBind.setBackgroungColor(ResCompat.getColor(R.color.c_FF5353));
                } else {
                    tvBind.setEnabled(false);
                    tvBind.setBackgroungColor(ResCompat.getColor(R.color.c_ae));
                }
            }
        });
        // Only taps on the unbind control react; the item is read before the popup opens and its
        // platform id and username are sent on confirm, while the position the popup passes back
        // is not used.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            AccountRefundBean accountRefundBean=(AccountRefundBean) adapter.getItem(position);
            if (view.getId()==R.id.tv_unbind){
                new XPopup.Builder(mContext).asCustom(new AccountUnbindPop(mContext, position, new AccountUnbindPop.OnConfirmUnbindListener() {
                    @Override
                    public void onUnBind(int position) {
                        mPersenter.unbounduser(accountRefundBean.getPlat_id(),accountRefundBean.getPlat_username());
                    }
                })).toggle();
            }
        });
        // Handles platform-list, bind and unbind results; the bound-account list (num 3) has its
        // own observer below because its data type differs.
        mPersenter.observe(new LiveObserver<List<PlatBean>>() {
            @Override
            public void onSuccess(BaseResult<List<PlatBean>> result) {
                if (result.getNum() == 1) {
                    if (result.isOk()) {
                        platBeanList = result.getData();
                        if (isCheckSelectPlat){
                           showAccountBindSelectePlatformPop();
                        }
                    }
                } else if (result.getNum() == 2) {
                    if (result.isOk()) {
                        // A successful bind only shows a tip popup; the bound-account list is not
                        // reloaded on this path.
                        new XPopup.Builder(mContext).asCustom(new AccountBindTipPop(mContext)).toggle();
                    } else {
                        ToastUtils.show(result.getMsg());
                    }
                }else if (result.getNum() == 4) {
                    if (result.isOk()) {
                        ToastUtils.show("解绑成功");
                        // Reloading the list after an unbind lets the num 3 observer redraw the
                        // accounts and the "more" link.
                        mPersenter.refundnumberlist();
                    } else {
                        ToastUtils.show(result.getMsg());
                    }
                }
            }
        });
        mPersenter.observe(new LiveObserver<List<AccountRefundBean>>() {
            @Override
            public void onSuccess(BaseResult<List<AccountRefundBean>> result) {
                // Result for refundnumberlist, requested on load and after each successful unbind.
                if (result.getNum() == 3) {
                    if (result.isOk()) {
                        adapter.setList(result.getData());
                        if (!result.hasData()){
                            findViewById(R.id.tv_account_empty).setVisibility(View.VISIBLE);
                        }
                        // The "more" link is shown only when there are more than three accounts:
                        // with 4 it becomes visible, with 3 or none it is hidden.
                        if (result.hasData()&&result.getData().size()>3){
                            findViewById(R.id.tv_account_more).setVisibility(View.VISIBLE);
                        }else {
                            findViewById(R.id.tv_account_more).setVisibility(View.GONE);
                        }
                    }else {
                        findViewById(R.id.tv_account_empty).setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        String mobile = MMkvUtils.getUserCenter().getMobile();
        tvAccount.setText(mobile);
    }

    @Override
    public void loadData() {
        // Both requests are sent together, so the platform list can be cached before the user ever
        // taps the selector.
        loadSuccess();
        mPersenter.getplatinfo();
        mPersenter.refundnumberlist();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_bind_account;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_account_more) {
            AccountManagementActivity.toActivity(mContext);
        } else if (view.getId() == R.id.tv_help) {
            new XPopup.Builder(mContext).asCustom(new AccountBindHelpPop(mContext)).toggle();
        } else if (view.getId() == R.id.tv_selecte_platfrom) {
            isCheckSelectPlat=true;
            // A null or empty cached list triggers a fetch, and the num 1 observer then opens the
            // picker because the flag was just set; otherwise the cached list is shown directly.
            if (platBeanList==null||platBeanList.size()==0){
                mPersenter.getplatinfo();
            }else {
                showAccountBindSelectePlatformPop();
            }
        } else if (view.getId() == R.id.tv_bind) {
            // Checks run in order: platform first, then a non-blank account.
            if (TextUtils.isEmpty(platId)){
                ToastUtils.show("请选择游戏账号所属平台");
                return;
            }
            if (TextUtils.isEmpty(etAccount.getText().toString().trim())){
                ToastUtils.show("请填写该平台游戏账号");
                return;
            }
            mPersenter.bounduser(platId, etAccount.getText().toString());
        } else if (view.getId()==R.id.tv_record){
            AccountBindRecordActivity.toActivity(mContext);
        }
    }

    private void showAccountBindSelectePlatformPop() {
        // The selector's on-screen position becomes the popup offset, so a selector at x=40, y=300
        // opens the picker offset by 40 and 300.
        int[] location = new int[2];
        tvSelectePlatfrom.getLocationOnScreen(location);
        new XPopup.Builder(mContext).offsetX(location[0]).offsetY(location[1]).asCustom(new AccountBindSelectePlatformPop(mContext, platBeanList, new AccountBindSelectePlatformPop.OnSelectePositionListener() {
            @Override
            public void onSelecte(int position) {
                // The numeric plat_id is turned into a String by concatenating with "" so it can
                // be stored in platId and passed to bounduser.
                platId = platBeanList.get(position).getPlat_id() + "";
                tvSelectePlatfrom.setText(platBeanList.get(position).getPlat_name());
                etAccount.setEnabled(true);
            }
        })).toggle();
    }
}
