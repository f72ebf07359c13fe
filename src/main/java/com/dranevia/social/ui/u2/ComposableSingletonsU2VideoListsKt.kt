/*
 * Holds sixty-three composable lambdas for the U2 video lists. Each is built once by
 * composableLambdaInstance around a fixed body object and kept in an internal field. Kotlin
 * initializes every field of the object together the first time any one of them is read, so all
 * the lambdas exist from then on. Callers pass these fields as content. Because each field is the
 * same instance on every recomposition, Compose sees an equal argument and can skip the receiving
 * call when nothing else changed. There are two shapes: a Function2 takes the composer and the
 * changed bits, and a Function3 takes one extra leading argument first.
 */
package com.dranevia.social.ui.u2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Composable lambdas of the U2 video lists, created once and kept for reuse.
 */
object ComposableSingletonsU2VideoListsKt {
  /**
   * The first argument is the group key under which the composer records this lambda's content,
   * and each field has its own. The false marks the lambda as untracked, so it registers no
   * recomposition scopes for a swap of its body. No swap happens here, since the body is a fixed
   * object.
   */
  internal val lambda1: Function2<Composer, Int, Any?> = composableLambdaInstance(-296491954, false, ComposableSingletonsU2VideoListsKt1)

  /**
   * Field numbers do not follow the body object suffixes: lambda2 wraps Kt12, lambda3 wraps Kt23,
   * and so on. Find a body by reading the initializer, not by counting fields.
   */
  internal val lambda2: Function2<Composer, Int, Any?> = composableLambdaInstance(-113408628, false, ComposableSingletonsU2VideoListsKt12)

  internal val lambda3: Function2<Composer, Int, Any?> = composableLambdaInstance(-458324373, false, ComposableSingletonsU2VideoListsKt23)

  /**
   * This is the first Function3 field, so a caller must supply the leading Any? argument before
   * the composer and the changed bits.
   */
  internal val lambda4: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(1039760953, false, ComposableSingletonsU2VideoListsKt34)

  internal val lambda5: Function2<Composer, Int, Any?> = composableLambdaInstance(-449381456, false, ComposableSingletonsU2VideoListsKt45)

  /**
   * lambda6 and lambda7 are both Function3 while their neighbours are Function2. The two shapes
   * follow no order, so check a field's type before passing it where a given arity is expected.
   */
  internal val lambda6: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(-2062100692, false, ComposableSingletonsU2VideoListsKt56)

  internal val lambda7: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(-1052327389, false, ComposableSingletonsU2VideoListsKt61)

  /**
   * lambda8 and lambda9 end the first run of fields, which used Kt1, Kt12, Kt23, Kt34, Kt45, Kt56
   * and then Kt61 through Kt63.
   */
  internal val lambda8: Function2<Composer, Int, Any?> = composableLambdaInstance(1594487794, false, ComposableSingletonsU2VideoListsKt62)

  internal val lambda9: Function2<Composer, Int, Any?> = composableLambdaInstance(637220233, false, ComposableSingletonsU2VideoListsKt63)

  /**
   * From lambda10 on, the suffixes count up from Kt2 and step over each number already taken by
   * the first nine fields.
   */
  internal val lambda10: Function2<Composer, Int, Any?> = composableLambdaInstance(1360510666, false, ComposableSingletonsU2VideoListsKt2)

  internal val lambda11: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(-1830650258, false, ComposableSingletonsU2VideoListsKt3)

  internal val lambda12: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(741888268, false, ComposableSingletonsU2VideoListsKt4)

  internal val lambda13: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(-1825934066, false, ComposableSingletonsU2VideoListsKt5)

  internal val lambda14: Function2<Composer, Int, Any?> = composableLambdaInstance(-1342162029, false, ComposableSingletonsU2VideoListsKt6)

  internal val lambda15: Function2<Composer, Int, Any?> = composableLambdaInstance(-665168860, false, ComposableSingletonsU2VideoListsKt7)

  internal val lambda16: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(100746962, false, ComposableSingletonsU2VideoListsKt8)

  internal val lambda17: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(-1815355588, false, ComposableSingletonsU2VideoListsKt9)

  internal val lambda18: Function2<Composer, Int, Any?> = composableLambdaInstance(-1401802847, false, ComposableSingletonsU2VideoListsKt10)

  internal val lambda19: Function2<Composer, Int, Any?> = composableLambdaInstance(-1022939816, false, ComposableSingletonsU2VideoListsKt11)

  /**
   * The suffix jumps from Kt11 to Kt13 here because Kt12 already belongs to lambda2.
   */
  internal val lambda20: Function2<Composer, Int, Any?> = composableLambdaInstance(-841493484, false, ComposableSingletonsU2VideoListsKt13)

  internal val lambda21: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(-821651485, false, ComposableSingletonsU2VideoListsKt14)

  internal val lambda22: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(-403762783, false, ComposableSingletonsU2VideoListsKt15)

  internal val lambda23: Function2<Composer, Int, Any?> = composableLambdaInstance(1288291708, false, ComposableSingletonsU2VideoListsKt16)

  internal val lambda24: Function2<Composer, Int, Any?> = composableLambdaInstance(1098291659, false, ComposableSingletonsU2VideoListsKt17)

  internal val lambda25: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(-1215948792, false, ComposableSingletonsU2VideoListsKt18)

  internal val lambda26: Function2<Composer, Int, Any?> = composableLambdaInstance(-1706872381, false, ComposableSingletonsU2VideoListsKt19)

  internal val lambda27: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(1734969483, false, ComposableSingletonsU2VideoListsKt20)

  internal val lambda28: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(139177262, false, ComposableSingletonsU2VideoListsKt21)

  internal val lambda29: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(-2144374733, false, ComposableSingletonsU2VideoListsKt22)

  /**
   * Kt23 went to lambda3, so lambda30 takes Kt24.
   */
  internal val lambda30: Function2<Composer, Int, Any?> = composableLambdaInstance(92308110, false, ComposableSingletonsU2VideoListsKt24)

  internal val lambda31: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(-2046848698, false, ComposableSingletonsU2VideoListsKt25)

  internal val lambda32: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(2122978462, false, ComposableSingletonsU2VideoListsKt26)

  internal val lambda33: Function2<Composer, Int, Any?> = composableLambdaInstance(-437269789, false, ComposableSingletonsU2VideoListsKt27)

  internal val lambda34: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(1025120616, false, ComposableSingletonsU2VideoListsKt28)

  internal val lambda35: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(2056161514, false, ComposableSingletonsU2VideoListsKt29)

  internal val lambda36: Function2<Composer, Int, Any?> = composableLambdaInstance(1617554479, false, ComposableSingletonsU2VideoListsKt30)

  internal val lambda37: Function2<Composer, Int, Any?> = composableLambdaInstance(2133074928, false, ComposableSingletonsU2VideoListsKt31)

  internal val lambda38: Function2<Composer, Int, Any?> = composableLambdaInstance(-1642439430, false, ComposableSingletonsU2VideoListsKt32)

  internal val lambda39: Function2<Composer, Int, Any?> = composableLambdaInstance(-959637423, false, ComposableSingletonsU2VideoListsKt33)

  /**
   * Kt34 is skipped for the same reason: lambda4 holds it, so lambda40 takes Kt35.
   */
  internal val lambda40: Function2<Composer, Int, Any?> = composableLambdaInstance(-766706222, false, ComposableSingletonsU2VideoListsKt35)

  internal val lambda41: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(-1570270351, false, ComposableSingletonsU2VideoListsKt36)

  internal val lambda42: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(-241302356, false, ComposableSingletonsU2VideoListsKt37)

  internal val lambda43: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(414453648, false, ComposableSingletonsU2VideoListsKt38)

  internal val lambda44: Function2<Composer, Int, Any?> = composableLambdaInstance(779760954, false, ComposableSingletonsU2VideoListsKt39)

  internal val lambda45: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(821149796, false, ComposableSingletonsU2VideoListsKt40)

  internal val lambda46: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(298896436, false, ComposableSingletonsU2VideoListsKt41)

  internal val lambda47: Function2<Composer, Int, Any?> = composableLambdaInstance(-2027771829, false, ComposableSingletonsU2VideoListsKt42)

  internal val lambda48: Function2<Composer, Int, Any?> = composableLambdaInstance(573058516, false, ComposableSingletonsU2VideoListsKt43)

  internal val lambda49: Function2<Composer, Int, Any?> = composableLambdaInstance(1077322860, false, ComposableSingletonsU2VideoListsKt44)

  /**
   * Kt45 belongs to lambda5, so lambda50 moves on to Kt46.
   */
  internal val lambda50: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(2056649537, false, ComposableSingletonsU2VideoListsKt46)

  internal val lambda51: Function2<Composer, Int, Any?> = composableLambdaInstance(-1784813187, false, ComposableSingletonsU2VideoListsKt47)

  internal val lambda52: Function2<Composer, Int, Any?> = composableLambdaInstance(1981580827, false, ComposableSingletonsU2VideoListsKt48)

  internal val lambda53: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(215859324, false, ComposableSingletonsU2VideoListsKt49)

  internal val lambda54: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(-832986445, false, ComposableSingletonsU2VideoListsKt50)

  internal val lambda55: Function2<Composer, Int, Any?> = composableLambdaInstance(1232524921, false, ComposableSingletonsU2VideoListsKt51)

  internal val lambda56: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(1304694000, false, ComposableSingletonsU2VideoListsKt52)

  internal val lambda57: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(-978857995, false, ComposableSingletonsU2VideoListsKt53)

  internal val lambda58: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(-797323668, false, ComposableSingletonsU2VideoListsKt54)

  internal val lambda59: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(2053126553, false, ComposableSingletonsU2VideoListsKt55)

  /**
   * Kt56 is held by lambda6, which is why the suffix jumps from Kt55 to Kt57.
   */
  internal val lambda60: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(-2007019682, false, ComposableSingletonsU2VideoListsKt57)

  internal val lambda61: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(-67228807, false, ComposableSingletonsU2VideoListsKt58)

  internal val lambda62: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(443491184, false, ComposableSingletonsU2VideoListsKt59)

  /**
   * This is the last field. Across all sixty-three fields each suffix from Kt1 to Kt63 is used
   * exactly once, so no two fields share a body object.
   */
  internal val lambda63: Function2<Composer, Int, Any?> = composableLambdaInstance(1498148455, false, ComposableSingletonsU2VideoListsKt60)
}
