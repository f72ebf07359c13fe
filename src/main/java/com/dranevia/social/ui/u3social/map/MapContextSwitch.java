/*
 * Defers one of six actions that each take the same captured v_2, b0_2 and Context, in that order.
 * kind selects the action. Kinds 0, 1 and 2 go to save3Hours, save24Hours and saveUntilSurface on
 * RippleTideMapKt$TideMapSettings$9. Kind 3 goes to saveCameraPosition, kind 4 to
 * applyPreviousState, and anything else to discardPreviousState.
 */
package com.dranevia.social.ui.u3social.map;

import kotlin.jvm.functions.Function0;

import Q0.b0_2;

import a6.v_2;

import android.content.Context;

public final class MapContextSwitch implements Function0 {
    public final int kind;
    /**
     * Named state but typed v_2; every call receives it as the first argument.
     */
    public final v_2 state;
    /**
     * Named scope but typed b0_2; every call receives it second.
     */
    public final b0_2 scope;
    public final Context context;

    /**
     * Kind is the last constructor argument. Example: new MapContextSwitch(s, m, c, 3) makes
     * invoke run saveCameraPosition(s, m, c).
     */
    public MapContextSwitch(v_2 coroutineScope, b0_2 mutableState, Context context, int i) {
        this.kind = i;
        this.state = coroutineScope;
        this.scope = mutableState;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                v_2 scope = this.state;
                b0_2 cameraState = this.scope;
                Context context = this.context;
                return RippleTideMapKt$TideMapSettings$9.save3Hours(scope, cameraState, context);
            case 1:
                v_2 scope2 = this.state;
                b0_2 cameraState2 = this.scope;
                Context context2 = this.context;
                return RippleTideMapKt$TideMapSettings$9.save24Hours(scope2, cameraState2, context2);
            case 2:
                v_2 scope3 = this.state;
                b0_2 cameraState3 = this.scope;
                Context context3 = this.context;
                return RippleTideMapKt$TideMapSettings$9.saveUntilSurface(scope3, cameraState3, context3);
            case 3:
                v_2 scope4 = this.state;
                b0_2 camera = this.scope;
                Context context4 = this.context;
                return RippleTideMapKt.saveCameraPosition(scope4, camera, context4);
            case 4:
                v_2 scope5 = this.state;
                b0_2 previous = this.scope;
                Context context5 = this.context;
                return RippleTideMapKt.applyPreviousState(scope5, previous, context5);
            // Kinds 5 and above, and all negative kinds, run discardPreviousState.
            default:
                v_2 scope6 = this.state;
                b0_2 previous2 = this.scope;
                Context context6 = this.context;
                return RippleTideMapKt.discardPreviousState(scope6, previous2, context6);
        }
    }
}
