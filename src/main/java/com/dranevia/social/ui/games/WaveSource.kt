/*
 * Opens streams by relative path, either from app assets under a per-slug folder or from entries
 * of a zip file, returning null when nothing is found. Call close when finished; only the zip
 * source releases anything.
 */
package com.dranevia.social.ui.games

sealed class WaveSource {
  abstract fun open(path: String): java.io.InputStream?
  open fun close(): Unit {}

  class Assets(private val ctx: android.content.Context, private val slug: String) : WaveSource() {
    override fun open(path: String): java.io.InputStream? =
      runCatching { ctx.assets.open("waves/$slug/$path") }.getOrNull()
  }

  class Zip(file: java.io.File) : WaveSource() {
    private val zip = java.util.zip.ZipFile(file)
    override fun open(path: String): java.io.InputStream? {
      // A directory entry yields null just like a missing one, so callers only ever get streams
      // for file entries.
      val e = zip.getEntry(path); return if (e == null || e.isDirectory) null else zip.getInputStream(e)
    }
    override fun close() { runCatching { zip.close() } }
  }
}
