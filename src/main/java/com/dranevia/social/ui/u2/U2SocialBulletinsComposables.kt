/*
 * Holds one wrapped instance per lambda object. Each is built by a_2 from an integer key, the
 * object and false, and is exposed as an internal field for code in this package. Kotlin
 * initializes these fields on first access to the object, so every reader shares the same
 * instances. Field numbers do not follow the wrapped object's number: lambda_10 wraps
 * U2SocialBulletinsLambda2 and lambda_8 wraps U2SocialBulletinsLambda17.
 */
package com.dranevia.social.ui.u2

import Q0.m_2
import Y0.a_2
import androidx.compose.foundation.lazy.LazyItemScope
import t0.q0_2

object U2SocialBulletinsComposables {
    /**
     * The eighteen integer keys passed to a_2 in this object all differ from one another.
     */
    internal val lambda_1: Function2<m_2, Int, Unit> =
        a_2(-273305201, U2SocialBulletinsLambda1, false)

    internal val lambda_2: Function2<m_2, Int, Unit> =
        a_2(1129115122, U2SocialBulletinsLambda11, false)

    internal val lambda_3: Function2<m_2, Int, Unit> =
        a_2(-93427607, U2SocialBulletinsLambda12, false)

    internal val lambda_4: Function2<m_2, Int, Unit> =
        a_2(-42742614, U2SocialBulletinsLambda13, false)

    internal val lambda_5: Function2<m_2, Int, Unit> =
        a_2(-1438292841, U2SocialBulletinsLambda14, false)

    internal val lambda_6: Function2<m_2, Int, Unit> =
        a_2(7942379, U2SocialBulletinsLambda15, false)

    internal val lambda_7: Function2<m_2, Int, Unit> =
        a_2(-1025969561, U2SocialBulletinsLambda16, false)

    /**
     * lambda_8, lambda_9 and lambda_17 wrap objects that take a q0_2 receiver first, so they are
     * typed Function3 rather than Function2.
     */
    internal val lambda_8: Function3<q0_2, m_2, Int, Unit> =
        a_2(-1155379146, U2SocialBulletinsLambda17, false)

    internal val lambda_9: Function3<q0_2, m_2, Int, Unit> =
        a_2(-728824648, U2SocialBulletinsLambda18, false)

    internal val lambda_10: Function2<m_2, Int, Unit> =
        a_2(1987466365, U2SocialBulletinsLambda2, false)

    internal val lambda_11: Function2<m_2, Int, Unit> =
        a_2(-1070394913, U2SocialBulletinsLambda3, false)

    internal val lambda_12: Function2<m_2, Int, Unit> =
        a_2(-1453477434, U2SocialBulletinsLambda4, false)

    internal val lambda_13: Function2<m_2, Int, Unit> =
        a_2(-2129382622, U2SocialBulletinsLambda5, false)

    /**
     * lambda_14 wraps U2SocialBulletinsLambda6, whose first parameter is a LazyItemScope. A caller
     * must supply one, as inside a lazy list item.
     */
    internal val lambda_14: Function3<LazyItemScope, m_2, Int, Unit> =
        a_2(-1299422749, U2SocialBulletinsLambda6, false)

    internal val lambda_15: Function2<m_2, Int, Unit> =
        a_2(103549211, U2SocialBulletinsLambda7, false)

    internal val lambda_16: Function2<m_2, Int, Unit> =
        a_2(-62503512, U2SocialBulletinsLambda8, false)

    internal val lambda_17: Function3<q0_2, m_2, Int, Unit> =
        a_2(531007165, U2SocialBulletinsLambda9, false)

    internal val lambda_18: Function3<q0_2, m_2, Int, Unit> =
        a_2(513149172, U2SocialBulletinsLambda10, false)
}
