/*
 * Runs the app's main screen with four bottom radio tabs. The first, second and fourth swap
 * fragments, each built on first use, inside frl_content by hiding the current one and adding or
 * showing the next. The third tab only hands a callback that calls toOnLineKeFu to
 * UserInfoUtil.login. An intent's "position" extra can choose a tab, both at launch and when the
 * running activity receives a new intent. The presenter's version result can open an update
 * dialog, a login event asks the presenter for the user center, and back must be pressed twice
 * within two seconds to finish.
 */
package com.prisatra.game.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.garrario.library.utils.ResCompat;
import com.garrario.library.utils.ToastUtils;
import com.prisatra.game.R;
import com.prisatra.game.base.AttrUtils;
import com.garrario.library.base.BaseActivity;
import com.garrario.library.event.LiveDataBus;
import com.prisatra.game.event.LoginEvent;
import com.prisatra.game.help.BottomTabHelp;
import com.prisatra.game.home.ClassificFragment;
import com.prisatra.game.home.HomeFragment;
import com.prisatra.game.home.MeFragment;
import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.LiveObserver;
import com.prisatra.game.persenter.MainPresenter;
import com.garrario.library.utils.StateBarUtils;
import com.prisatra.game.utils.UserInfoUtil;
import com.prisatra.game.utils.down.dialog.VersionDialogHelper;
import com.prisatra.game.utils.down.dialog.bean.VersionVo;

public class MainActivity extends BaseActivity<MainPresenter> implements View.OnClickListener {
    /**
     * Longest gap, in milliseconds, between two back presses that still counts as a request to
     * leave.
     */
    private final int BACK_OFF_INTERVAL_TIME = 2000;

    @Override
    public int getContentView() {
        return R.layout.zdw_activity_main;
    }

    @Override
    public MainPresenter getPersenter() {
        return new MainPresenter(mActivity);
    }

    private RadioButton mTabMainPage1;
    private RadioButton mTabMainPage2;
    private RadioButton mTabMainPage3;
    private RadioButton mTabMainPage4;
    private RadioGroup mRadiogroup;

    private Fragment homeFragmeng;
    private Fragment classificFragment;
    private Fragment meFragment;
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * is always further than the interval from it.
     */
    private long exitTime;
    /**
     * Fragment now visible in frl_content, or null before the first tab is shown.
     * changeTabFragment hides it and skips a switch to this same fragment.
     */
    private Fragment mContent;

    @Override
    public void initView(Bundle savedInstanceState) {
        StateBarUtils.setImmersive(mActivity, true);
        mTabMainPage1 = (RadioButton) findViewById(R.id.tab_main_page_1);
        mTabMainPage2 = (RadioButton) findViewById(R.id.tab_main_page_2);
        mTabMainPage3 = (RadioButton) findViewById(R.id.tab_main_page_3);
        mTabMainPage4 = (RadioButton) findViewById(R.id.tab_main_page_4);
        mRadiogroup = (RadioGroup) findViewById(R.id.radiogroup);
        mTabMainPage1.setOnClickListener(this);
        mTabMainPage2.setOnClickListener(this);
        mTabMainPage3.setOnClickListener(this);
        mTabMainPage4.setOnClickListener(this);

        initBottomTab();
        // Tabs the fragment manager restored after a recreation are dropped, so the tab added
        // below is never drawn over them.
        if (savedInstanceState != null) {
            FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment.getId() == R.id.frl_content) {
                    restored.remove(fragment);
                }
            }
            restored.commitNow();
        }
        // Runs after the restored fragments are removed, so a new HomeFragment is added as the
        // only content. check then marks the first radio button to match.
        onClick(mTabMainPage1);
        mRadiogroup.check(R.id.tab_main_page_1);
        // Comes after the home tab is shown, so an intent that names a tab replaces it.
        showPosition(getIntent());
        mPersenter.observe(new LiveObserver<VersionVo>() {
            @Override
            public void onSuccess(BaseResult<VersionVo> result) {
                // The dialog opens only when the result is OK and its num is 1; any other result
                // is ignored.
                if (result.getNum() == 1 && result.isOk()) {
                    // The callback handed to the helper ends the whole process when the version's
                    // isforce is 1 and does nothing otherwise.
                    VersionDialogHelper helper = new VersionDialogHelper(mActivity, () -> {
                        if (result.getData().getIsforce() == 1) {
                            AppExit();//强制退出
                        }
                    });
                    helper.showVersion(result.getData());
                }
            }
        });

        // Bound to this activity's lifecycle; each LOGIN state on the "login" channel makes the
        // presenter fetch the user center again.
        LiveDataBus.get().with("login", LoginEvent.class).observe(this, new Observer<LoginEvent>() {
            @Override
            public void onChanged(LoginEvent loginEvent) {
                if (LoginEvent.LOGIN.equals(loginEvent.getState())) {
                    mPersenter.userCenter();
                }
            }
        });
    }

    @Override
    public void initData() {
        AttrUtils.pushEventObject(mContext, "event_1001");
        // The version result is delivered to the observer registered in initView.
        mPersenter.getVersion();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showPosition(intent);
    }

    /**
     * Shows the tab an intent asks for by its "position" extra, 1 to 4 (GameDetails' refused claim
     * asks for "2").
     */
    private void showPosition(Intent intent) {
        String position = intent.getStringExtra("position");
        if (position != null) {
            // position must be a decimal string from 1 to 4. For example, "2" gives index 1, so
            // mTabMainPage2 is clicked and onClick shows the classification fragment. Other text
            // makes parseInt throw, and other numbers fall outside the four-element array.
            new RadioButton[]{mTabMainPage1, mTabMainPage2, mTabMainPage3, mTabMainPage4}[Integer.parseInt(position) - 1].performClick();
        }
    }

    @Override
    public void loadData() {
        loadSuccess();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tab_main_page_1) {
            initFragment(0);
        } else if (v.getId() == R.id.tab_main_page_2) {
            initFragment(1);
        } else if (v.getId() == R.id.tab_main_page_3) {
            initFragment(2);
        } else if (v.getId() == R.id.tab_main_page_4) {
            initFragment(3);
        }
    }

    /**
     * Indexes 0, 1 and 3 each build their fragment once and reuse it after that. Index 2 builds no
     * fragment and leaves mContent unchanged, so the page shown before stays on screen while the
     * login call runs.
     */
    private void initFragment(int index) {
        switch (index) {
            case 0:
                if (homeFragmeng == null) {
                    homeFragmeng = new HomeFragment();
                }
                changeTabFragment(homeFragmeng);
                break;
            case 1:
                if (classificFragment == null) {
                    classificFragment = new ClassificFragment();
                }
                changeTabFragment(classificFragment);
                break;
            case 2:
                UserInfoUtil.login(new UserInfoUtil.OnLoginCallBack() {
                    @Override
                    public void onCallBack() {
                        UserInfoUtil.toOnLineKeFu(mContext);
                    }
                });
                break;
            case 3:
                if (meFragment == null) {
                    meFragment = new MeFragment();
                }
                changeTabFragment(meFragment);
                break;
            default:
                break;
        }
    }

    private void changeTabFragment(Fragment to) {
        // Choosing the tab that is already visible does nothing.
        if (mContent == to) {
            return;
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (!to.isAdded()) {
            if (mContent != null) {
                fragmentTransaction.hide(mContent);
            }
            // A fragment's first showing adds it, and later showings only unhide it, so each tab
            // keeps its views between switches. commitAllowingStateLoss lets the switch go through
            // even after the state is saved.
            fragmentTransaction.add(R.id.frl_content, to).commitAllowingStateLoss();
            // Runs the transaction at once, so isAdded is already true when the next switch
            // reaches the check above.
            getSupportFragmentManager().executePendingTransactions();
        } else {
            if (mContent != null) {
                fragmentTransaction.hide(mContent);
            }
            fragmentTransaction.show(to).commitAllowingStateLoss();
            getSupportFragmentManager().executePendingTransactions();
        }
        mContent = to;
    }

    /**
     * Gives each tab its normal and selected icon and the shared normal and selected text colours.
     */
    private void initBottomTab() {
        BottomTabHelp tabHelp = new BottomTabHelp();
        tabHelp.setDefaultBottomTabSelector(this, mTabMainPage1, R.mipmap.ic_main_1_normal, R.mipmap.ic_main_1_select);
        tabHelp.setDefaultBottomTabSelector(this, mTabMainPage2, R.mipmap.ic_main_2_normal, R.mipmap.ic_main_2_select);
        tabHelp.setDefaultBottomTabSelector(this, mTabMainPage3, R.mipmap.ic_main_3_normal, R.mipmap.ic_main_3_select);
        tabHelp.setDefaultBottomTabSelector(this, mTabMainPage4, R.mipmap.ic_main_4_normal, R.mipmap.ic_main_4_select);
        int pSelectColor = getResColor(R.color.bottom_select_color);
        int pNormalColor = getResColor(R.color.bottom_normal_color);
        tabHelp.setBottomTabColor(mTabMainPage1, pNormalColor, pSelectColor);
        tabHelp.setBottomTabColor(mTabMainPage2, pNormalColor, pSelectColor);
        tabHelp.setBottomTabColor(mTabMainPage3, pNormalColor, pSelectColor);
        tabHelp.setBottomTabColor(mTabMainPage4, pNormalColor, pSelectColor);

    }

    /**
     * 强制退出
     */
    public void AppExit() {
        try {
            // System.exit ends the process, so killProcess after it is reached only if exit
            // returns.
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: exitTime is 0, so a press at time t shows the toast and stores t. A second
            // press at t+1500 is within 2000 and finishes the activity, while one at t+2500 shows
            // the toast again.
            if (System.currentTimeMillis() - exitTime > BACK_OFF_INTERVAL_TIME) {
                ToastUtils.show("再按一次退出" + ResCompat.getString(R.string.app_name));
                exitTime = System.currentTimeMillis();
            } else {
                finishAfterTransition();
            }
            // Back is always consumed here, so the default back handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
