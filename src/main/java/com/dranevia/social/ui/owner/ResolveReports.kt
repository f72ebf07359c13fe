/*
 * Marks all given reports resolved as "dismissed" with action "none".
 */
package com.dranevia.social.ui.owner

import com.dranevia.social.data.OwnerData

suspend fun resolveReports(rs: List<OwnerData.Report>) {
  OwnerData.resolve(rs, "dismissed", "none")
}
