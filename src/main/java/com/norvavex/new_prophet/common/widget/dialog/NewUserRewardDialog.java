/*
 * Reward dialog for new users that shows a message and an amount, with a button that closes it and
 * notifies an ItemListener. Layout, binding and window sizing all happen in the constructor, so
 * setData works before show.
 */
package com.norvavex.new_prophet.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.utils.DebouncedClickListener;
import com.norvavex.new_prophet.common.utils.ScreenUtils;

public class NewUserRewardDialog extends Dialog {
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_md_num)
    TextView tvMdNum;
    @BindView(R.id.btn_get)
    Button btnGet;


    public NewUserRewardDialog(@NonNull Context context) {
        this(context, R.style.customDialog);
    }

    public NewUserRewardDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_new_user_reward, null));
        ButterKnife.bind(this);

        // The window is set to full width and 1.3 times the screen height. For example, a
        // 1920px-tall screen gives 2496px.
        int height = ScreenUtils.getScreenHeight(context);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = (int) (height * 1.3);
        getWindow().setAttributes(lp);
        // Only outside taps are blocked, and back can still cancel the dialog since setCancelable
        // is never called.
        setCanceledOnTouchOutside(false);

        // The dialog is dismissed before the listener runs, and a missing listener just closes it.
        btnGet.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                dismiss();
                if (itemListener != null) {
                    itemListener.itemClick();
                }
            }
        });
    }


    /**
     * Empty or null arguments leave the layout's existing text in place. A non-empty amount gets
     * an x prefix, so 5 shows as x5.
     */
    public void setData(String content, String mdData) {
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }

        if (!TextUtils.isEmpty(mdData)) {
            String mdStr = "x" + mdData;
            tvMdNum.setText(mdStr);
        }
    }

    private ItemListener itemListener;

    public void setItemListener(ItemListener listener) {
        this.itemListener = listener;
    }

    public interface ItemListener {
        void itemClick();
    }


}
