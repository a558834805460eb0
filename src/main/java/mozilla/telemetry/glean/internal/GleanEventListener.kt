package mozilla.telemetry.glean.internal

// Told the "category.name" id of each event recorded.
interface GleanEventListener {
    fun `onEventRecorded`(`id`: String)
}
