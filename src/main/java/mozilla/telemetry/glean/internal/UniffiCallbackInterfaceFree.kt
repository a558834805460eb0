package mozilla.telemetry.glean.internal

// Vtable entry the native library calls when it drops a callback handle.
interface UniffiCallbackInterfaceFree : com.sun.jna.Callback {
    fun callback(`handle`: Long)
}
