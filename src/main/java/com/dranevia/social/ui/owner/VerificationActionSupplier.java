/*
 * Acts on a request named by the two Strings captured at construction, through the b0_2 state. Id
 * 0 calls denyRequest, and any other id calls askForMoreInfo.
 */
package com.dranevia.social.ui.owner;

import Q0.b0_2;

import kotlin.jvm.functions.Function0;

public final class VerificationActionSupplier implements Function0 {
    public final int id;
    public final String first;
    public final String second;
    public final b0_2 state;

    /**
     * Both strings reach either call after the state, in the same first-then-second order the
     * constructor received them.
     */
    public VerificationActionSupplier(String str, String str2, b0_2 state, int i) {
        this.id = i;
        this.first = str;
        this.second = str2;
        this.state = state;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return OwnerScreensKt$VerificationQueue$3$2$6.denyRequest(this.state, this.first, this.second);
            default:
                return OwnerScreensKt$VerificationQueue$3$2$6.askForMoreInfo(this.state, this.first, this.second);
        }
    }
}
