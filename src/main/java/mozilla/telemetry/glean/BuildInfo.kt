/*
 * The application's build information, as GleanMetrics/GleanBuildInfo.kt passes it.
 */
package mozilla.telemetry.glean

data class BuildInfo(
    val versionCode: String,
    val versionName: String
)
