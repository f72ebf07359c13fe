/*
 * Two-argument handler that treats its first argument as the current password and its second as
 * the new one. It forwards both to onPasswordChanged with the captured repository, state, context
 * and scope, in that reordered sequence rather than field order.
 */
package com.dranevia.social.ui.settings;

import Q0.b0_2;

import android.content.Context;

public final class SectionLoader implements P5.e_2 {
    public final b0_2 repository;
    public final f6.c_2 scope;
    public final b0_2 state;
    public final Context context;

    public SectionLoader(b0_2 repository, f6.c_2 scope, b0_2 state, Context context) {
        this.repository = repository;
        this.scope = scope;
        this.state = state;
        this.context = context;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        String currentPassword = (String) arg1;
        String newPassword = (String) arg2;
        return SectionsKt.onPasswordChanged(this.repository, this.state, this.context, this.scope, currentPassword, newPassword);
    }
}
