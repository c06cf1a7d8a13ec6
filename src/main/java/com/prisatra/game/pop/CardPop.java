/*
 * Shows a claimed card code and its validity in the shared pop_tip layout. Its confirm button
 * becomes a copy button: it puts the code on the clipboard, shows a toast and closes the popup.
 */
package com.prisatra.game.pop;

import android.content.Context;
import android.widget.TextView;

import com.garrario.library.utils.AppUtils;
import com.garrario.library.utils.ToastUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.prisatra.game.R;

/**
 * A claimed gift card: its code and how long it is valid; the button copies the code.
 */
public class CardPop extends CenterPopupView {
    /**
     * The validity text, shown as given after its label; nothing here parses it.
     */
    private final String time;
    private final String card;

    public CardPop(Context context, String time, String card) {
        super(context);
        this.time = time;
        this.card = card;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_tip;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_title)).setText("领取成功");
        ((TextView) findViewById(R.id.tv_content)).setText("激活码：" + card + "\n有效期：" + time);
        TextView copy = findViewById(R.id.tv_confirm);
        copy.setText("复制激活码");
        copy.setOnClickListener(v -> {
            AppUtils.putTextIntoClip(getContext(), card);
            ToastUtils.show("已复制");
            dismiss();
        });
    }
}
