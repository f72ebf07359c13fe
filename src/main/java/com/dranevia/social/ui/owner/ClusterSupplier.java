/*
 * Applies one of four account actions to the U0.c_2 selection captured at construction:
 * dismissAccounts, freezeAccounts, unfreezeAccounts or deleteAccounts. Each call also receives the
 * Function2 callback. Every branch passes the same callback and selection, so only the id decides
 * the action. Ids of 3 and above, and negative ids, all call deleteAccounts.
 */
package com.dranevia.social.ui.owner;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;

public final class ClusterSupplier implements Function0 {
    public final int id;
    public final Function2 callback;
    public final U0.c_2 selection;

    public ClusterSupplier(Function2 function2, U0.c_2 selection, int i) {
        this.id = i;
        this.callback = function2;
        this.selection = selection;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return U6SpamKt$ClusterCard$1.dismissAccounts(this.callback, this.selection);
            case 1:
                return U6SpamKt$ClusterCard$1.freezeAccounts(this.callback, this.selection);
            case 2:
                return U6SpamKt$ClusterCard$1.unfreezeAccounts(this.callback, this.selection);
            default:
                return U6SpamKt$ClusterCard$1.deleteAccounts(this.callback, this.selection);
        }
    }
}
