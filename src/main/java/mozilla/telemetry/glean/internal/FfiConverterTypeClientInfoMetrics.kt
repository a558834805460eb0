/*
 * Serializes ClientInfoMetrics field by field into a ByteBuffer and reads it back in the same
 * fixed order, handing each field to its own converter. allocationSize adds up those converters'
 * sizes, so a caller can size a buffer before write fills it. Five required fields come first,
 * then six optional ones.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterTypeClientInfoMetrics: FfiConverterRustBuffer<ClientInfoMetrics> {
    override fun read(buf: ByteBuffer): ClientInfoMetrics {
        // The arguments are named, but the values are still taken in buffer order, so this
        // sequence must match write exactly. Swapping two lines would give fields the wrong bytes.
        return ClientInfoMetrics(
            appBuild = FfiConverterString.read(buf),
            appDisplayVersion = FfiConverterString.read(buf),
            appBuildDate = FfiConverterTypeDatetime.read(buf),
            architecture = FfiConverterString.read(buf),
            osVersion = FfiConverterString.read(buf),
            channel = FfiConverterOptionalString.read(buf),
            locale = FfiConverterOptionalString.read(buf),
            deviceManufacturer = FfiConverterOptionalString.read(buf),
            deviceModel = FfiConverterOptionalString.read(buf),
            androidSdkVersion = FfiConverterOptionalString.read(buf),
            windowsBuildNumber = FfiConverterOptionalULong.read(buf),
        )
    }

    override fun allocationSize(value: ClientInfoMetrics) : ULong {
        // Each field's encoded size is summed here. A field added to write but not to this sum
        // would leave the buffer too small.
        return (
            FfiConverterString.allocationSize(value.appBuild)
            + FfiConverterString.allocationSize(value.appDisplayVersion)
            + FfiConverterTypeDatetime.allocationSize(value.appBuildDate)
            + FfiConverterString.allocationSize(value.architecture)
            + FfiConverterString.allocationSize(value.osVersion)
            + FfiConverterOptionalString.allocationSize(value.channel)
            + FfiConverterOptionalString.allocationSize(value.locale)
            + FfiConverterOptionalString.allocationSize(value.deviceManufacturer)
            + FfiConverterOptionalString.allocationSize(value.deviceModel)
            + FfiConverterOptionalString.allocationSize(value.androidSdkVersion)
            + FfiConverterOptionalULong.allocationSize(value.windowsBuildNumber)
            )
    }

    override fun write(value: ClientInfoMetrics, buf: ByteBuffer) {
        FfiConverterString.write(value.appBuild, buf)
        FfiConverterString.write(value.appDisplayVersion, buf)
        FfiConverterTypeDatetime.write(value.appBuildDate, buf)
        FfiConverterString.write(value.architecture, buf)
        FfiConverterString.write(value.osVersion, buf)
        FfiConverterOptionalString.write(value.channel, buf)
        FfiConverterOptionalString.write(value.locale, buf)
        FfiConverterOptionalString.write(value.deviceManufacturer, buf)
        FfiConverterOptionalString.write(value.deviceModel, buf)
        FfiConverterOptionalString.write(value.androidSdkVersion, buf)
        FfiConverterOptionalULong.write(value.windowsBuildNumber, buf)
    }
}
