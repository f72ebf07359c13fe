/*
 * Zero-argument action holding one value whose type is set by kind and which goes to one of five
 * calls: snoozing a break, adding five minutes from the focus done card, setting the reader
 * background key, opening the reader for a Post, or clearing a theme selection.
 */
package com.dranevia.social.ui.beta;

import android.content.Context;

import com.dranevia.social.data.Post;

public final class BetaActionDispatcher implements P5.a_2 {
    public final int kind;
    public final Object value;

    public BetaActionDispatcher(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Each branch casts value to its own type. Kind 4 and any unlisted kind expect a P5.c_2,
        // and any mismatch throws ClassCastException.
        switch (kind) {
            case 0:  return BetaUiKt$BreakCard$1.snoozeBreakAction((P5.a_2) value);
            case 1:  return BetaUiKt$FocusDoneCard$1.addFiveMinutes((Context) value);
            case 2:  return ReaderKt$ReaderScreen$3.setBackgroundKey((String) value);
            case 3:  return BetaUiKt.openReader((Post) value);
            default: return ProfileThemesKt.clearThemeSelection((P5.c_2) value);
        }
    }
}
