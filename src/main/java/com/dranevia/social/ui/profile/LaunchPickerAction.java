/*
 * Zero-argument action that passes its stored i_2 and m_2 to a PoolModKt launcher, choosing
 * launchBannerPicker for kind 0 and launchIconPicker for every other value.
 */
package com.dranevia.social.ui.profile;

import P5.a_2;
import app.callbacks2.i_2;
import f.m_2;

public final class LaunchPickerAction implements a_2 {
  // Selects which picker invoke() launches.
  public final int kind;

  public final i_2 launcher;
  public final m_2 target;

  /**
   * The parameter names do not match the fields: the first argument becomes launcher, the second
   * becomes target and the int becomes kind.
   */
  public LaunchPickerAction(i_2 target, m_2 resultRegistry, int launcher) {
    this.kind = launcher;
    this.launcher = target;
    this.target = resultRegistry;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0: {
        return PoolModKt.launchBannerPicker(this.launcher, this.target);
      }
      default: {
        return PoolModKt.launchIconPicker(this.launcher, this.target);
      }
    }
  }
}
