/*
 * Declares the handles for the client and internal-info metrics that Glean attaches to pings. Each
 * handle is built lazily from a CommonMetricData that names the metric, lists the one ping it is
 * sent in and sets its lifetime. Every metric here has an empty category and is enabled. The
 * nested Server Knobs data classes give the payload shape of the single object metric: the outer
 * class serializes to JSON text by joining its own fields with the serialized text of the three
 * inner classes. Nothing is recorded here; callers read a handle from the object and record
 * through it.
 */
package mozilla.telemetry.glean.GleanMetrics

import kotlinx.serialization.Serializable
import mozilla.telemetry.glean.internal.CommonMetricData
import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.internal.TimeUnit
import mozilla.telemetry.glean.private_.CounterMetricType
import mozilla.telemetry.glean.private_.DatetimeMetricType
import mozilla.telemetry.glean.private_.ObjectMetricType
import mozilla.telemetry.glean.private_.ObjectSerialize
import mozilla.telemetry.glean.private_.QuantityMetricType
import mozilla.telemetry.glean.private_.StringMetricType
import mozilla.telemetry.glean.private_.UuidMetricType
import mozilla.telemetry.glean.private_.intoSerializedObject

@Suppress("NAME_SHADOWING", "PackageName", "MaxLineLength", "UNUSED_EXPRESSION")
object GleanInternalMetrics {

	// The build identifier of the application.
	@get:JvmName("appBuild")
	val appBuild: StringMetricType by lazy {
		// Uses APPLICATION lifetime, as do most client-info strings. Only clientId and
		// firstRunDate in that ping use USER.
		StringMetricType(
			CommonMetricData(
				category = "",
				name = "app_build",
				sendInPings = listOf("glean_client_info"),
				lifetime = Lifetime.APPLICATION,
				disabled = false
			)
		)
	}

	// The release channel of the application.
	@get:JvmName("appChannel")
	val appChannel: StringMetricType by lazy {
		StringMetricType(
			CommonMetricData(
				category = "",
				name = "app_channel",
				sendInPings = listOf("glean_client_info"),
				lifetime = Lifetime.APPLICATION,
				disabled = false
			)
		)
	}

	// User visible version of the app.
	@get:JvmName("appDisplayVersion")
	val appDisplayVersion: StringMetricType by lazy {
		StringMetricType(
			CommonMetricData(
				category = "",
				name = "app_display_version",
				sendInPings = listOf("glean_client_info"),
				lifetime = Lifetime.APPLICATION,
				disabled = false
			)
		)
	}

	// The architecture of the device.
	@get:JvmName("architecture")
	val architecture: StringMetricType by lazy {
		StringMetricType(
			CommonMetricData(
				category = "",
				name = "architecture",
				sendInPings = listOf("glean_client_info"),
				lifetime = Lifetime.APPLICATION,
				disabled = false
			)
		)
	}

	// The build date of the application.
	@get:JvmName("buildDate")
	val buildDate: DatetimeMetricType by lazy {
		// TimeUnit sets the precision of the stored datetime: SECOND here, MILLISECOND for endTime
		// and startTime, and DAY for firstRunDate.
		DatetimeMetricType(
			CommonMetricData(
				category = "",
				name = "build_date",
				sendInPings = listOf("glean_client_info"),
				lifetime = Lifetime.APPLICATION,
				disabled = false
			),
			timeUnit = TimeUnit.SECOND
		)
	}

	// The client identifier.
	@get:JvmName("clientId")
	val clientId: UuidMetricType by lazy {
		// Stored as a UUID with USER lifetime, unlike the APPLICATION-lifetime strings beside it
		// in glean_client_info.
		UuidMetricType(
			CommonMetricData(
				category = "",
				name = "client_id",
				sendInPings = listOf("glean_client_info"),
				lifetime = Lifetime.USER,
				disabled = false
			)
		)
	}

	// The manufacturer of the device the application is running on.
	@get:JvmName("deviceManufacturer")
	val deviceManufacturer: StringMetricType by lazy {
		StringMetricType(
			CommonMetricData(
				category = "",
				name = "device_manufacturer",
				sendInPings = listOf("glean_client_info"),
				lifetime = Lifetime.APPLICATION,
				disabled = false
			)
		)
	}

	// The model of the device the application is running on.
	@get:JvmName("deviceModel")
	val deviceModel: StringMetricType by lazy {
		StringMetricType(
			CommonMetricData(
				category = "",
				name = "device_model",
				sendInPings = listOf("glean_client_info"),
				lifetime = Lifetime.APPLICATION,
				disabled = false
			)
		)
	}

	// The date/time the ping was sent.
	@get:JvmName("endTime")
	val endTime: DatetimeMetricType by lazy {
		// Goes to glean_internal_info with PING lifetime, the same pairing used by reason and
		// telemetrySdkBuild.
		DatetimeMetricType(
			CommonMetricData(
				category = "",
				name = "end_time",
				sendInPings = listOf("glean_internal_info"),
				lifetime = Lifetime.PING,
				disabled = false
			),
			timeUnit = TimeUnit.MILLISECOND
		)
	}

	// A JSON-serialized string containing information about active
	// experiments.
	@get:JvmName("experiments")
	val experiments: StringMetricType by lazy {
		// Typed as a plain string, so any JSON inside it is opaque text to the metric and is not
		// checked here.
		StringMetricType(
			CommonMetricData(
				category = "",
				name = "experiments",
				sendInPings = listOf("glean_internal_info"),
				lifetime = Lifetime.APPLICATION,
				disabled = false
			)
		)
	}

	// The first run date of the application.
	@get:JvmName("firstRunDate")
	val firstRunDate: DatetimeMetricType by lazy {
		DatetimeMetricType(
			CommonMetricData(
				category = "",
				name = "first_run_date",
				sendInPings = listOf("glean_client_info"),
				lifetime = Lifetime.USER,
				disabled = false
			),
			timeUnit = TimeUnit.DAY
		)
	}

	// The locale of the application.
	@get:JvmName("locale")
	val locale: StringMetricType by lazy {
		StringMetricType(
			CommonMetricData(
				category = "",
				name = "locale",
				sendInPings = listOf("glean_client_info"),
				lifetime = Lifetime.APPLICATION,
				disabled = false
			)
		)
	}

	// The name of the operating system.
	@get:JvmName("os")
	val os: StringMetricType by lazy {
		StringMetricType(
			CommonMetricData(
				category = "",
				name = "os",
				sendInPings = listOf("glean_client_info"),
				lifetime = Lifetime.APPLICATION,
				disabled = false
			)
		)
	}

	// The version of the operating system.
	@get:JvmName("osVersion")
	val osVersion: StringMetricType by lazy {
		StringMetricType(
			CommonMetricData(
				category = "",
				name = "os_version",
				sendInPings = listOf("glean_client_info"),
				lifetime = Lifetime.APPLICATION,
				disabled = false
			)
		)
	}

	// The reason the ping was sent.
	@get:JvmName("reason")
	val reason: StringMetricType by lazy {
		StringMetricType(
			CommonMetricData(
				category = "",
				name = "reason",
				sendInPings = listOf("glean_internal_info"),
				lifetime = Lifetime.PING,
				disabled = false
			)
		)
	}

	// Ping sequence number.
	@get:JvmName("seq")
	val seq: CounterMetricType by lazy {
		// A counter with USER lifetime, unlike the PING-lifetime endTime and reason that are sent
		// in the same ping.
		CounterMetricType(
			CommonMetricData(
				category = "",
				name = "seq",
				sendInPings = listOf("glean_internal_info"),
				lifetime = Lifetime.USER,
				disabled = false
			)
		)
	}

	// Server-provided configuration ("Server Knobs") related to Glean activities.
	@Serializable
	data class ServerKnobsConfigObjectItemMetricsEnabledObject (
		var key: String? = null,
		var value: Boolean? = null
	) : ObjectSerialize {
		/**
		 * Adds a "name":value fragment only for fields that are not null, then joins the fragments
		 * with commas inside braces. For example, key set and value null gives {"key":…} with no
		 * value entry, and both null gives "{}". Field order is fixed as key, then value.
		 */
		override fun intoSerializedObject(): String {
			val objectItems: MutableList<String> = mutableListOf()
			this.key?.let {
				objectItems.add("\"key\":" + it.intoSerializedObject())
			}
			this.value?.let {
				objectItems.add("\"value\":" + it.intoSerializedObject())
			}
			return "{" + objectItems.joinToString(",") + "}"
		}
	}
	/**
	 * Has the same key/value shape and serializer as the metrics-enabled class, but is a separate
	 * type, so a change to one does not reach the others.
	 */
	@Serializable
	data class ServerKnobsConfigObjectItemPingsEnabledObject (
		var key: String? = null,
		var value: Boolean? = null
	) : ObjectSerialize {
		override fun intoSerializedObject(): String {
			val objectItems: MutableList<String> = mutableListOf()
			this.key?.let {
				objectItems.add("\"key\":" + it.intoSerializedObject())
			}
			this.value?.let {
				objectItems.add("\"value\":" + it.intoSerializedObject())
			}
			return "{" + objectItems.joinToString(",") + "}"
		}
	}
	/**
	 * The third copy of the key/value shape, used for the flows_enabled field of the outer config.
	 */
	@Serializable
	data class ServerKnobsConfigObjectItemFlowsEnabledObject (
		var key: String? = null,
		var value: Boolean? = null
	) : ObjectSerialize {
		override fun intoSerializedObject(): String {
			val objectItems: MutableList<String> = mutableListOf()
			this.key?.let {
				objectItems.add("\"key\":" + it.intoSerializedObject())
			}
			this.value?.let {
				objectItems.add("\"value\":" + it.intoSerializedObject())
			}
			return "{" + objectItems.joinToString(",") + "}"
		}
	}
	@Serializable
	data class ServerKnobsConfigObject (
		var metricsEnabled: ServerKnobsConfigObjectItemMetricsEnabledObject? = null,
		var pingsEnabled: ServerKnobsConfigObjectItemPingsEnabledObject? = null,
		var flowsEnabled: ServerKnobsConfigObjectItemFlowsEnabledObject? = null,
		var eventThreshold: Int? = null,
		var sessionSampleRate: Int? = null,
		var eventsPingAccelerationFactor: Int? = null
	) : ObjectSerialize {
		/**
		 * Nested objects are serialized by their own intoSerializedObject and embedded as JSON
		 * objects. Int fields go through the imported extension. For example, if only
		 * eventThreshold=5 and pingsEnabled with key "x" are set, the output is
		 * {"pings_enabled":{"key":…},"event_threshold":…}, because entries follow the field order
		 * and not the order in which they were set.
		 */
		override fun intoSerializedObject(): String {
			val objectItems: MutableList<String> = mutableListOf()
			this.metricsEnabled?.let {
				objectItems.add("\"metrics_enabled\":" + it.intoSerializedObject())
			}
			this.pingsEnabled?.let {
				objectItems.add("\"pings_enabled\":" + it.intoSerializedObject())
			}
			this.flowsEnabled?.let {
				objectItems.add("\"flows_enabled\":" + it.intoSerializedObject())
			}
			this.eventThreshold?.let {
				objectItems.add("\"event_threshold\":" + it.intoSerializedObject())
			}
			this.sessionSampleRate?.let {
				objectItems.add("\"session_sample_rate\":" + it.intoSerializedObject())
			}
			this.eventsPingAccelerationFactor?.let {
				objectItems.add("\"events_ping_acceleration_factor\":" + it.intoSerializedObject())
			}
			return "{" + objectItems.joinToString(",") + "}"
		}
	}

	/**
	 * The only object metric here. Its type parameter ties the values it accepts to
	 * ServerKnobsConfigObject and its nested classes.
	 */
	@get:JvmName("serverKnobsConfig")
	val serverKnobsConfig: ObjectMetricType<GleanInternalMetrics.ServerKnobsConfigObject> by lazy {
		ObjectMetricType(
			CommonMetricData(
				category = "",
				name = "server_knobs_config",
				sendInPings = listOf("glean_internal_info"),
				lifetime = Lifetime.APPLICATION,
				disabled = false
			)
		)
	}

	// The date/time the session started.
	@get:JvmName("startTime")
	val startTime: DatetimeMetricType by lazy {
		// USER lifetime with millisecond precision, whereas endTime, also in glean_internal_info,
		// has PING lifetime.
		DatetimeMetricType(
			CommonMetricData(
				category = "",
				name = "start_time",
				sendInPings = listOf("glean_internal_info"),
				lifetime = Lifetime.USER,
				disabled = false
			),
			timeUnit = TimeUnit.MILLISECOND
		)
	}

	// The telemetry SDK build information.
	@get:JvmName("telemetrySdkBuild")
	val telemetrySdkBuild: StringMetricType by lazy {
		// PING lifetime, unlike the APPLICATION-lifetime build strings in glean_client_info.
		StringMetricType(
			CommonMetricData(
				category = "",
				name = "telemetry_sdk_build",
				sendInPings = listOf("glean_internal_info"),
				lifetime = Lifetime.PING,
				disabled = false
			)
		)
	}

	// The Windows build number.
	@get:JvmName("windowsBuildNumber")
	val windowsBuildNumber: QuantityMetricType by lazy {
		// A quantity metric holding a number, whereas androidSdkVersion below is stored as a
		// string.
		QuantityMetricType(
			CommonMetricData(
				category = "",
				name = "windows_build_number",
				sendInPings = listOf("glean_client_info"),
				lifetime = Lifetime.APPLICATION,
				disabled = false
			)
		)
	}

	// The Android SDK version.
	@get:JvmName("androidSdkVersion")
	val androidSdkVersion: StringMetricType by lazy {
		// Stored as a string with APPLICATION lifetime in glean_client_info, so no numeric
		// comparison is possible on the metric itself.
		StringMetricType(
			CommonMetricData(
				category = "",
				name = "android_sdk_version",
				sendInPings = listOf("glean_client_info"),
				lifetime = Lifetime.APPLICATION,
				disabled = false
			)
		)
	}

}
