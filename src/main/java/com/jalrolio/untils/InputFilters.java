/*
 * Supplies an InputFilter that drops characters isEmoji accepts, walking the input by code point.
 */
package com.jalrolio.untils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 输入过滤
 */
public class InputFilters {

    /**
     * 过滤表情：去掉代理对（U+10000 以上的字符，多数 emoji 在此）、单独的代理字符、
     * U+2000 以上的符号类字符（☀ ✈ ™ 等）、© ®，以及 emoji 的连接符和变体选择符。
     */
    public static InputFilter getEmojFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                StringBuilder kept = null;
                int i = start;
                while (i < end) {
                    int cp = Character.codePointAt(source, i);
                    int len = Character.charCount(cp);
                    // An unpaired high surrogate at the end could make the pair reach past end;
                    // len is cut back so the loop stays within range.
                    if (i + len > end) {
                        len = end - i;
                    }
                    if (isEmoji(cp)) {
                        // The builder is created only at the first dropped character, and gets the
                        // kept text before it. When nothing is dropped, the method returns null
                        // and allocates nothing.
                        if (kept == null) {
                            kept = new StringBuilder(end - start);
                            kept.append(source, start, i);
                        }
                    } else if (kept != null) {
                        kept.append(source, i, i + len);
                    }
                    i += len;
                }
                // null keeps the input as typed.
                return kept == null ? null : kept.toString();
            }
        };
    }

    static boolean isEmoji(int cp) {
        if (Character.isSupplementaryCodePoint(cp)
                || (cp >= Character.MIN_SURROGATE && cp <= Character.MAX_SURROGATE)) {
            return true;
        }
        if (cp == 0x00A9 || cp == 0x00AE || cp == 0x200D || cp == 0x20E3
                || (cp >= 0xFE00 && cp <= 0xFE0F)) {
            return true;
        }
        // Above U+2000, only the Unicode "other symbol" category counts, so ordinary letters and
        // punctuation pass.
        return cp >= 0x2000 && Character.getType(cp) == Character.OTHER_SYMBOL;
    }
}
