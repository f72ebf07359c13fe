/*
 * Provides two click callbacks from one class. Selector 0 calls
 * PostCardKt$ReasonSheet$1.onSendClicked with a Function2 and two state objects. Selector 1 calls
 * PostCardKt$ShareButton$1$3.copyLink with a Context, a Post and one state object. Each
 * constructor fixes the selector, and value and values change type between the two.
 */
package com.dranevia.social.ui.common;

import P5.Function0;
import P5.Function2;

import Q0.b0_2;

import android.content.Context;

import com.dranevia.social.data.Post;

public final class PostActionClick implements Function0 {
    public final b0_2 label;
    public final int selector;
    public final Object value;
    public final Object values;

    public PostActionClick(Function2 function2, b0_2 mutableState, b0_2 otherState) {
        this.selector = 0;
        this.label = mutableState;
        this.value = function2;
        this.values = otherState;
    }

    @Override // P5.Function0
    public final Object invoke() {
        // The casts trust the constructor-to-selector pairing and fail if the fields hold the
        // other constructor's types.
        switch (this.selector) {
            case 0:
                b0_2 otherState = (b0_2) this.values;
                return PostCardKt$ReasonSheet$1.onSendClicked((Function2) this.value, this.label, otherState);
            default:
                return PostCardKt$ShareButton$1$3.copyLink((Context) this.values, (Post) this.value, this.label);
        }
    }

    public PostActionClick(Context context, Post post, b0_2 mutableState) {
        this.selector = 1;
        this.values = context;
        this.value = post;
        this.label = mutableState;
    }
}
