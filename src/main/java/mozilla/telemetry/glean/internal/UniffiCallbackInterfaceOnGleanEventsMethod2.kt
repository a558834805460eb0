package mozilla.telemetry.glean.internal

import com.sun.jna.ptr.ByteByReference

// Vtable entry for OnGleanEvents method 2 in declaration order.
interface UniffiCallbackInterfaceOnGleanEventsMethod2 : com.sun.jna.Callback {
    fun callback(`uniffiHandle`: Long, `uniffiOutReturn`: ByteByReference, uniffiCallStatus: UniffiRustCallStatus)
}
