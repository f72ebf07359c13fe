/*
 * Captures a coroutine scope, a Context and two MutableState holders as a no-argument action used
 * by three screens. Kind is not a parameter; each of the three constructors fixes it, and they are
 * told apart only by parameter order. (scope, context, state, state) gives kind 0, (scope, state,
 * context, state) gives kind 1, and (context, state, scope, state) gives kind 2. All three targets
 * receive the values in one order: first state, scope, context, second state.
 */
package com.dranevia.social.ui.engage;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class SavePromptAction implements Function0 {

    // Selects which lambda body invoke() runs.
    public final int kind;

    public final CoroutineScope scope;

    public final MutableState firstState;

    public final Context context;

    public final MutableState secondState;

    public SavePromptAction(CoroutineScope scope, Context context, MutableState firstState, MutableState secondState) {
        this.kind = 0;
        this.scope = scope;
        this.context = context;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return U2DevOverlayKt$Periscope$7.startCapture(this.firstState, this.scope, this.context, this.secondState);
            case 1:
                return U2IdentityKt$U2IdentityOwner$6.confirmLockdown(this.firstState, this.scope, this.context, this.secondState);
            default:
                // Reached for kind 2, which only the third constructor sets.
                return U2SocialPagesKt$SocialSettingsScreen$2.savePromptAction(this.firstState, this.scope, this.context, this.secondState);
        }
    }

    public SavePromptAction(CoroutineScope scope, MutableState firstState, Context context, MutableState secondState) {
        this.kind = 1;
        this.scope = scope;
        this.firstState = firstState;
        this.context = context;
        this.secondState = secondState;
    }

    public SavePromptAction(Context context, MutableState firstState, CoroutineScope scope, MutableState secondState) {
        this.kind = 2;
        this.context = context;
        this.firstState = firstState;
        this.scope = scope;
        this.secondState = secondState;
    }
}
