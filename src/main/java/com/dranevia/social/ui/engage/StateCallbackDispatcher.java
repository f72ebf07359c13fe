/*
 * One-argument callback bound to a single Q0.b0_2 state holder. The variant picks one of thirty
 * routines, each receiving that state plus the argument cast to the type the routine expects. Most
 * variants take a String; variant 1 takes a Float, 5 an i1.c_2, 28 a Throwable, and the default a
 * Map. invoke returns the routine's result unchanged.
 */
package com.dranevia.social.ui.engage;

import java.util.Map;

public final class StateCallbackDispatcher implements P5.c_2 {
    // Selects which callback invoke() runs.
    public final int variant;
    public final Q0.b0_2 state;

    /**
     * The int comes first here, unlike most sibling callbacks, where variant is the last
     * parameter. Any variant above 28 or below 0 reaches onCameraPermissionResult.
     */
    public StateCallbackDispatcher(int i, Q0.b0_2 state) {
        this.variant = i;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        Object unitUpdateMessage;
        Object unitUpdateTyped;
        Object unitUpdateTyped2;
        Object unitOnFreezeNameChanged;
        Object unitOnPasswordChanged;
        Object unitRecCameraError;
        Object unitOnCameraPermissionResult;
        Object unitOnTitleChanged;
        Object unitOnCaptionChanged;
        Object unitOnDescChanged;
        Object unitToggleChrome;
        switch (this.variant) {
            case 0:
                String it$iv4 = (String) obj;
                return U2VideoNewKt$DeepDiveDetailsScreen$3.onTextChanged(this.state, it$iv4);
            case 1:
                // The Float is unboxed here, so a null argument throws NullPointerException before
                // setBusyProgress is reached.
                float fl = ((Float) obj).floatValue();
                return U2VideoNewKt$DeepDiveDetailsScreen$3$1$16$1$1.setBusyProgress(this.state, fl);
            case 2:
                String it$iv = (String) obj;
                unitOnTitleChanged = U2VideoNewKt$EditDeepDiveScreen$2.onTitleChanged(this.state, it$iv);
                return unitOnTitleChanged;
            case 3:
                String it$iv2 = (String) obj;
                unitOnCaptionChanged = U2VideoNewKt$EditDeepDiveScreen$2.onCaptionChanged(this.state, it$iv2);
                return unitOnCaptionChanged;
            case 4:
                String it$iv3 = (String) obj;
                unitOnDescChanged = U2VideoNewKt$EditDeepDiveScreen$2.onDescChanged(this.state, it$iv3);
                return unitOnDescChanged;
            case 5:
                // This is the only variant whose argument is an i1.c_2; the value passes unchanged
                // to toggleChrome together with the state.
                i1.c_2 e = (i1.c_2) obj;
                unitToggleChrome = U2VideoPlayerKt$WatchScreen$playerBox$1$1$1.toggleChrome(this.state, e);
                return unitToggleChrome;
            // Variants 6 to 22 map one-to-one onto seventeen field handlers of the same dialog
            // class, each receiving the raw String. Adding or removing a field there means
            // renumbering this block and every place that builds these variants.
            case 6:
                return U6EmergencyKt$SentinelSettingsDialog$3.onFirstFieldChanged(this.state, (String) obj);
            case 7:
                return U6EmergencyKt$SentinelSettingsDialog$3.onSecondFieldChanged(this.state, (String) obj);
            case 8:
                return U6EmergencyKt$SentinelSettingsDialog$3.onThirdFieldChanged(this.state, (String) obj);
            case 9:
                return U6EmergencyKt$SentinelSettingsDialog$3.onFourthFieldChanged(this.state, (String) obj);
            case 10:
                return U6EmergencyKt$SentinelSettingsDialog$3.onFifthFieldChanged(this.state, (String) obj);
            case 11:
                return U6EmergencyKt$SentinelSettingsDialog$3.onSixthFieldChanged(this.state, (String) obj);
            case 12:
                return U6EmergencyKt$SentinelSettingsDialog$3.onSeventhFieldChanged(this.state, (String) obj);
            case 13:
                return U6EmergencyKt$SentinelSettingsDialog$3.onEighthFieldChanged(this.state, (String) obj);
            case 14:
                return U6EmergencyKt$SentinelSettingsDialog$3.onNinthFieldChanged(this.state, (String) obj);
            case 15:
                return U6EmergencyKt$SentinelSettingsDialog$3.onTenthFieldChanged(this.state, (String) obj);
            case 16:
                return U6EmergencyKt$SentinelSettingsDialog$3.onEleventhFieldChanged(this.state, (String) obj);
            case 17:
                return U6EmergencyKt$SentinelSettingsDialog$3.onTwelfthFieldChanged(this.state, (String) obj);
            case 18:
                return U6EmergencyKt$SentinelSettingsDialog$3.onThirteenthFieldChanged(this.state, (String) obj);
            case 19:
                return U6EmergencyKt$SentinelSettingsDialog$3.onFourteenthFieldChanged(this.state, (String) obj);
            case 20:
                return U6EmergencyKt$SentinelSettingsDialog$3.onFifteenthFieldChanged(this.state, (String) obj);
            case 21:
                return U6EmergencyKt$SentinelSettingsDialog$3.onSixteenthFieldChanged(this.state, (String) obj);
            case 22:
                return U6EmergencyKt$SentinelSettingsDialog$3.onSeventeenthFieldChanged(this.state, (String) obj);
            // Variants 23 and 24 both use the U6EmergencyOwner$15$5 class, while 25 uses $16$5.
            // Since 24 and 25 both call an updateTyped, the number alone decides which class's
            // copy runs.
            case 23:
                String text7 = (String) obj;
                unitUpdateMessage = U6EmergencyKt$U6EmergencyOwner$15$5.updateMessage(this.state, text7);
                return unitUpdateMessage;
            case 24:
                String text8 = (String) obj;
                unitUpdateTyped = U6EmergencyKt$U6EmergencyOwner$15$5.updateTyped(this.state, text8);
                return unitUpdateTyped;
            case 25:
                String text9 = (String) obj;
                unitUpdateTyped2 = U6EmergencyKt$U6EmergencyOwner$16$5.updateTyped(this.state, text9);
                return unitUpdateTyped2;
            case 26:
                String text10 = (String) obj;
                unitOnFreezeNameChanged = U6EmergencyKt$U6EmergencyOwner$20.onFreezeNameChanged(this.state, text10);
                return unitOnFreezeNameChanged;
            // The text is passed through as received, together with the state, to
            // onPasswordChanged.
            case 27:
                String text11 = (String) obj;
                unitOnPasswordChanged = U6EmergencyKt$U6EmergencyOwner$21$4.onPasswordChanged(this.state, text11);
                return unitOnPasswordChanged;
            case 28:
                // The error arrives as the argument rather than being thrown, so recCameraError
                // handles it with the state instead of it propagating out of invoke.
                Throwable err = (Throwable) obj;
                unitRecCameraError = U2SocialRemixKt.recCameraError(this.state, err);
                return unitRecCameraError;
            default:
                // The default casts to a raw Map, so the key and value types are not checked at
                // this point.
                Map perms = (Map) obj;
                unitOnCameraPermissionResult = U2SocialRemixKt.onCameraPermissionResult(this.state, perms);
                return unitOnCameraPermissionResult;
        }
    }
}
