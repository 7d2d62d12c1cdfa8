/*
 * Binds notice rows in a list, colouring parts of each notice's text according to getFrom() and
 * the row position. convert casts every item to DialogNoticeEntity, so the list must hold only
 * that type. bindNotice resets recycled row state, picks a text style by source, then shows or
 * hides a round coloured label. A question icon, shown only for source 3 at position 1, reports
 * clicks to the listener set through setQuestionListener.
 */
package com.norvavex.new_prophet.function.home.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.utils.StringUtils;
import com.norvavex.new_prophet.function.home.bean.DialogNoticeEntity;

import java.util.List;

public class NoticeAdapter extends BaseQuickAdapter {

    private QuestionClickListener questionListener;

    public NoticeAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        DialogNoticeEntity notice = (DialogNoticeEntity) item;
        bindNotice(helper, notice);
    }

    protected void bindNotice(BaseViewHolder helper, DialogNoticeEntity notice) {
        LinearLayout rootLayout = helper.getView(R.id.linear_root);
        ImageView labelIv = helper.getView(R.id.iv_label);
        TextView contentTv = helper.getView(R.id.tv_content);
        ImageView quesitionIv = helper.getView(R.id.iv_quesition);
        // Rows are reused, so the icon and the left gravity are reset on every bind; otherwise a
        // row that last showed source 3 or 4 would keep its icon or centring.
        quesitionIv.setVisibility(View.GONE);
        rootLayout.setGravity(Gravity.LEFT);

        quesitionIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still applies; with
                // none set, a click does nothing.
                if (questionListener != null) {
                    questionListener.clickQuestion();
                }
            }
        });

        String content = notice.getContent();
        if (1 == notice.getFrom()) {
            // Highlight the text wrapped in <i></i>, then strip the tags
            int startIndex = content.indexOf("<i>");
            int endIndex = content.indexOf("</i>");
            if (startIndex != -1 && endIndex != -1) {
                // keyword runs from the start of the opening tag up to the closing tag, so it
                // includes the opening tag: for "ab<i>cd</i>e", startIndex is 2, endIndex is 7 and
                // keyword is "<i>cd".
                String keyword = content.substring(startIndex, endIndex);
                SpannableStringBuilder ssb = new SpannableStringBuilder(content);
                // Position 1 is coloured red and position 2 yellow; any other position stays
                // uncoloured but still loses its tags.
                if (helper.getLayoutPosition() == 1) {
                    ssb = StringUtils.highlightKeyword(content, keyword, Color.parseColor("#db2a2a"));
                } else if (helper.getLayoutPosition() == 2) {
                    ssb = StringUtils.highlightKeyword(content, keyword, Color.parseColor("#ffd93c"));
                }
                // The closing tag is searched for again because deleting the opening tag moved it
                // three places left: "ab<i>cd</i>e" becomes "abcd</i>e", then "abcde".
                ssb.delete(startIndex, startIndex + "<i>".length());
                int startIndex2 = ssb.toString().indexOf("</i>");
                ssb.delete(startIndex2, startIndex2 + "</i>".length());
                contentTv.setText(ssb);
            } else {
                contentTv.setText(notice.getContent());
            }
        } else if (2 == notice.getFrom()) {
            SpannableStringBuilder ssb = new SpannableStringBuilder(content);
            // The whole text turns red only at position 2.
            if (2 == helper.getLayoutPosition()) {
                ssb = StringUtils.highlightKeyword(content, content, Color.parseColor("#db2a2a"));
            }
            contentTv.setText(ssb);
        } else if (3 == notice.getFrom()) {
            if (1 == helper.getLayoutPosition()) {
                quesitionIv.setVisibility(View.VISIBLE);
                // Two parts turn red: the text between the first "：" and the first "张", and the
                // text between the first "剩" and the first ")". These markers must be present and
                // in that order, or substring throws.
                String numStr = content.substring(content.indexOf("：") + 1, content.indexOf("张"));
                String haveNumStr = content.substring(content.indexOf("剩") + 1, content.indexOf(")"));
                SpannableStringBuilder ssb = StringUtils.highlightKeywordWithMode(content, numStr, Color.parseColor("#db2a2a"), true);
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#db2a2a")), content.lastIndexOf(haveNumStr), content.indexOf(")"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                contentTv.setText(ssb);
            } else {
                contentTv.setText(content);
            }
        } else if (4 == notice.getFrom()) {
            // Centres the row and colours the text between the first "用" and the last "张免答卡", plus
            // the text from two characters after "剩余" up to the next "张".
            rootLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            String numberStr = content.substring(content.indexOf("用") + 1, content.lastIndexOf("张免答卡"));
            SpannableStringBuilder ssb = StringUtils.highlightKeyword(content, numberStr, Color.parseColor("#d41818"));
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#d41818")), content.indexOf("剩余") + 2, content.indexOf("张", content.indexOf("剩余")), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentTv.setText(ssb);
        } else {
            contentTv.setText(content);
        }

        // An empty or null colour hides the label; otherwise the label is an oval filled with a
        // colour that Color.parseColor must be able to read.
        if (TextUtils.isEmpty(notice.getLabelColor())) {
            labelIv.setVisibility(View.GONE);
        } else {
            GradientDrawable bgDrawable = new GradientDrawable();
            bgDrawable.setShape(GradientDrawable.OVAL);
            bgDrawable.setColor(Color.parseColor(notice.getLabelColor()));
            labelIv.setVisibility(View.VISIBLE);
            labelIv.setImageDrawable(bgDrawable);
        }
    }

    public void setQuestionListener(QuestionClickListener questionListener) {
        this.questionListener = questionListener;
    }

    public interface QuestionClickListener {
        void clickQuestion();
    }
}
