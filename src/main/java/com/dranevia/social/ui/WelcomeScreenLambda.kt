/*
 * Holds WelcomeScreen as a composable lambda value that can be passed around.
 */
package com.dranevia.social.ui

import androidx.compose.runtime.Composable
import com.dranevia.social.ui.auth.WelcomeScreen

val welcomeScreenLambda: @Composable () -> Unit = {
    WelcomeScreen()
}
