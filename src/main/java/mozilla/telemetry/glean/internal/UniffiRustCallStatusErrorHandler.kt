package mozilla.telemetry.glean.internal

// Turns the error buffer of a failed call into the exception a function declares.
interface UniffiRustCallStatusErrorHandler<E> {
    fun lift(error_buf: RustBuffer.ByValue): E
}
