/*
 * Sets the status bar to transparent or translucent and switches its text and icons between dark
 * and light. setStatusBarFontIconMode is the single dispatch point: systems that OsUtil marks as
 * needing vendor handling go through MIUI reflection or Flyme helpers, every other system uses the
 * standard light-status-bar visibility flag. initStateBar and setImmersive set up the window first
 * and then call that dispatch.
 */
package com.garrario.library.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class StateBarUtils {

    /**
     * 沉浸式：透明状态栏，黑色字体
     *
     * @param activity
     */
    public static void initStateBar(Activity activity) {
        // The window must draw the system bar backgrounds itself, or the colour set below is not
        // used.
        activity.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setStatusBarColor exists only from Lollipop on; older devices keep the flag but not the
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setStatusBarFontIconMode(activity, true);
    }

    /**
     * 设置状态栏字体颜色（需要厂商定制处理的系统走定制方式）
     * @param activity
     */
    public static void setStatusBarFontIconMode(Activity activity,boolean isBlackColor){
        if(OsUtil.isNeedSetStatusBar()){
            setStatusBarFontIconDark(activity, isBlackColor);
        }else {
            setStatusBarDarkMode(activity, isBlackColor);
        }
    }

    /**
     * 沉浸式状态栏
     * @param activity
     * @param isBlackColor:状态栏字体是否为黑色
     */
    public static void setImmersive(Activity activity, boolean isBlackColor) {
        // A translucent status bar lets the layout draw underneath it, so content may need top
        // padding for the bar.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setStatusBarFontIconMode(activity,isBlackColor);
    }

    /**
     * 修改状态栏字体颜色（MIUI、Flyme）
     * @param activity
     */
    private static void setStatusBarFontIconDark(Activity activity,boolean isBlackColor) {
        // The MIUI and Flyme checks are independent, so a device reporting both runs both
        // branches.
        if (OsUtil.isMIUI()) {
            // Before Android M, MIUI exposes dark text only through its own window flag; from M on
            // the standard light-status-bar flag is used.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                setStatusBarDarkModeMi(activity, isBlackColor);
            } else {
                setStatusBarDarkMode(activity, isBlackColor);
            }
        }

        if (OsUtil.isFlyme()) {
            // Passes true regardless of isBlackColor, so this branch always asks Flyme for dark
            // icons.
            StatusbarColorMzUtils.setStatusBarDarkIcon(activity,true);
        }
    }

    /**
     * 修改 状态栏文字颜色（小米定制样式）
     *
     * @param activity
     * @param isBlackText 根据页面背景设置状态栏文字是黑色还是白色
     */
    private static void setStatusBarDarkModeMi(Activity activity, boolean isBlackText) {
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            // The flag value is read from MIUI's own LayoutParams class at runtime; on other ROMs
            // the lookup throws and the catch below ignores it.
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags(value, mask) writes only the bits in mask: passing darkModeFlag sets
            // dark text, passing 0 clears it, other extra flags are left alone.
            extraFlagField.invoke(activity.getWindow(), isBlackText ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改状态栏字体颜色
     */
    private static void setStatusBarDarkMode(Activity activity, boolean blackStatusBarTextColor) {
        Window window = activity.getWindow();
        if (blackStatusBarTextColor) {
            //由窗口绘制状态栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏字体颜色为黑色
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            // Clears only the light-status-bar bit, so the text turns light and every other
            // visibility flag is kept.
            int option = window.getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            window.getDecorView().setSystemUiVisibility(option);
        }
    }

}
