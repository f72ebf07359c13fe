/*
 * Pairs a key of any type with a mutable state and applies each invoke() argument to one of three
 * handlers chosen by kind: a tag-screen header item, a comment mention, or the tab bar's inset
 * update.
 */
package com.dranevia.social.ui.home;

import Q0.b0_2;

import V1.b_2;

import com.dranevia.social.data.UserProfile;

import u0.q_2;

public final class KeyedHandler implements P5.c_2 {
    public final int kind;
    public final Object key;
    public final b0_2 scope;

    /**
     * The parameters come in the order kind, state, key. Callers must match this order, even
     * though the key is stored first.
     */
    public KeyedHandler(int i, b0_2 mutableState, Object obj) {
        this.kind = i;
        this.key = obj;
        this.scope = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Object key = this.key;
        b0_2 state = this.scope;
        // The key is a String for kinds 0 and 1 and a b_2 otherwise. The argument is a composer, a
        // UserProfile or a V1.j respectively.
        switch (i) {
            case 0:
                {
                    q_2 composer = (q_2) obj;
                    return ExploreKt$TagScreen$3.addHeaderItem((String) key, state, composer);
                }
            case 1:
                {
                    UserProfile userProfile = (UserProfile) obj;
                    return CommentsKt.insertMention((String) key, state, userProfile);
                }
            default:
                {
                    V1.j insets = (V1.j) obj;
                    return TabsKt.updateTabBarInset((b_2) key, state, insets);
                }
        }
    }
}
