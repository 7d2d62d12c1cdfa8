/*
 * Full-screen popup that collects one comment. It inflates an input, a send button and a top area,
 * and shows itself at the bottom of the owning activity's window. Non-empty text goes to a
 * registered listener, after which the keyboard is hidden and the popup dismissed. Tapping the top
 * area hides the keyboard and dismisses the popup without submitting. Empty input only shows a
 * toast and leaves the popup open.
 */
package com.norvavex.new_prophet.function.competition;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.text.emoji.widget.EmojiEditText;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.utils.DebouncedClickListener;
import com.norvavex.new_prophet.common.utils.KeyboardUtil;
import com.norvavex.new_prophet.common.utils.ToastUtils;

public class CommentPopwindow extends PopupWindow {

    private Context context;
    private View viewTop;
    private EmojiEditText etInput;
    private Button btnSend;

    /**
     * Receives the input text exactly as typed, once per accepted send, before the keyboard is
     * hidden and the popup dismissed.
     */
    public interface CommentSubmitListener{
        void submit(String content);
    }

    private CommentSubmitListener submitListener;

    public CommentPopwindow(Context context) {
        this(context, null);
    }

    public CommentPopwindow(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentPopwindow(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflated with a null root, so the layout's own root size attributes are not applied; the
        // size comes from setWidth and setHeight below.
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_detail_comment, null);
        viewTop = contentView.findViewById(R.id.view_top);
        etInput = contentView.findViewById(R.id.et_input);
        btnSend = contentView.findViewById(R.id.btn_send);

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Covering the whole window means taps away from the input land on the popup's own views,
        // where view_top's click handler does the dismissing.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setTouchable(true);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable, here fully transparent, is set so the popup handles outside
        // touches and the back key on platform versions that need one.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // Adjust-resize lets the popup window shrink when the soft keyboard opens, keeping the
        // input and send button above it.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        btnSend.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The check runs on untrimmed text: a single space has length 1, is not empty, and
                // is submitted as " ".
                if(TextUtils.isEmpty(etInput.getText().toString())){
                    ToastUtils.showToast(context, "请输入要评价的内容");
                }else {
                    // With no listener the text is dropped, but the popup still hides the keyboard
                    // and closes.
                    if(submitListener != null){
                        submitListener.submit(etInput.getText().toString());
                    }
                    KeyboardUtil.hideKeyboard(v);
                    dismiss();
                }
            }
        });

        viewTop.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                KeyboardUtil.hideKeyboard(v);
                dismiss();
            }
        });
    }

    /**
     * Requires construction with an Activity context; any other Context fails the cast below with
     * ClassCastException.
     */
    public void show(){
        // The parent must be a view of the shown activity window; the popup's own views have no
        // window token yet.
        showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // Posting to etInput's queue makes the task run on the UI thread only after showAtLocation
        // has returned and the popup is attached.
        etInput.post(PopwindowDismissTask.create(this));
    }

    /**
     * Package-private, so only code in this package can move focus into the input; requestFocus
     * alone does not open the keyboard.
     */
    void focusInput(){
        etInput.requestFocus();
    }

    public void setSubmitListener(CommentSubmitListener listener){
        this.submitListener = listener;
    }

}
