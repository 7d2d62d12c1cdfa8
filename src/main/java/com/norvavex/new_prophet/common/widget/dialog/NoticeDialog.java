/*
 * Shows a centered popup that reuses one layout in several modes: a titled list of notice entries,
 * a plain text message, a text-input form and a photo card. Callers pick a mode by calling one of
 * the setData overloads, setInputData or setImageData. Each of these rewrites the visibility of
 * the shared views and stores the listener that the confirm and close buttons call later. The
 * constructor must run first, because it inflates the layout, binds the views and builds the list
 * adapter plus the fixed rule entries that the adapter's question callback shows. State left by
 * one call, such as the subtitle, the current list and the listener, carries over into later calls
 * and clicks.
 */
package com.norvavex.new_prophet.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.constants.AppConstants;
import com.norvavex.new_prophet.common.constants.UserSession;
import com.norvavex.new_prophet.common.utils.KeyboardUtil;
import com.norvavex.new_prophet.common.utils.ScreenUtils;
import com.norvavex.new_prophet.common.widget.imageloader.PicassoUtil;
import com.norvavex.new_prophet.function.home.adapter.NoticeAdapter;
import com.norvavex.new_prophet.function.home.bean.DialogNoticeEntity;

import java.util.ArrayList;
import java.util.List;

public class NoticeDialog extends Dialog {

    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.relative_close)
    RelativeLayout relativeClose;
    @BindView(R.id.iv_pro)
    ImageView ivPro;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title_one)
    TextView tvTitleOne;
    @BindView(R.id.iv_close_two)
    ImageView ivCloseTwo;
    @BindView(R.id.tv_title_two)
    TextView tvTitleTwo;
    @BindView(R.id.view_top_line)
    View viewTopLine;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_input_notice)
    TextView tvInputNotice;
    @BindView(R.id.linear_input)
    LinearLayout linearInput;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_photo_name)
    TextView tvPhotoName;
    @BindView(R.id.linear_photo)
    LinearLayout linearPhoto;
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.iv_notice)
    ImageView ivNotice;

    /**
     * A value of -1 means no header image, and every mode then hides ivNotice.
     */
    private int noticeResId;
    /**
     * Only the eight-argument setData writes titleTwo, but the four-argument list setData also
     * reads it, so that mode shows whatever subtitle was stored last.
     */
    private String titleOne, titleTwo;
    /**
     * This is the list that an ivPro click shows again; only the eight-argument setData replaces
     * it.
     */
    private List<DialogNoticeEntity> dataList;
    private NoticeAdapter describeAdapter;
    private List<DialogNoticeEntity> describeList;
    /**
     * Click handlers read this field at click time, so they always use the listener stored by the
     * most recent mode call.
     */
    private DialogListener dialogListener;


    public NoticeDialog(@NonNull Context context) {
        this(context, R.style.customDialog);
    }

    public NoticeDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The width is 300dp converted to pixels, and the height wraps the content.
        attributes.width = ScreenUtils.dp2px(300.0F);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attributes);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_notice, null);
        setContentView(view);
        // Binding has to come after setContentView, because the view lookup searches the dialog's
        // content.
        ButterKnife.bind(this);
        // The soft keyboard is hidden on every dismissal, whichever mode was showing.
        setOnDismissListener(dialog -> KeyboardUtil.hideSoftInput(edtContent));
        // Both close icons dismiss first and then report close. After setImageData the listener is
        // null, so a close click only dismisses.
        ivClose.setOnClickListener(v -> {
            dismiss();
            if (dialogListener != null) {
                dialogListener.close();
            }
        });
        ivCloseTwo.setOnClickListener(v -> {
            dismiss();
            if (dialogListener != null) {
                dialogListener.close();
            }
        });
        // The confirm button does not dismiss the dialog itself. A listener that wants the dialog
        // closed must call dismiss, as the listeners built by the short setData overloads do.
        btnSure.setOnClickListener(v -> {
            if (dialogListener != null) {
                dialogListener.ok();
            }
        });
        // Rebuilds list mode from the dataList field with an empty subtitle, via the six-argument
        // overload (showPro false, showClose true). After the rule list has been shown, this click
        // brings back the previous entries with ivClose and the confirm button visible.
        ivPro.setOnClickListener(v -> setData(R.mipmap.img_notice_apply, "报名参赛", "", dataList, "确认参赛", dialogListener));

        recyclerContent.setLayoutManager(new LinearLayoutManager(context));
        // Later modes replace the adapter's contents through getData and addData instead of
        // creating a new adapter.
        describeAdapter = new NoticeAdapter(R.layout.item_dialog_siashi, dataList);
        recyclerContent.setAdapter(describeAdapter);
        describeList = new ArrayList<>();
        // Pairs the i-th description with the i-th color, so RANK_COLORS_D must hold at least as
        // many entries as RULE_DESCRIPTIONS_F, or the loop throws ArrayIndexOutOfBoundsException.
        int length = AppConstants.RULE_DESCRIPTIONS_F.length;
        for (int i = 0; i < length; i++) {
            describeList.add(new DialogNoticeEntity(AppConstants.RANK_COLORS_D[i], AppConstants.RULE_DESCRIPTIONS_F[i]));
        }
        // Switches to the rule list and keeps the current listener. That mode shows ivPro, whose
        // click handler above restores the earlier list.
        describeAdapter.setQuestionListener(() -> setData(R.mipmap.img_notice_apply, "参赛券说明", describeList, dialogListener));
    }


    /**
     * The short overloads fix the button label and install a listener whose ok only dismisses and
     * whose close does nothing. This overload passes an empty subtitle, so tvTitleTwo ends up
     * hidden.
     */
    public void setData(int resId, String title, List<DialogNoticeEntity> dataList) {
        setData(false, true, "知道了", resId, title, "", dataList, new DialogListener() {
            @Override
            public void ok() {
                dismiss();
            }

            @Override
            public void close() {

            }
        });
    }

    public void setData(int resId, String title, String subTitle, List<DialogNoticeEntity> dataList) {
        setData(false, true, "知道了", resId, title, subTitle, dataList, new DialogListener() {
            @Override
            public void ok() {
                dismiss();
            }

            @Override
            public void close() {

            }
        });
    }

    /**
     * Forwards with showPro false and showClose true, which shows ivClose and the confirm button.
     */
    public void setData(int resId, String title, String subTitle, List<DialogNoticeEntity> dataList, String sureText, DialogListener dialogListener) {
        setData(false, true, sureText, resId, title, subTitle, dataList, dialogListener);
    }

    /**
     * Only reorders the parameters for the main overload.
     */
    public void setData(boolean showPro, boolean showSure, int resId, String title, String subTitle, List<DialogNoticeEntity> dataList, String sureText, DialogListener dialogListener) {
        setData(showPro, showSure, sureText, resId, title, subTitle, dataList, dialogListener);
    }

    public EditText getEdtText() {
        return edtContent;
    }

    /**
     * Returns the trimmed text, so input made only of spaces comes back as an empty string.
     */
    public String getEdtContent() {
        return edtContent.getText().toString().trim();
    }

    /**
     * setFilters replaces every existing filter with this single LengthFilter. For example, a
     * length of 11 stops typing after 11 characters.
     */
    public void setEdtContent(int length, String hint, int inputType) {
        edtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        edtContent.setInputType(inputType);
        edtContent.setHint(hint);
    }

    /**
     * Shows the input form and uses subTitle as the button text. The exact title decides the close
     * style. Two specific titles hide the notice line and use ivCloseTwo instead of ivClose and
     * relativeClose. A third shows a fixed notice. Any other title formats R.string.invite_notice
     * with the invited-friend setting read from UserSession.
     */
    public void setInputData(int resId, String title, String subTitle, DialogListener dialogListener) {
        this.noticeResId = resId;
        this.titleOne = title;
        this.dialogListener = dialogListener;
        if (noticeResId != -1) {
            ivNotice.setImageResource(noticeResId);
            ivNotice.setVisibility(View.VISIBLE);
        } else {
            ivNotice.setVisibility(View.GONE);
        }
        // An empty title skips setText, so the title from the previous mode stays on screen.
        if (!TextUtils.isEmpty(titleOne)) {
            tvTitleOne.setText(titleOne);
        }
        if ("充话费".equals(titleOne) || "填写手机号".equals(titleOne)) {
            tvInputNotice.setVisibility(View.GONE);
            ivCloseTwo.setVisibility(View.VISIBLE);
            ivClose.setVisibility(View.GONE);
            relativeClose.setVisibility(View.GONE);
        } else if ("填写兑换码".equals(titleOne)) {
            tvInputNotice.setVisibility(View.VISIBLE);
            tvInputNotice.setText("填写成功，即可获得奖励！");
            ivCloseTwo.setVisibility(View.GONE);
            ivClose.setVisibility(View.VISIBLE);
            relativeClose.setVisibility(View.VISIBLE);
        } else {
            tvInputNotice.setVisibility(View.VISIBLE);
            tvInputNotice.setText(String.format(getContext().getResources().getString(R.string.invite_notice),UserSession.getInstance().getUserInfo().getSetting().getFriend_invited()));
            ivCloseTwo.setVisibility(View.GONE);
            ivClose.setVisibility(View.VISIBLE);
            relativeClose.setVisibility(View.VISIBLE);
        }
        btnSure.setText(subTitle);
        btnSure.setVisibility(View.VISIBLE);
        tvContent.setVisibility(View.GONE);
        tvTitleTwo.setVisibility(View.GONE);
        recyclerContent.setVisibility(View.GONE);
        viewTopLine.setVisibility(View.GONE);
        linearInput.setVisibility(View.VISIBLE);
        linearPhoto.setVisibility(View.GONE);
        ivPro.setVisibility(View.GONE);
    }

    /**
     * Clears the listener, so the close icons only dismiss, and hides the confirm button. The
     * photo at photoUrl is loaded into ivPhoto through PicassoUtil.
     */
    public void setImageData(int resId, String title, String photoUrl, String photoName) {
        this.noticeResId = resId;
        this.titleOne = title;
        this.dialogListener = null;
        if (noticeResId != -1) {
            ivNotice.setImageResource(noticeResId);
            ivNotice.setVisibility(View.VISIBLE);
        } else {
            ivNotice.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(titleOne)) {
            tvTitleOne.setText(titleOne);
        }
        btnSure.setVisibility(View.GONE);
        tvContent.setVisibility(View.GONE);
        tvTitleTwo.setVisibility(View.GONE);
        recyclerContent.setVisibility(View.GONE);
        viewTopLine.setVisibility(View.GONE);
        linearInput.setVisibility(View.GONE);
        linearPhoto.setVisibility(View.VISIBLE);
        ivPro.setVisibility(View.GONE);
        ivClose.setVisibility(View.VISIBLE);
        relativeClose.setVisibility(View.VISIBLE);
        ivCloseTwo.setVisibility(View.GONE);
        PicassoUtil.getSingleton().with(getContext(), photoUrl, ivPhoto);
        tvPhotoName.setText(photoName);
    }


    /**
     * Leaves the dataList and titleTwo fields untouched. The subtitle shown is therefore the one
     * the last eight-argument call stored, and a later ivPro click shows that earlier list again.
     * The confirm button is hidden, and ivPro replaces ivClose.
     */
    public void setData(int resId, String title, List<DialogNoticeEntity> dataList, DialogListener dialogListener) {
        this.dialogListener = dialogListener;
        tvTitleTwo.setVisibility(View.VISIBLE);
        tvContent.setVisibility(View.GONE);
        recyclerContent.setVisibility(View.VISIBLE);
        viewTopLine.setVisibility(View.VISIBLE);
        linearInput.setVisibility(View.GONE);
        ivPro.setVisibility(View.GONE);
        linearPhoto.setVisibility(View.GONE);
        ivPro.setVisibility(View.VISIBLE);
        ivClose.setVisibility(View.GONE);
        relativeClose.setVisibility(View.VISIBLE);
        ivCloseTwo.setVisibility(View.GONE);
        if (resId != -1) {
            ivNotice.setImageResource(resId);
            ivNotice.setVisibility(View.VISIBLE);
        } else {
            ivNotice.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(title)) {
            tvTitleOne.setText(title);
        }
        if (!TextUtils.isEmpty(titleTwo)) {
            tvTitleTwo.setText(titleTwo);
            tvTitleTwo.setVisibility(View.VISIBLE);
        } else {
            tvTitleTwo.setVisibility(View.GONE);
        }
        // The adapter's contents are cleared and refilled in place, then fully redrawn.
        describeAdapter.getData().clear();
        describeAdapter.addData(dataList);
        describeAdapter.notifyDataSetChanged();
        btnSure.setVisibility(View.GONE);
    }


    /**
     * Text mode without a title. tvTitleOne is set to an empty string, while the titleOne field
     * keeps its old value.
     */
    public void setData(int resId, String strTwo, String sure, DialogListener dialogListener) {
        this.noticeResId = resId;
        this.dialogListener = dialogListener;
        if (noticeResId != -1) {
            ivNotice.setImageResource(noticeResId);
            ivNotice.setVisibility(View.VISIBLE);
        } else {
            ivNotice.setVisibility(View.GONE);
        }
        tvTitleOne.setText("");
        tvTitleTwo.setVisibility(View.GONE);
        viewTopLine.setVisibility(View.GONE);
        tvContent.setVisibility(View.VISIBLE);
        tvContent.setText(strTwo);
        linearInput.setVisibility(View.GONE);
        linearPhoto.setVisibility(View.GONE);
        recyclerContent.setVisibility(View.GONE);
        tvInputNotice.setVisibility(View.GONE);
        btnSure.setText(sure);
        btnSure.setVisibility(View.VISIBLE);
        ivPro.setVisibility(View.GONE);
        ivClose.setVisibility(View.VISIBLE);
        relativeClose.setVisibility(View.VISIBLE);
        ivCloseTwo.setVisibility(View.GONE);
    }

    /**
     * Unlike the list and input modes, this one sets the title even when it is empty, so passing
     * "" clears the previous title.
     */
    public void setData(int resId, String title, String strTwo, String sure, DialogListener dialogListener) {
        this.titleOne = title;
        this.noticeResId = resId;
        this.dialogListener = dialogListener;
        if (noticeResId != -1) {
            ivNotice.setImageResource(noticeResId);
            ivNotice.setVisibility(View.VISIBLE);
        } else {
            ivNotice.setVisibility(View.GONE);
        }
        tvTitleOne.setText(titleOne);
        tvTitleTwo.setVisibility(View.GONE);
        viewTopLine.setVisibility(View.GONE);
        tvContent.setVisibility(View.VISIBLE);
        tvContent.setText(strTwo);
        linearInput.setVisibility(View.GONE);
        linearPhoto.setVisibility(View.GONE);
        recyclerContent.setVisibility(View.GONE);
        tvInputNotice.setVisibility(View.GONE);
        btnSure.setText(sure);
        btnSure.setVisibility(View.VISIBLE);
        ivPro.setVisibility(View.GONE);
        ivClose.setVisibility(View.VISIBLE);
        relativeClose.setVisibility(View.VISIBLE);
        ivCloseTwo.setVisibility(View.GONE);
    }


    /**
     * Main list mode. It stores every value that other modes and click handlers read later.
     * showPro swaps ivPro in for ivClose, and showClose controls the confirm button rather than
     * the close icons. For example, the ivPro click passes false and true, which leaves ivClose
     * and the button visible and ivPro hidden.
     */
    public void setData(boolean showPro, boolean showClose, String sure, int resId, String title, String subTitle, List<DialogNoticeEntity> dataList, DialogListener dialogListener) {
        this.noticeResId = resId;
        this.titleOne = title;
        this.titleTwo = subTitle;
        this.dataList = dataList;
        this.dialogListener = dialogListener;
        tvTitleTwo.setVisibility(View.VISIBLE);
        tvContent.setVisibility(View.GONE);
        recyclerContent.setVisibility(View.VISIBLE);
        viewTopLine.setVisibility(View.VISIBLE);
        linearInput.setVisibility(View.GONE);
        linearPhoto.setVisibility(View.GONE);
        ivPro.setVisibility(View.GONE);
        relativeClose.setVisibility(View.VISIBLE);
        ivCloseTwo.setVisibility(View.GONE);
        if (showPro) {
            ivPro.setVisibility(View.VISIBLE);
            ivClose.setVisibility(View.GONE);
        } else {
            ivPro.setVisibility(View.GONE);
            ivClose.setVisibility(View.VISIBLE);
        }
        if (noticeResId != -1) {
            ivNotice.setImageResource(noticeResId);
            ivNotice.setVisibility(View.VISIBLE);
        } else {
            ivNotice.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(titleOne)) {
            tvTitleOne.setText(titleOne);
        }
        if (!TextUtils.isEmpty(titleTwo)) {
            tvTitleTwo.setText(titleTwo);
            tvTitleTwo.setVisibility(View.VISIBLE);
        } else {
            tvTitleTwo.setVisibility(View.GONE);
        }
        describeAdapter.getData().clear();
        describeAdapter.addData(dataList);
        describeAdapter.notifyDataSetChanged();
        btnSure.setText(sure);
        if (showClose) {
            btnSure.setVisibility(View.VISIBLE);
        } else {
            btnSure.setVisibility(View.GONE);
        }
    }

    /**
     * ok comes from the confirm button. close comes from either close icon, after the dialog has
     * already been dismissed.
     */
    public interface DialogListener {
        void ok();

        void close();
    }

}
