/*
 * Centered, fixed-width prompt with up to two titles, a content text, a close icon and a confirm
 * button that hands control to an AnswerListener. The constructor sizes the window, inflates
 * dialog_go_answer and binds the views through ButterKnife, which also routes both button clicks
 * into click. setData fills in the texts and may hide the second title.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.utils.ScreenUtils;

/**
 * 描述: 抢答dialog
 */

public class GoAnswerDialog extends Dialog{

    @BindView(R.id.tv_title_one)
    TextView tvTitleOne;
    @BindView(R.id.tv_title_two)
    TextView tvTitleTwo;
    @BindView(R.id.tv_content)
    TextView tvContent;

    private AnswerListener answerListener;
    public interface AnswerListener{
        void go();
    }

    /**
     * Both buttons dismiss the dialog. Only confirm then calls go(), after the dismiss, and only
     * when a listener is set.
     */
    @OnClick({R.id.iv_close,R.id.btn_sure})
    public void click(View view){
        switch (view.getId()){
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.btn_sure:
                dismiss();
                if(answerListener != null){
                    answerListener.go();
                }
                break;
        }
    }

    public GoAnswerDialog(@NonNull Context context) {
        this(context, R.style.customDialog);
    }

    public GoAnswerDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.dpToPx(300.0F);
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_go_answer, null);
        setContentView(view);
        ButterKnife.bind(this);
    }

    public void setData(String titleOne,String titleTwo,CharSequence content){
        // An empty or null first title keeps whatever text the layout already shows rather than
        // clearing it.
        if(!TextUtils.isEmpty(titleOne)){
            tvTitleOne.setText(titleOne);
        }
        // The second title is visible only when it has text. For example, setData("A", "", c) sets
        // title one to A and hides title two with GONE so it takes no space, while setData("A",
        // "B", c) shows B.
        if(!TextUtils.isEmpty(titleTwo)){
            tvTitleTwo.setText(titleTwo);
            tvTitleTwo.setVisibility(View.VISIBLE);
        }else{
            tvTitleTwo.setVisibility(View.GONE);
        }
        // content is a CharSequence, so styled text keeps its spans, and it is set even when it is
        // empty.
        tvContent.setText(content);
    }

    public void setAnswerListener(AnswerListener answerListener) {
        this.answerListener = answerListener;
    }
}
