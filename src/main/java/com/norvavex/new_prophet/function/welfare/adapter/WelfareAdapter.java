/*
 * Fills each catalogue row of a BaseQuickAdapter list with the gift's image, title and price.
 * convert hands every item to bindWelfare, which a subclass can override.
 */
package com.norvavex.new_prophet.function.welfare.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.widget.imageloader.PicassoUtil;
import com.norvavex.new_prophet.function.welfare.bean.GiftInfoEntity;

public class WelfareAdapter extends BaseQuickAdapter<GiftInfoEntity, BaseViewHolder> {

	public WelfareAdapter(int layoutResId) {
		super(layoutResId);
	}

	@Override
	protected void convert(BaseViewHolder helper, GiftInfoEntity item) {
		bindWelfare(helper, item);
	}

	protected void bindWelfare(BaseViewHolder helper, GiftInfoEntity item) {
		PicassoUtil.getSingleton().with(mContext, item.getImgUrl(), (ImageView) helper.getView(R.id.iv_welfare_img));
		helper.setText(R.id.tv_welfare_name, item.getTitle());
		// The price string is shown as received, with no parsing or formatting.
		helper.setText(R.id.tv_welfare_md, item.getPrice());
	}

}
