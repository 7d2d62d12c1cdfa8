/*
 * Shares one stateless SpanProvider whose getSpan asks YuYanDetailActivity.tagSpan on every call,
 * so no span is cached here.
 */
package com.norvavex.new_prophet.function.competition;

import com.norvavex.new_prophet.common.utils.SpannableBuilder;

final class YuYanTagSpanSupplier implements SpannableBuilder.SpanProvider {
    private static final YuYanTagSpanSupplier instance = new YuYanTagSpanSupplier();

    private YuYanTagSpanSupplier() {
    }

    public static SpannableBuilder.SpanProvider instance() {
        return instance;
    }

    @Override
    public Object getSpan() {
        return YuYanDetailActivity.tagSpan();
    }
}
