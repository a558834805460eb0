package mozilla.telemetry.glean.internal

// Called by the native library when a polled future can make progress.
interface UniffiRustFutureContinuationCallback : com.sun.jna.Callback {
    fun callback(`data`: Long, `pollResult`: Byte)
}
