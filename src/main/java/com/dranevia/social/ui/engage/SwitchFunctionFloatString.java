/*
 * Adapts a one-argument P5.c_2 callback. For variants 0 and 1 the argument is unboxed from Float
 * and handed on with the callback; for any other variant it is cast to String.
 */
package com.dranevia.social.ui.engage;

public final class SwitchFunctionFloatString implements P5.c_2 {
    public final int variant;
    public final P5.c_2 callback;

    public SwitchFunctionFloatString(P5.c_2 function1, int i) {
        this.variant = i;
        this.callback = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        // Passing a String to variant 0 or 1, or a Float to the default branch, throws
        // ClassCastException. A null argument throws NullPointerException in the Float branches.
        switch (this.variant) {
            case 0:
                float floatValue = ((Float) obj).floatValue();
                return U2SocialRemixKt$rememberSource$1$1.forwardValue(this.callback, floatValue);
            case 1:
                float floatValue2 = ((Float) obj).floatValue();
                return DeepDivePublish.scaleProgress(this.callback, floatValue2);
            default:
                return U2IdentityKt.updateIdentityText(this.callback, (String) obj);
        }
    }
}
