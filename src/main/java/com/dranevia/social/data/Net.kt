/*
 * Tracks whether the device is online and on a metered link, using system default-network
 * callbacks, and combines that with stored settings to decide autoplay and video quality. Until
 * init runs, online reads true and metered false.
 */
package com.dranevia.social.data

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

// 网络状态：在线 / 计费网络，连接变化由系统回调推送。
object Net {
    private val _online = MutableStateFlow<Boolean>(true)
    val online: StateFlow<Boolean> = _online
    private val _metered = MutableStateFlow<Boolean>(false)
    val metered: StateFlow<Boolean> = _metered

    // 注册系统网络回调（无能力信息时视为离线、非计费）。入口调一次。
    fun init(ctx: Context) {
        val cm = ctx.getSystemService(ConnectivityManager::class.java)
        fun refresh(caps: NetworkCapabilities?) {
            _online.value = caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            _metered.value = caps != null && !caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
        }
        // Seeds both flows from the current active network, so readers see real state before any
        // callback fires.
        refresh(cm.getNetworkCapabilities(cm.activeNetwork))
        cm.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) { refresh(cm.getNetworkCapabilities(network)) }
            override fun onCapabilitiesChanged(network: Network, caps: NetworkCapabilities) { refresh(caps) }
            // Only online is cleared here; metered keeps its last value until new capabilities
            // arrive.
            override fun onLost(network: Network) { _online.value = false }
        })
    }

    val dataSaver: Boolean
        get() = metered.value && SettingsStore.device.value.dataSaverCellular

    // 现在该不该自动放开"视频自动播放"
    fun autoplayAllowed(isVideo: Boolean = false): Boolean = when (SettingsStore.value.content.autoplay) {
        // With data saver active, autoplay is blocked for video and non-video alike.
        Autoplay.Always -> if (dataSaver) false else true
        Autoplay.WifiOnly -> !metered.value
        Autoplay.Never -> false
    }

    // 当前链路下建议拉取的最大视频高度
    fun videoMaxHeight(): Int {
        val dv = SettingsStore.device.value
        // On a metered link with the cellular data saver on, Low overrides the chosen cellular
        // quality.
        val q = if (metered.value) (if (dv.dataSaverCellular) Quality.Low else dv.qualityCellular) else dv.qualityWifi
        return q.maxHeight
    }
}
