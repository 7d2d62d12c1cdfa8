/*
 * Binds each owned gift to a row of a BaseQuickAdapter list: image, title, and a status area made
 * of a text view and a badge image. convert delegates to bindGift, which converts outtime from
 * seconds to milliseconds and switches on the status string to choose text, badge and visibility.
 */
package com.norvavex.new_prophet.function.welfare.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.utils.DateUtils;
import com.norvavex.new_prophet.common.utils.StringUtils;
import com.norvavex.new_prophet.common.widget.imageloader.PicassoUtil;
import com.norvavex.new_prophet.function.welfare.bean.GiftInfoEntity;

import java.util.Date;

public class MyGiftAdapter extends BaseQuickAdapter<GiftInfoEntity, BaseViewHolder> {

	public MyGiftAdapter(int layoutResId) {
		super(layoutResId);
	}

	@Override
	protected void convert(BaseViewHolder helper, GiftInfoEntity item) {
		bindGift(helper, item);
	}

	protected void bindGift(BaseViewHolder helper, GiftInfoEntity item) {
		PicassoUtil.getSingleton().with(mContext, item.getImgUrl(), (ImageView) helper.getView(R.id.iv_photo));
		helper.setText(R.id.tv_gift_name, item.getTitle());
		TextView tvState = (TextView) helper.getView(R.id.tv_state);
		ImageView ivState = (ImageView) helper.getView(R.id.iv_state);

		// Computed for every row, even when the status shows no date; e.g. an outtime of 3600
		// becomes 3600000 ms.
		long outTime = StringUtils.toLong(item.getOuttime()) * 1000L;// 有效期
		// An empty status leaves both state views unchanged.
		if (!TextUtils.isEmpty(item.getStatus())) {
			switch (item.getStatus()) {
			case "1": // 已使用
				// INVISIBLE rather than GONE keeps the hidden view's space, so the row layout does
				// not shift between states.
				tvState.setVisibility(View.INVISIBLE);
				ivState.setVisibility(View.VISIBLE);
				ivState.setImageResource(R.mipmap.icon_my_gift_ysy);
				break;
			case "2": // 未过期
				tvState.setVisibility(View.VISIBLE);
				ivState.setVisibility(View.INVISIBLE);
				tvState.setText("有效期至 " + DateUtils.format(new Date(outTime), "yyyy-MM-dd"));
				break;
			case "3": // 将要过期
				tvState.setVisibility(View.VISIBLE);
				ivState.setVisibility(View.VISIBLE);
				tvState.setText("有效期至 " + DateUtils.format(new Date(outTime), "yyyy-MM-dd"));
				ivState.setImageResource(R.mipmap.icon_my_gift_jjgq);
				break;
			// Unlike the detail screen, expired rows still show the date beside the expired badge.
			case "4": // 已过期
				tvState.setVisibility(View.VISIBLE);
				ivState.setVisibility(View.VISIBLE);
				tvState.setText("有效期至 " + DateUtils.format(new Date(outTime), "yyyy-MM-dd"));
				ivState.setImageResource(R.mipmap.icon_my_gift_ygq);
				break;
			case "5": // 提货
				tvState.setVisibility(View.VISIBLE);
				ivState.setVisibility(View.INVISIBLE);
				tvState.setText("已提货");
				break;
			case "6": // 发货
				tvState.setVisibility(View.VISIBLE);
				ivState.setVisibility(View.INVISIBLE);
				tvState.setText("已发货");
				break;
			}
		}
	}

}
