package mozilla.telemetry.glean.GleanMetrics

import mozilla.telemetry.glean.BuildInfo

/**
 * Build information reported to Glean, created on first use.
 */
object GleanBuildInfo {
    /**
     * Kotlin's default lazy is synchronized, so the first access builds this once across threads.
     */
    val buildInfo: BuildInfo by lazy {
        BuildInfo(
            versionCode = "-1",
            versionName = ""
        )
    }
}
