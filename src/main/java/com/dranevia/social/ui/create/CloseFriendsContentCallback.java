/*
 * Single-purpose callback with no id. It captures two a1.u_2 values, two b0_2 values, an a6.v_2
 * and a Context, then on invoke() passes them with the incoming u0.q_2 modifier to
 * CreateScreensKt$CloseFriendsScreen$2.listContent.
 */
package com.dranevia.social.ui.create;

import Q0.b0_2;

import android.content.Context;

import u0.q_2;

public final class CloseFriendsContentCallback implements P5.c_2 {
    public final a1.u_2 first;
    public final a1.u_2 second;
    public final b0_2 third;
    public final b0_2 fourth;
    public final a6.v_2 fifth;
    public final Context sixth;

    /**
     * The parameter order differs from the field order: fifth and sixth come first here but are
     * passed to listContent after the other four.
     */
    public CloseFriendsContentCallback(a6.v_2 fifth, Context sixth, a1.u_2 first, a1.u_2 second, b0_2 third, b0_2 fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    @Override
    public final Object invoke(Object value) {
        q_2 modifier = (q_2) value;
        b0_2 fourthState = fourth;
        a6.v_2 scope = this.fifth;
        return CreateScreensKt$CloseFriendsScreen$2.listContent(first, second, third, fourthState, scope, sixth, modifier);
    }
}
