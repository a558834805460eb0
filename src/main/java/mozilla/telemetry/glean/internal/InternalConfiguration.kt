/*
 * Holds the settings for the internal package as one mutable value, covering paths, identifiers,
 * upload and ping limits, session sampling and flow definitions.
 */
package mozilla.telemetry.glean.internal

/**
 * As a data class, its equality, hashCode and copy cover every constructor property. Properties with
 * defaults may be left out by callers.
 */
data class InternalConfiguration (
    var dataPath: String, 
    var applicationId: String, 
    var languageBindingName: String, 
    var uploadEnabled: Boolean, 
    var maxEvents: UInt?, 
    var delayPingLifetimeIo: Boolean, 
    var appBuild: String, 
    var useCoreMps: Boolean, 
    var trimDataToRegisteredPings: Boolean, 
    var logLevel: LevelFilter?, 
    var rateLimit: PingRateLimit?, 
    var enableEventTimestamps: Boolean, 
    var experimentationId: String?, 
    var enableInternalPings: Boolean, 
    var pingSchedule: Map<String, List<String>>, 
    var pingLifetimeThreshold: ULong, 
    var pingLifetimeMaxTime: ULong, 
    var maxPendingPingsCount: ULong?, 
    var maxPendingPingsDirectorySize: ULong?, 
    var maxRecoverableFailures: UInt? = null, 
    var maxWaitAttempts: UInt? = null, 
    var maxPingBodySize: ULong? = null, 
    var sessionMode: SessionMode, 
    var sessionSampleRate: Double, 
    var sessionInactivityTimeoutMs: ULong, 
    var eventsPingAccelerationFactor: UInt?, 
    var enableStoreSubmittedPings: Boolean = false, 
    var flows: List<FlowDefinition> = emptyList()
) {
    /**
     * The empty companion object lets code elsewhere declare extension functions on
     * InternalConfiguration.Companion.
     */
    companion object
}
