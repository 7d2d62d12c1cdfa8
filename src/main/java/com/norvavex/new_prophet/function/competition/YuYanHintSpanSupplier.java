/*
 * Shares one stateless SpanProvider whose getSpan asks YuYanDetailActivity.hintSpan on every call,
 * so no span is cached here.
 */
package com.norvavex.new_prophet.function.competition;

import com.norvavex.new_prophet.common.utils.SpannableBuilder;

final class YuYanHintSpanSupplier implements SpannableBuilder.SpanProvider {
    private static final YuYanHintSpanSupplier instance = new YuYanHintSpanSupplier();

    private YuYanHintSpanSupplier() {
    }

    public static SpannableBuilder.SpanProvider instance() {
        return instance;
    }

    @Override
    public Object getSpan() {
        return YuYanDetailActivity.hintSpan();
    }
}
