/*
 * Shares one stateless SpanProvider whose getSpan asks QuestionAdapter.rankSpan on every call, so
 * nothing is cached here.
 */
package com.norvavex.new_prophet.function.competition;

import com.norvavex.new_prophet.common.utils.SpannableBuilder;

final class RankSpanSupplier implements SpannableBuilder.SpanProvider {
    private static final RankSpanSupplier instance = new RankSpanSupplier();

    private RankSpanSupplier() {
    }

    public static SpannableBuilder.SpanProvider instance() {
        return instance;
    }

    @Override
    public Object getSpan() {
        return QuestionAdapter.rankSpan();
    }
}
