package mozilla.telemetry.glean.internal

// How an upload ended: a failure to retry, a failure not to retry, or the server's HTTP status.
sealed class UploadResult {
    data class RecoverableFailure(val unused: Byte) : UploadResult()

    data class UnrecoverableFailure(val unused: Byte) : UploadResult()

    data class HttpStatus(val code: Int) : UploadResult()
}
