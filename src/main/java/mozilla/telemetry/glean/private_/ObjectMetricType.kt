/*
 * An object metric: set records the object's JSON text through the internal ObjectMetric.
 */
package mozilla.telemetry.glean.private_

import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.ObjectMetric

class ObjectMetricType<T : ObjectSerialize>(meta: CommonMetricData) {
    private val inner = ObjectMetric(meta)

    fun set(obj: T) {
        inner.setString(obj.intoSerializedObject())
    }

    fun testGetValue(pingName: String? = null): String? = inner.testGetValue(pingName)
}
