/*
 * Provides two one-argument text submitters. Each constructor fixes the index and stores an
 * ApiScope, a state, a text, a second text or state, a flag and a context. invoke adds the String
 * argument as the last parameter of submitSettingValue or submitFieldValue.
 */
package com.dranevia.social.ui.owner;

import runtime.MutableState;

import functions.Function1;

import android.content.Context;

import api.ApiScope;

public final class OwnerScreenFunction implements Function1 {

    public final int index;
    public final ApiScope callback;
    public final MutableState state;
    /**
     * extra holds the second String for index 0 but the second MutableState for index 1, and
     * invoke casts it accordingly.
     */
    public final Object extra;
    public final String text;
    public final Context context;
    public final boolean enabled;

    public OwnerScreenFunction(ApiScope apiScope, MutableState mutableState, String str, String str2, boolean z, Context context) {
        this.index = 0;
        this.callback = apiScope;
        this.state = mutableState;
        this.text = str;
        this.extra = str2;
        this.enabled = z;
        this.context = context;
    }

    /**
     * Parameters arrive in a different order than in the other constructor, but the slots receive
     * the same roles. invoke then passes enabled first and the ApiScope last to submitFieldValue.
     */
    public OwnerScreenFunction(boolean z, Context context, String str, MutableState mutableState, MutableState mutableState2, ApiScope apiScope) {
        this.index = 1;
        this.enabled = z;
        this.context = context;
        this.text = str;
        this.state = mutableState;
        this.extra = mutableState2;
        this.callback = apiScope;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                return OwnerScreensKt.submitSettingValue(this.callback, this.state, this.text, (String) this.extra, this.enabled, this.context, (String) obj);
            default:
                return OwnerScreensKt.submitFieldValue(this.enabled, this.context, this.text, this.state, (MutableState) this.extra, this.callback, (String) obj);
        }
    }
}
