/*
 * Shows the outcome of claiming a game account. toActivity packs the product type, game and
 * platform names, the account, the password and the similar products into the Intent, with the
 * list carried as a Gson JSON string. initView reads these back, fills the labels, points both
 * copy buttons at the clipboard and shows the similar products in a two-column grid. Each item in
 * the grid opens its product page by unid. No request is made: everything shown comes from the
 * Intent.
 */
package com.prisatra.game.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.garrario.library.base.BaseTitleActivity;
import com.garrario.library.utils.AppUtils;
import com.garrario.library.utils.ToastUtils;
import com.garrario.library.view.RecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prisatra.game.R;
import com.prisatra.game.adapter.RecommendAdapter;
import com.prisatra.game.bean.GameDetailsBean;
import com.prisatra.game.presenter.AccountGetSuccessPresenter;

import java.util.List;

/**
 * The account just claimed: its game and platform, the account and password to copy, and products
 * like it (those of the product page).
 */
public class AccountGetSuccessActivity extends BaseTitleActivity<AccountGetSuccessPresenter> {

    /** type is the product's: "3" privilege account, "4" finished account. */
    public static void toActivity(Context context, String type, String gamename, String platname, String username,
                                  String password, List<GameDetailsBean.ListDTO> list) {
        Intent intent = new Intent(context, AccountGetSuccessActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("gamename", gamename);
        intent.putExtra("platname", platname);
        intent.putExtra("username", username);
        intent.putExtra("password", password);
        // The list travels as JSON, and initView parses it back with a TypeToken for
        // List<GameDetailsBean.ListDTO>, so both sides must keep that exact element type. A null
        // list is written as "null" and parses back to null.
        intent.putExtra("list", new Gson().toJson(list));
        // No FLAG_ACTIVITY_NEW_TASK is added here, so callers pass an Activity as the context.
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.zdw_activity_account_get_success;
    }

    @Override
    public AccountGetSuccessPresenter getPersenter() {
        return new AccountGetSuccessPresenter(mActivity);
    }

    @Override
    public String getTitleName() {
        return "领取成功";
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Only type "3" shows 特权号. Any other value, a missing extra included, shows 成品号.
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.tv_type)).setText("3".equals(intent.getStringExtra("type")) ? "特权号" : "成品号");
        ((TextView) findViewById(R.id.tv_gamename)).setText(intent.getStringExtra("gamename"));
        ((TextView) findViewById(R.id.tv_platname)).setText(intent.getStringExtra("platname"));
        ((TextView) findViewById(R.id.tv_username)).setText("账号：" + intent.getStringExtra("username"));
        ((TextView) findViewById(R.id.tv_password)).setText("密码：" + intent.getStringExtra("password"));
        // The click handlers read the extras again from the same Intent, so the copied text is the
        // bare username or password, without the 账号：/密码： prefixes the labels carry.
        findViewById(R.id.tv_copy_account).setOnClickListener(v -> copy(intent.getStringExtra("username")));
        findViewById(R.id.tv_copy_pass).setOnClickListener(v -> copy(intent.getStringExtra("password")));
        // Opens the user's own account list without closing this page.
        findViewById(R.id.tv_my_account).setOnClickListener(v -> MyGameAccountActivity.toActivity(mContext));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        RecommendAdapter adapter = new RecommendAdapter(R.layout.zdw_item_game_details_like);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.setAdapter(adapter);
        // Rebuilds the similar-products list from the JSON written by toActivity.
        adapter.setList(new Gson().<List<GameDetailsBean.ListDTO>>fromJson(intent.getStringExtra("list"),
                new TypeToken<List<GameDetailsBean.ListDTO>>() {
                }.getType()));
        // getItem(position) reads the adapter's current list, and the product opens by its unid.
        adapter.setOnItemClickListener((a, view, position) ->
                GameDetailsActivity.toActivityForUnid(mContext, adapter.getItem(position).getUnid()));
    }

    /**
     * Shared by both copy buttons: it puts the text on the clipboard through AppUtils, then
     * confirms with a 已复制 toast.
     */
    private void copy(String text) {
        AppUtils.putTextIntoClip(mContext, text);
        ToastUtils.show("已复制");
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadData() {
        // All data is already in the Intent, so loading ends at once.
        loadSuccess();
    }
}
