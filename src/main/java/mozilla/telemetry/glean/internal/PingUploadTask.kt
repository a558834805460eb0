package mozilla.telemetry.glean.internal

// The next thing the uploader is to do: send a request, wait, or stop.
sealed class PingUploadTask {
    data class Upload(val request: PingRequest) : PingUploadTask()

    data class Wait(val time: ULong) : PingUploadTask()

    data class Done(val unused: Byte) : PingUploadTask()
}
