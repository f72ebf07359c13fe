/*
 * Wraps one MutableState in a no-argument action that, when invoked, passes that state to one of
 * thirty static helpers chosen by kind. Each instance carries only the state and kind given at
 * construction, so one class serves many distinct callbacks that differ only in which helper runs.
 * Every helper receives the very reference stored in target, so all of them work on the same state
 * object the caller passed in.
 */
package com.dranevia.social.ui.home;

import runtime.MutableState;

import functions.Function0;

public final class SwitchedBinderThunk implements Function0 {
    // selects which lambda body invoke() runs
    public final int kind;
    /**
     * Set once in the constructor and never replaced; the same reference goes to whichever helper
     * the kind selects.
     */
    public final MutableState target;

    /**
     * There is no null check, so a null state is stored and handed on as is.
     */
    public SwitchedBinderThunk(int i, MutableState state) {
        this.kind = i;
        this.target = state;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 28 each map to their own helper. Kind 29 and any other value, negative
        // included, fall to the default branch and call TabsKt.openComposer, so a new helper needs
        // its own case before default.
        switch (this.kind) {
            case 0:
                return CommentsKt$CommentItem$5.dismissDialog(this.target);
            case 1:
                return CommentsKt$CommentItem$9.dismissDialog(this.target);
            case 2:
                return CommentsKt$ThreadedComments$header$1.clearRoot(this.target);
            case 3:
                return ComposerKt$ComposerScreen$3.endBusy(this.target);
            case 4:
                return ComposerKt$ComposerScreen$3.resetPollOptions(this.target);
            case 5:
                return ComposerKt$ComposerScreen$3.startBusy(this.target);
            case 6:
                return ComposerKt$ComposerScreen$3.clearLink(this.target);
            case 7:
                return ComposerKt$ComposerScreen$3.showVisibilityPicker(this.target);
            case 8:
                return ComposerKt$ComposerScreen$3.clearPollOptions(this.target);
            case 9:
                return ComposerKt$ComposerScreen$3$1$1$13$2.resetLink(this.target);
            case 10:
                return ComposerKt$ComposerScreen$5.collapseOptions(this.target);
            case 11:
                return ComposerKt$ComposerScreen$7$3.clearAltText(this.target);
            case 12:
                return LibraryKt$LibraryScreen$1$1.openConfirmClear(this.target);
            case 13:
                return LibraryKt$LibraryScreen$2.clearCollectionSelection(this.target);
            case 14:
                return LibraryKt$LibraryScreen$5.dismissConfirmClear(this.target);
            case 15:
                return CommentsKt.clearDialogState(this.target);
            case 16:
                return CommentsKt.clearPendingAction(this.target);
            case 17:
                return CommentsKt.resetDialog(this.target);
            case 18:
                return CommentsKt.showStickerPicker(this.target);
            case 19:
                return CommentsKt.hideSheet(this.target);
            case 20:
                return CommentsKt.clearFocusedComment(this.target);
            case 21:
                return CommentsKt.clearReplyTarget(this.target);
            case 22:
                return CommentsKt.clearEditState(this.target);
            case 23:
                return CommentsKt.showMenu(this.target);
            case 24:
                return CommentsKt.hideMenu(this.target);
            case 25:
                return ComposerKt.hideAlertDialog(this.target);
            case 26:
                return ComposerKt.dismissAltTextDialog(this.target);
            case 27:
                return LibraryKt.dismissConfirmClear(this.target);
            case 28:
                return TabsKt.resetForYouSession(this.target);
            default:
                return TabsKt.openComposer(this.target);
        }
    }
}
