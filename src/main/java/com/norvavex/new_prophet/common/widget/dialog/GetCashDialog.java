/*
 * Shows a fixed-width, centred dialog confirming a cash reward. setData picks the single or double
 * reward panel, loads its image and optionally replaces its notice text. The confirm button
 * dismisses the dialog and then notifies the listener. setData can be called again to switch
 * panels, because each case sets the visibility of both panels.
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
import com.norvavex.new_prophet.common.widget.imageloader.PicassoUtil;

/**
 * 兑现成功弹窗
 *
 */

public class GetCashDialog extends Dialog {
    /**获得现金券*/
    public static final int GET_SUCCESS = 1;
    /**获得双倍现金券*/
    public static final int GET_DOUBLE_SUCCESS = 2;
    /**
     * First of the two alternative reward panels; setData makes exactly one of them visible for a
     * known state type.
     */
    private LinearLayout linear_get_reward;
    private ImageView iv_reward;
    private TextView tv_notice;
    private LinearLayout linear_get_reward2;
    private ImageView iv_reward_double;
    private TextView tv_notice_double;
    private Button btn_sure;
    /**
     * May stay null; then the confirm button only dismisses.
     */
    private DialogListener dialogListener;

    public GetCashDialog(@NonNull Context context) {
        this(context, R.style.customDialog);
    }

    /**
     * The width is 270dp converted to pixels and the height wraps the content. Unlike the PK
     * result dialog, cancelling is left at the default.
     */
    public GetCashDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ScreenUtils.dpToPx(270.0F);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_get_cash, null);
        setContentView(view);
        linear_get_reward = (LinearLayout) view.findViewById(R.id.linear_get_reward);
        iv_reward = (ImageView) view.findViewById(R.id.iv_reward);
        tv_notice = (TextView) view.findViewById(R.id.tv_notice);
        linear_get_reward2 = (LinearLayout) view.findViewById(R.id.linear_get_reward2);
        iv_reward_double = (ImageView) view.findViewById(R.id.iv_reward_double);
        tv_notice_double = (TextView) view.findViewById(R.id.tv_notice_double);
        btn_sure = (Button) view.findViewById(R.id.btn_sure);

        // The dialog is dismissed before ok is called.
        btn_sure.setOnClickListener(view1 -> {
            dismiss();
            if (dialogListener != null) {
                dialogListener.ok();
            }
        });
    }

    /**
     *
     * @param stateType 获得情况 : 1 for get, 2 for getDouble
     * @param StrNotice 提示文字, 为空时不修改
     * @param imagePath 奖励图片地址
     */
    public void setData(int stateType, String StrNotice, String imagePath) {
        // A state type other than 1 or 2 matches no case and leaves both panels, images and texts
        // unchanged.
        switch (stateType) {
            case GET_SUCCESS:
                linear_get_reward.setVisibility(View.VISIBLE);
                linear_get_reward2.setVisibility(View.GONE);
                PicassoUtil.getSingleton().with(getContext(), imagePath, iv_reward);
                // A null or empty notice keeps whatever text the view already has, from the layout
                // or from an earlier call.
                if (!TextUtils.isEmpty(StrNotice)) {
                    tv_notice.setText(StrNotice);
                }
                break;
            case GET_DOUBLE_SUCCESS:
                linear_get_reward.setVisibility(View.GONE);
                linear_get_reward2.setVisibility(View.VISIBLE);
                PicassoUtil.getSingleton().with(getContext(), imagePath, iv_reward_double);
                if (!TextUtils.isEmpty(StrNotice)) {
                    tv_notice_double.setText(StrNotice);
                }
                break;
        }
    }

    /**
     * Can be set at any time before the confirm button is clicked, because the click handler reads
     * the field only when the click happens.
     */
    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    public interface DialogListener {

        void ok();
    }
}
