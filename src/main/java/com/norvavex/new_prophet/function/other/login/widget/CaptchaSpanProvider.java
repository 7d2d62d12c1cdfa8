/*
 * Supplies SpannableBuilder with a span from its CaptchaDialog: a new foreground span in the
 * dialog's red_db2a2a color each time getSpan is called, for the appended phone number.
 */
package com.norvavex.new_prophet.function.other.login.widget;

import com.norvavex.new_prophet.common.utils.SpannableBuilder;

final class CaptchaSpanProvider implements SpannableBuilder.SpanProvider {
    private final CaptchaDialog dialog;

    private CaptchaSpanProvider(CaptchaDialog dialog) {
        this.dialog = dialog;
    }

    public static SpannableBuilder.SpanProvider create(CaptchaDialog dialog) {
        return new CaptchaSpanProvider(dialog);
    }

    @Override
    public Object getSpan() {
        return this.dialog.createForegroundSpan();
    }
}
