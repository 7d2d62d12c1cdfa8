/*
 * Shares one stateless SpanProvider whose getSpan asks YuYanDetailActivity.titleSpan on every
 * call, so no span is cached here.
 */
package com.norvavex.new_prophet.function.competition;

import com.norvavex.new_prophet.common.utils.SpannableBuilder;

final class YuYanTitleSpanSupplier implements SpannableBuilder.SpanProvider {
    private static final YuYanTitleSpanSupplier instance = new YuYanTitleSpanSupplier();

    private YuYanTitleSpanSupplier() {
    }

    public static SpannableBuilder.SpanProvider instance() {
        return instance;
    }

    @Override
    public Object getSpan() {
        return YuYanDetailActivity.titleSpan();
    }
}
