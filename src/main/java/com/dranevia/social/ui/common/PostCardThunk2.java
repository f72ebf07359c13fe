/*
 * Defers one PostCardKt call with a single captured value until invoke, which picks the call by
 * kind.
 */
package com.dranevia.social.ui.common;

import P5.Function0;

public final class PostCardThunk2
implements Function0 {
    public final int kind;
    public final Object value;

    /**
     * The value must be a Function0 for kinds 0 and 1 and a String for any other kind. Otherwise
     * invoke throws ClassCastException.
     */
    public PostCardThunk2(int n, Object object) {
        this.kind = n;
        this.value = object;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                return PostCardKt.onQuoteClick((String)this.value);
            }
            case 1: {
                return PostCardKt.videoThumbPlayer((Function0)this.value);
            }
            case 0: 
        }
        return PostCardKt.videoThumbOverlay((Function0)this.value);
    }
}
