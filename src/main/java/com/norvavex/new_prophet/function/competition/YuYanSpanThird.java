/*
 * A single, eagerly created SpanProvider shared by all callers. Each getSpan call asks
 * YuYanDetailActivity.createThirdSpan for the span it returns.
 */
package com.norvavex.new_prophet.function.competition;

import com.norvavex.new_prophet.common.utils.SpannableBuilder;

final class YuYanSpanThird implements SpannableBuilder.SpanProvider {
    private static final YuYanSpanThird instance = new YuYanSpanThird();

    private YuYanSpanThird() {
    }

    public static SpannableBuilder.SpanProvider getInstance() {
        return instance;
    }

    @Override
    public Object getSpan() {
        return YuYanDetailActivity.createThirdSpan();
    }
}
