/*
 * Serializes an InternalConfiguration record field by field into a byte buffer and rebuilds it
 * from one, handing each field to the converter for its type. read, allocationSize and write all
 * walk the fields in one fixed sequence, and that sequence is the whole layout: nothing in the
 * bytes marks where a field starts or which field it is. allocationSize gives the byte count that
 * write will produce, so a caller can size the buffer before writing. Adding, removing or
 * reordering a field means changing all three methods together.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterTypeInternalConfiguration: FfiConverterRustBuffer<InternalConfiguration> {
    /**
     * Reads fields in exactly the order write emits them; Kotlin evaluates the named arguments in
     * their source order, so this argument list is the read order. A ByteBuffer read past its
     * limit throws BufferUnderflowException, which is not caught here.
     */
    override fun read(buf: ByteBuffer): InternalConfiguration {
        return InternalConfiguration(
            dataPath = FfiConverterString.read(buf),
            applicationId = FfiConverterString.read(buf),
            languageBindingName = FfiConverterString.read(buf),
            uploadEnabled = FfiConverterBoolean.read(buf),
            maxEvents = FfiConverterOptionalUInt.read(buf),
            delayPingLifetimeIo = FfiConverterBoolean.read(buf),
                appBuild = FfiConverterString.read(buf),
                useCoreMps = FfiConverterBoolean.read(buf),
            trimDataToRegisteredPings = FfiConverterBoolean.read(buf),
            logLevel = FfiConverterOptionalTypeLevelFilter.read(buf),
            rateLimit = FfiConverterOptionalTypePingRateLimit.read(buf),
            enableEventTimestamps = FfiConverterBoolean.read(buf),
            experimentationId = FfiConverterOptionalString.read(buf),
            enableInternalPings = FfiConverterBoolean.read(buf),
            pingSchedule = FfiConverterMapStringSequenceString.read(buf),
            pingLifetimeThreshold = FfiConverterULong.read(buf),
            pingLifetimeMaxTime = FfiConverterULong.read(buf),
            maxPendingPingsCount = FfiConverterOptionalULong.read(buf),
            maxPendingPingsDirectorySize = FfiConverterOptionalULong.read(buf),
            sessionMode = FfiConverterTypeSessionMode.read(buf),
            sessionSampleRate = FfiConverterDouble.read(buf),
            sessionInactivityTimeoutMs = FfiConverterULong.read(buf),
            eventsPingAccelerationFactor = FfiConverterOptionalUInt.read(buf),
            enableStoreSubmittedPings = FfiConverterBoolean.read(buf),
        )
    }

    /**
     * Sums the per-field sizes in the same order as write, so the total equals the bytes write
     * puts into buf. String and map fields make the total depend on the value's contents. Leaving
     * a field out here while write still writes it would undersize the buffer.
     */
    override fun allocationSize(value: InternalConfiguration) = (
            FfiConverterString.allocationSize(value.dataPath) +
            FfiConverterString.allocationSize(value.applicationId) +
            FfiConverterString.allocationSize(value.languageBindingName) +
            FfiConverterBoolean.allocationSize(value.uploadEnabled) +
            FfiConverterOptionalUInt.allocationSize(value.maxEvents) +
            FfiConverterBoolean.allocationSize(value.delayPingLifetimeIo) +
            FfiConverterString.allocationSize(value.appBuild) +
            FfiConverterBoolean.allocationSize(value.useCoreMps) +
            FfiConverterBoolean.allocationSize(value.trimDataToRegisteredPings) +
            FfiConverterOptionalTypeLevelFilter.allocationSize(value.logLevel) +
            FfiConverterOptionalTypePingRateLimit.allocationSize(value.rateLimit) +
            FfiConverterBoolean.allocationSize(value.enableEventTimestamps) +
            FfiConverterOptionalString.allocationSize(value.experimentationId) +
            FfiConverterBoolean.allocationSize(value.enableInternalPings) +
            FfiConverterMapStringSequenceString.allocationSize(value.pingSchedule) +
            FfiConverterULong.allocationSize(value.pingLifetimeThreshold) +
            FfiConverterULong.allocationSize(value.pingLifetimeMaxTime) +
            FfiConverterOptionalULong.allocationSize(value.maxPendingPingsCount) +
            FfiConverterOptionalULong.allocationSize(value.maxPendingPingsDirectorySize) +
            FfiConverterTypeSessionMode.allocationSize(value.sessionMode) +
            FfiConverterDouble.allocationSize(value.sessionSampleRate) +
            FfiConverterULong.allocationSize(value.sessionInactivityTimeoutMs) +
            FfiConverterOptionalUInt.allocationSize(value.eventsPingAccelerationFactor) +
            FfiConverterBoolean.allocationSize(value.enableStoreSubmittedPings)
            )

    /**
     * Each field is written straight after the previous one with no separators, so this order must
     * match read field for field.
     */
    override fun write(value: InternalConfiguration, buf: ByteBuffer) {
        FfiConverterString.write(value.dataPath, buf)
        FfiConverterString.write(value.applicationId, buf)
        FfiConverterString.write(value.languageBindingName, buf)
        FfiConverterBoolean.write(value.uploadEnabled, buf)
        // Nullable fields use the Optional converters in all three methods; using the plain UInt
        // converter in only one of them would shift every later field.
        FfiConverterOptionalUInt.write(value.maxEvents, buf)
        FfiConverterBoolean.write(value.delayPingLifetimeIo, buf)
        FfiConverterString.write(value.appBuild, buf)
        FfiConverterBoolean.write(value.useCoreMps, buf)
        FfiConverterBoolean.write(value.trimDataToRegisteredPings, buf)
        FfiConverterOptionalTypeLevelFilter.write(value.logLevel, buf)
        FfiConverterOptionalTypePingRateLimit.write(value.rateLimit, buf)
        FfiConverterBoolean.write(value.enableEventTimestamps, buf)
        FfiConverterOptionalString.write(value.experimentationId, buf)
        FfiConverterBoolean.write(value.enableInternalPings, buf)
        FfiConverterMapStringSequenceString.write(value.pingSchedule, buf)
        FfiConverterULong.write(value.pingLifetimeThreshold, buf)
        FfiConverterULong.write(value.pingLifetimeMaxTime, buf)
        FfiConverterOptionalULong.write(value.maxPendingPingsCount, buf)
        FfiConverterOptionalULong.write(value.maxPendingPingsDirectorySize, buf)
        FfiConverterTypeSessionMode.write(value.sessionMode, buf)
        // This method does no range check on sessionSampleRate, so any Double, NaN included, is
        // written unchanged.
        FfiConverterDouble.write(value.sessionSampleRate, buf)
        FfiConverterULong.write(value.sessionInactivityTimeoutMs, buf)
        FfiConverterOptionalUInt.write(value.eventsPingAccelerationFactor, buf)
        // This is the last field in the layout; a field appended after it must also be appended at
        // the end of read and allocationSize.
        FfiConverterBoolean.write(value.enableStoreSubmittedPings, buf)
              }
}
