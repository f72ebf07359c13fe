/*
 * Zero-argument callback that passes the captured BoundScope and Context to
 * EngageOwnerKt.runBackup for kind 0, or to U6EmergencyKt.exportAuditLog for any other kind.
 */
package com.dranevia.social.ui.engage;

import android.content.Context;

public final class EngageSupplierFunction implements functions.Function0 {
    public final int kind;
    public final scopes.BoundScope callback;
    public final Context context;

    /**
     * Kind is the last argument; both branches receive the same scope and context.
     */
    public EngageSupplierFunction(scopes.BoundScope boundScope, Context context, int i) {
        this.kind = i;
        this.callback = boundScope;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return EngageOwnerKt.runBackup(callback, context);
            default:
                return U6EmergencyKt.exportAuditLog(callback, context);
        }
    }
}
