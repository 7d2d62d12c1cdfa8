/*
 * Shares one stateless SpanProvider whose getSpan asks QuestionAdapter.resultSpan on every call,
 * so no span is cached here.
 */
package com.norvavex.new_prophet.function.competition;

import com.norvavex.new_prophet.common.utils.SpannableBuilder;

final class ResultSpanSupplier implements SpannableBuilder.SpanProvider {
    private static final ResultSpanSupplier instance = new ResultSpanSupplier();

    private ResultSpanSupplier() {
    }

    public static SpannableBuilder.SpanProvider instance() {
        return instance;
    }

    @Override
    public Object getSpan() {
        return QuestionAdapter.resultSpan();
    }
}
