/*
 * Packs two different callbacks into one Function1 class, and the constructor used fixes which one
 * invoke runs. The same fields hold different types per kind. For kind 0, mapOrFlow holds a second
 * i_2, first a b0_2 and second a c_2. For kind 1, mapOrFlow holds a MapMe, first a v_2 and second
 * a Function1. invoke casts them back, so each field must keep exactly what its constructor
 * stored.
 */
package com.dranevia.social.ui.u3social.live;

import android.content.Context;

import a6.v_2;

import app.callbacks2.i_2;

import f6.c_2;

import kotlin.jvm.functions.Function1;

import Q0.b0_2;

import com.dranevia.social.ui.u3social.map.MapMe;
import com.dranevia.social.ui.u3social.map.RippleTideMapKt;

public final class LiveSwitchLambda implements Function1 {
    // Selects which lambda body invoke runs.
    public final int kind;
    public final Context context;
    public final i_2 callback;
    public final Object mapOrFlow;
    public final b0_2 scope;
    public final Object first;
    public final Object second;

    /**
     * Sets kind 0; invoke then expects a Function1 argument and hands it to
     * LiveUiKt.liveLauncherContent.
     */
    public LiveSwitchLambda(Context context, i_2 activityResultLauncher, i_2 lockboxLauncher, b0_2 mutableState, b0_2 mutableState2, c_2 apiScope) {
        this.kind = 0;
        this.context = context;
        this.callback = activityResultLauncher;
        this.mapOrFlow = lockboxLauncher;
        this.scope = mutableState;
        this.first = mutableState2;
        this.second = apiScope;
    }

    /**
     * Sets kind 1; invoke then expects a Boolean argument and calls
     * RippleTideMapKt.onMapMeToggled.
     */
    public LiveSwitchLambda(MapMe mapMe, Context context, i_2 activityResultLauncher, b0_2 mutableState, v_2 coroutineScope, Function1 function1) {
        this.kind = 1;
        this.mapOrFlow = mapMe;
        this.context = context;
        this.callback = activityResultLauncher;
        this.scope = mutableState;
        this.first = coroutineScope;
        this.second = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                c_2 remember = (c_2) this.second;
                Function1 content = (Function1) obj;
                return LiveUiKt.liveLauncherContent(this.context, this.callback, (i_2) this.mapOrFlow, this.scope, (b0_2) this.first, remember, content);
            // Only the two constructors set kind, to 0 or 1, so this branch serves kind 1.
            default:
                // Unboxing a null argument throws NullPointerException.
                boolean b = ((Boolean) obj).booleanValue();
                return RippleTideMapKt.onMapMeToggled((MapMe) this.mapOrFlow, this.context, this.callback, this.scope, (v_2) this.first, (Function1) this.second, b);
        }
    }
}
