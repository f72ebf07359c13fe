/*
 * Routes a two-argument invoke() to one of six screen-rebuilding helpers, passing the stored mask,
 * producer and transformer, then the composer and changed integer received at call time. The two
 * constructors take the same four values in different parameter order and store them identically,
 * so a caller may pass either the a_2 or the c_2 first. The first invoke() argument is cast to m_2
 * and the second is unboxed from Integer, so a null second argument throws NullPointerException.
 */
package com.dranevia.social.ui.beta;

import Q0.m_2;
import P5.a_2;
import P5.c_2;
import P5.e_2;

import com.dranevia.social.ui.create.CameraKt;
import com.dranevia.social.ui.shorts.ShortsScreensKt;
import com.dranevia.social.ui.u4fixes.report.ChatAccessKt;

public final class ComposableRouter implements e_2 {
    public final int mask;
    public final a_2 producer;
    // Chooses which lambda body invoke() runs.
    public final int selector;
    public final c_2 transformer;

    public ComposableRouter(final a_2 producer, final c_2 transformer, final int mask, final int selector) {
        this.selector = selector;
        this.producer = producer;
        this.transformer = transformer;
        this.mask = mask;
    }

    /**
     * Overload with the transformer before the producer; the object it builds cannot be told apart
     * from one built by the other constructor.
     */
    public ComposableRouter(final c_2 transformer, final a_2 producer, final int mask, final int selector) {
        this.selector = selector;
        this.transformer = transformer;
        this.producer = producer;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        final int selector = this.selector;
        final a_2 producer = this.producer;
        final c_2 transformer = this.transformer;
        final int mask = this.mask;
        final m_2 composer = (m_2) composerArg;
        final int intValue = ((Integer) changedArg).intValue();
        switch (selector) {
            case 0: return CommentStickersKt.recomposeStickerPickerSheet(mask, producer, transformer, composer, intValue);
            case 1: return CameraKt.rebuildCameraCaptureScreen(mask, producer, transformer, composer, intValue);
            case 2: return CameraKt.rebuildCameraCaptureOnce(mask, producer, transformer, composer, intValue);
            case 3: return CameraKt.rebuildCameraCapture(mask, producer, transformer, composer, intValue);
            case 4: return ShortsScreensKt.reportDialog(mask, producer, transformer, composer, intValue);
            // Selector 5 and every unlisted value, negatives included, reach this branch.
            default: return ChatAccessKt.restartPickPersonDialog(mask, producer, transformer, composer, intValue);
        }
    }
}
