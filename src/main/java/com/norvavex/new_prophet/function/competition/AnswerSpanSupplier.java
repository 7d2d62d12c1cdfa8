/*
 * Shares one stateless SpanProvider whose getSpan asks QuestionAdapter.answerSpan on every call,
 * so no span is cached here.
 */
package com.norvavex.new_prophet.function.competition;

import com.norvavex.new_prophet.common.utils.SpannableBuilder;

final class AnswerSpanSupplier implements SpannableBuilder.SpanProvider {
    private static final AnswerSpanSupplier instance = new AnswerSpanSupplier();

    private AnswerSpanSupplier() {
    }

    public static SpannableBuilder.SpanProvider instance() {
        return instance;
    }

    @Override
    public Object getSpan() {
        return QuestionAdapter.answerSpan();
    }
}
