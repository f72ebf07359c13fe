/*
 * Zero-argument action whose fields first, second and third are read as different types by four
 * callback bodies, while state always holds a b0_2 that every branch receives. The general
 * constructor serves kinds 0 and 1 and stores the scope in first. Two dedicated constructors fix
 * kind 2 (blockUser) and kind 3 (sendReport) and place their values so that the casts in invoke
 * line up.
 */
package com.dranevia.social.ui.profile;

import android.content.Context;

import com.dranevia.social.data.Community;
import com.dranevia.social.data.ProfileData;
import com.dranevia.social.data.UserProfile;

import P5.a_2;
import P5.e_2;
import Q0.b0_2;
import a6.v_2;

public final class SecondaryActionLambda implements a_2 {
  // Selects which callback body invoke() runs.
  public final int kind;

  public final Object first;
  public final Object second;
  public final Object third;
  public final b0_2 state;

  /**
   * Despite the parameter names, kind 0 needs a Community and a ProfileData.Entry as the last two
   * arguments, and kind 1 needs a String and a Context, to match the casts in invoke.
   */
  public SecondaryActionLambda(final int kind, b0_2 mutableState, v_2 scope, Object context, Object email) {
    this.kind = kind;
    this.first = scope;
    this.second = context;
    this.third = email;
    this.state = mutableState;
  }

  @Override
  public final Object invoke() {
    // If a kind does not match what its fields hold, the failure is a ClassCastException at invoke
    // time, not at construction.
    switch (this.kind) {
      case 0: {
        return PoolModKt$JoinTab$3.launchSecondaryAction((v_2) this.first, (Community) this.second, (ProfileData.Entry) this.third, this.state);
      }
      case 1: {
        v_2 scope = (v_2) this.first;
        String str = (String) this.second;
        Context context = (Context) this.third;

        return PoolsKt$CommunityScreen$7$3$1$1$1.onRequestJoinClick(this.state, str, scope, context);
      }
      case 2: {
        return ProfileScreensKt$OtherButtons$4.blockUser(this.state, (UserProfile) this.second, (v_2) this.first, (Context) this.third);
      }
      // Kind 3 from the report constructor reaches this branch, with onReport in first and
      // onCancel in second; sendReport receives them, then selectedReason, then details.
      default: {
        return ProfileScreensKt$ReportDialog$1.sendReport((e_2) this.first, (a_2) this.second, this.state,
            (b0_2) this.third);
      }
    }
  }

  public SecondaryActionLambda(e_2 onReport, a_2 onCancel, b0_2 selectedReason, b0_2 details) {
    this.kind = 3;
    this.first = onReport;
    this.second = onCancel;
    this.state = selectedReason;
    this.third = details;
  }

  /**
   * Fields are assigned out of parameter order, so blockUser receives menuOpen, target, scope and
   * context in that order.
   */
  public SecondaryActionLambda(b0_2 menuOpen,
                               UserProfile target,
                               v_2 scope,
                               Context context) {
    this.kind = 2;
    this.state = menuOpen;
    this.second = target;
    this.first = scope;
    this.third = context;
  }
}
