/*
 * Shares one stateless SpanProvider whose getSpan asks YuYanDetailActivity.countSpan on every
 * call, so no span is cached here.
 */
package com.norvavex.new_prophet.function.competition;

import com.norvavex.new_prophet.common.utils.SpannableBuilder;

final class YuYanCountSpanSupplier implements SpannableBuilder.SpanProvider {
    private static final YuYanCountSpanSupplier instance = new YuYanCountSpanSupplier();

    private YuYanCountSpanSupplier() {
    }

    public static SpannableBuilder.SpanProvider instance() {
        return instance;
    }

    @Override
    public Object getSpan() {
        return YuYanDetailActivity.countSpan();
    }
}
