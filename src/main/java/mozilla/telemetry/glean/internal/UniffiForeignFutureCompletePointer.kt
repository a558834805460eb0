package mozilla.telemetry.glean.internal

// Callback for when an async call completes.
//
// This receives a struct containing the return value
interface UniffiForeignFutureCompletePointer : com.sun.jna.Callback {
    /**
     * The result struct is received by value, not as a pointer.
     */
    fun callback(
        `callbackData`: Long,
        `result`: UniffiForeignFutureStructPointer.UniffiByValue,
    )
}
