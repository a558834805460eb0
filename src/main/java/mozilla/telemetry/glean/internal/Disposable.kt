package mozilla.telemetry.glean.internal

// An object holding a native resource that destroy releases.
interface Disposable {
    fun destroy()
}
