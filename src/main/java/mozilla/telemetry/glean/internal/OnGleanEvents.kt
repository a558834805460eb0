package mozilla.telemetry.glean.internal

// What the host application does when the core calls back.
interface OnGleanEvents {
    fun `initializeFinished`()

    fun `triggerUpload`()

    fun `startMetricsPingScheduler`(): Boolean

    fun `cancelUploads`()

    fun `shutdown`()
}
