/*
 * Routes lift and lower for types carried in a RustBuffer.ByValue through liftFromRustBuffer and
 * lowerIntoRustBuffer.
 */
package mozilla.telemetry.glean.internal

public interface FfiConverterRustBuffer<KotlinType>: FfiConverter<KotlinType, RustBuffer.ByValue> {
    override fun lift(value: RustBuffer.ByValue): KotlinType {
       return liftFromRustBuffer(value)
    }
    override fun lower(value: KotlinType): RustBuffer.ByValue {
        return lowerIntoRustBuffer(value)
    }
}
