/*
 * Shares one stateless SpanProvider whose getSpan asks QuestionAdapter.scoreSpan on every call, so
 * no span is cached here.
 */
package com.norvavex.new_prophet.function.competition;

import com.norvavex.new_prophet.common.utils.SpannableBuilder;

final class ScoreSpanSupplier implements SpannableBuilder.SpanProvider {
    private static final ScoreSpanSupplier instance = new ScoreSpanSupplier();

    private ScoreSpanSupplier() {
    }

    public static SpannableBuilder.SpanProvider instance() {
        return instance;
    }

    @Override
    public Object getSpan() {
        return QuestionAdapter.scoreSpan();
    }
}
