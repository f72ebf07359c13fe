/*
 * Wraps a single MutableState so one Function1 can serve either a text-change handler (kind 0,
 * String argument) or a checked-change handler (any other kind, Boolean argument).
 */
package com.dranevia.social.ui.engage;

public final class RemixSheetFunction implements functions.Function1 {
    public final int kind;
    public final runtime.MutableState model;

    public RemixSheetFunction(int i, runtime.MutableState mutableState) {
        this.kind = i;
        this.model = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return U2SocialRemixKt.onTextChange(model, (String) obj);
            default:
                {
                    // Unboxing throws NullPointerException if obj is null.
                    boolean booleanValue = (Boolean) obj;
                    return U2VideoNewKt.onCheckedChange(model, booleanValue);
                }
        }
    }
}
