/*
 * A centered dialog, 270 dp wide and as tall as its content, that offers to double the reward for
 * a cost. The constructor inflates the layout and wires the clicks. setData fills in the prompt
 * with the cost highlighted in red and loads the reward image. Tapping the double button calls the
 * DialogListener, while the close icon or the root layout dismiss the dialog. Callers build it,
 * then call setData and setDialogListener before showing it.
 */
package com.norvavex.new_prophet.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.utils.DebouncedClickListener;
import com.norvavex.new_prophet.common.utils.ScreenUtils;
import com.norvavex.new_prophet.common.utils.StringUtils;
import com.norvavex.new_prophet.common.widget.imageloader.PicassoUtil;

public class DoubleCashDialog extends Dialog {
    private RelativeLayout relative_root;
    private TextView tv_notice_top;
    private ImageView iv_reward;
    private ImageView iv_close;
    private Button btn_double;

    /**
     * Optional. While it is null, the double button does nothing.
     */
    private DialogListener dialogListener;

    public DoubleCashDialog(@NonNull Context context) {
        this(context,R.style.customDialog);
    }

    /**
     * Window gravity and size are set before the content view. The width is fixed at 270 dp, while
     * the height follows the content.
     */
    public DoubleCashDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenUtils.dp2px(270f);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);

        //此处可以设置dialog显示的view
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_double_cash, null);
        setContentView(view);

        relative_root = (RelativeLayout) view.findViewById(R.id.relative_root);
        tv_notice_top = (TextView) view.findViewById(R.id.tv_notice_top);
        iv_reward = (ImageView) view.findViewById(R.id.iv_reward);
        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        btn_double = (Button) view.findViewById(R.id.btn_double);

        // The close icon and the root layout both dismiss the dialog through the debounced
        // listener, so a tap on the root outside the controls also closes it.
        iv_close.setOnClickListener(new DebouncedClickListener() {

            @Override
            protected void onNoDoubleClick(View v) {
                DoubleCashDialog.this.dismiss();
            }
        });
        relative_root.setOnClickListener(new DebouncedClickListener() {

            @Override
            protected void onNoDoubleClick(View v) {
                DoubleCashDialog.this.dismiss();
            }
        });
        // The double button neither dismisses nor debounces, so the listener decides whether to
        // close the dialog.
        btn_double.setOnClickListener(v -> {
            if (null != dialogListener) {
                dialogListener.doubleKill();
            }
        });
    }

    /**
     * Example: cost "50" yields the prompt ending "（需要消耗50魔豆）" with "50" colored #db2a2a. If
     * highlighting throws, the same text is shown without color.
     */
    public void setData(String cost, String imageUrl) {
        StringBuilder builder = new StringBuilder();
        builder.append("激活后，若通关则获得双倍奖金").append("\n（需要消耗").append(cost).append("魔豆）");
        try {
            SpannableStringBuilder spannableStringBuilder = StringUtils.highlightKeyword(builder.toString(), cost, Color.parseColor("#db2a2a"));
            tv_notice_top.setText(spannableStringBuilder);
        } catch (Exception e) {
            tv_notice_top.setText(builder);
        }
        PicassoUtil.getSingleton().with(getContext(), imageUrl,
                iv_reward);
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    public interface DialogListener {
        void doubleKill();
    }
}
