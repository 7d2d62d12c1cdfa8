/*
 * Binds each bean package item into a three-column grid cell. The cell width is computed from the
 * screen width, the height is 1.5 times that, and the right margin closes the row on every third
 * item. Denomination, price and image come straight from the item. A give-away label and
 * percentage tag appear only when the bonus percentage parses above zero.
 */
package com.norvavex.new_prophet.function.hundredpa.adapter;

import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.utils.ScreenUtils;
import com.norvavex.new_prophet.common.utils.StringUtils;
import com.norvavex.new_prophet.common.widget.imageloader.PicassoUtil;
import com.norvavex.new_prophet.function.hundredpa.bean.MdItemInfo;

import java.util.List;

public class MdItemAdapter extends BaseQuickAdapter<MdItemInfo, BaseViewHolder> {
    public MdItemAdapter(int layoutResId, @Nullable List<MdItemInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MdItemInfo item) {
        bindMdItem(helper, item);
    }

    protected void bindMdItem(BaseViewHolder helper, MdItemInfo item) {
        RelativeLayout mLayout = helper.getView(R.id.relative_item);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLayout.getLayoutParams();
        // Screen width minus 10dp and 20dp of fixed spacing, split three ways. If dp2px maps those
        // to 30px and 60px on a 1080px screen, the result is (1080-90)/3 = 330px wide and 495px
        // tall.
        params.width = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2px(10f) - ScreenUtils.dp2px(20f)) / 3;
        params.height = (int) (params.width * 1.5);
        // Positions 0 and 1 of each row of three get a 5dp right gap and position 2 gets none, so
        // the last cell sits flush with the row end.
        if (helper.getLayoutPosition() % 3 == 0) {
            params.rightMargin = ScreenUtils.dp2px(5f);
        } else if (helper.getLayoutPosition() % 3 == 1) {
            params.rightMargin = ScreenUtils.dp2px(5f);
        } else {
            params.rightMargin = 0;
        }
        mLayout.setLayoutParams(params);

        TextView tvGiveMd = helper.getView(R.id.tv_give_md);
        ImageView ivPhoto = helper.getView(R.id.iv_photo);
        LinearLayout mLinearTag = helper.getView(R.id.linear_give_tag);
        TextView tvTag = helper.getView(R.id.tv_give_percent);

        helper.setText(R.id.tv_md_num, item.getGoods_denom() + "魔豆");
        PicassoUtil.getSingleton().with(mContext, item.getGoods_image(), ivPhoto);
        helper.setText(R.id.tv_money, "¥ " + item.getGoods_money() + "元");
        // Both views switch to INVISIBLE rather than GONE, so the cell keeps its layout space
        // whether or not a bonus exists.
        if (StringUtils.toDouble(item.getGive_away_pct()) > 0) {
            tvGiveMd.setVisibility(View.VISIBLE);
            mLinearTag.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getGive_away_pct())) {
                String str = item.getGive_away_pct() + "%";
                SpannableStringBuilder spanText = new SpannableStringBuilder(str);
                RelativeSizeSpan colorSpan = new RelativeSizeSpan(1.28f);
                // The span ends at the length of the percentage text, so only the number is
                // enlarged by 1.28, not the appended %; for example, in "15%" only "15" grows.
                spanText.setSpan(colorSpan, 0, item.getGive_away_pct().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvTag.setText(spanText);
            }
            // The bonus amount is shown as given by the item, with no check against the
            // percentage.
            tvGiveMd.setText("多送" + item.getGive_away_num() + "魔豆");
        } else {
            tvGiveMd.setVisibility(View.INVISIBLE);
            mLinearTag.setVisibility(View.INVISIBLE);
        }
    }
}
