package mozilla.telemetry.glean.internal

/**
 * The different metric lifetimes.
 */
enum class Lifetime {
    
    /**
     * The metric is reset with each sent ping
     */
    PING,
    /**
     * The metric is reset on application restart
     */
    APPLICATION,
    /**
     * The metric contains a user lifetime
     */
    USER;

    
    /**
     * An empty companion lets callers add static-style extensions on Lifetime.
     */
    companion object
}
