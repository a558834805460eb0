/*
 * Mutable data record with generated equality and copy; events maps each event name to one
 * FlowRole, and the timeout defaults to null.
 */
package mozilla.telemetry.glean.internal

/**
 * Definition of a flow: its name, the role each event plays in it,
 * an optional auto-close timeout and whether it is disabled.
 */
data class FlowDefinition (
    var `name`: kotlin.String,
    var `events`: Map<kotlin.String, FlowRole>,
    var `autoCloseTimeoutMs`: kotlin.ULong? = null,
    var `disabled`: kotlin.Boolean = false
) {
    companion object
}
