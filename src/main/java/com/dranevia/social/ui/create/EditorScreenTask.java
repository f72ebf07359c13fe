/*
 * No-argument task that dispatches by id either to opening the editor or to one of two
 * StoryViewerKt story runs. It reads its three Object fields in a layout that depends on id.
 */
package com.dranevia.social.ui.create;

import Q0.b0_2;

import android.content.Context;

import com.dranevia.social.data.Story;
import com.dranevia.social.ui.Screen;

public final class EditorScreenTask implements P5.a_2 {
    // Selects which of the wrapped calls invoke() makes.
    public final int id;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Always sets id 2. It stores the scope in second and the Context in first, which swaps the
     * slots case 1 uses, where first holds the a6.v_2.
     */
    public EditorScreenTask(a6.v_2 scope, Story story, Context context) {
        id = 2;
        second = scope;
        third = story;
        first = context;
    }

    /**
     * The caller picks id and must place arguments where invoke() expects them. For example, id 0
     * needs a Context, an EditorState and a Screen.Create, in that order. A mismatch fails with
     * ClassCastException only when invoke() runs.
     */
    public EditorScreenTask(Object first, Object second, Object third, int id) {
        this.id = id;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        switch (id) {
            case 0:
                {
                    EditorState state = (EditorState) second;
                    Screen.Create create = (Screen.Create) third;
                    return CreateScreensKt.openEditor((Context) first, state, create);
                }
            case 1:
                {
                    Story story = (Story) second;
                    b0_2 state = (b0_2) third;
                    return StoryViewerKt.runForStory((a6.v_2) first, story, state);
                }
            // Serves id 2 from the three-argument constructor, or any id other than 0 or 1 given
            // to the generic one.
            default:
                {
                    Story story = (Story) third;
                    Context context = (Context) first;
                    return StoryViewerKt.runForStoryWithContext((a6.v_2) second, story, context);
                }
        }
    }
}
