/*
 * Maps one value to a key. Kind 0 computes a key from a Chat via chatKey. Any other kind passes a
 * String to asSortKey.
 */
package com.dranevia.social.ui.landfall;

import P5.c_2;

import com.dranevia.social.data.Chat;

/** One-argument key callback; {@code kind} selects which one runs. */
public final class LandfallChatFunction implements c_2 {
    public final int kind;

    public LandfallChatFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The argument is cast to Chat first, so a String passed with kind 0 throws
                // ClassCastException.
                return PlansScreenKt$ChatPickerScreen$1.chatKey((Chat) obj);
            default:
                return LandfallCardKt.asSortKey((String) obj);
        }
    }
}
