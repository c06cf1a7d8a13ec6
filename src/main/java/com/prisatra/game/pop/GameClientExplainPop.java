/*
 * Centered popup showing fixed help text about client versions. The text is rendered from HTML so
 * its bold headings and line breaks display, and a close button dismisses the popup.
 */
package com.prisatra.game.pop;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.prisatra.game.R;

public class GameClientExplainPop extends CenterPopupView {
    public GameClientExplainPop(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvContent = findViewById(R.id.tv_content);
        // Html.fromHtml handles the b and br tags. The newline characters in the string count as
        // whitespace in HTML, so only the br tags break lines.
        tvContent.setText(Html.fromHtml("" +
                "<b>什么是版本:</b><br />\n" +
                "版本在这里一般是指该游戏的运营平台，而非游戏更新版本号。<br /><br />\n" +
                "<b>什么区别:</b><br />\n" +
                "游戏玩法：无区别<br />\n" +
                "充值折扣：因平台而异<br />\n" +
                "礼包活动：一般无区别<br />\n" +
                "更新速度：一般知名平台更新速度（指游戏内容同步官方速度）相对会比较快，但大多数基本都会当天同步更新，只是时间上的细微差别<br /><br />\n" +
                "<b>如何选择版本：</b><br />\n" +
                "可根据个人喜好、优惠力度或平台知名度选择"));

        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_client_explain;
    }
}
