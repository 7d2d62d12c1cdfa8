/*
 * Shares one stateless SpanProvider whose getSpan asks YuYanDetailActivity.bodySpan on every call,
 * so no span is cached here.
 */
package com.norvavex.new_prophet.function.competition;

import com.norvavex.new_prophet.common.utils.SpannableBuilder;

final class YuYanBodySpanSupplier implements SpannableBuilder.SpanProvider {
    private static final YuYanBodySpanSupplier instance = new YuYanBodySpanSupplier();

    private YuYanBodySpanSupplier() {
    }

    public static SpannableBuilder.SpanProvider instance() {
        return instance;
    }

    @Override
    public Object getSpan() {
        return YuYanDetailActivity.bodySpan();
    }
}
