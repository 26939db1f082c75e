package com.fy.baselibrary.utils;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;

/**
 * Styled text builder: a style set on the builder applies to all text appended after it,
 * until it is set again.
 */
public class SpanUtils {

    public static Builder getBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final SpannableStringBuilder sb;
        private int fgColor;
        private int textStyle = -1;
        private int textSize;

        public Builder() {
            this("");
        }

        public Builder(CharSequence text) {
            sb = new SpannableStringBuilder(text == null ? "" : text);
        }

        /** Text colour (colour resource) of the following text. */
        public Builder setFgColor(@ColorRes int color) {
            this.fgColor = color;
            return this;
        }

        /** Typeface style (Typeface.BOLD, NORMAL, ...) of the following text. */
        public Builder setTextStyle(int style) {
            this.textStyle = style;
            return this;
        }

        /** Text size (dimension resource) of the following text. */
        public Builder setTextDpSize(@DimenRes int size) {
            this.textSize = size;
            return this;
        }

        public Builder append(CharSequence text) {
            return append(text, null);
        }

        /** Appends {@code text} in the current style; {@code click} (may be null) makes it clickable. */
        public Builder append(CharSequence text, ClickText click) {
            if (text == null) return this;
            int start = sb.length();
            sb.append(text);
            int end = sb.length();
            int flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            if (fgColor != 0) sb.setSpan(new ForegroundColorSpan(ResUtils.getColor(fgColor)), start, end, flags);
            if (textStyle != -1 && textStyle != Typeface.NORMAL) sb.setSpan(new StyleSpan(textStyle), start, end, flags);
            if (textSize != 0) sb.setSpan(new AbsoluteSizeSpan((int) ResUtils.getDimen(textSize)), start, end, flags);
            if (click != null) sb.setSpan(click, start, end, flags);
            return this;
        }

        public SpannableStringBuilder create() {
            return sb;
        }
    }

    /** Clickable text that keeps its text colour and has no underline. */
    public abstract static class ClickText extends ClickableSpan {
        @Override
        public abstract void onClick(View widget);

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }
}
