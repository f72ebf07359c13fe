/*
 * Fetches new recovery codes from AuthRepo using the password and puts them in the shared codes
 * state.
 */
package com.dranevia.social.ui.settings

import androidx.compose.runtime.MutableState
import com.dranevia.social.data.AuthRepo

suspend fun regenerateCodes(pw: String, codes: MutableState<List<String>?>) {
    codes.value = AuthRepo.regenCodes(pw)
}
