/*
 * Dialog where the user chooses how many portions to put on a chosen option; it shows the total
 * cost as the count times a per-portion price. The count lives as text in edtCardNum. The dialog
 * is its own TextWatcher, so every change to that text, whether typed or set by the minus and plus
 * buttons, recomputes the cost in manageMd. setData loads the option, the price and the balance
 * text, and resets the count to 1. The buy button closes the dialog and passes the ids, the option
 * text and the count string to the BuyCardListener.
 */
package com.norvavex.new_prophet.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.utils.StringUtils;
import com.norvavex.new_prophet.common.utils.ToastUtils;
import com.norvavex.new_prophet.common.utils.ScreenUtils;

public class InjectMDDialog extends Dialog implements TextWatcher {

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_minus)
    ImageView ivMinus;
    @BindView(R.id.edt_card_num)
    EditText edtCardNum;
    @BindView(R.id.iv_plus)
    ImageView ivPlus;
    @BindView(R.id.tv_formula)
    TextView tvFormula;
    @BindView(R.id.tv_md_num)
    TextView tvMdNum;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    @BindView(R.id.tv_my_md)
    TextView tvMyMd;

    private String qid;
    private String oid;
    private String info;
    /**
     * Per-portion price as a decimal string; it stays "10" until setData replaces it.
     */
    private String singleUseMd = "10";
    private BuyCardListener buyCardListener;

    public InjectMDDialog(@NonNull Context context) {
        this(context, R.style.customDialog);
    }

    /**
     * The window is centered, 300dp wide and as tall as its content.
     */
    public InjectMDDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ScreenUtils.dp2px(300.0F);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attributes);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_inject_md, null);
        setContentView(view);
        // Binding must come before the listener and text calls below, because the fields stay null
        // until it runs.
        ButterKnife.bind(this);
        edtCardNum.addTextChangedListener(this);
        // The watcher is already attached here, so this setText runs afterTextChanged. The cost is
        // therefore computed once by the watcher and once more by the explicit manageMd call.
        edtCardNum.setText("1");
        edtCardNum.setSelection(1);
        manageMd(singleUseMd);
    }

    /**
     * Registers the watcher each time the dialog's window is attached; onDetachedFromWindow
     * removes it again.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (edtCardNum != null) {
            edtCardNum.addTextChangedListener(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (edtCardNum != null) {
            edtCardNum.removeTextChangedListener(this);
        }
    }

    public void setData(String qid, String oid, String info, String singleUseMd, String myMd) {
        this.qid = qid;
        this.oid = oid;
        this.info = info;
        // The price is assigned before the text reset below, so the afterTextChanged it triggers
        // already uses the new price.
        this.singleUseMd = singleUseMd;
        edtCardNum.setText("1");
        edtCardNum.setSelection(1);
        manageMd(singleUseMd);
        tvContent.setText("选项:\n" + info);
        tvFormula.setText("(1份=" + singleUseMd + "魔豆)");
        // Only the myMd substring of the balance line is drawn in the highlight color.
        tvMyMd.setText(StringUtils.highlightKeyword("我的魔豆:" + myMd, myMd, Color.parseColor("#7339fa")));
    }

    @OnClick({R.id.iv_close, R.id.iv_minus, R.id.iv_plus, R.id.btn_buy})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_minus:
                String num = "1";
                // An empty field becomes 1. Otherwise the count drops by one, for example from 3
                // to 2; manageMd disables this view at 1.
                if (!TextUtils.isEmpty(edtCardNum.getText().toString().trim())) {
                    num = String.valueOf(Integer.parseInt(edtCardNum.getText().toString().trim()) - 1);
                }
                edtCardNum.setText(num);
                // Puts the cursor at the end of the new number.
                edtCardNum.setSelection(num.length());
                break;
            case R.id.iv_plus:
                String num2 = "1";
                if (!TextUtils.isEmpty(edtCardNum.getText().toString().trim())) {
                    num2 = String.valueOf(Integer.parseInt(edtCardNum.getText().toString().trim()) + 1);
                }
                edtCardNum.setText(num2);
                edtCardNum.setSelection(num2.length());
                break;
            case R.id.btn_buy:
                // An empty count is reset to 1 with a toast instead of buying. A nonempty count
                // closes the dialog and is passed on as the trimmed text.
                if (!TextUtils.isEmpty(edtCardNum.getText().toString().trim())) {
                    dismiss();
                    if (buyCardListener != null) {
                        buyCardListener.buy(qid, oid, info, edtCardNum.getText().toString().trim());
                    }
                } else {
                    edtCardNum.setText("1");
                    edtCardNum.setSelection(1);
                    ToastUtils.showToast("最少投入一份");
                }
                break;
        }
    }

    /**
     * Reads the count, using 0 when the field is empty, and disables minus only when the count is
     * exactly 1. It shows "需要 N 魔豆" with N highlighted, where N is the price times the count cut
     * to an int. For example, price "2.5" and count 3 give 7.5, shown as 7; an empty price shows
     * 0.
     */
    private void manageMd(String singleMd) {
        int cardNum = 0;
        if (!TextUtils.isEmpty(edtCardNum.getText().toString().trim())) {
            cardNum = Integer.parseInt(edtCardNum.getText().toString().trim());
        }
        if (cardNum == 1) {
            ivMinus.setEnabled(false);
        } else {
            ivMinus.setEnabled(true);
        }
        StringBuilder mds = new StringBuilder();
        if (!TextUtils.isEmpty(singleMd)) {
            mds.append((int) (StringUtils.toDouble(singleMd) * cardNum));
        } else {
            mds.append("0");
        }
        String content = "需要 " + mds.toString() + " 魔豆";
        tvMdNum.setText(StringUtils.highlightKeyword(content, mds.toString(), getContext().getResources().getColor(R.color.color_7339fa)));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * This is the only watcher callback that acts: every text change reprices with the current
     * singleUseMd.
     */
    @Override
    public void afterTextChanged(Editable s) {
        manageMd(singleUseMd);
    }

    public void setBuyCardListener(BuyCardListener buyCardListener) {
        this.buyCardListener = buyCardListener;
    }

    /**
     * num is the trimmed field text, not a parsed number.
     */
    public interface BuyCardListener {
        void buy(String qid, String oid, String content, String num);
    }
}
