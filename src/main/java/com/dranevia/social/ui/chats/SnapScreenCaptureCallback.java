/*
 * Adapts a captured P5.a_2 to Activity.ScreenCaptureCallback, so each screen-capture notification
 * passes it to SnapViewerKt.invokeCallback.
 */
package com.dranevia.social.ui.chats;

import android.app.Activity;

/**
 * Forwards screen-capture notifications to the captured callback.
 */
public final class SnapScreenCaptureCallback implements Activity.ScreenCaptureCallback {
    public final P5.a_2 onCapture;

    public SnapScreenCaptureCallback(P5.a_2 onCapture) {
        this.onCapture = onCapture;
    }

    @Override
    public void onScreenCaptured() {
        SnapViewerKt.invokeCallback(this.onCapture);
    }
}
