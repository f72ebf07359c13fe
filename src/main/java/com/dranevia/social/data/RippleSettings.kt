package com.dranevia.social.data

import com.dranevia.social.ui.custom.CustomSettings
import com.dranevia.social.ui.appearance.U3Look
import com.dranevia.social.ui.u3.chat.U3ChatPrefs
import kotlinx.serialization.Serializable

/**
 * Ripple 的用户设置。
 */
@Serializable
data class RippleSettings(
    val version: Int = 2,
    val appearance: AppearanceSettings = AppearanceSettings(),
    val privacy: PrivacySettings = PrivacySettings(),
    val notifications: NotificationSettings = NotificationSettings(),
    val content: ContentSettings = ContentSettings(),
    val a11y: A11ySettings = A11ySettings(),
    val editing: EditingSettings = EditingSettings(),
    /** 置顶的会话 id 列表 */
    val pinnedChats: List<String> = emptyList(),
    /** Beta 特性开关 */
    val beta: Map<String, Boolean> = emptyMap(),
    /** 自定义设置 */
    val custom: CustomSettings = CustomSettings(),
    /** u3 视觉/UI 偏好 */
    val u3: U3Look = U3Look(),
    /** u3 聊天偏好 */
    val u3chat: U3ChatPrefs = U3ChatPrefs(),
    val updatedAt: Long = 0L,
)
