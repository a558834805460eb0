/*
 * An object that writes itself as JSON text, and the JSON text of the field values it holds.
 */
package mozilla.telemetry.glean.private_

import kotlinx.serialization.json.JsonPrimitive

interface ObjectSerialize {
    fun intoSerializedObject(): String
}

fun String.intoSerializedObject(): String = JsonPrimitive(this).toString()

fun Boolean.intoSerializedObject(): String = JsonPrimitive(this).toString()

fun Int.intoSerializedObject(): String = JsonPrimitive(this).toString()
