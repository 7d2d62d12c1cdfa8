/*
 * Shares one stateless SpanProvider whose getSpan asks YuYanDetailActivity.textSpan on every call,
 * so no span is cached here.
 */
package com.norvavex.new_prophet.function.competition;

import com.norvavex.new_prophet.common.utils.SpannableBuilder;

final class YuYanTextSpanSupplier implements SpannableBuilder.SpanProvider {
    private static final YuYanTextSpanSupplier instance = new YuYanTextSpanSupplier();

    private YuYanTextSpanSupplier() {
    }

    public static SpannableBuilder.SpanProvider instance() {
        return instance;
    }

    @Override
    public Object getSpan() {
        return YuYanDetailActivity.textSpan();
    }
}
