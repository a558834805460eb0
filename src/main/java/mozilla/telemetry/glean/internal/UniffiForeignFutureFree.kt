package mozilla.telemetry.glean.internal

// Callback that frees a foreign future, given its handle
interface UniffiForeignFutureFree : com.sun.jna.Callback {
    /**
     * The handle must not be used after this callback frees it.
     */
    fun callback(`handle`: Long)
}
