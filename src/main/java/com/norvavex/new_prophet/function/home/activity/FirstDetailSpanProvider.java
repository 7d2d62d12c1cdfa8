/*
 * One shared, stateless SpannableBuilder.SpanProvider whose every getSpan call returns the object
 * from DetailActivity.access$2400(), so callers can reuse a single instance.
 */
package com.norvavex.new_prophet.function.home.activity;

import com.norvavex.new_prophet.common.utils.SpannableBuilder;

final class FirstDetailSpanProvider implements SpannableBuilder.SpanProvider {
  private static final FirstDetailSpanProvider INSTANCE = new FirstDetailSpanProvider();

  private FirstDetailSpanProvider() {
  }

  public static SpannableBuilder.SpanProvider getInstance() {
    return INSTANCE;
  }

  @Override
  public Object getSpan() {
    return DetailActivity.access$2400();
  }
}
