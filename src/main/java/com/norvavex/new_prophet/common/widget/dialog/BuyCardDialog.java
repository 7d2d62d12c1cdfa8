/*
 * Shows a fixed-width, centered dialog with two modes. In card-buying mode, a count field with
 * minus and plus buttons drives a live cost line. In gift-exchange mode, an image and the user's
 * balance replace the count input. The constructor inflates the layout, binds the views and
 * registers the dialog as the count field's text watcher, so every edit reruns manageMd with the
 * per-card cost. setData or setChangeGiftData switches which views are visible, and click reads
 * that visibility to decide which value to pass to the BuyCardListener.
 */
package com.norvavex.new_prophet.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.utils.StringUtils;
import com.norvavex.new_prophet.common.utils.ToastUtils;
import com.norvavex.new_prophet.common.utils.ScreenUtils;
import com.norvavex.new_prophet.common.widget.imageloader.PicassoUtil;

public class BuyCardDialog extends Dialog implements TextWatcher {

    @BindView(R.id.tv_title_one)
    TextView tvTitleOne;
    @BindView(R.id.tv_title_two)
    TextView tvTitleTwo;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.linear_input)
    LinearLayout linearInput;
    @BindView(R.id.iv_minus)
    ImageView ivMinus;
    @BindView(R.id.edt_card_num)
    EditText edtCardNum;
    @BindView(R.id.iv_plus)
    ImageView ivPlus;
    @BindView(R.id.tv_md_num)
    TextView tvMdNum;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    @BindView(R.id.tv_my_md_num)
    TextView tvMyMdNum;
    /**
     * Cost stored by setChangeGiftData; the buy button reports it in exchange mode.
     */
    private String useMd;
    private BuyCardListener buyCardListener;
    /**
     * Per-card cost read by the text watcher; it starts as "10" and setData replaces it.
     */
    private String singleUseMd;

    /**
     * Handles the close, buy, minus and plus views, which all reach this method through the
     * generated binder.
     */
    @OnClick({R.id.iv_close, R.id.btn_buy, R.id.iv_minus, R.id.iv_plus})
    public void click(View view) {
        String num;
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.btn_buy:
                // Exchange mode is detected from the views that setChangeGiftData shows or hides.
                // In that mode the stored cost is passed instead of a count.
                if (ivPhoto.getVisibility() == View.VISIBLE ||
                        linearInput.getVisibility() != View.VISIBLE) {
                    dismiss();
                    if (buyCardListener != null) {
                        buyCardListener.buy(useMd);
                    }
                } else {
                    // An empty count does not buy: the field is reset to 1, a toast asks for at
                    // least one card, and the dialog stays open. Otherwise the trimmed text is
                    // passed as the count string.
                    if (!TextUtils.isEmpty(edtCardNum.getText().toString().trim())) {
                        dismiss();
                        if (buyCardListener != null) {
                            buyCardListener.buy(edtCardNum.getText().toString().trim());
                        }
                    } else {
                        edtCardNum.setText("1");
                        edtCardNum.setSelection(1);
                        ToastUtils.showToast("最少兑换一张卡");
                    }
                }
                break;
            case R.id.iv_minus:
                // An empty field becomes "1"; otherwise the parsed count minus one is used, so "3"
                // becomes "2". setText fires afterTextChanged, which updates the cost line and the
                // minus button.
                num = "1";
                if (!TextUtils.isEmpty(edtCardNum.getText().toString().trim())) {
                    num = String.valueOf(Integer.parseInt(edtCardNum.getText().toString().trim()) - 1);
                }
                edtCardNum.setText(num);
                // Puts the cursor after the new digits so further typing appends to them.
                edtCardNum.setSelection(num.length());
                break;
            case R.id.iv_plus:
                // Same as minus but adds one: "3" becomes "4", and an empty field becomes "1".
                num = "1";
                if (!TextUtils.isEmpty(edtCardNum.getText().toString().trim())) {
                    num = String.valueOf(Integer.parseInt(edtCardNum.getText().toString().trim()) + 1);
                }
                edtCardNum.setText(num);
                edtCardNum.setSelection(num.length());
                break;
        }
    }

    public BuyCardDialog(@NonNull Context context) {
        this(context, R.style.customDialog);
    }

    public BuyCardDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // Default per-card cost until setData supplies one. It must be set before the text watcher
        // or manageMd runs later in this constructor.
        singleUseMd = "10";
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Fixed at 300 dp wide, with the height following the content.
        lp.width = ScreenUtils.dpToPx(300f);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(lp);
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_buy_card, null));
        // Binding must come before the following lines, which use edtCardNum directly and ivMinus
        // and tvMdNum through manageMd.
        ButterKnife.bind(this);
        edtCardNum.addTextChangedListener(this);
        // The watcher is already registered, so this setText runs manageMd once; the explicit call
        // below repeats it with the same cost.
        edtCardNum.setText("1");
        edtCardNum.setSelection(1);
        manageMd(singleUseMd);
    }

    /**
     * Unregisters the text watcher when the dialog's window is detached; setData registers it
     * again if the dialog is reused.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (edtCardNum != null) {
            edtCardNum.removeTextChangedListener(this);
        }
    }

    /**
     * Switches to card-buying mode with the given per-card cost and resets the count to 1. Through
     * the watcher and the final manageMd call, the cost line then shows the price of one card.
     */
    public void setData(String cost) {
        singleUseMd = cost;
        if (edtCardNum != null) {
            edtCardNum.addTextChangedListener(this);
        }
        tvTitleTwo.setVisibility(View.VISIBLE);
        tvNotice.setVisibility(View.VISIBLE);
        ivPhoto.setVisibility(View.GONE);
        linearInput.setVisibility(View.VISIBLE);
        tvMyMdNum.setVisibility(View.GONE);
        tvTitleOne.setText("免答卡");
        edtCardNum.setText("1");
        edtCardNum.setSelection(1);
        btnBuy.setText("立即兑换");
        manageMd(cost);
    }

    /**
     * Switches to exchange mode: hides the count input and the notice, loads url into the image,
     * and shows cost and myMdCount, each number highlighted in the accent color. The cost line
     * here is fixed and does not depend on the count field.
     */
    public void setChangeGiftData(String url, String cost, String myMdCount) {
        useMd = cost;
        tvTitleTwo.setVisibility(View.GONE);
        tvNotice.setVisibility(View.GONE);
        ivPhoto.setVisibility(View.VISIBLE);
        linearInput.setVisibility(View.GONE);
        tvMyMdNum.setVisibility(View.VISIBLE);
        tvTitleOne.setText("确认兑换");
        btnBuy.setText("确定");
        PicassoUtil.getSingleton().with(getContext(), url, ivPhoto);
        String md = "需要 " + cost + " 魔豆";
        tvMdNum.setText(StringUtils.highlightKeyword(md, cost,
                getContext().getResources().getColor(R.color.color_7339fa)));
        String myMd = "我的魔豆:" + myMdCount;
        tvMyMdNum.setText(StringUtils.highlightKeyword(myMd, myMdCount,
                getContext().getResources().getColor(R.color.color_7339fa)));
    }

    /**
     * Parses the count (0 when empty) and disables minus only when the count is exactly 1. It then
     * shows count times cost, truncated to an int, with that number highlighted. With cost "10"
     * read as 10, a count of 3 shows 30; a product of 7.5 would show 7; an empty cost shows 0.
     */
    private void manageMd(String cost) {
        int number = 0;
        if (!TextUtils.isEmpty(edtCardNum.getText().toString().trim())) {
            number = Integer.parseInt(edtCardNum.getText().toString().trim());
        }
        if (number == 1) {
            ivMinus.setEnabled(false);
        } else {
            ivMinus.setEnabled(true);
        }
        StringBuilder md = new StringBuilder();
        if (!TextUtils.isEmpty(cost)) {
            md.append((int) (number * StringUtils.toDouble(cost)));
        } else {
            md.append(0);
        }
        String tv = "需要 " + md.toString() + " 魔豆";
        tvMdNum.setText(StringUtils.highlightKeyword(tv, md.toString(),
                getContext().getResources().getColor(R.color.color_7339fa)));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Every change to the count, typed or set by code, recomputes the cost line from singleUseMd.
     */
    @Override
    public void afterTextChanged(Editable s) {
        manageMd(singleUseMd);
    }

    public void setBuyCardListener(BuyCardListener buyCardListener) {
        this.buyCardListener = buyCardListener;
    }

    /**
     * Receives the value chosen on buy: the count text in card-buying mode, or the stored cost in
     * exchange mode.
     */
    public interface BuyCardListener {
        void buy(String num);
    }
}
