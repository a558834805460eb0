/*
 * Defines the glean category's metrics as properties of a singleton object: event metrics for flow
 * end, restart, session start and session end, a sessions-seen counter, and a labeled counter for
 * flows not started. Each event with extras is paired with a data class whose toExtraRecord turns
 * its non-null fields into string entries, keyed by the same snake_case names passed as that
 * event's allowed extra keys. The public metrics are built lazily on first read. The private
 * counter that serves as the labeled metric's submetric is built as soon as the object
 * initializes.
 */
package mozilla.telemetry.glean.GleanMetrics

import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.LabeledMetricData
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.private_.CounterMetricType
import mozilla.telemetry.glean.private_.EventExtras
import mozilla.telemetry.glean.private_.EventMetricType
import mozilla.telemetry.glean.private_.LabeledMetricType
import mozilla.telemetry.glean.private_.NoExtras

object Glean {

        data class FlowEndExtra(
            val flowName: String? = null,
            val flowSeq: Int? = null,
            val reason: String? = null,
            val sessionId: String? = null,
            val terminatingEvent: String? = null,
        ) : EventExtras {
            /**
             * Only fields that are set become entries, so an unset field is left out rather than
             * stored as an empty value. For example, FlowEndExtra(flowSeq = 3) yields just
             * {"flow_seq": "3"}.
             */
            override fun toExtraRecord(): MutableMap<String, String> {
                val map = mutableMapOf<String, String>()
                flowName?.let { map["flow_name"] = it }
                flowSeq?.let { map["flow_seq"] = it.toString() }
                reason?.let { map["reason"] = it }
                sessionId?.let { map["session_id"] = it }
                terminatingEvent?.let { map["terminating_event"] = it }
                return map
            }
        }
        /**
         * The JvmName keeps the Java getter named flowEnd() rather than getFlowEnd(); the other
         * annotated properties follow the same pattern.
         */
        @get:JvmName("flowEnd")
        val flowEnd by lazy {
            // This key list must stay in step with the keys written by FlowEndExtra.toExtraRecord,
            // because it declares which extra keys this event accepts.
            EventMetricType<FlowEndExtra>(
                CommonMetricData(
                    category = "glean",
                    name = "flow_end",
                    sendInPings = listOf("events"),
                    lifetime = Lifetime.PING,
                    disabled = false,
                    allowClearAllPolicy = true
                ),
                listOf("flow_name", "flow_seq", "reason", "session_id", "terminating_event")
            )
        }
        /**
         * Acts as the template counter behind every label of flowsNotStarted and uses the same
         * category and name. It is initialized eagerly, unlike the lazy public properties.
         */
        private val flowsNotStartedLabel = CounterMetricType(
            CommonMetricData(
                category = "glean",
                name = "flows_not_started",
                sendInPings = listOf("metrics"),
                lifetime = Lifetime.PING,
                disabled = false,
                allowClearAllPolicy = false
            )
        )
        val flowsNotStarted by lazy {
            // Passing labels = null declares no fixed label set, so the label strings are chosen
            // by callers at recording time.
            LabeledMetricType<CounterMetricType>(
                LabeledMetricData.Common(
                    CommonMetricData(
                        category = "glean",
                        name = "flows_not_started",
                        sendInPings = listOf("metrics"),
                        lifetime = Lifetime.PING,
                        disabled = false
                    )
                ),
                submetric = flowsNotStartedLabel,
                labels = null
            )
        }
        @get:JvmName("restarted")
        val restarted by lazy {
            // Takes NoExtras and an empty key list, so it is recorded without any extra data.
            // Unlike the other events, it is sent in "all-pings" rather than only "events".
            EventMetricType<NoExtras>(
                CommonMetricData(
                    category = "glean",
                    name = "restarted",
                    sendInPings = listOf("all-pings"),
                    lifetime = Lifetime.PING,
                    disabled = false,
                    allowClearAllPolicy = true
                ),
                listOf()
            )
        }
        data class SessionEndExtra(
            val reason: String? = null,
            val sessionId: String? = null,
            val sessionSeq: Int? = null,
        ) : EventExtras {
            /**
             * The Int sessionSeq is stored through toString, so a value of 7 becomes the string
             * "7".
             */
            override fun toExtraRecord(): MutableMap<String, String> {
                val map = mutableMapOf<String, String>()
                reason?.let { map["reason"] = it }
                sessionId?.let { map["session_id"] = it }
                sessionSeq?.let { map["session_seq"] = it.toString() }
                return map
            }
        }
        @get:JvmName("sessionEnd")
        val sessionEnd by lazy {
            EventMetricType<SessionEndExtra>(
                CommonMetricData(
                    category = "glean",
                    name = "session_end",
                    sendInPings = listOf("events"),
                    lifetime = Lifetime.PING,
                    disabled = false,
                    allowClearAllPolicy = true
                ),
                listOf("reason", "session_id", "session_seq")
            )
        }
        data class SessionStartExtra(
            val sampledIn: Boolean? = null,
            val sessionId: String? = null,
            val sessionSeq: Int? = null,
            val sessionStartTime: String? = null,
        ) : EventExtras {
            override fun toExtraRecord(): MutableMap<String, String> {
                val map = mutableMapOf<String, String>()
                // The Boolean is written through toString, so the stored value is the string
                // "true" or "false".
                sampledIn?.let { map["sampled_in"] = it.toString() }
                sessionId?.let { map["session_id"] = it }
                sessionSeq?.let { map["session_seq"] = it.toString() }
                sessionStartTime?.let { map["session_start_time"] = it }
                return map
            }
        }
        @get:JvmName("sessionStart")
        val sessionStart by lazy {
            EventMetricType<SessionStartExtra>(
                CommonMetricData(
                    category = "glean",
                    name = "session_start",
                    sendInPings = listOf("events"),
                    lifetime = Lifetime.PING,
                    disabled = false,
                    allowClearAllPolicy = true
                ),
                listOf("sampled_in", "session_id", "session_seq", "session_start_time")
            )
        }
        /**
         * With PING lifetime, this counter is kept only until the metrics ping that carries it is
         * sent, so each ping reports the count since the previous one.
         */
        @get:JvmName("sessionsSeen")
        val sessionsSeen by lazy {
            CounterMetricType(
                CommonMetricData(
                    category = "glean",
                    name = "sessions_seen",
                    sendInPings = listOf("metrics"),
                    lifetime = Lifetime.PING,
                    disabled = false,
                    allowClearAllPolicy = false
                )
            )
        }
    }
