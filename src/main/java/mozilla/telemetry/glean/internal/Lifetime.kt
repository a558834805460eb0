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
     * Ping is PING under the name GleanMetrics/GleanUpload.kt uses through private_.Lifetime.
     */
    companion object {
        val Ping: Lifetime get() = PING
    }
}
