package mozilla.telemetry.glean.internal

// The unit memory samples are given in; they are kept in bytes.
enum class MemoryUnit {
    BYTE,
    KILOBYTE,
    MEGABYTE,
    GIGABYTE;

    // Kilobyte is KILOBYTE under the name GleanMetrics/GleanUpload.kt uses through private_.MemoryUnit.
    companion object {
        val Kilobyte: MemoryUnit get() = KILOBYTE
    }
}
