/*
 * Shares one stateless SpanProvider whose getSpan asks YuYanDetailActivity.footerSpan on every
 * call, so no span is cached here.
 */
package com.norvavex.new_prophet.function.competition;

import com.norvavex.new_prophet.common.utils.SpannableBuilder;

final class YuYanFooterSpanSupplier implements SpannableBuilder.SpanProvider {
    private static final YuYanFooterSpanSupplier instance = new YuYanFooterSpanSupplier();

    private YuYanFooterSpanSupplier() {
    }

    public static SpannableBuilder.SpanProvider instance() {
        return instance;
    }

    @Override
    public Object getSpan() {
        return YuYanDetailActivity.footerSpan();
    }
}
