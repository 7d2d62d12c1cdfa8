/*
 * A single, eagerly created SpanProvider shared by all callers. Each getSpan call asks
 * YuYanDetailActivity.createFirstSpan for the span it returns.
 */
package com.norvavex.new_prophet.function.competition;

import com.norvavex.new_prophet.common.utils.SpannableBuilder;

final class YuYanSpanFirst implements SpannableBuilder.SpanProvider {
    private static final YuYanSpanFirst instance = new YuYanSpanFirst();

    private YuYanSpanFirst() {
    }

    public static SpannableBuilder.SpanProvider getInstance() {
        return instance;
    }

    @Override
    public Object getSpan() {
        return YuYanDetailActivity.createFirstSpan();
    }
}
