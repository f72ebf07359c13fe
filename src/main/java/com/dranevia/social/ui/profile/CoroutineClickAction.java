/*
 * Zero-argument action that hands a captured scope, community, profile entry, state holder and
 * Android context to one of three moderation launchers. Kind 0 unbans, kind 1 runs the join tab's
 * primary action, and any other kind removes a moderator. All five values are fixed at
 * construction and passed unchanged, in the same order, on every invoke.
 */
package com.dranevia.social.ui.profile;

import android.content.Context;

import com.dranevia.social.data.Community;
import com.dranevia.social.data.ProfileData;

import P5.a_2;
import Q0.b0_2;
import a6.v_2;

public final class CoroutineClickAction implements a_2 {
  // Selects which moderation action invoke() launches.
  public final int kind;

  public final v_2 scope;
  public final Community community;
  public final ProfileData.Entry entry;
  public final b0_2 state;
  public final Context context;

  /**
   * The Community argument is named context and the Context argument context2, so match arguments
   * by type, not by name; the trailing int sets kind.
   */
  public CoroutineClickAction(v_2 scope, Community context, ProfileData.Entry profileData, b0_2 mutableState, Context context2, int i10) {
    this.kind = i10;
    this.scope = scope;
    this.community = context;
    this.entry = profileData;
    this.state = mutableState;
    this.context = context2;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0: {
        return PoolModKt$BansTab$2$3.launchUnban(this.scope, this.community, this.entry, this.state, this.context);
      }
      case 1: {
        return PoolModKt$JoinTab$3.launchPrimaryAction(this.scope, this.community, this.entry, this.state, this.context);
      }
      default: {
        return PoolModKt$ModsTab$2$3.launchRemoveMod(this.scope, this.community, this.entry, this.state, this.context);
      }
    }
  }
}
