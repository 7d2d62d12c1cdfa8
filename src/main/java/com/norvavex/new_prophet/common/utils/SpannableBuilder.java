/*
 * Extends SpannableStringBuilder with chainable appends that attach spans to just the appended
 * text. Spans are applied through applySpan with the instance's current flags, which default to
 * exclusive-exclusive. SpanProvider lets callers hand over a fresh span object for each range. The
 * static helpers build a plain SpannableString with every span covering the whole text.
 */
package com.norvavex.new_prophet.common.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

public class SpannableBuilder extends SpannableStringBuilder
{

	/**
	 * Changing this affects only spans applied afterwards. The static createSpannable helpers
	 * always use exclusive-exclusive.
	 */
	private int spanFlags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;

	public SpannableBuilder()
	{
		super("");
	}

	public SpannableBuilder(CharSequence text)
	{
		super(text);
	}


	public SpannableBuilder(CharSequence text, Object span)
	{
		super(text);
		applySpan(span, 0, text.length());
	}

	public SpannableBuilder(CharSequence text, Object... spans)
	{
		super(text);
		for (Object span : spans)
		{
			applySpan(span, 0, length());
		}
	}

	public SpannableBuilder appendWithSpans(CharSequence text, Object... spans)
	{
		append(text);
		for (Object span : spans)
		{
			// After the append, the new text fills the range from length minus its length to the
			// end. For example, "ab" plus "cde" gives length 5 and the range 2 to 5.
			applySpan(span, length() - text.length(), length());
		}
		return this;
	}

	public SpannableBuilder appendWithSpan(CharSequence text, SpanProvider spanProvider)
	{
		append(text);
		applySpan(spanProvider.getSpan(), length() - text.length(), length());
		return this;
	}

	public SpannableBuilder appendImageSpan(CharSequence text, ImageSpan imageSpan)
	{
		// The leading "." is the placeholder character covered by the image
		text = "." + text;
		append(text);
		// Only the placeholder character gets the image. For example, with length 4, appending
		// "hi" adds ".hi" and the span covers 4 to 5.
		applySpan(imageSpan, length() - text.length(), length() - text.length() + 1);
		return this;
	}

	@Override
	public SpannableBuilder append(CharSequence text)
	{
		super.append(text);
		return this;
	}

	@Deprecated
	public SpannableBuilder appendText(CharSequence text)
	{
		append(text);
		return this;
	}

	public void setSpanFlags(int spanFlags)
	{
		this.spanFlags = spanFlags;
	}

	private void applySpan(Object span, int start, int end)
	{
		setSpan(span, start, end, spanFlags);
	}

	/**
	 * Matches are searched in the current text and never overlap, because the search resumes after
	 * each match: "aaa" with pattern "aa" matches only at 0.
	 */
	public SpannableBuilder applySpanToMatches(final CharSequence pattern, final SpanProvider spanProvider)
	{
		int index = 0;
		while (index != -1)
		{
			index = toString().indexOf(pattern.toString(), index);
			if (index != -1)
			{
				// A new span is requested for each match, because setting one span object again
				// would move it rather than copy it.
				applySpan(spanProvider.getSpan(), index, index + pattern.length());
				index += pattern.length();
			}
		}
		return this;
	}

	public static SpannableString createSpannable(CharSequence text, Object... spans)
	{
		SpannableString spannableString = new SpannableString(text);
		for (Object span : spans)
		{
			spannableString.setSpan(span, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spannableString;
	}

	public static SpannableString createSpannable(CharSequence text, Object span)
	{
		SpannableString spannableString = new SpannableString(text);
		spannableString.setSpan(span, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;
	}

	public interface SpanProvider
	{
		public Object getSpan();
	}
}
