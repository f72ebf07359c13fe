/*
 * Zero-argument action with two constructors that share the index and selectedTab fields. One
 * constructor stores an int and a state holder, and invoke then selects that tab. The other stores
 * a list and an index, and invoke then removes the rule at that index. Each constructor sets kind
 * itself, so the cast in invoke always matches what was stored.
 */
package com.dranevia.social.ui.profile;

import java.util.List;

import P5.a_2;
import Q0.b0_2;

public final class SelectTabAction implements a_2 {
  // Selects which callback body invoke() runs.
  public final int kind;

  public final int index;

  /**
   * The list form sets kind 1, which reaches the default branch; it takes the list first and the
   * index second, the reverse of the other constructor.
   */
  public SelectTabAction(List list, int index) {
    this.kind = 1;
    this.selectedTab = list;
    this.index = index;
  }

  // Holds the selected-tab state for kind 0 and the rules list otherwise.
  public final Object selectedTab;

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0: {
        return PoolModKt$CommunityModScreen$3$2$1.selectTab(this.index, (b0_2) this.selectedTab);
      }
      default: {
        List list = (List) this.selectedTab;
        return PoolsKt.removeRuleAt(this.index, list);
      }
    }
  }

  public SelectTabAction(int index, b0_2 selectedTab) {
    this.kind = 0;
    this.index = index;
    this.selectedTab = selectedTab;
  }
}
