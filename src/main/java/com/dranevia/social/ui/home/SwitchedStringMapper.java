/*
 * Turns a one-argument callback into a call that pairs the incoming value with a captured
 * MutableState and forwards both to one of twelve static helpers. Despite the class name, the
 * argument is not always a String. Kinds 4 to 6 unbox a Boolean, kind 8 unboxes a Float, and the
 * default branch expects a TextValue.
 */
package com.dranevia.social.ui.home;

import runtime.MutableState;

import text.TextValue;

import functions.Function1;

public final class SwitchedStringMapper implements Function1 {
    // selects which lambda body invoke() runs
    public final int kind;
    public final MutableState target;

    public SwitchedStringMapper(int i, MutableState state) {
        this.kind = i;
        this.target = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return CommentsKt$CommentItem$6.updateText(this.target, (String) obj);
            case 1:
                return ComposerKt$ComposerScreen$3.setTitle(this.target, (String) obj);
            case 2:
                return ComposerKt$ComposerScreen$3.setBody(this.target, (String) obj);
            case 3:
                return ComposerKt$ComposerScreen$3.setLink(this.target, (String) obj);
            case 4:
                // Unboxing happens before the call, so a null argument throws NullPointerException
                // here rather than inside the helper. For example, invoke(true) with kind 4 passes
                // the primitive true to toggleLimitReplies.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return ComposerKt$ComposerScreen$6.toggleLimitReplies(this.target, booleanValue);
            case 5:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                return ComposerKt$ComposerScreen$6.toggleHideCounts(this.target, booleanValue2);
            case 6:
                boolean booleanValue3 = ((Boolean) obj).booleanValue();
                return ComposerKt$ComposerScreen$6.toggleNsfw(this.target, booleanValue3);
            case 7:
                return ComposerKt$ComposerScreen$7$4.updateAltText(this.target, (String) obj);
            case 8:
                float floatValue = ((Float) obj).floatValue();
                return ComposerKt$ComposerScreen$submit$1.onVideoProgress(this.target, floatValue);
            case 9:
                return ExploreKt$SearchScreen$3.onQueryChanged(this.target, (String) obj);
            case 10:
                return CommentsKt.setReasonText(this.target, (String) obj);
            // Kind 11 and every unmatched kind cast the argument to TextValue.
            default:
                return CommentsKt.updateCommentText(this.target, (TextValue) obj);
        }
    }
}
