package mozilla.telemetry.glean.internal

import com.sun.jna.Pointer

// Vtable entry for OnGleanEvents method 1 in declaration order.
interface UniffiCallbackInterfaceOnGleanEventsMethod1 : com.sun.jna.Callback {
    fun callback(`uniffiHandle`: Long, `uniffiOutReturn`: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}
