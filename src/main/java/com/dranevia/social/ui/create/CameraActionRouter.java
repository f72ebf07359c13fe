/*
 * Binds one d.i_2 value to one of three CameraKt handlers: kinds 0 and 1 select their own, and
 * anything else reaches the third. Each call passes the value unchanged and returns the handler's
 * result.
 */
package com.dranevia.social.ui.create;

// Runs a camera callback on the captured launcher; kind selects which.
public final class CameraActionRouter implements P5.a_2 {
    public final int kind;
    public final d.i_2 first;

    public CameraActionRouter(d.i_2 first,  int kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return CameraKt.CameraScreen$lambda$15$lambda$13(first);
            case 1:
                return CameraKt.CameraScreen$lambda$12$lambda$11(first);
            default:
                return CameraKt.CameraScreen$lambda$12$lambda$10(first);
        }
    }
}
