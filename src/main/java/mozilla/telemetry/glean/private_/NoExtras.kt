/*
 * The extras type of an event recorded without extras.
 */
package mozilla.telemetry.glean.private_

class NoExtras : EventExtras {
    override fun toExtraRecord(): Map<String, String> = emptyMap()
}
