/*
 * Validates a .wave zip bundle on the device and either returns a WaveLocal or throws a
 * WaveCheckException with a message meant for the user. check opens the file as a zip, runs size,
 * count and path rules over every non-directory entry through badPath, then reads manifest.json
 * and checks its fields, its entry page and the optional icon. Checks run in a fixed order and the
 * first failure throws, so only one problem is ever reported. The returned WaveLocal carries the
 * parsed manifest, file count, summed unpacked size, file length and icon bytes.
 */
package com.dranevia.social.ui.games

import com.dranevia.social.data.Api
import com.dranevia.social.data.jsonToAny
import com.dranevia.social.data.map
import com.dranevia.social.data.str
import java.io.File
import java.util.Collections
import java.util.zip.ZipFile

/** Why a .wave bundle was refused, in words for the user. */
class WaveCheckException(message: String) : Exception(message)

/** Rules a .wave game bundle has to meet, checked on the device. */
object WaveRules {
    /**
     * Byte limits use 1024-based units, so 15 MB here is 15,728,640 bytes and 40 MB is 41,943,040.
     */
    const val MAX_BYTES = 15L * 1024 * 1024
    const val MAX_FILES = 400
    const val MAX_UNPACKED = 40L * 1024 * 1024

    /** Why a zip entry's path is unusable, or null when it is fine. */
    fun badPath(p: String): String? {
        if (p.isEmpty() || p.length > 200) return "is empty or longer than 200 characters"
        // Backslashes, NUL characters and a leading slash are all refused, so every accepted name
        // is a forward-slash path below the bundle root.
        if ('\\' in p || '\u0000' in p || p.startsWith("/")) return "must be a relative path"
        // Catches drive prefixes such as C: at the very start of the name.
        if (Regex("^[A-Za-z]:").containsMatchIn(p)) return "must be a relative path"
        // Splitting on / means a/../b and ./x fail, while a//b passes because its empty segment is
        // neither . nor ..
        if (p.split("/").any { it == ".." || it == "." }) return "must not contain . or .. segments"
        if (p.startsWith("__wave__/")) return "uses the reserved __wave__/ folder"
        return null
    }

    /** Check a .wave file against the bundle rules.
     *  @throws WaveCheckException when the bundle would not pass. */
    fun check(f: File): WaveLocal {
        // The on-disk length is checked before the zip is opened, so oversized files are never
        // parsed.
        if (f.length() > MAX_BYTES) throw WaveCheckException("The .wave file is bigger than 15 MB")
        val zip = try {
            ZipFile(f)
        } catch (e: Exception) {
            throw WaveCheckException("That file isn't a .wave (zip) bundle")
        }
        zip.use { zip ->
            val entries = Collections.list(zip.entries()).filter { !it.isDirectory }
            if (entries.isEmpty()) throw WaveCheckException("The bundle is empty")
            if (entries.size > MAX_FILES) {
                throw WaveCheckException("The bundle has ${entries.size} files — the limit is $MAX_FILES")
            }
            var unpacked = 0L
            val names = hashSetOf<String>()
            for (e in entries) {
                badPath(e.name)?.let { msg ->
                    throw WaveCheckException("File “${e.name.take(80)}” $msg")
                }
                // HashSet.add returns false for a repeat, so two entries with the same name stop
                // the check.
                if (!names.add(e.name)) {
                    throw WaveCheckException("“${e.name}” is in the bundle twice")
                }
                // Unknown sizes (-1) count as zero
                unpacked += e.size.coerceAtLeast(0)
            }
            // The total comes from the sizes declared in the zip, not from bytes actually
            // inflated.
            if (unpacked > MAX_UNPACKED) {
                throw WaveCheckException("The bundle unpacks to more than 40 MB")
            }

            // getEntry needs the exact name, so a manifest inside a folder is not found.
            val manifestEntry = zip.getEntry("manifest.json")
                ?: throw WaveCheckException("manifest.json is missing from the top of the bundle")
            // An unknown size of -1 is not greater than 16 KB and passes this check.
            if (manifestEntry.size > 16 * 1024) {
                throw WaveCheckException("manifest.json is bigger than 16 KB")
            }
            // Any exception while reading or converting, or an empty resulting map, ends in the
            // same invalid JSON message.
            val m = runCatching {
                map(jsonToAny(Api.json.parseToJsonElement(zip.getInputStream(manifestEntry).bufferedReader().use { it.readText() })))
            }.getOrNull()?.takeIf { it.isNotEmpty() }
                ?: throw WaveCheckException("manifest.json isn't valid JSON")

            // toInt truncates, so a format of 1.0 counts as 1.
            if ((m["format"] as? Number)?.toInt() != 1) {
                throw WaveCheckException("manifest.format must be 1")
            }
            (str(m["id"]) ?: "").also {
                // One lowercase letter or digit, then 1 to 39 more characters, gives 2 to 40 in
                // all; "a" and "-ab" fail.
                if (!it.matches(Regex("^[a-z0-9][a-z0-9-]{1,39}$"))) {
                    throw WaveCheckException("manifest.id must be 2–40 lowercase letters, digits or dashes")
                }
            }
            for (field in listOf("name", "author", "version", "entry")) {
                // ifBlank turns whitespace-only values into null, so they count as missing.
                if (str(m[field])?.ifBlank { null } == null) {
                    throw WaveCheckException("manifest.$field is missing")
                }
            }
            if ((str(m["name"]) ?: "").length > 40) {
                throw WaveCheckException("manifest.name is longer than 40 characters")
            }
            // The raw value is compared, so only these exact strings match; a number 1 for players
            // would not equal "1".
            if (m["mode"] !in listOf("2d", "3d")) {
                throw WaveCheckException("manifest.mode must be \"2d\" or \"3d\"")
            }
            if (m["orientation"] !in listOf("portrait", "landscape", "any")) {
                throw WaveCheckException("manifest.orientation must be portrait, landscape or any")
            }
            if (m["players"] !in listOf("1", "2-local", "2-online")) {
                throw WaveCheckException("manifest.players must be \"1\", \"2-local\" or \"2-online\"")
            }
            // Cannot be null here, because the loop above already threw for a missing or blank
            // entry.
            val entry = str(m["entry"])!!
            // The suffix test ignores case, so Index.HTML is accepted.
            if (!entry.lowercase().endsWith(".html") && !entry.lowercase().endsWith(".htm")) {
                throw WaveCheckException("manifest.entry must be an .html file")
            }
            // The match is exact and case-sensitive against the collected entry names.
            if (entry !in names) {
                throw WaveCheckException("manifest.entry “$entry” is not in the bundle")
            }
            val iconPath = str(m["icon"])?.ifBlank { null }
            var icon: ByteArray? = null
            if (iconPath != null) {
                val ie = zip.getEntry(iconPath)
                    ?: throw WaveCheckException("manifest.icon “$iconPath” is not in the bundle")
                if (ie.size > 256 * 1024) {
                    throw WaveCheckException("The icon is bigger than 256 KB")
                }
                // The whole icon is read into memory, capped only by its declared size.
                icon = zip.getInputStream(ie).use { it.readBytes() }
            }
            return WaveLocal(m, entries.size, unpacked, f.length(), icon)
        }
    }
}
