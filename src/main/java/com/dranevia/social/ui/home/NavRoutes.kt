/*
 * Opens a page by its route ("social/asks", "custom/style", ...): pushes Screen.PageArg with the
 * route and an optional argument. Both call forms the app uses are here.
 */
package com.dranevia.social.ui.home

import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen

/** Pushes the page [page] with [arg]. */
fun Nav.pushScreenRoute(page: String, arg: String = "") = push(Screen.PageArg(page, arg))

/** The same, with the stack passed in. */
@JvmName("pushScreenRouteOn")
fun pushScreenRoute(page: String, arg: String = "", nav: Nav = Nav) = nav.pushScreenRoute(page, arg)
