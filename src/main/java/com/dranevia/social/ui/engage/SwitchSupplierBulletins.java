/*
 * Wraps one P5.a_2 and on invoke hands it to invokeIfPresent for variant 0, or to invokeCallback
 * for any other variant.
 */
package com.dranevia.social.ui.engage;

public final class SwitchSupplierBulletins implements P5.a_2 {
    public final int variant;
    public final P5.a_2 callback;

    public SwitchSupplierBulletins(P5.a_2 function0, int i) {
        this.variant = i;
        this.callback = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return U2DevUiKt.invokeIfPresent(this.callback);
            default:
                return U2SocialBulletinsKt.invokeCallback(this.callback);
        }
    }
}
