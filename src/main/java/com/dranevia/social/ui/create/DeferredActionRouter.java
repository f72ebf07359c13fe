/*
 * Holds four untyped slots and, when invoked with no argument, passes them to one of four
 * handlers. Each kind reads the slots as different types and in a different order. Two
 * constructors fix kind at 1 or 2 and arrange their parameters to fill the slots those cases read;
 * the general constructor takes kind last.
 */
package com.dranevia.social.ui.create;

import Q0.Y_2;
import Q0.b0_2;

import android.content.Context;

import com.dranevia.social.data.Story;

// Runs a no-argument callback with four captured values; kind selects which.
public final class DeferredActionRouter  implements P5.a_2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

     /**
      * Kind 2 stores first as the P5.c_2, second as the EditorState, third as an m1.c_2 and fourth
      * as a b0_2, and passes them to handleOverlayDismiss in that order.
      */
     public DeferredActionRouter(P5.c_2 first, EditorState second, m1.c_2 third, b0_2 fourth) {
         kind = 2;
         this.first = first;
         this.second = second;
         this.third = third;
         this.fourth = fourth;
     }

    /**
     * Kind 1: the parameter order differs from the call order, which is first, fourth, second,
     * third in DiscardDraftDialog$lambda$11.
     */
    public DeferredActionRouter(f6.c_2 first, b0_2 fourth, b0_2 second, EditorState third) {
        kind = 1;
        this.first = first;
        this.fourth = fourth;
        this.second = second;
        this.third = third;
    }

     /**
      * General form with fourth as the first parameter, so for kind 0 pass the b0_2 first, then
      * the a1.u_2 and two Y_2 values.
      */
     public DeferredActionRouter(Object fourth, Object first, Object second, Object third, int kind) {
         this.kind = kind;
         this.fourth = fourth;
         this.first = first;
         this.second = second;
         this.third = third;
     }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return StoryViewerKt$StoryViewerScreen$5$4$1.invoke$lambda$7((b0_2) fourth, (a1.u_2) first, (Y_2) second, (Y_2) third);
            case 1:
                {
                    EditorState editorState = (EditorState) third;
                    return CreateScreensKt.DiscardDraftDialog$lambda$11((f6.c_2) first, (b0_2) fourth, (b0_2) second, editorState);
                }
            case 2:
                return EditorKt.handleOverlayDismiss((P5.c_2) first, (EditorState) second, (m1.c_2) third, (b0_2) fourth);
            // Kind 3 and any other unmatched value end here, reading first as a Story, fourth as
            // an a6.v_2, second as a String and third as a Context.
            default:
                {
                    Story story = (Story) first;
                    return StoryViewerKt.StoryViewerScreen$lambda$18$lambda$17((a6.v_2) fourth, story, (String) second, (Context) third);
                }
        }
    }
}
