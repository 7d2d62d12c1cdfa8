/*
 * Shows a centered, 300 dp wide dialog confirming a card purchase. It displays a card image chosen
 * by type, the quantity, and one line with the amount paid and the remaining balance, both
 * highlighted. The constructor inflates and binds the layout, so setData can be called at any
 * point after construction. Both the close and confirm views only dismiss the dialog.
 */
package com.norvavex.new_prophet.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.utils.StringUtils;
import com.norvavex.new_prophet.common.utils.ScreenUtils;
import com.norvavex.new_prophet.common.utils.MoneyUtils;

public class BuyCardSuccessDialog extends Dialog {


    @BindView(R.id.iv_card)
    ImageView ivCard;
    @BindView(R.id.tv_card_num)
    TextView tvCardNum;
    @BindView(R.id.tv_md_num)
    TextView tvMdNum;

    /**
     * Close and confirm share one case by falling through to the same dismiss.
     */
    @OnClick({R.id.iv_close, R.id.btn_sure})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
            case R.id.btn_sure:
                dismiss();
                break;
        }
    }

    public BuyCardSuccessDialog(@NonNull Context context) {
        this(context, R.style.customDialog);
    }

    public BuyCardSuccessDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtils.dpToPx(300f);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(lp);
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_buy_card_success, null));
        ButterKnife.bind(this);
    }

    /**
     * Only "swap" and "pass" change the image; any other type keeps whatever the layout shows. A
     * switch on a null String throws NullPointerException, so type must not be null.
     */
    public void setData(String type, String count, String md, String money) {
        switch (type) {
            case "swap":
                ivCard.setImageResource(R.mipmap.icon_bwqj_htk);
                break;
            case "pass":
                ivCard.setImageResource(R.mipmap.icon_bwqj_tg_card);
                break;
        }
        // count is shown as given, after an "X " prefix.
        tvCardNum.setText("X " + count);
        StringBuilder mdCount = new StringBuilder();
        // The paid amount is truncated to an int, so a value read as 12.9 shows 12; a null or
        // empty md shows 0.
        if (!TextUtils.isEmpty(md)) {
            mdCount.append((int) StringUtils.toDouble(md));
        } else {
            mdCount.append(0);
        }
        StringBuilder moneyCount = new StringBuilder();
        // The balance is formatted by MoneyUtils and followed by the currency unit; a null or
        // empty money shows 0.
        if (!TextUtils.isEmpty(money)) {
            moneyCount.append(MoneyUtils.formatMoney(money));
            moneyCount.append("元");
        } else {
            moneyCount.append(0).append("元");
        }
        String result = "本次共支付魔豆 " + mdCount.toString() + ",余额 " + moneyCount.toString();
        // Highlights the paid number first, then highlights the balance within the same builder,
        // so both keep the accent color in the final text.
        SpannableStringBuilder builder
                = StringUtils.highlightKeyword(result, mdCount.toString(),
                getContext().getResources().getColor(R.color.color_7339fa));
        SpannableStringBuilder spannableStringBuilder
                = StringUtils.highlightKeywordInBuilder(builder, moneyCount.toString(),
                getContext().getResources().getColor(R.color.color_7339fa));
        tvMdNum.setText(spannableStringBuilder);
    }
}
