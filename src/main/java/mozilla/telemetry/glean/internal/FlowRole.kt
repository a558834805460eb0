/*
 * Three-value enum whose declaration order fixes each ordinal, with START first.
 */
package mozilla.telemetry.glean.internal

/**
 * The role an event plays in a flow.
 */

enum class FlowRole {
    
    START,
    END,
    MEMBER;
    companion object
}
