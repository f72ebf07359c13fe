/*
 * Defers one launch action until it is invoked, carrying the six values that action needs. Four
 * constructors take the same types in different parameter orders, and the overload chosen, not an
 * argument, fixes kind. invoke then passes the stored values to the matching handler in one common
 * order: stage, draft, scope, openSheet, context, url. Because every field is final and set once,
 * each instance always triggers the same handler.
 */
package com.dranevia.social.ui.engage;

import android.content.Context;

/**
 * No-argument callback that launches the action selected by {@code kind}; each constructor fixes its kind.
 */
public final class SheetLaunchThunk implements P5.a_2 {
    /**
     * Set only by the constructors, to 0, 1, 2 or 3; kind 3 reaches the default branch of invoke.
     */
    public final int kind;
    public final Q0.b0_2 stage;
    public final Q0.b0_2 draft;
    public final String url;
    public final a6.v_2 coroutineScope;
    public final Context context;
    public final Q0.b0_2 openSheet;

    /**
     * Sets kind 1; only the order of the parameter types separates this overload from the other
     * three.
     */
    public SheetLaunchThunk(Q0.b0_2 stage, Q0.b0_2 draft, String url, a6.v_2 coroutineScope, Context context, Q0.b0_2 openSheet) {
        this.kind = 1;
        this.stage = stage;
        this.draft = draft;
        this.url = url;
        this.coroutineScope = coroutineScope;
        this.context = context;
        this.openSheet = openSheet;
    }

    public SheetLaunchThunk(Q0.b0_2 stage, a6.v_2 coroutineScope, Q0.b0_2 draft, String url, Context context, Q0.b0_2 openSheet) {
        this.kind = 2;
        this.stage = stage;
        this.coroutineScope = coroutineScope;
        this.draft = draft;
        this.url = url;
        this.context = context;
        this.openSheet = openSheet;
    }

    public SheetLaunchThunk(a6.v_2 coroutineScope, Q0.b0_2 stage, String url, Q0.b0_2 draft, Q0.b0_2 openSheet, Context context) {
        this.kind = 3;
        this.coroutineScope = coroutineScope;
        this.stage = stage;
        this.url = url;
        this.draft = draft;
        this.openSheet = openSheet;
        this.context = context;
    }

    /**
     * Sets kind 0, which reaches the first case of invoke; kind values do not follow the order in
     * which the constructors are declared.
     */
    public SheetLaunchThunk(String url, Q0.b0_2 stage, Q0.b0_2 draft, a6.v_2 coroutineScope, Context context, Q0.b0_2 openSheet) {
        this.kind = 0;
        this.url = url;
        this.stage = stage;
        this.draft = draft;
        this.coroutineScope = coroutineScope;
        this.context = context;
        this.openSheet = openSheet;
    }

    @Override
    public final Object invoke() {
        // Whichever constructor built the instance, each handler gets the arguments in the same
        // order. Reordering them here would silently swap same-typed states such as stage and
        // draft, because the compiler cannot tell them apart.
        switch (this.kind) {
            case 0:
                return U2DevLiveKt$FloodgatesScreen$3$2.onLaunch(this.stage, this.draft, this.coroutineScope, this.openSheet, this.context, this.url);
            case 1:
                return U2DevLiveKt$FloodgatesScreen$4$2.onLaunch(this.stage, this.draft, this.coroutineScope, this.openSheet, this.context, this.url);
            case 2:
                return U2DevShipyardKt$ShipyardFeatureScreen$8.onLaunch(this.stage, this.draft, this.coroutineScope, this.openSheet, this.context, this.url);
            default:
                return U2VideoListsKt$CurrentPickerSheet$2.onLaunch(this.stage, this.draft, this.coroutineScope, this.openSheet, this.context, this.url);
        }
    }
}
