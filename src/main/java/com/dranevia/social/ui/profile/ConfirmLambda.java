/*
 * Zero-argument action that holds a kind number and one b0_2 state holder, and passes that holder
 * to one of fifteen single-argument handlers on the community moderation, community creation,
 * profile and verification screens. invoke copies both fields into locals once and then switches
 * on kind, so every branch receives the same holder.
 */
package com.dranevia.social.ui.profile;

import P5.a_2;
import Q0.b0_2;

public final class ConfirmLambda implements a_2 {
  // Selects which callback body invoke() runs.
  public final int kind;

  public final b0_2 state;

  /**
   * kind is not range-checked; for example, kinds 5 and 6 send the same holder to enableReapply
   * and disableReapply respectively.
   */
  public ConfirmLambda(int kind, b0_2 pendingReason) {
    this.kind = kind;
    this.state = pendingReason;
  }

  @Override
  public final Object invoke() {
    int kind = this.kind;
    b0_2 mutableState = this.state;
    switch (kind) {
      case 0: {
        return PoolModKt$QueueTab$3$3.dismissRemoving(mutableState);
      }
      case 1: {
        return PoolsKt$CommunityScreen$7$3$1$1$1.toggleRules(mutableState);
      }
      case 2: {
        return PoolsKt$CreateCommunityScreen$2.clearSelection(mutableState);
      }
      case 3: {
        return ProfileScreensKt$OtherButtons$2$3$3.dismissMenu(mutableState);
      }
      case 4: {
        return ProfileScreensKt$OtherButtons$5.onConfirm(mutableState);
      }
      case 5: {
        return VerifyKt$VerificationScreen$1.enableReapply(mutableState);
      }
      case 6: {
        return VerifyKt$VerificationScreen$1.disableReapply(mutableState);
      }
      case 7: {
        return PoolModKt.clearSelectedPost(mutableState);
      }
      case 8: {
        return ProfileScreensKt.otherButtonsIcon(mutableState);
      }
      case 9: {
        return ProfileScreensKt.otherButtonsMenu(mutableState);
      }
      case 10: {
        return ProfileScreensKt.otherButtonsItem(mutableState);
      }
      case 11: {
        return ProfileScreensKt.editButton(mutableState);
      }
      case 12: {
        return ProfileScreensKt.moreMenu(mutableState);
      }
      case 13: {
        return ProfileScreensKt.otherButtons(mutableState);
      }
      // Kind 14 reaches this branch, and so does any value outside 0 to 13, negative values
      // included.
      default: {
        return ProfileScreensKt.savedSectionRow(mutableState);
      }
    }
  }
}
