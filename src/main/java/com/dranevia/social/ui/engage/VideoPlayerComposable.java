/*
 * Holds the arguments for one of two player controls variants and renders it when called with a
 * Q0.m_2 and an Integer. Kind 0 picks the full controls and every other value picks the compact
 * ones. Both receive the same seven stored values in constructor order, followed by the two call
 * arguments.
 */
package com.dranevia.social.ui.engage;

/**
 * Composable body for the player controls variant selected by {@code kind}.
 */
public final class VideoPlayerComposable implements P5.e_2 {

    public final int kind;
    public final String appId;
    /**
     * The boolean and float fields are forwarded as they are, as the second and third handler
     * arguments.
     */
    public final boolean appName;
    public final float multiline;
    public final P5.a_2 details;
    public final P5.c_2 onClick;
    public final P5.c_2 onDismiss;
    public final int flags;

    public VideoPlayerComposable(String appId, boolean appName, float multiline, P5.a_2 details, P5.c_2 onClick, P5.c_2 onDismiss, int flags, int kind) {
        this.kind = kind;
        this.appId = appId;
        this.appName = appName;
        this.multiline = multiline;
        this.details = details;
        this.onClick = onClick;
        this.onDismiss = onDismiss;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches perform the same casts, so a non-Integer second argument fails with
        // ClassCastException, and a null one with NullPointerException on unboxing, whichever kind
        // is set.
        switch (this.kind) {
            case 0:
                {
                    Q0.m_2 composer = (Q0.m_2) obj;
                    int iIntValue = (Integer) obj2;
                    return U2VideoPlayerKt.getControlsContent(this.appId, this.appName, this.multiline, this.details, this.onClick, this.onDismiss, this.flags, composer, iIntValue);
                }
            default:
                {
                    Q0.m_2 composer2 = (Q0.m_2) obj;
                    int iIntValue2 = (Integer) obj2;
                    return U2VideoPlayerKt.getCompactControlsContent(this.appId, this.appName, this.multiline, this.details, this.onClick, this.onDismiss, this.flags, composer2, iIntValue2);
                }
        }
    }
}
