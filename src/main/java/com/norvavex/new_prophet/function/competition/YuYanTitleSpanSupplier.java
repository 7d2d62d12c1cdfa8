package com.norvavex.new_prophet.function.competition;

import com.norvavex.new_prophet.common.utils.SpannableBuilder;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Stateless shared SpanProvider. Every getSpan call goes to YuYanDetailActivity.titleSpan, so one
 * instance serves every builder.
 */
final class YuYanTitleSpanSupplier implements SpannableBuilder.SpanProvider {
    private static final YuYanTitleSpanSupplier instance = new YuYanTitleSpanSupplier();

    private YuYanTitleSpanSupplier() {
    }

    public static SpannableBuilder.SpanProvider instance() {
        return instance;
    }

    @Override
    @LambdaForm$Hidden
    public Object getSpan() {
        return YuYanDetailActivity.titleSpan();
    }
}
