/*
 * Shares one stateless SpanProvider whose getSpan asks YuYanDetailActivity.headerSpan on every
 * call, so no span is cached here.
 */
package com.norvavex.new_prophet.function.competition;

import com.norvavex.new_prophet.common.utils.SpannableBuilder;

final class YuYanHeaderSpanSupplier implements SpannableBuilder.SpanProvider {
    private static final YuYanHeaderSpanSupplier instance = new YuYanHeaderSpanSupplier();

    private YuYanHeaderSpanSupplier() {
    }

    public static SpannableBuilder.SpanProvider instance() {
        return instance;
    }

    @Override
    public Object getSpan() {
        return YuYanDetailActivity.headerSpan();
    }
}
