package mozilla.telemetry.glean.internal

// Raised for a native panic or an unexpected call status.
class InternalException(message: String) : kotlin.Exception(message)
