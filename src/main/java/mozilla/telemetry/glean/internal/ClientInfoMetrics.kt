/*
 * Data holder for client details: five required fields and six optional ones that default to null,
 * with generated equality and copy.
 */
package mozilla.telemetry.glean.internal

data class ClientInfoMetrics(
    var appBuild: String,
    var appDisplayVersion: String,
    var appBuildDate: Datetime,
    var architecture: String,
    var osVersion: String,
    var channel: String? = null,
    var locale: String? = null,
    var deviceManufacturer: String? = null,
    var deviceModel: String? = null,
    var androidSdkVersion: String? = null,
    var windowsBuildNumber: ULong? = null
) {
    /**
     * Empty companion, usable as a receiver for extension functions.
     */
    companion object
}
