/*
 * Launches the app through Device.launch without signing anyone in first, and checks that a "Sign
 * in" node is displayed and that exactly one editable field reads "Username" and exactly one reads
 * "Password".
 */
package com.dranevia.social

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.assertIsDisplayed
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import stub.device.Device

/** The app starts as Android starts it (RippleApp, then MainActivity) and shows the welcome screen. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest : AppTest() {
    /**
     * An empty rule sets no content of its own; the activity started by Device.launch supplies the
     * screen, and order = 1 runs it inside any rule with a lower order.
     */
    @get:Rule(order = 1) val rule: ComposeTestRule = createEmptyComposeRule()

    @Test fun signedOutStartShowsTheWelcomeForm() {
        Device.launch().use {
            // onFirst lets several nodes read "Sign in"; only the first must be displayed.
            rule.onAllNodesWithText("Sign in").onFirst().assertIsDisplayed()
            // Counting matches makes a duplicated field fail, not just a missing one.
            assertEquals(1, rule.onAllNodes(hasSetTextAction() and hasText("Username")).fetchSemanticsNodes().size)
            assertEquals(1, rule.onAllNodes(hasSetTextAction() and hasText("Password")).fetchSemanticsNodes().size)
        }
    }

}
