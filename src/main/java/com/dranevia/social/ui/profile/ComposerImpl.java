/*
 * Bundles a list, a title, a one-argument callback, a content value and an int so that a later
 * two-argument invoke can forward all of them, with its own two arguments, to one of two PoolModKt
 * functions. kind chooses the function: 0 goes to showPeopleList and any other value to
 * showPeopleSection.
 */
package com.dranevia.social.ui.profile;

import java.util.List;

import P5.c_2;
import P5.e_2;
import P5.g_2;
import Q0.m_2;

public final class ComposerImpl implements e_2 {
  // Selects which composable body invoke() runs.
  public final int kind;

  public final List items;
  public final String title;
  public final c_2 onSelect;
  public final g_2 content;
  public final int changed;

  /**
   * The fifth argument goes to changed and the last to kind, so new ComposerImpl(l, t, f, c, 5, 0)
   * routes to showPeopleList with changed 5.
   */
  public ComposerImpl(List list, String str, c_2 function1, g_2 composeFunction4, int i10, int i11) {
    this.kind = i11;
    this.items = list;
    this.title = str;
    this.onSelect = function1;
    this.content = composeFunction4;
    this.changed = i10;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    // The first argument must be an m_2 and the second a non-null Integer; otherwise the cast or
    // the unboxing throws before either function runs.
    switch (this.kind) {
      case 0: {
        return PoolModKt.showPeopleList(this.items, this.title, this.onSelect, this.content, this.changed, (m_2) obj, ((Integer) obj2).intValue());
      }
      default: {
        return PoolModKt.showPeopleSection(this.items, this.title, this.onSelect, this.content, this.changed, (m_2) obj, ((Integer) obj2).intValue());
      }
    }
  }
}
