/*
 * One-argument callback that stores a list and an index and, when invoked with a String, writes
 * that string at the index. Kind 0 does this through PoolsKt.setRuleAt and any other kind through
 * VerifyKt.setLinkAt.
 */
package com.dranevia.social.ui.profile;

import java.util.List;

import P5.c_2;
import a1.u_2;

public final class TextCallback implements c_2 {
  // Selects which callback body invoke() runs.
  public final int kind;

  public final List list;

  public final int index;

  /**
   * The arguments are taken as list, index, kind, so new TextCallback(rules, 2, 0) makes invoke(s)
   * call setRuleAt(s, 2, rules).
   */
  public TextCallback(List list, int index, int kind) {
    this.kind = kind;
    this.list = list;
    this.index = index;
  }

  @Override
  public final Object invoke(Object paramObject) {
    switch (this.kind) {
      case 0: {
        String str = (String) paramObject;
        List list = this.list;
        int i = this.index;
        return PoolsKt.setRuleAt(str, i, list);
      }
      default: {
        String str = (String) paramObject;
        List list = this.list;
        int i = this.index;
        return VerifyKt.setLinkAt((u_2) list, i, str);
      }
    }
  }
}
