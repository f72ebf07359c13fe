/*
 * This key function returns null for every item it receives.
 */
package com.dranevia.social.ui.profile

val DefaultItemKey: (Any?) -> Nothing? = { null }
