package mozilla.telemetry.glean.internal

// The error a callback interface method may raise back to the native library.
sealed class CallbackException : kotlin.Exception() {
    class UnexpectedException(val reason: String) : CallbackException() {
        override val message
            get() = "reason=$reason"
    }
}
