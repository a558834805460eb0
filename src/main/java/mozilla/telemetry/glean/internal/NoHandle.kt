/*
 * Declares an empty singleton object with no fields or behavior.
 */
package mozilla.telemetry.glean.internal

object NoHandle
