package mozilla.telemetry.glean.internal

// The unit memory samples are given in; they are kept in bytes.
enum class MemoryUnit {
    BYTE,
    KILOBYTE,
    MEGABYTE,
    GIGABYTE;

    companion object
}
