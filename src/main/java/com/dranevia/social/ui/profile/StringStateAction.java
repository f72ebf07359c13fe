/*
 * Zero-argument action that pairs one b0_2 state holder with one String and, chosen by kind,
 * forwards both to one of eleven handlers: pickReason, setName, setDescription, chooseReason,
 * selectPoolType, savedItem, setCategory and their sibling variants. Every handler receives the
 * holder first and the string second.
 */
package com.dranevia.social.ui.profile;

import P5.a_2;
import Q0.b0_2;

public final class StringStateAction implements a_2 {
  // Selects which callback body invoke() runs.
  public final int kind;


  public final String value;
  public final b0_2 state;

  /**
   * The arguments are taken as kind, holder, string; the string parameter is named url, but the
   * chosen handler treats it as a reason, name, section or category.
   */
  public StringStateAction(int kind, b0_2 pendingReason, String url) {
    this.kind = kind;
    this.value = url;
    this.state = pendingReason;
  }

  @Override
  public final Object invoke() {
    // Kinds come in sibling pairs with the same arguments; for example, 0 and 1 both reach
    // PoolModKt$QueueTab$3$4, and 9 and 10 both reach VerifyKt. Any value outside 0 to 9 falls to
    // setCategoryFromChoice.
    switch (this.kind) {
      case 0: {
        String str = this.value;
        return PoolModKt$QueueTab$3$4.pickReason(this.state, str);
      }
      case 1: {
        String str = this.value;
        return PoolModKt$QueueTab$3$4.pickReasonRow(this.state, str);
      }
      case 2: {
        String str = this.value;
        return PoolsKt$CreateCommunityScreen$2.setName(this.state, str);
      }
      case 3: {
        String str = this.value;
        return PoolsKt$CreateCommunityScreen$2.setDescription(this.state, str);
      }
      case 4: {
        String str = this.value;
        return ProfileScreensKt$ReportDialog$4.chooseReason(this.state, str);
      }
      case 5: {
        String str = this.value;
        return ProfileScreensKt$ReportDialog$4.selectReason(this.state, str);
      }
      case 6: {
        String str = this.value;
        return PoolModKt.selectPoolType(this.state, str);
      }
      case 7: {
        String str = this.value;
        return PoolModKt.selectPoolTypeOption(this.state, str);
      }
      case 8: {
        String section = this.value;
        return ProfileScreensKt.savedItem(this.state, section);
      }
      case 9: {
        String category = this.value;
        return VerifyKt.setCategory(this.state, category);
      }
      default: {
        String category = this.value;
        return VerifyKt.setCategoryFromChoice(this.state, category);
      }
    }
  }
}
