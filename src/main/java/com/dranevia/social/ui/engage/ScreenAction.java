/*
 * Bundles a coroutine scope, a Context and up to ten captured values into a no-argument function,
 * so one object type can serve as the action handler for three screens. The kind fixed at
 * construction decides the target: kind 0 forwards everything to launchSend, kind 1 forwards to
 * save for a SiteAnn, and any other kind forwards to sentinelSettingsContent. All captured values
 * are final and only read in invoke, so repeated calls reuse the same state holders and context.
 */
package com.dranevia.social.ui.engage;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class ScreenAction implements Function0 {

    // Selects which lambda body invoke() runs.
    public final int kind;

    public final CoroutineScope scope;

    public final MutableState firstState;

    public final MutableState secondState;

    public final MutableState thirdState;

    public final MutableState fourthState;

    public final MutableState fifthState;

    public final MutableState sixthState;

    public final MutableState seventhState;

    /**
     * Typed Object because kind 1 stores a SiteAnn here while kinds 0 and 2 store a MutableState;
     * invoke casts it back according to kind.
     */
    public final Object eighthValue;

    /**
     * Holds a MutableState for kinds 0 and 2 and the onDone Function0 for kind 1.
     */
    public final Object ninthValue;

    /**
     * For kind 1 this holds the Q0.Z_2 given to the dedicated constructor, and invoke casts it
     * back to that type.
     */
    public final MutableState tenthState;

    public final Context context;

    /**
     * Final argument of the target call: a Q0.Y_2 for kind 0, a Q0.Z_2 for kind 1 and a Function0
     * for every other kind.
     */
    public final Object lastValue;

    /**
     * General constructor for kinds 0 and 2. Kind 1 objects must come from the dedicated
     * constructor, because invoke casts eighthValue to SiteAnn and ninthValue to Function0 for
     * that kind.
     */
    public ScreenAction(CoroutineScope scope, MutableState firstState, MutableState secondState, MutableState thirdState, MutableState fourthState, MutableState fifthState, MutableState sixthState, MutableState seventhState, MutableState eighthState, MutableState ninthState, MutableState tenthState, Context context, Object lastValue, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.fifthState = fifthState;
        this.sixthState = sixthState;
        this.seventhState = seventhState;
        this.eighthValue = eighthState;
        this.ninthValue = ninthState;
        this.tenthState = tenthState;
        this.context = context;
        this.lastValue = lastValue;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Each branch copies the fields into locals and makes one call; the branches
                // differ only in the casts and in the target.
                MutableState ninthState = (MutableState) this.ninthValue;
                MutableState tenthState = this.tenthState;
                CoroutineScope scope = this.scope;
                MutableState firstState = this.firstState;
                MutableState secondState = this.secondState;
                MutableState thirdState = this.thirdState;
                MutableState fourthState = this.fourthState;
                MutableState fifthState = this.fifthState;
                MutableState sixthState = this.sixthState;
                MutableState seventhState = this.seventhState;
                MutableState eighthState = (MutableState) this.eighthValue;
                // With kind 0, the ten states, the scope and the context go straight to
                // launchSend, and its return value becomes invoke's result.
                return ComposableSingletons$EngageOwnerKt$8$5.launchSend(scope, firstState, secondState, thirdState, fourthState, fifthState, sixthState, seventhState, eighthState, ninthState, tenthState, this.context, (Q0.Y_2) this.lastValue);
            }
            case 1: {
                // Kind 1 reads eighthValue as the SiteAnn being edited and ninthValue as the
                // completion callback, in the same slots the kind 1 constructor filled.
                SiteAnn siteAnn = (SiteAnn) this.eighthValue;
                Function0 onDone = (Function0) this.ninthValue;
                MutableState sixthState = this.sixthState;
                MutableState seventhState = this.seventhState;
                CoroutineScope scope = this.scope;
                MutableState firstState = this.firstState;
                MutableState secondState = this.secondState;
                MutableState thirdState = this.thirdState;
                MutableState fourthState = this.fourthState;
                MutableState fifthState = this.fifthState;
                // The two Q0.Z_2 casts hold only because the dedicated constructor received those
                // values already typed as Q0.Z_2.
                return U2SiteKt$AnnEditor$1.save(scope, this.context, siteAnn, onDone, firstState, secondState, thirdState, fourthState, fifthState, sixthState, seventhState, (Q0.Z_2) this.tenthState, (Q0.Z_2) this.lastValue);
            }
            // Every kind other than 0 and 1 ends here, so kind 2 and any unexpected value both
            // open sentinelSettingsContent; lastValue must then be a Function0.
            default: {
                MutableState ninthState = (MutableState) this.ninthValue;
                MutableState tenthState = this.tenthState;
                CoroutineScope scope = this.scope;
                MutableState firstState = this.firstState;
                MutableState secondState = this.secondState;
                MutableState thirdState = this.thirdState;
                MutableState fourthState = this.fourthState;
                MutableState fifthState = this.fifthState;
                MutableState sixthState = this.sixthState;
                MutableState seventhState = this.seventhState;
                MutableState eighthState = (MutableState) this.eighthValue;
                return U6EmergencyKt$SentinelSettingsDialog$1.sentinelSettingsContent(scope, firstState, secondState, thirdState, fourthState, fifthState, sixthState, seventhState, eighthState, ninthState, tenthState, this.context, (Function0) this.lastValue);
            }
        }
    }

    /**
     * Fixes kind to 1 and puts the SiteAnn and the onDone callback into the Object-typed slots
     * that invoke reads for that kind.
     */
    public ScreenAction(CoroutineScope scope, Context context, SiteAnn siteAnn, Function0 onDone, MutableState firstState, MutableState secondState, MutableState thirdState, MutableState fourthState, MutableState fifthState, MutableState sixthState, MutableState seventhState, Q0.Z_2 tenthState, Q0.Z_2 lastValue) {
        this.kind = 1;
        this.scope = scope;
        this.context = context;
        this.eighthValue = siteAnn;
        this.ninthValue = onDone;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.fifthState = fifthState;
        this.sixthState = sixthState;
        this.seventhState = seventhState;
        this.tenthState = tenthState;
        this.lastValue = lastValue;
    }
}
