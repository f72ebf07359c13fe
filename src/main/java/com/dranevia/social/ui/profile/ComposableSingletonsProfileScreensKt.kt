/*
 * Holds twenty-two function objects, each built once at initialisation by passing an integer, one
 * of the numbered singleton objects and false to Y0.a_2, and hands them out through getters. Field
 * numbers do not follow object numbers: lambda_13 wraps $5 and lambda_2 wraps $12, so read the
 * initialiser to find the code a getter returns. Among the objects in this package, P5.f_2 fields
 * wrap the three-argument ones such as $8 and $9, and P5.e_2 fields wrap the two-argument ones.
 */
package com.dranevia.social.ui.profile

object `ComposableSingletons$ProfileScreensKt` {
  /**
   * All twenty-two integer arguments differ from one another; a new entry would follow the same
   * pattern with its own value.
   */
  private var lambda_1: P5.f_2 = Y0.a_2(-442616072, `ComposableSingletons$ProfileScreensKt$1`, false)

  /**
   * lambda_2 jumps ahead to object $12, while objects $2 to $4 appear later under lambda_10 to
   * lambda_12.
   */
  private var lambda_2: P5.e_2 = Y0.a_2(675925275, `ComposableSingletons$ProfileScreensKt$12`, false)

  private var lambda_3: P5.f_2 = Y0.a_2(2085337499, `ComposableSingletons$ProfileScreensKt$16`, false)

  private var lambda_4: P5.f_2 = Y0.a_2(1279916184, `ComposableSingletons$ProfileScreensKt$17`, false)

  private var lambda_5: P5.e_2 = Y0.a_2(972813302, `ComposableSingletons$ProfileScreensKt$18`, false)

  private var lambda_6: P5.e_2 = Y0.a_2(-779797020, `ComposableSingletons$ProfileScreensKt$19`, false)

  private var lambda_7: P5.e_2 = Y0.a_2(-1172795965, `ComposableSingletons$ProfileScreensKt$20`, false)

  private var lambda_8: P5.e_2 = Y0.a_2(475213730, `ComposableSingletons$ProfileScreensKt$21`, false)

  private var lambda_9: P5.e_2 = Y0.a_2(-865038495, `ComposableSingletons$ProfileScreensKt$22`, false)

  private var lambda_10: P5.e_2 = Y0.a_2(1408782681, `ComposableSingletons$ProfileScreensKt$2`, false)

  private var lambda_11: P5.e_2 = Y0.a_2(-1344017278, `ComposableSingletons$ProfileScreensKt$3`, false)

  private var lambda_12: P5.e_2 = Y0.a_2(-2035560545, `ComposableSingletons$ProfileScreensKt$4`, false)

  /**
   * lambda_13 through lambda_17 wrap objects $5 to $9, which are the "Report" and "Manage user"
   * labels, the t2_2.a call, "Block" and "Cancel".
   */
  private var lambda_13: P5.e_2 = Y0.a_2(-834419202, `ComposableSingletons$ProfileScreensKt$5`, false)

  private var lambda_14: P5.e_2 = Y0.a_2(1047029470, `ComposableSingletons$ProfileScreensKt$6`, false)

  private var lambda_15: P5.e_2 = Y0.a_2(-967535109, `ComposableSingletons$ProfileScreensKt$7`, false)

  private var lambda_16: P5.f_2 = Y0.a_2(50488089, `ComposableSingletons$ProfileScreensKt$8`, false)

  private var lambda_17: P5.f_2 = Y0.a_2(-872679337, `ComposableSingletons$ProfileScreensKt$9`, false)

  /**
   * After $10 and $11, lambda_20 to lambda_22 resume at $13, because $12 is already held by
   * lambda_2 and $16 to $22 by lambda_3 through lambda_9.
   */
  private var lambda_18: P5.e_2 = Y0.a_2(1506941841, `ComposableSingletons$ProfileScreensKt$10`, false)

  private var lambda_19: P5.f_2 = Y0.a_2(1278893585, `ComposableSingletons$ProfileScreensKt$11`, false)

  private var lambda_20: P5.f_2 = Y0.a_2(2140727187, `ComposableSingletons$ProfileScreensKt$13`, false)

  private var lambda_21: P5.e_2 = Y0.a_2(1499816745, `ComposableSingletons$ProfileScreensKt$14`, false)

  private var lambda_22: P5.f_2 = Y0.a_2(-1569103494, `ComposableSingletons$ProfileScreensKt$15`, false)

  /**
   * Each getter returns its field as stored. The fields are private vars, but nothing in this
   * object assigns them again, so a getter always returns the instance built at initialisation.
   */
  fun `getLambda_1$app_release`(): P5.f_2 {
    return lambda_1
  }

  fun `getLambda_2$app_release`(): P5.e_2 {
    return lambda_2
  }

  fun `getLambda_3$app_release`(): P5.f_2 {
    return lambda_3
  }

  fun `getLambda_4$app_release`(): P5.f_2 {
    return lambda_4
  }

  fun `getLambda_5$app_release`(): P5.e_2 {
    return lambda_5
  }

  fun `getLambda_6$app_release`(): P5.e_2 {
    return lambda_6
  }

  fun `getLambda_7$app_release`(): P5.e_2 {
    return lambda_7
  }

  fun `getLambda_8$app_release`(): P5.e_2 {
    return lambda_8
  }

  fun `getLambda_9$app_release`(): P5.e_2 {
    return lambda_9
  }

  fun `getLambda_10$app_release`(): P5.e_2 {
    return lambda_10
  }

  fun `getLambda_11$app_release`(): P5.e_2 {
    return lambda_11
  }

  fun `getLambda_12$app_release`(): P5.e_2 {
    return lambda_12
  }

  fun `getLambda_13$app_release`(): P5.e_2 {
    return lambda_13
  }

  fun `getLambda_14$app_release`(): P5.e_2 {
    return lambda_14
  }

  fun `getLambda_15$app_release`(): P5.e_2 {
    return lambda_15
  }

  fun `getLambda_16$app_release`(): P5.f_2 {
    return lambda_16
  }

  fun `getLambda_17$app_release`(): P5.f_2 {
    return lambda_17
  }

  fun `getLambda_18$app_release`(): P5.e_2 {
    return lambda_18
  }

  fun `getLambda_19$app_release`(): P5.f_2 {
    return lambda_19
  }

  fun `getLambda_20$app_release`(): P5.f_2 {
    return lambda_20
  }

  fun `getLambda_21$app_release`(): P5.e_2 {
    return lambda_21
  }

  fun `getLambda_22$app_release`(): P5.f_2 {
    return lambda_22
  }
}
