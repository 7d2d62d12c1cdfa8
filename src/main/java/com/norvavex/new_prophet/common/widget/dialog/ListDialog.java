/*
 * Generic dialog that shows an optional message above a list of strings. setMessage and setDatas
 * can run before or after the dialog is created: they store their value and update the views only
 * once initView has found them, and initView replays the stored values. The item click listener is
 * attached only in initView, so it must be set before the dialog is first shown.
 */
package com.norvavex.new_prophet.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.utils.ScreenUtils;
import com.norvavex.new_prophet.common.widget.DividerLinearDecorationItme;

import java.util.List;

/**
 * @描述: 通用的列表dialog
 */
public class ListDialog extends Dialog {

    private CharSequence mMessage;
    private TextView mTvContent;

    private List<String> mDatas;
    private RecyclerView mRv;
    private com.chad.library.adapter.base.listener.OnItemClickListener mOnItemClickListener;

    public ListDialog(Context context) {
        this(context, R.style.customDialog);
    }

    public ListDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_list);
        // The window spans the full width and wraps its content in height.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        initView();
    }

    private void initView() {
        mTvContent = (TextView) findViewById(R.id.dialog_message);
        mRv = (RecyclerView) findViewById(R.id.dialog_rv);
        // A listener set after onCreate is stored but never attached to the list.
        if (mOnItemClickListener != null) {
            mRv.addOnItemTouchListener(mOnItemClickListener);
        }
        // Each row is separated by a gray divider 0.5dp thick.
        mRv.addItemDecoration(new DividerLinearDecorationItme(getContext(), 0,
                ScreenUtils.dp2px(0.5f), ContextCompat.getColor(getContext(), R.color.gray_d6d6d6)));
        // Replays values given before the views existed. Before that point, the setters only
        // stored them.
        setMessage(mMessage);
        setDatas(mDatas);
    }

    public void setMessage(CharSequence message) {
        this.mMessage = message;
        if (mTvContent != null) {
            mTvContent.setText(message);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * The first call after views exist creates an adapter over this list, and later calls swap the
     * data through setNewData instead of building a new adapter.
     */
    public void setDatas(List<String> datas) {
        this.mDatas = datas;
        if (mRv != null) {
            if (mRv.getAdapter() == null) {
                mRv.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.dialog_item_list1, this.mDatas) {
                    @Override
                    protected void convert(BaseViewHolder helper, String item) {
                        helper.setText(R.id.dialog_item_list_tv, item);
                    }
                });
            } else {
                ((BaseQuickAdapter) mRv.getAdapter()).setNewData(datas);
            }

        }
    }

    public void setOnItemClickListener(com.chad.library.adapter.base.listener.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

}
