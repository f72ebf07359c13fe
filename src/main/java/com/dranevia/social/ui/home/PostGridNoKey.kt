/*
 * A single shared function that ignores its argument and always returns null.
 */
package com.dranevia.social.ui.home

private object PostGridNoKey : (Any?) -> Nothing? {
  override operator fun invoke(item: Any?): Nothing? = null
}
