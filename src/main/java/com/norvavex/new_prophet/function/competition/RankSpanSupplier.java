package com.norvavex.new_prophet.function.competition;

import com.norvavex.new_prophet.common.utils.SpannableBuilder;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Stateless shared SpanProvider. Every getSpan call goes to QuestionAdapter.rankSpan, so one
 * instance serves every builder.
 */
final class RankSpanSupplier implements SpannableBuilder.SpanProvider {
    private static final RankSpanSupplier instance = new RankSpanSupplier();

    private RankSpanSupplier() {
    }

    public static SpannableBuilder.SpanProvider instance() {
        return instance;
    }

    @Override
    @LambdaForm$Hidden
    public Object getSpan() {
        return QuestionAdapter.rankSpan();
    }
}
