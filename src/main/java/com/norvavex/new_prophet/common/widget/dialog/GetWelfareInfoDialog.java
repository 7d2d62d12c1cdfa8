/*
 * Centered, fixed-width dialog that shows an address, a name and a phone number, with a close icon
 * and a confirm button. Its constructor sizes the window, inflates dialog_get_welfare_info, binds
 * the views through ButterKnife and wires the clicks. After construction, setData fills the three
 * text views and setDialogListener supplies the confirm callback, in any order.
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
 * 描述: 获奖者信息确认Dialog
 */

public class GetWelfareInfoDialog extends Dialog{

    @BindView(R.id.tv_title_one)
    TextView tvTitleOne;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.btn_sure)
    Button btnSure;

    /**
     * Stays null unless set, and the confirm click is ignored while it is null.
     */
    private DialogListener dialogListener;

    public interface DialogListener{
        void ok();
        void close();
    }

    public GetWelfareInfoDialog(@NonNull Context context) {
        this(context, R.style.customDialog);
    }

    public GetWelfareInfoDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.dpToPx(300.0F);
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_get_welfare_info, null);
        setContentView(view);
        // Must come after setContentView, because every bound view is required and is looked up in
        // the content just set.
        ButterKnife.bind(this);

        ivClose.setOnClickListener(v -> dismiss());

        // Confirm calls ok() and does not dismiss, leaving that to the listener.
        btnSure.setOnClickListener(v -> {
            if(dialogListener != null){
                dialogListener.ok();
            }
        });
    }

    /**
     * The parameter order is address, name, phone, and each value replaces the text shown before.
     */
    public void setData(String address,String name,String phone){
        tvAddress.setText(address);
        tvName.setText(name);
        tvPhone.setText(phone);
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }
}
