/*
 * Centered, fixed-width dialog that lists a winner's name, phone, city, address and remark for
 * confirmation. The constructor finds each view by id right after setContentView, then wires the
 * close icon to dismiss and the confirm button to the listener. Callers fill in the text with
 * setData and register a DialogListener, in either order, once the dialog exists.
 */
package com.norvavex.new_prophet.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.utils.ScreenUtils;

/**
 * 描述: 获奖者信息确认Dialog
 */

public class GetPrizeInfoDialog extends Dialog{

    private DialogListener dialogListener;

    private String name;
    private String phone;
    private String city;
    private String address;
    private String remark;
    private TextView tvTitleOne;
    private ImageView ivClose;
    private Button btnSure;
    private TextView tv_name;
    private TextView tv_phone;
    private TextView tv_city;
    private TextView tv_address;
    private TextView tv_remark;

    public interface DialogListener{
        void ok();
        void close();
    }

    public GetPrizeInfoDialog(@NonNull Context context) {
        this(context, R.style.customDialog);
    }

    public GetPrizeInfoDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.dpToPx(300.0F);
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_get_prize_info, null);
        setContentView(view);
        // The casts assume the layout's view types. A wrong type throws ClassCastException here,
        // and an absent id leaves the field null, so the listener setup below throws.
        tvTitleOne = (TextView) view.findViewById(R.id.tv_title_one);
        ivClose = (ImageView) view.findViewById(R.id.iv_close);
        btnSure = (Button) view.findViewById(R.id.btn_sure);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_phone = (TextView) view.findViewById(R.id.tv_phone);
        tv_city = (TextView) view.findViewById(R.id.tv_city);
        tv_address = (TextView) view.findViewById(R.id.tv_address);
        tv_remark = (TextView) view.findViewById(R.id.tv_remark);

        ivClose.setOnClickListener(v -> dismiss());

        // Confirm reports ok() without dismissing, so closing the dialog is left to the listener.
        btnSure.setOnClickListener(v -> {
            if(dialogListener != null){
                dialogListener.ok();
            }
        });
    }

    public void setData(String name,String phone,String city,String address,String remark){
        tv_name.setText(name);
        tv_phone.setText(phone);
        tv_city.setText(city);
        tv_address.setText(address);
        // TextUtils.isEmpty is true for both null and an empty string, so either one shows the
        // placeholder 无. For example, a remark of null or "" gives the same line, while any other
        // text, even spaces, is shown as given.
        if(!TextUtils.isEmpty(remark)){
            tv_remark.setText(remark);
        }else {
            tv_remark.setText("无");
        }
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }
}
