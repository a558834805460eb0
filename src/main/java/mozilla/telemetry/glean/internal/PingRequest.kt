package mozilla.telemetry.glean.internal

// A ping ready to be sent: where, what and with which headers.
data class PingRequest(
    var documentId: String,
    var path: String,
    var body: List<UByte>,
    var headers: Map<String, String>,
    var bodyHasInfoSections: Boolean,
    var pingName: String,
    var uploaderCapabilities: List<String>
) {
    companion object
}
