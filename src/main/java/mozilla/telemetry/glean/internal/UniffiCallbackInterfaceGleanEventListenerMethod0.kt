package mozilla.telemetry.glean.internal

import com.sun.jna.Pointer

// Vtable entry for GleanEventListener.onEventRecorded; the id arrives as a String buffer.
interface UniffiCallbackInterfaceGleanEventListenerMethod0 : com.sun.jna.Callback {
    fun callback(`uniffiHandle`: Long, `id`: RustBuffer.ByValue, `uniffiOutReturn`: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}
