/*
 * The extras of an event, given to the core as string entries keyed by the allowed extra keys.
 */
package mozilla.telemetry.glean.private_

interface EventExtras {
    fun toExtraRecord(): Map<String, String>
}
