/*
 * A single, eagerly created SpanProvider shared by all callers. Each getSpan call asks
 * YuYanDetailActivity.createSecondSpan for the span it returns.
 */
package com.norvavex.new_prophet.function.competition;

import com.norvavex.new_prophet.common.utils.SpannableBuilder;

final class YuYanSpanSecond implements SpannableBuilder.SpanProvider {
    private static final YuYanSpanSecond instance = new YuYanSpanSecond();

    private YuYanSpanSecond() {
    }

    public static SpannableBuilder.SpanProvider getInstance() {
        return instance;
    }

    @Override
    public Object getSpan() {
        return YuYanDetailActivity.createSecondSpan();
    }
}
