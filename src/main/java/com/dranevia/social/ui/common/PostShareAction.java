/*
 * Groups four no-argument post actions that share a coroutine scope and a state object. They
 * delete and block through PostCardKt$PostMenu$4 and $7, share a link, and launch collection
 * creation. The general constructor serves selectors 0 to 2 with a Post and a Context. The two
 * narrower constructors fix the selector at 2 or 3. The default branch reads source and values as
 * two more state objects.
 */
package com.dranevia.social.ui.common;

import P5.Function0;

import Q0.b0_2;

import android.content.Context;

import com.dranevia.social.data.Post;

public final class PostShareAction implements Function0 {
    public final a6.v_2 label;
    public final int selector;
    public final Object source;
    public final b0_2 value;
    public final Object values;

    /**
     * Meant for selectors 0 to 2. Passing 3 here makes invoke cast the Post and Context to b0_2
     * and throw ClassCastException.
     */
    public PostShareAction(int selector, b0_2 mutableState, a6.v_2 coroutineScope, Context context, Post post) {
        this.selector = selector;
        this.value = mutableState;
        this.source = post;
        this.label = coroutineScope;
        this.values = context;
    }

    @Override // P5.Function0
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return PostCardKt$PostMenu$4.onDeleteClicked(this.value, (Post) this.source, this.label, (Context) this.values);
            case 1:
                return PostCardKt$PostMenu$7.onBlockClicked(this.value, (Post) this.source, this.label, (Context) this.values);
            case 2:
                Context context = (Context) this.values;
                a6.v_2 coroutineScope = this.label;
                return PostCardKt$ShareButton$1$3.shareLink(this.value, (Post) this.source, coroutineScope, context);
            // Any selector above 2 lands here, so only the four-state constructor should produce
            // it.
            default:
                return PostCardKt$CollectionPicker$2.launchCreateCollection(this.label, this.value, (b0_2) this.source, (b0_2) this.values);
        }
    }

    /**
     * Leaves the fields exactly as the general constructor would with selector 2.
     */
    public PostShareAction(b0_2 mutableState, Post post, a6.v_2 coroutineScope, Context context) {
        this.selector = 2;
        this.value = mutableState;
        this.source = post;
        this.label = coroutineScope;
        this.values = context;
    }

    public PostShareAction(a6.v_2 coroutineScope, b0_2 mutableState, b0_2 firstState, b0_2 secondState) {
        this.selector = 3;
        this.label = coroutineScope;
        this.value = mutableState;
        this.source = firstState;
        this.values = secondState;
    }
}
