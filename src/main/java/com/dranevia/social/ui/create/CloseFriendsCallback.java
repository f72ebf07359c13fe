/*
 * One-argument callback with a single captured object whose type depends on id. invoke() casts
 * both that object and the incoming value for the chosen case and forwards them to one of nine
 * handlers across the close-friends screen, editor and camera code. Ids 0 to 7 are explicit and
 * every other id falls to the EditorState handler, so an unlisted id still needs an EditorState in
 * first and a U5.b_2 as value.
 */
package com.dranevia.social.ui.create;

import Q0.X_2;

import android.content.Context;
import android.view.TextureView;

import com.dranevia.social.data.UserProfile;

public final class CloseFriendsCallback implements P5.c_2 {
    // Selects which of the wrapped calls invoke() makes.
    public final int id;
    public final Object first;

    public CloseFriendsCallback(int id, Object first) {
        this.id = id;
        this.first = first;
    }

    @Override
    public final Object invoke(Object value) {
        switch (id) {
            case 0:
                return CreateScreensKt$CloseFriendsScreen$2.onProfileClick((a1.u_2) first, (UserProfile) value);
            case 1:
                return EditorKt$Editor$2$1.applyInput((m1.c_2) first, (l1.c_2) value);
            case 2:
                return EditorKt$Editor$2$1.handleInput((l1.c_2) first, (l1.e_2) value);
            case 3:
                return CameraKt.createView((g0.j) first, (Context) value);
            case 4:
                return EditorKt.matchesLayer((TextLayer) first, (Layer) value);
            case 5:
                return EditorKt.onTextureView((String) first, (TextureView) value);
            case 6:
                return EditorKt.forwardEvent((P5.e_2) first, (v0.w_2) value);
            case 7:
                {
                    // Unboxing the Float throws NullPointerException on a null value. The
                    // reference casts in the other cases let null through.
                    float floatValue = (Float) value;
                    return EditorKt.setFloat((X_2) first, floatValue);
                }
            default:
                return EditorKt.onEditorEvent((EditorState) first, (U5.b_2) value);
        }
    }
}
