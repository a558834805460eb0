package mozilla.telemetry.glean.internal

// A submitted ping as stored, with its upload state and JSON payload.
data class SubmittedPing(
    var documentId: String,
    var ping: String,
    var submittedDate: String,
    var uploadedDate: String?,
    var uploadFailed: String?,
    var payload: String?
) {
    companion object
}
