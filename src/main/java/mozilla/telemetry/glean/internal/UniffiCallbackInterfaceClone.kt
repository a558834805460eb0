package mozilla.telemetry.glean.internal

// Vtable entry the native library calls for a second handle to the same callback object.
interface UniffiCallbackInterfaceClone : com.sun.jna.Callback {
    fun callback(`handle`: Long): Long
}
