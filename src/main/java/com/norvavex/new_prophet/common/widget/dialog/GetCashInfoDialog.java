/*
 * Centered, fixed-width dialog that shows a title, a notice, one highlighted line of content and a
 * confirm button, with two preset texts and styles for the same views. The constructor sizes the
 * window, inflates the layout and binds the views through ButterKnife, then wires the close icon
 * and the confirm button. Callers then pick setData or setPhoneData and register a DialogListener.
 * The two setters write to the same views, so whichever runs last decides what is shown.
 */
package com.norvavex.new_prophet.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.utils.ScreenUtils;

/**
 * 描述: 获得提现信息Dialog
 */

public class GetCashInfoDialog extends Dialog{

    @BindView(R.id.tv_title_one)
    TextView tvTitleOne;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.view_top_line)
    View viewTopLine;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_sure)
    Button btnSure;

    /**
     * Null until setDialogListener runs; the confirm button checks it, so clicks before
     * registration do nothing.
     */
    private DialogListener dialogListener;

    public interface DialogListener{
        void ok();
        void close();
    }

    public GetCashInfoDialog(@NonNull Context context) {
        this(context, R.style.customDialog);
    }

    public GetCashInfoDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.dpToPx(300.0F);
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        // The attributes are changed on the returned object and then written back to the window,
        // which applies the new width and the wrap-content height.
        getWindow().setAttributes(params);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_get_cash_info, null);
        setContentView(view);
        // Binding has to follow setContentView: the lookups search the dialog's content and each
        // view is required, so binding earlier would throw.
        ButterKnife.bind(this);

        ivClose.setOnClickListener(v -> dismiss());
        // Confirm only reports ok() and leaves the dialog open, so the listener decides when to
        // dismiss.
        btnSure.setOnClickListener(v -> {
            if(dialogListener != null){
                dialogListener.ok();
            }
        });
    }

    /**
     * 提现
     */
    public void setData(String phone){
        // Withdrawal preset: sets the confirm-withdrawal title and notice, shows the phone text in
        // color_24cc87 and gives the button a green background.
        tvTitleOne.setText("确认提现");
        tvContent.setText(phone);
        tvContent.setTextColor(getContext().getResources().getColor(R.color.color_24cc87));
        tvNotice.setText("确认提现到支付宝");
        btnSure.setText("确定");
        btnSure.setBackgroundResource(R.drawable.button_solid_green_bg);
    }

    /**
     * 礼物充值
     */
    public void setPhoneData(String phone){
        tvTitleOne.setText("请确认手机号");
        tvContent.setText(phone);
        tvContent.setTextColor(getContext().getResources().getColor(R.color.color_7238f7));
        tvNotice.setText("确认给以下手机号充值");
        btnSure.setText("提交");
        btnSure.setBackgroundResource(R.drawable.bg_gift_give);
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }
}
