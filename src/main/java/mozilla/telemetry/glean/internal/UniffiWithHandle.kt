package mozilla.telemetry.glean.internal

// Marks the object constructor that takes a handle the native library already returned.
object UniffiWithHandle
