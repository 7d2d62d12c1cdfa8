/*
 * Shares one stateless SpanProvider whose getSpan asks QuestionAdapter.prizeSpan on every call, so
 * no span is cached here.
 */
package com.norvavex.new_prophet.function.competition;

import com.norvavex.new_prophet.common.utils.SpannableBuilder;

final class PrizeSpanSupplier implements SpannableBuilder.SpanProvider {
    private static final PrizeSpanSupplier instance = new PrizeSpanSupplier();

    private PrizeSpanSupplier() {
    }

    public static SpannableBuilder.SpanProvider instance() {
        return instance;
    }

    @Override
    public Object getSpan() {
        return QuestionAdapter.prizeSpan();
    }
}
