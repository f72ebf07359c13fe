/*
 * Feeds the String captured at construction to one of two OwnerScreensKt calls when invoked: id 0
 * calls pushTag, and any other id calls createStringState.
 */
package com.dranevia.social.ui.owner;

import kotlin.jvm.functions.Function0;

public final class StringLookupSupplier implements Function0 {
    public final int id;
    public final String text;

    public StringLookupSupplier(String str, int i) {
        this.id = i;
        this.text = str;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return OwnerScreensKt$Dashboard$7$1.pushTag(this.text);
            default:
                return OwnerScreensKt.createStringState(this.text);
        }
    }
}
