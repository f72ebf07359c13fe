/*
 * Describes an unbound, one-argument Kotlin property reference to isCtrlPressed on KeyEvents,
 * which is read from a KeyEvent receiver.
 */
package app.media

import keyinput.KeyEvents
import kotlin.jvm.internal.CallableReference
import kotlin.jvm.internal.PropertyReference1Impl

class CtrlKeyFunction(receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference1Impl(receiver, owner, name, signature, flags) {

    companion object {
        const val DEFAULT = 0

        // An instance is created once when the class is loaded.
        init {
            // NO_RECEIVER leaves the reference unbound, so the KeyEvent is supplied each time the
            // reference is read.
            CtrlKeyFunction(
                CallableReference.NO_RECEIVER, KeyEvents::class.java, "isCtrlPressed",
                "isCtrlPressed-ZmokQxo(Landroid/view/KeyEvent;)Z", 1
            )
        }
    }
}
