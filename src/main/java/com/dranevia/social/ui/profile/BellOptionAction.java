/*
 * Zero-argument action that carries a v_2 field scope, two b0_2 holders, a Context and two untyped
 * slots, and passes them to one of four handlers: confirmRemove, onJoinClick, menuAction or
 * usernameChangeClicked. Each of the four constructors fixes kind and writes its arguments into
 * the shared fields so that the matching branch can cast third and fourth back to the right types.
 * Parameters are not stored in declaration order, so a new kind needs its constructor and its
 * switch case written together.
 */
package com.dranevia.social.ui.profile;

import android.content.Context;

import com.dranevia.social.data.Community;
import com.dranevia.social.data.Post;
import com.dranevia.social.data.UserProfile;

import P5.a_2;
import Q0.b0_2;
import a6.v_2;
import f6.c_2;

public final class BellOptionAction implements a_2 {
  // Selects which callback body invoke() runs.
  public final int kind;

  public final v_2 scope;
  public final b0_2 state;
  public final b0_2 second;
  public final Context context;
  public final Object third;
  public final Object fourth;

  /**
   * Despite their names, the fifth argument here is the Context and the sixth is the c_2 kept in
   * scope, which the default branch casts back to c_2; query and phone fill third and fourth.
   */
  public BellOptionAction(b0_2 selectedReason, b0_2 state, b0_2 query, b0_2 phone, Context state2, c_2 api) {
    this.kind = 3;
    this.scope = api;
    this.state = selectedReason;
    this.second = state;
    this.context = state2;
    this.third = query;
    this.fourth = phone;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0: {
        // Kind 0 reads fourth as the Post and third as the pendingRemove holder, as the Post
        // constructor placed them.
        return PoolModKt$QueueTab$3$2.confirmRemove(this.scope, this.state, (Post) this.fourth, this.second, this.context,
            (b0_2) this.third);
      }
      case 1: {
        // Kind 1 uses the slots the other way round from kind 0: third holds the Community and
        // fourth holds a String.
        return PoolsKt$CommunityScreen$7$3$1$1$1.onJoinClick((Community) this.third, this.scope, this.state,
            (String) this.fourth, this.context, this.second);
      }
      case 2: {
        // Kind 2 reads third as a String and fourth as the target UserProfile, while state and
        // second carry menuOpen and showConfirm.
        return ProfileScreensKt$OtherButtons$2$1$6
            .menuAction((String) this.third, this.state, this.second, (UserProfile) this.fourth, this.scope, this.context);
      }
      default: {
        c_2 api = (c_2) this.scope;
        b0_2 mutableState = this.second;
        return EditProfileKt.usernameChangeClicked(this.state, mutableState, (b0_2) this.third, (b0_2) this.fourth, this.context, api);
      }
    }
  }

  public BellOptionAction(v_2 scope, b0_2 query, Post post, b0_2 items, Context state, b0_2 pendingRemove) {
    this.kind = 0;
    this.scope = scope;
    this.state = query;
    this.fourth = post;
    this.second = items;
    this.context = state;
    this.third = pendingRemove;
  }

  /**
   * The parameter named state is the Context, and userProfile is a b0_2 that ends up in second.
   */
  public BellOptionAction(Community community, v_2 scope, b0_2 isRequested, String newName, Context state, b0_2 userProfile) {
    this.kind = 1;
    this.third = community;
    this.scope = scope;
    this.state = isRequested;
    this.fourth = newName;
    this.context = state;
    this.second = userProfile;
  }

  public BellOptionAction(String str,
                          b0_2 menuOpen,
                          b0_2 showConfirm,
                          UserProfile target,
                          v_2 scope,
                          Context context) {
    this.kind = 2;
    this.third = str;
    this.state = menuOpen;
    this.second = showConfirm;
    this.fourth = target;
    this.scope = scope;
    this.context = context;
  }
}
