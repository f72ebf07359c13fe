/*
 * Three-way one-argument callback over four captured slots with loose declared types: second and
 * third are Y0_2, while first and fourth are Object. invoke() casts them again for each id. Id 0
 * treats all four as Y0_2 for the uploads list. Id 1 narrows second and third to Y_2 and reads
 * first as u1.s_2 and fourth as a1.u_2 for story-viewer input. Any other id reads all four as b0_2
 * for the camera zoom handler.
 */
package com.dranevia.social.ui.create;

import Q0.Y0_2;
import Q0.Y_2;
import Q0.b0_2;

import u0.q_2;

public final class UploadsCallback implements P5.c_2 {
    // Selects which of the wrapped calls invoke() makes.
    public final int id;
    public final Object first;
    public final Y0_2 second;
    public final Y0_2 third;
    public final Object fourth;

    public UploadsCallback(Object first, Y0_2 second, Y0_2 third, Object fourth, int id) {
        this.id = id;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object value) {
        switch (id) {
            case 0:
                {
                    q_2 modifier = (q_2) value;
                    Y0_2 secondState = second;
                    Y0_2 thirdState = third;
                    return CreateScreensKt$UploadsScreen$1.listContent((Y0_2) first, secondState, thirdState, (Y0_2) this.fourth, modifier);
                }
            case 1:
                {
                    i1.c_2 input = (i1.c_2) value;
                    // The narrowing to Y_2 succeeds only if the caller stored Y_2 instances;
                    // otherwise it throws ClassCastException.
                    Y_2 secondState = (Y_2) second;
                    Y_2 thirdState = (Y_2) third;
                    return StoryViewerKt$StoryViewerScreen$5$2$1.handleInput((u1.s_2) first, secondState, thirdState, (a1.u_2) this.fourth, input);
                }
            default:
                {
                    // Unboxing the Float throws NullPointerException on a null value. Also, second
                    // is declared Y0_2 but is cast to b0_2 here, so the stored object must be
                    // both.
                    float floatValue = (Float) value;
                    b0_2 thirdState = (b0_2) third;
                    b0_2 fourthState = (b0_2) this.fourth;
                    return CameraKt.onZoomChange((b0_2) first, (b0_2) second, thirdState, fourthState, floatValue);
                }
        }
    }
}
