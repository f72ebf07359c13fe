/*
 * Puts one of two post actions behind a single Function0. Selector 0 launches a save through
 * PostCardKt$CollectionPicker$2.launchSave, and selector 1 commits an edit through
 * PostCardKt$EditPostDialog$1.saveEdit. Each constructor fixes the selector and fills the shared
 * Object fields with the types its branch later casts them back to.
 */
package com.dranevia.social.ui.common;

import P5.Function0;
import P5.f_2;

import Q0.b0_2;

import android.content.Context;

import com.dranevia.social.data.Post;

public final class PostMenuAction implements Function0 {
    /**
     * label, values and payload are typed Object because their types differ by selector. In branch
     * 0 they hold a coroutine scope, a callback and a Context. In branch 1 they hold an f_2 onSave
     * and two more b0_2 state objects.
     */
    public final Object label;
    public final int selector;
    public final Post source;
    public final b0_2 value;
    public final Object values;
    public final Object payload;

    public PostMenuAction(a6.v_2 coroutineScope, Function0 callback, Post post, b0_2 mutableState, Context context) {
        this.selector = 0;
        this.label = coroutineScope;
        this.values = callback;
        this.source = post;
        this.value = mutableState;
        this.payload = context;
    }

    @Override // P5.Function0
    public final Object invoke() {
        // The casts below depend on each constructor setting its own selector. If a field ever
        // holds the other constructor's type, the matching branch throws ClassCastException.
        switch (this.selector) {
            case 0:
                Function0 callback = (Function0) this.values;
                Post post = this.source;
                return PostCardKt$CollectionPicker$2.launchSave((a6.v_2) this.label, callback, post, this.value, (Context) this.payload);
            default:
                f_2 onSave = (f_2) this.label;
                b0_2 mutableState = this.value;
                return PostCardKt$EditPostDialog$1.saveEdit(this.source, onSave, mutableState, (b0_2) this.values, (b0_2) this.payload);
        }
    }

    public PostMenuAction(Post post, f_2 onSave, b0_2 mutableState, b0_2 firstState, b0_2 secondState) {
        this.selector = 1;
        this.source = post;
        this.label = onSave;
        this.value = mutableState;
        this.values = firstState;
        this.payload = secondState;
    }
}
