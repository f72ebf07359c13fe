/*
 * Captures up to five values and, when invoked with one argument, routes them either to a list
 * builder or to one of two person-picking handlers. Three fields are typed as Object because their
 * meaning shifts with id. For example, findVoucher is an ArrayList in the default branch but an
 * f6.c_2 for ids 0 and 1, and dispatcher and scope$delegate change type in the same way. A
 * mismatch between the id and the constructor values shows up only as a ClassCastException inside
 * invoke.
 */
package com.dranevia.social.ui.u4fixes.report;

import Q0.Y_2;
import Q0.b0_2;

import android.content.Context;

import java.util.ArrayList;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class ChatAccessLambda implements Function1 {
    public final Object findVoucher;
    public final Context navController;
    public final Y_2 selectedPerson$delegate;
    public final Object dispatcher;
    public final Object scope$delegate;
    public final int id;

    @Override
    public final Object invoke(final Object o) {
        switch (this.id) {
            default: {
                return ChatAccessKt$ModDeletesScreen$2.populateLazyColumn((ArrayList)this.findVoucher, (Map)this.dispatcher, (a6.v_2)this.scope$delegate, this.navController, this.selectedPerson$delegate, (u0.q_2)o);
            }
            case 1: {
                // Ids 0 and 1 read the fields identically and both take a String argument; they
                // differ only in the function they call.
                return LockboxKt.onPersonPicked(this.selectedPerson$delegate, (b0_2)this.dispatcher, this.navController, (f6.c_2)this.findVoucher, (String)this.scope$delegate, (String)o);
            }
            case 0: {
                return ChatAccessKt.grantHistoryAccess(this.selectedPerson$delegate, (b0_2)this.dispatcher, this.navController, (f6.c_2)this.findVoucher, (String)this.scope$delegate, (String)o);
            }
        }
    }

    public ChatAccessLambda(final Object findVoucher, final Object dispatcher, final Object scope$delegate, final Context navController, final Y_2 selectedPerson$delegate, final int id) {
        this.id = id;
        this.findVoucher = findVoucher;
        this.dispatcher = dispatcher;
        this.scope$delegate = scope$delegate;
        this.navController = navController;
        this.selectedPerson$delegate = selectedPerson$delegate;
    }

    /**
     * Always builds the id-1 variant; the String is stored in scope$delegate, which invoke casts
     * back to String.
     */
    public ChatAccessLambda(final Y_2 selectedPerson$delegate, final b0_2 dispatcher, final Context navController, final f6.c_2 findVoucher, final String s) {
        this.id = 1;
        this.findVoucher = findVoucher;
        this.dispatcher = dispatcher;
        this.scope$delegate = s;
        this.selectedPerson$delegate = selectedPerson$delegate;
        this.navController = navController;
    }
}
