/*
 * Binds the external functions declared here, through JNA direct mapping, to the native library
 * whose name findLibraryName gives for "glean", and holds one shared UniffiCleaner. Binding
 * happens once, in the object initializer, which then passes this object to the two
 * callback-interface registrations. Callers touch the object, for example through
 * ensureInitialized, before their first native call. Values cross the boundary in a few fixed
 * shapes: handles as Long, booleans as Byte, composite values as RustBuffer.ByValue, and a
 * trailing UniffiRustCallStatus on most calls. Object types appear as clone, free, constructor and
 * method entries keyed by a handle, and async results go through poll, cancel, complete and free
 * entries for each return type.
 */
package mozilla.telemetry.glean.internal

import com.sun.jna.Native

/**
 * As a Kotlin object it has one instance per class loader, and the JVM runs its initializer
 * exactly once, on first access, with class-initialization locking. Two threads racing to make
 * their first native call therefore cannot both register the library.
 */
internal object UniffiLib {
    /**
     * If anything in this block throws, for example because the library cannot be loaded, the JVM
     * marks the class as failed. Every later access then throws NoClassDefFoundError instead of
     * retrying, so a load failure here disables every native call in this file.
     */
    init {
        // JNA direct mapping binds each external member of this class to the exported symbol with
        // the same name. Renaming any declaration below, or changing its parameter types or order,
        // breaks or silently corrupts the call, because JNA passes arguments by position and
        // converts them by their Kotlin types.
        Native.register(UniffiLib::class.java, findLibraryName("glean"))
        // This runs only after the register call above has returned, so the external functions of
        // this object are already bound when the object is handed over here.
        uniffiCallbackInterfaceGleanEventListener.register(this)
        // Registered after the event-listener interface. Both calls receive the same, already
        // bound object, and neither depends on CLEANER, which stays uncreated until something
        // reads it.
        uniffiCallbackInterfaceOnGleanEvents.register(this)
    }

    // The Cleaner for the whole library
    internal val CLEANER: UniffiCleaner by lazy {
        // Runs on the first read of CLEANER, not in the initializer. Kotlin's default lazy is
        // synchronized, so concurrent first readers still share one instance for the whole
        // library.
        UniffiCleaner.create()
    }

    // Touching the object runs the initializer above.
    internal fun ensureInitialized() {
    }

    /**
     * Takes a handle and returns a new Long handle. Every object type below repeats this clone,
     * free, constructor and method shape, so a Long returned by one of them is only meaningful to
     * functions of the same type.
     */
    external fun uniffi_glean_core_fn_clone_booleanmetric(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Long
    /**
     * Pairs with the constructor and clone entries: each handle they return is one that this free
     * entry accepts. Returns Unit, so success or failure can only be seen through the status
     * argument.
     */
    external fun uniffi_glean_core_fn_free_booleanmetric(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Unit
    /**
     * The metric metadata travels as one serialized RustBuffer.ByValue rather than as separate
     * fields, and the result is the Long handle that the methods below take as ptr.
     */
    external fun uniffi_glean_core_fn_constructor_booleanmetric_new(`meta`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Long
    /**
     * The Kotlin Boolean crosses as a Byte, as it does for every boolean parameter and result in
     * this file. The conversion between the two happens in code that calls these entries.
     */
    external fun uniffi_glean_core_fn_method_booleanmetric_set(`ptr`: Long,`value`: Byte,uniffi_out_err: UniffiRustCallStatus, ): Unit
    /**
     * The error kind to count is passed as a RustBuffer.ByValue, and the count comes back as a
     * plain Int. Each metric type below has its own copy of this entry with the same signature.
     */
    external fun uniffi_glean_core_fn_method_booleanmetric_test_get_num_recorded_errors(`ptr`: Long,`error`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Int
    /**
     * The ping name is passed as a buffer, and the value comes back as a RustBuffer.ByValue of the
     * same type that ffi_glean_core_rustbuffer_free accepts. Every test_get_value entry here has
     * this signature.
     */
    external fun uniffi_glean_core_fn_method_booleanmetric_test_get_value(`ptr`: Long,`pingName`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): RustBuffer.ByValue
    external fun uniffi_glean_core_fn_clone_countermetric(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Long
    external fun uniffi_glean_core_fn_free_countermetric(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Unit
    external fun uniffi_glean_core_fn_constructor_countermetric_new(`meta`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Long
    /**
     * The amount is an Int, so a counter step is limited to the 32-bit signed range on this side
     * of the call.
     */
    external fun uniffi_glean_core_fn_method_countermetric_add(`ptr`: Long,`amount`: Int,uniffi_out_err: UniffiRustCallStatus, ): Unit
    external fun uniffi_glean_core_fn_method_countermetric_test_get_num_recorded_errors(`ptr`: Long,`error`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Int
    /**
     * Shares the ptr-plus-pingName signature of every other test_get_value entry. A mix-up between
     * metric types would compile but pass the wrong kind of handle.
     */
    external fun uniffi_glean_core_fn_method_countermetric_test_get_value(`ptr`: Long,`pingName`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): RustBuffer.ByValue
    external fun uniffi_glean_core_fn_clone_customdistributionmetric(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Long
    external fun uniffi_glean_core_fn_free_customdistributionmetric(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Unit
    /**
     * The range bounds and bucket count go as three separate Long values, in the order rangeMin,
     * rangeMax, bucketCount. Swapping two of them would still compile and bind, because all three
     * have the same type. The histogram type goes as a buffer.
     */
    external fun uniffi_glean_core_fn_constructor_customdistributionmetric_new(`meta`: RustBuffer.ByValue,`rangeMin`: Long,`rangeMax`: Long,`bucketCount`: Long,`histogramType`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Long
    /**
     * A batch of samples goes as one serialized buffer, while the single-sample entry below takes
     * one raw Long. That lets a caller choose between one call per batch and one call per value.
     */
    external fun uniffi_glean_core_fn_method_customdistributionmetric_accumulate_samples(`ptr`: Long,`samples`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Unit
    /**
     * Takes one Long sample directly, with no buffer allocation for the argument.
     */
    external fun uniffi_glean_core_fn_method_customdistributionmetric_accumulate_single_sample(`ptr`: Long,`sample`: Long,uniffi_out_err: UniffiRustCallStatus, ): Unit
    external fun uniffi_glean_core_fn_method_customdistributionmetric_test_get_num_recorded_errors(`ptr`: Long,`error`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Int
    external fun uniffi_glean_core_fn_method_customdistributionmetric_test_get_value(`ptr`: Long,`pingName`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): RustBuffer.ByValue
    external fun uniffi_glean_core_fn_clone_datetimemetric(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Long
    external fun uniffi_glean_core_fn_free_datetimemetric(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Unit
    /**
     * Unlike most constructors here, it takes a second buffer for the time unit alongside the
     * metadata.
     */
    external fun uniffi_glean_core_fn_constructor_datetimemetric_new(`meta`: RustBuffer.ByValue,`timeUnit`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Long
    /**
     * The datetime value is serialized into a buffer rather than passed as numeric fields.
     */
    external fun uniffi_glean_core_fn_method_datetimemetric_set(`ptr`: Long,`value`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Unit
    external fun uniffi_glean_core_fn_method_datetimemetric_test_get_num_recorded_errors(`ptr`: Long,`error`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Int
    external fun uniffi_glean_core_fn_method_datetimemetric_test_get_value(`ptr`: Long,`pingName`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): RustBuffer.ByValue
    /**
     * Same arguments as test_get_value, but it returns a second buffer-typed result for the string
     * form, so both reads cost a separate native call.
     */
    external fun uniffi_glean_core_fn_method_datetimemetric_test_get_value_as_string(`ptr`: Long,`pingName`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): RustBuffer.ByValue
    external fun uniffi_glean_core_fn_clone_denominatormetric(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Long
    external fun uniffi_glean_core_fn_free_denominatormetric(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Unit
    /**
     * The list of numerators is passed as one serialized buffer alongside the metadata.
     */
    external fun uniffi_glean_core_fn_constructor_denominatormetric_new(`meta`: RustBuffer.ByValue,`numerators`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Long
    /**
     * Uses the same Int amount as the counter add entry.
     */
    external fun uniffi_glean_core_fn_method_denominatormetric_add(`ptr`: Long,`amount`: Int,uniffi_out_err: UniffiRustCallStatus, ): Unit
    external fun uniffi_glean_core_fn_method_denominatormetric_test_get_num_recorded_errors(`ptr`: Long,`error`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Int
    external fun uniffi_glean_core_fn_method_denominatormetric_test_get_value(`ptr`: Long,`pingName`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): RustBuffer.ByValue
    external fun uniffi_glean_core_fn_clone_duallabeledcountermetric(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Long
    external fun uniffi_glean_core_fn_free_duallabeledcountermetric(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Unit
    /**
     * Keys and categories go as two separate buffers, in that order, after the metadata.
     */
    external fun uniffi_glean_core_fn_constructor_duallabeledcountermetric_new(`meta`: RustBuffer.ByValue,`keys`: RustBuffer.ByValue,`categories`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Long
    /**
     * Returns a Long, the same type the constructors return for handles, built from the key and
     * category buffers.
     */
    external fun uniffi_glean_core_fn_method_duallabeledcountermetric_get(`ptr`: Long,`key`: RustBuffer.ByValue,`category`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Long
    external fun uniffi_glean_core_fn_method_duallabeledcountermetric_test_get_num_recorded_errors(`ptr`: Long,`error`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Int
    /**
     * Has the same signature as every other test_get_value entry. Only the symbol name tells the
     * dual-labeled variant apart.
     */
    external fun uniffi_glean_core_fn_method_duallabeledcountermetric_test_get_value(`ptr`: Long,`pingName`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): RustBuffer.ByValue
    external fun uniffi_glean_core_fn_clone_eventmetric(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Long
    external fun uniffi_glean_core_fn_free_eventmetric(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Unit
    /**
     * The allowed extra keys are fixed at construction, passed as a buffer after the metadata.
     */
    external fun uniffi_glean_core_fn_constructor_eventmetric_new(`meta`: RustBuffer.ByValue,`allowedExtraKeys`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Long
    /**
     * The extras for one recording go as a single buffer, and nothing is returned apart from the
     * status.
     */
    external fun uniffi_glean_core_fn_method_eventmetric_record(`ptr`: Long,`extra`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Unit
    external fun uniffi_glean_core_fn_method_eventmetric_test_get_num_recorded_errors(`ptr`: Long,`error`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Int
    external fun uniffi_glean_core_fn_method_eventmetric_test_get_value(`ptr`: Long,`pingName`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): RustBuffer.ByValue
    /**
     * The labeled types that follow share one extra entry, get. It takes a label buffer and
     * returns a Long handle, unlike the plain metrics, whose methods return Unit or buffers.
     */
    external fun uniffi_glean_core_fn_clone_labeledboolean(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Long
    external fun uniffi_glean_core_fn_free_labeledboolean(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Unit
    /**
     * The labels list is an extra buffer after the metadata, as in every labeled constructor
     * below.
     */
    external fun uniffi_glean_core_fn_constructor_labeledboolean_new(`meta`: RustBuffer.ByValue,`labels`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Long
    /**
     * Returns a Long produced from the label buffer, the same type that constructors return,
     * rather than a value.
     */
    external fun uniffi_glean_core_fn_method_labeledboolean_get(`ptr`: Long,`label`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Long
    external fun uniffi_glean_core_fn_method_labeledboolean_test_get_num_recorded_errors(`ptr`: Long,`error`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Int
    external fun uniffi_glean_core_fn_method_labeledboolean_test_get_value(`ptr`: Long,`pingName`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): RustBuffer.ByValue
    external fun uniffi_glean_core_fn_clone_labeledcounter(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Long
    external fun uniffi_glean_core_fn_free_labeledcounter(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Unit
    external fun uniffi_glean_core_fn_constructor_labeledcounter_new(`meta`: RustBuffer.ByValue,`labels`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Long
    /**
     * Same get signature as the labeled boolean entry above.
     */
    external fun uniffi_glean_core_fn_method_labeledcounter_get(`ptr`: Long,`label`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Long
    external fun uniffi_glean_core_fn_method_labeledcounter_test_get_num_recorded_errors(`ptr`: Long,`error`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Int
    external fun uniffi_glean_core_fn_method_labeledcounter_test_get_value(`ptr`: Long,`pingName`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): RustBuffer.ByValue
    external fun uniffi_glean_core_fn_clone_labeledcustomdistribution(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Long
    external fun uniffi_glean_core_fn_free_labeledcustomdistribution(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Unit
    /**
     * Labeled custom distribution takes only metadata and labels here, with no range or bucket
     * arguments, unlike the custom distribution constructor above.
     */
    external fun uniffi_glean_core_fn_constructor_labeledcustomdistribution_new(`meta`: RustBuffer.ByValue,`labels`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Long
    external fun uniffi_glean_core_fn_method_labeledcustomdistribution_get(`ptr`: Long,`label`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Long
    external fun uniffi_glean_core_fn_method_labeledcustomdistribution_test_get_num_recorded_errors(`ptr`: Long,`error`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Int
    external fun uniffi_glean_core_fn_method_labeledcustomdistribution_test_get_value(`ptr`: Long,`pingName`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): RustBuffer.ByValue
    external fun uniffi_glean_core_fn_clone_labeledmemorydistribution(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Long
    external fun uniffi_glean_core_fn_free_labeledmemorydistribution(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Unit
    /**
     * Takes metadata and labels only, with no memory-unit buffer, unlike the memory distribution
     * constructor below.
     */
    external fun uniffi_glean_core_fn_constructor_labeledmemorydistribution_new(`meta`: RustBuffer.ByValue,`labels`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Long
    external fun uniffi_glean_core_fn_method_labeledmemorydistribution_get(`ptr`: Long,`label`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Long
    external fun uniffi_glean_core_fn_method_labeledmemorydistribution_test_get_num_recorded_errors(`ptr`: Long,`error`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Int
    external fun uniffi_glean_core_fn_method_labeledmemorydistribution_test_get_value(`ptr`: Long,`pingName`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): RustBuffer.ByValue
    external fun uniffi_glean_core_fn_clone_labeledtimingdistribution(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Long
    external fun uniffi_glean_core_fn_free_labeledtimingdistribution(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Unit
    /**
     * Takes metadata and labels only, with no time-unit buffer, unlike the timing distribution
     * constructor below.
     */
    external fun uniffi_glean_core_fn_constructor_labeledtimingdistribution_new(`meta`: RustBuffer.ByValue,`labels`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Long
    external fun uniffi_glean_core_fn_method_labeledtimingdistribution_get(`ptr`: Long,`label`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Long
    external fun uniffi_glean_core_fn_method_labeledtimingdistribution_test_get_num_recorded_errors(`ptr`: Long,`error`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Int
    external fun uniffi_glean_core_fn_method_labeledtimingdistribution_test_get_value(`ptr`: Long,`pingName`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): RustBuffer.ByValue
    external fun uniffi_glean_core_fn_clone_labeledquantity(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Long
    external fun uniffi_glean_core_fn_free_labeledquantity(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Unit
    /**
     * Uses the same two-buffer constructor signature as the other labeled types.
     */
    external fun uniffi_glean_core_fn_constructor_labeledquantity_new(`meta`: RustBuffer.ByValue,`labels`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Long
    external fun uniffi_glean_core_fn_method_labeledquantity_get(`ptr`: Long,`label`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Long
    external fun uniffi_glean_core_fn_method_labeledquantity_test_get_num_recorded_errors(`ptr`: Long,`error`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Int
    external fun uniffi_glean_core_fn_method_labeledquantity_test_get_value(`ptr`: Long,`pingName`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): RustBuffer.ByValue
    external fun uniffi_glean_core_fn_clone_labeledstring(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Long
    external fun uniffi_glean_core_fn_free_labeledstring(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Unit
    /**
     * Labeled string construction matches the other labeled constructors argument for argument.
     */
    external fun uniffi_glean_core_fn_constructor_labeledstring_new(`meta`: RustBuffer.ByValue,`labels`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Long
    external fun uniffi_glean_core_fn_method_labeledstring_get(`ptr`: Long,`label`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Long
    external fun uniffi_glean_core_fn_method_labeledstring_test_get_num_recorded_errors(`ptr`: Long,`error`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Int
    external fun uniffi_glean_core_fn_method_labeledstring_test_get_value(`ptr`: Long,`pingName`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): RustBuffer.ByValue
    external fun uniffi_glean_core_fn_clone_memorydistributionmetric(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Long
    external fun uniffi_glean_core_fn_free_memorydistributionmetric(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Unit
    /**
     * Takes a memory-unit buffer next to the metadata, mirroring the time-unit argument of the
     * time-based constructors.
     */
    external fun uniffi_glean_core_fn_constructor_memorydistributionmetric_new(`meta`: RustBuffer.ByValue,`memoryUnit`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Long
    /**
     * Single-sample accumulate takes a raw Long, while the samples variant below takes a buffer.
     */
    external fun uniffi_glean_core_fn_method_memorydistributionmetric_accumulate(`ptr`: Long,`sample`: Long,uniffi_out_err: UniffiRustCallStatus, ): Unit
    /**
     * Batched samples are serialized into one buffer, just as in the custom and timing
     * distribution entries.
     */
    external fun uniffi_glean_core_fn_method_memorydistributionmetric_accumulate_samples(`ptr`: Long,`samples`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Unit
    external fun uniffi_glean_core_fn_method_memorydistributionmetric_test_get_num_recorded_errors(`ptr`: Long,`error`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Int
    external fun uniffi_glean_core_fn_method_memorydistributionmetric_test_get_value(`ptr`: Long,`pingName`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): RustBuffer.ByValue
    external fun uniffi_glean_core_fn_clone_numeratormetric(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Long
    external fun uniffi_glean_core_fn_free_numeratormetric(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Unit
    /**
     * Takes only the metadata buffer, the same as the rate metric constructor below.
     */
    external fun uniffi_glean_core_fn_constructor_numeratormetric_new(`meta`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Long
    /**
     * Adds an Int amount, matching the counter and denominator add entries.
     */
    external fun uniffi_glean_core_fn_method_numeratormetric_add_to_numerator(`ptr`: Long,`amount`: Int,uniffi_out_err: UniffiRustCallStatus, ): Unit
    external fun uniffi_glean_core_fn_method_numeratormetric_test_get_num_recorded_errors(`ptr`: Long,`error`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Int
    external fun uniffi_glean_core_fn_method_numeratormetric_test_get_value(`ptr`: Long,`pingName`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): RustBuffer.ByValue
    external fun uniffi_glean_core_fn_clone_objectmetric(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Long
    external fun uniffi_glean_core_fn_free_objectmetric(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Unit
    external fun uniffi_glean_core_fn_constructor_objectmetric_new(`meta`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Long
    /**
     * Takes only the handle and status: no argument describes the error being recorded.
     */
    external fun uniffi_glean_core_fn_method_objectmetric_record_schema_error(`ptr`: Long,uniffi_out_err: UniffiRustCallStatus, ): Unit
    /**
     * The parameter is written `object` in backticks because object is a Kotlin hard keyword.
     * Without the backticks the declaration does not compile.
     */
    external fun uniffi_glean_core_fn_method_objectmetric_set_string(`ptr`: Long,`object`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Unit
    external fun uniffi_glean_core_fn_method_objectmetric_test_get_num_recorded_errors(`ptr`: Long,`error`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Int
    external fun uniffi_glean_core_fn_method_objectmetric_test_get_value(`ptr`: Long,`pingName`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): RustBuffer.ByValue
    external fun uniffi_glean_core_fn_clone_pingtype(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Long
    external fun uniffi_glean_core_fn_free_pingtype(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Unit
    /**
     * The ping constructor takes no metadata buffer. Its six Boolean options go as Bytes:
     * includeClientId, sendIfEmpty, preciseTimestamps, includeInfoSections, enabled, and later
     * followsCollectionEnabled. JNA passes them by position, so reordering two of these Bytes
     * compiles and binds but silently swaps the flags.
     */
    external fun uniffi_glean_core_fn_constructor_pingtype_new(`name`: RustBuffer.ByValue,`includeClientId`: Byte,`sendIfEmpty`: Byte,`preciseTimestamps`: Byte,`includeInfoSections`: Byte,`enabled`: Byte,`schedulesPings`: RustBuffer.ByValue,`reasonCodes`: RustBuffer.ByValue,`followsCollectionEnabled`: Byte,`uploaderCapabilities`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Long
    /**
     * Toggles the enabled flag, which was first fixed as the fifth Byte of the constructor.
     */
    external fun uniffi_glean_core_fn_method_pingtype_set_enabled(`ptr`: Long,`enabled`: Byte,uniffi_out_err: UniffiRustCallStatus, ): Unit
    /**
     * The reason goes as a buffer, and submission reports only through the status argument.
     */
    external fun uniffi_glean_core_fn_method_pingtype_submit(`ptr`: Long,`reason`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Unit
    external fun uniffi_glean_core_fn_clone_quantitymetric(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Long
    external fun uniffi_glean_core_fn_free_quantitymetric(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Unit
    external fun uniffi_glean_core_fn_constructor_quantitymetric_new(`meta`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Long
    /**
     * Unlike the counter entries, the value is a 64-bit Long.
     */
    external fun uniffi_glean_core_fn_method_quantitymetric_set(`ptr`: Long,`value`: Long,uniffi_out_err: UniffiRustCallStatus, ): Unit
    external fun uniffi_glean_core_fn_method_quantitymetric_test_get_num_recorded_errors(`ptr`: Long,`error`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Int
    external fun uniffi_glean_core_fn_method_quantitymetric_test_get_value(`ptr`: Long,`pingName`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): RustBuffer.ByValue
    external fun uniffi_glean_core_fn_clone_ratemetric(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Long
    external fun uniffi_glean_core_fn_free_ratemetric(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Unit
    external fun uniffi_glean_core_fn_constructor_ratemetric_new(`meta`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Long
    /**
     * The denominator and numerator are changed by two separate calls, each with an Int amount. No
     * single entry updates both together.
     */
    external fun uniffi_glean_core_fn_method_ratemetric_add_to_denominator(`ptr`: Long,`amount`: Int,uniffi_out_err: UniffiRustCallStatus, ): Unit
    external fun uniffi_glean_core_fn_method_ratemetric_add_to_numerator(`ptr`: Long,`amount`: Int,uniffi_out_err: UniffiRustCallStatus, ): Unit
    external fun uniffi_glean_core_fn_method_ratemetric_test_get_num_recorded_errors(`ptr`: Long,`error`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Int
    external fun uniffi_glean_core_fn_method_ratemetric_test_get_value(`ptr`: Long,`pingName`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): RustBuffer.ByValue
    external fun uniffi_glean_core_fn_clone_stringlistmetric(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Long
    external fun uniffi_glean_core_fn_free_stringlistmetric(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Unit
    external fun uniffi_glean_core_fn_constructor_stringlistmetric_new(`meta`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Long
    /**
     * The add and set entries take the same buffer type, so only the symbol name decides whether
     * the value is appended or replaces the stored list.
     */
    external fun uniffi_glean_core_fn_method_stringlistmetric_add(`ptr`: Long,`value`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Unit
    external fun uniffi_glean_core_fn_method_stringlistmetric_set(`ptr`: Long,`value`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Unit
    external fun uniffi_glean_core_fn_method_stringlistmetric_test_get_num_recorded_errors(`ptr`: Long,`error`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Int
    external fun uniffi_glean_core_fn_method_stringlistmetric_test_get_value(`ptr`: Long,`pingName`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): RustBuffer.ByValue
    external fun uniffi_glean_core_fn_clone_stringmetric(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Long
    external fun uniffi_glean_core_fn_free_stringmetric(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Unit
    external fun uniffi_glean_core_fn_constructor_stringmetric_new(`meta`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Long
    /**
     * String, text and URL set entries all take a single buffer and share one signature.
     */
    external fun uniffi_glean_core_fn_method_stringmetric_set(`ptr`: Long,`value`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Unit
    external fun uniffi_glean_core_fn_method_stringmetric_test_get_num_recorded_errors(`ptr`: Long,`error`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Int
    external fun uniffi_glean_core_fn_method_stringmetric_test_get_value(`ptr`: Long,`pingName`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): RustBuffer.ByValue
    external fun uniffi_glean_core_fn_clone_textmetric(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Long
    external fun uniffi_glean_core_fn_free_textmetric(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Unit
    external fun uniffi_glean_core_fn_constructor_textmetric_new(`meta`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Long
    /**
     * Same signature as the string set entry. The symbol name alone selects the text metric.
     */
    external fun uniffi_glean_core_fn_method_textmetric_set(`ptr`: Long,`value`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Unit
    external fun uniffi_glean_core_fn_method_textmetric_test_get_num_recorded_errors(`ptr`: Long,`error`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Int
    external fun uniffi_glean_core_fn_method_textmetric_test_get_value(`ptr`: Long,`pingName`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): RustBuffer.ByValue
    external fun uniffi_glean_core_fn_clone_timespanmetric(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Long
    external fun uniffi_glean_core_fn_free_timespanmetric(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Unit
    /**
     * Takes the time unit as a buffer, as the datetime and timing distribution constructors do.
     */
    external fun uniffi_glean_core_fn_constructor_timespanmetric_new(`meta`: RustBuffer.ByValue,`timeUnit`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Long
    /**
     * Start, stop and cancel take only the handle. Whatever timing state they track lives on the
     * native side, keyed by that handle.
     */
    external fun uniffi_glean_core_fn_method_timespanmetric_cancel(`ptr`: Long,uniffi_out_err: UniffiRustCallStatus, ): Unit
    /**
     * Sets the elapsed time directly as a Long, without a start and stop pair.
     */
    external fun uniffi_glean_core_fn_method_timespanmetric_set_raw_nanos(`ptr`: Long,`elapsed`: Long,uniffi_out_err: UniffiRustCallStatus, ): Unit
    external fun uniffi_glean_core_fn_method_timespanmetric_start(`ptr`: Long,uniffi_out_err: UniffiRustCallStatus, ): Unit
    external fun uniffi_glean_core_fn_method_timespanmetric_stop(`ptr`: Long,uniffi_out_err: UniffiRustCallStatus, ): Unit
    external fun uniffi_glean_core_fn_method_timespanmetric_test_get_num_recorded_errors(`ptr`: Long,`error`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Int
    external fun uniffi_glean_core_fn_method_timespanmetric_test_get_value(`ptr`: Long,`pingName`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): RustBuffer.ByValue
    external fun uniffi_glean_core_fn_clone_timingdistributionmetric(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Long
    external fun uniffi_glean_core_fn_free_timingdistributionmetric(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Unit
    external fun uniffi_glean_core_fn_constructor_timingdistributionmetric_new(`meta`: RustBuffer.ByValue,`timeUnit`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Long
    external fun uniffi_glean_core_fn_method_timingdistributionmetric_accumulate_samples(`ptr`: Long,`samples`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Unit
    external fun uniffi_glean_core_fn_method_timingdistributionmetric_accumulate_single_sample(`ptr`: Long,`sample`: Long,uniffi_out_err: UniffiRustCallStatus, ): Unit
    external fun uniffi_glean_core_fn_method_timingdistributionmetric_cancel(`ptr`: Long,`timerId`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Unit
    /**
     * Returns a buffer rather than Unit. The cancel and stop_and_accumulate entries take a timerId
     * of this same RustBuffer.ByValue type.
     */
    external fun uniffi_glean_core_fn_method_timingdistributionmetric_start(`ptr`: Long,uniffi_out_err: UniffiRustCallStatus, ): RustBuffer.ByValue
    /**
     * Takes the timerId buffer. Passing a buffer that start did not produce still compiles,
     * because the type is the generic buffer.
     */
    external fun uniffi_glean_core_fn_method_timingdistributionmetric_stop_and_accumulate(`ptr`: Long,`timerId`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Unit
    external fun uniffi_glean_core_fn_method_timingdistributionmetric_test_get_num_recorded_errors(`ptr`: Long,`error`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Int
    external fun uniffi_glean_core_fn_method_timingdistributionmetric_test_get_value(`ptr`: Long,`pingName`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): RustBuffer.ByValue
    external fun uniffi_glean_core_fn_clone_urlmetric(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Long
    external fun uniffi_glean_core_fn_free_urlmetric(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Unit
    external fun uniffi_glean_core_fn_constructor_urlmetric_new(`meta`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Long
    /**
     * Takes a single buffer, like the string set entry.
     */
    external fun uniffi_glean_core_fn_method_urlmetric_set(`ptr`: Long,`value`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Unit
    external fun uniffi_glean_core_fn_method_urlmetric_test_get_num_recorded_errors(`ptr`: Long,`error`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Int
    external fun uniffi_glean_core_fn_method_urlmetric_test_get_value(`ptr`: Long,`pingName`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): RustBuffer.ByValue
    external fun uniffi_glean_core_fn_clone_uuidmetric(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Long
    external fun uniffi_glean_core_fn_free_uuidmetric(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Unit
    external fun uniffi_glean_core_fn_constructor_uuidmetric_new(`meta`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Long
    /**
     * Returns a buffer, unlike the set entry below, which takes one and returns Unit.
     */
    external fun uniffi_glean_core_fn_method_uuidmetric_generate_and_set(`ptr`: Long,uniffi_out_err: UniffiRustCallStatus, ): RustBuffer.ByValue
    external fun uniffi_glean_core_fn_method_uuidmetric_set(`ptr`: Long,`value`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Unit
    external fun uniffi_glean_core_fn_method_uuidmetric_test_get_num_recorded_errors(`ptr`: Long,`error`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Int
    external fun uniffi_glean_core_fn_method_uuidmetric_test_get_value(`ptr`: Long,`pingName`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): RustBuffer.ByValue
    /**
     * One of the only two calls in the first group that takes no UniffiRustCallStatus. It receives
     * the vtable structure, so failures cannot be reported through a status here.
     */
    external fun uniffi_glean_core_fn_init_callback_vtable_gleaneventlistener(`vtable`: UniffiVTableCallbackInterfaceGleanEventListener,): Unit
    /**
     * The second vtable initializer, taking its own vtable structure type, also without a status
     * argument.
     */
    external fun uniffi_glean_core_fn_init_callback_vtable_ongleanevents(`vtable`: UniffiVTableCallbackInterfaceOnGleanEvents,): Unit
    /**
     * The global functions from here on take no handle, and most take only buffers, Bytes or a
     * Long besides the status.
     */
    external fun uniffi_glean_core_fn_func_glean_apply_server_knobs_config(`json`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Unit
    external fun uniffi_glean_core_fn_func_glean_clear_attribution(uniffi_out_err: UniffiRustCallStatus, ): Unit
    external fun uniffi_glean_core_fn_func_glean_clear_distribution(uniffi_out_err: UniffiRustCallStatus, ): Unit
    external fun uniffi_glean_core_fn_func_glean_clear_stored_submitted_pings(uniffi_out_err: UniffiRustCallStatus, ): Unit
    external fun uniffi_glean_core_fn_func_glean_enable_logging(uniffi_out_err: UniffiRustCallStatus, ): Unit
    /**
     * The file descriptor is widened to a Long for the call.
     */
    external fun uniffi_glean_core_fn_func_glean_enable_logging_to_fd(`fd`: Long,uniffi_out_err: UniffiRustCallStatus, ): Unit
    external fun uniffi_glean_core_fn_func_glean_get_all_stored_submitted_pings(uniffi_out_err: UniffiRustCallStatus, ): RustBuffer.ByValue
    external fun uniffi_glean_core_fn_func_glean_get_debug_view_tag(uniffi_out_err: UniffiRustCallStatus, ): RustBuffer.ByValue
    /**
     * The flag comes back as a Byte, to be turned into a Boolean by the caller.
     */
    external fun uniffi_glean_core_fn_func_glean_get_log_pings(uniffi_out_err: UniffiRustCallStatus, ): Byte
    external fun uniffi_glean_core_fn_func_glean_get_registered_ping_names(uniffi_out_err: UniffiRustCallStatus, ): RustBuffer.ByValue
    external fun uniffi_glean_core_fn_func_glean_get_stored_submitted_pings_by_name(`ping`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): RustBuffer.ByValue
    external fun uniffi_glean_core_fn_func_glean_get_upload_task(uniffi_out_err: UniffiRustCallStatus, ): RustBuffer.ByValue
    external fun uniffi_glean_core_fn_func_glean_handle_client_active(uniffi_out_err: UniffiRustCallStatus, ): Unit
    external fun uniffi_glean_core_fn_func_glean_handle_client_inactive(uniffi_out_err: UniffiRustCallStatus, ): Unit
    /**
     * Besides two configuration buffers it takes callbacks as a Long, the same type used for
     * handles throughout.
     */
    external fun uniffi_glean_core_fn_func_glean_initialize(`cfg`: RustBuffer.ByValue,`clientInfo`: RustBuffer.ByValue,`callbacks`: Long,uniffi_out_err: UniffiRustCallStatus, ): Unit
    /**
     * Returns a Byte result, unlike the main initialize entry, which returns Unit.
     */
    external fun uniffi_glean_core_fn_func_glean_initialize_for_subprocess(`cfg`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Byte
    external fun uniffi_glean_core_fn_func_glean_persist_ping_lifetime_data(uniffi_out_err: UniffiRustCallStatus, ): Unit
    /**
     * Both the ping uuid and the upload result go as buffers, and the response comes back as a
     * buffer.
     */
    external fun uniffi_glean_core_fn_func_glean_process_ping_upload_response(`uuid`: RustBuffer.ByValue,`result`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): RustBuffer.ByValue
    /**
     * The listener travels as a Long alongside its tag buffer. The unregister entry later takes
     * only the tag.
     */
    external fun uniffi_glean_core_fn_func_glean_register_event_listener(`tag`: RustBuffer.ByValue,`listener`: Long,uniffi_out_err: UniffiRustCallStatus, ): Unit
    external fun uniffi_glean_core_fn_func_glean_session_end(`reason`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Unit
    external fun uniffi_glean_core_fn_func_glean_session_start(uniffi_out_err: UniffiRustCallStatus, ): Unit
    /**
     * Setting a tag returns a Byte result. The source-tags setter below has the same shape.
     */
    external fun uniffi_glean_core_fn_func_glean_set_debug_view_tag(`tag`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Byte
    external fun uniffi_glean_core_fn_func_glean_set_dirty_flag(`flag`: Byte,uniffi_out_err: UniffiRustCallStatus, ): Unit
    /**
     * Takes three buffers in the order experimentId, branch, extra. All three have the same type,
     * so swapping two compiles and binds.
     */
    external fun uniffi_glean_core_fn_func_glean_set_experiment_active(`experimentId`: RustBuffer.ByValue,`branch`: RustBuffer.ByValue,`extra`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Unit
    external fun uniffi_glean_core_fn_func_glean_set_experiment_inactive(`experimentId`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Unit
    external fun uniffi_glean_core_fn_func_glean_set_experimentation_id(`experimentationId`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Unit
    external fun uniffi_glean_core_fn_func_glean_set_log_pings(`value`: Byte,uniffi_out_err: UniffiRustCallStatus, ): Unit
    /**
     * Takes all tags in one buffer and returns a Byte result.
     */
    external fun uniffi_glean_core_fn_func_glean_set_source_tags(`tags`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Byte
    external fun uniffi_glean_core_fn_func_glean_set_store_submitted_pings_enabled(`enabled`: Byte,uniffi_out_err: UniffiRustCallStatus, ): Unit
    external fun uniffi_glean_core_fn_func_glean_set_test_mode(`enabled`: Byte,uniffi_out_err: UniffiRustCallStatus, ): Unit
    external fun uniffi_glean_core_fn_func_glean_set_upload_enabled(`enabled`: Byte,uniffi_out_err: UniffiRustCallStatus, ): Unit
    external fun uniffi_glean_core_fn_func_glean_shutdown(uniffi_out_err: UniffiRustCallStatus, ): Unit
    external fun uniffi_glean_core_fn_func_glean_submit_ping_by_name(`pingName`: RustBuffer.ByValue,`reason`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Unit
    /**
     * The sync variant returns a Byte, while the non-sync entry above returns Unit.
     */
    external fun uniffi_glean_core_fn_func_glean_submit_ping_by_name_sync(`pingName`: RustBuffer.ByValue,`reason`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Byte
    /**
     * Takes the clearStores flag as a Byte and the data path as a buffer.
     */
    external fun uniffi_glean_core_fn_func_glean_test_destroy_glean(`clearStores`: Byte,`dataPath`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Unit
    external fun uniffi_glean_core_fn_func_glean_test_get_attribution(uniffi_out_err: UniffiRustCallStatus, ): RustBuffer.ByValue
    external fun uniffi_glean_core_fn_func_glean_test_get_distribution(uniffi_out_err: UniffiRustCallStatus, ): RustBuffer.ByValue
    external fun uniffi_glean_core_fn_func_glean_test_get_experiment_data(`experimentId`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): RustBuffer.ByValue
    external fun uniffi_glean_core_fn_func_glean_test_get_experimentation_id(uniffi_out_err: UniffiRustCallStatus, ): RustBuffer.ByValue
    /**
     * Takes only the tag buffer that registration used.
     */
    external fun uniffi_glean_core_fn_func_glean_unregister_event_listener(`tag`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Unit
    external fun uniffi_glean_core_fn_func_glean_update_attribution(`attribution`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Unit
    external fun uniffi_glean_core_fn_func_glean_update_distribution(`distribution`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Unit
    /**
     * Allocates by size, given as a Long. This entry and the three below form the buffer
     * lifecycle: from_bytes, free and reserve.
     */
    external fun ffi_glean_core_rustbuffer_alloc(`size`: Long,uniffi_out_err: UniffiRustCallStatus, ): RustBuffer.ByValue
    /**
     * Builds a buffer from a ForeignBytes.ByValue, which is the route for sending bytes from this
     * side.
     */
    external fun ffi_glean_core_rustbuffer_from_bytes(`bytes`: ForeignBytes.ByValue,uniffi_out_err: UniffiRustCallStatus, ): RustBuffer.ByValue
    /**
     * Takes the buffer by value. After this call, its contents should not be read through any copy
     * of it.
     */
    external fun ffi_glean_core_rustbuffer_free(`buf`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, ): Unit
    /**
     * Takes the buffer by value and returns a RustBuffer.ByValue, so the caller gets the result
     * from the return value, not from the argument it passed in.
     */
    external fun ffi_glean_core_rustbuffer_reserve(`buf`: RustBuffer.ByValue,`additional`: Long,uniffi_out_err: UniffiRustCallStatus, ): RustBuffer.ByValue
    /**
     * Each of the twelve future families, one per return type, has four entries: poll, cancel,
     * free and complete. Poll hands over a continuation callback plus a Long of caller data, and
     * it takes no status argument.
     */
    external fun ffi_glean_core_rust_future_poll_u8(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,): Unit
    /**
     * Cancel and free take only the handle and no status, so neither can report an error to this
     * side.
     */
    external fun ffi_glean_core_rust_future_cancel_u8(`handle`: Long,): Unit
    /**
     * The future free entry, like cancel, takes only a handle.
     */
    external fun ffi_glean_core_rust_future_free_u8(`handle`: Long,): Unit
    /**
     * The unsigned 8-bit result comes back as a Byte, like the signed 8-bit variant below.
     */
    external fun ffi_glean_core_rust_future_complete_u8(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Byte
    /**
     * The signed 8-bit family. Its complete entry returns the same Byte type as the u8 entry
     * above.
     */
    external fun ffi_glean_core_rust_future_poll_i8(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,): Unit
    external fun ffi_glean_core_rust_future_cancel_i8(`handle`: Long,): Unit
    external fun ffi_glean_core_rust_future_free_i8(`handle`: Long,): Unit
    external fun ffi_glean_core_rust_future_complete_i8(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Byte
    external fun ffi_glean_core_rust_future_poll_u16(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,): Unit
    external fun ffi_glean_core_rust_future_cancel_u16(`handle`: Long,): Unit
    external fun ffi_glean_core_rust_future_free_u16(`handle`: Long,): Unit
    /**
     * The unsigned 16-bit result comes back as a Short, like the signed 16-bit variant.
     */
    external fun ffi_glean_core_rust_future_complete_u16(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Short
    /**
     * The signed 16-bit family, whose complete entry also returns Short.
     */
    external fun ffi_glean_core_rust_future_poll_i16(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,): Unit
    external fun ffi_glean_core_rust_future_cancel_i16(`handle`: Long,): Unit
    external fun ffi_glean_core_rust_future_free_i16(`handle`: Long,): Unit
    external fun ffi_glean_core_rust_future_complete_i16(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Short
    external fun ffi_glean_core_rust_future_poll_u32(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,): Unit
    external fun ffi_glean_core_rust_future_cancel_u32(`handle`: Long,): Unit
    external fun ffi_glean_core_rust_future_free_u32(`handle`: Long,): Unit
    /**
     * The unsigned 32-bit result comes back as an Int, so values above Int.MAX_VALUE read as
     * negative. For example, 3000000000 reads as -1294967296.
     */
    external fun ffi_glean_core_rust_future_complete_u32(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Int
    external fun ffi_glean_core_rust_future_poll_i32(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,): Unit
    external fun ffi_glean_core_rust_future_cancel_i32(`handle`: Long,): Unit
    external fun ffi_glean_core_rust_future_free_i32(`handle`: Long,): Unit
    /**
     * Signed 32-bit: the same Int return as u32. Only the symbol name distinguishes the two.
     */
    external fun ffi_glean_core_rust_future_complete_i32(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Int
    external fun ffi_glean_core_rust_future_poll_u64(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,): Unit
    external fun ffi_glean_core_rust_future_cancel_u64(`handle`: Long,): Unit
    external fun ffi_glean_core_rust_future_free_u64(`handle`: Long,): Unit
    /**
     * The unsigned 64-bit result comes back as a Long, so values of 2^63 and above read as
     * negative unless they are reinterpreted as unsigned.
     */
    external fun ffi_glean_core_rust_future_complete_u64(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Long
    external fun ffi_glean_core_rust_future_poll_i64(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,): Unit
    external fun ffi_glean_core_rust_future_cancel_i64(`handle`: Long,): Unit
    external fun ffi_glean_core_rust_future_free_i64(`handle`: Long,): Unit
    /**
     * Signed 64-bit complete, with the same Long return type as u64.
     */
    external fun ffi_glean_core_rust_future_complete_i64(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Long
    external fun ffi_glean_core_rust_future_poll_f32(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,): Unit
    external fun ffi_glean_core_rust_future_cancel_f32(`handle`: Long,): Unit
    external fun ffi_glean_core_rust_future_free_f32(`handle`: Long,): Unit
    /**
     * The float families return Float and Double directly, with no integer reinterpretation.
     */
    external fun ffi_glean_core_rust_future_complete_f32(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Float
    external fun ffi_glean_core_rust_future_poll_f64(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,): Unit
    external fun ffi_glean_core_rust_future_cancel_f64(`handle`: Long,): Unit
    external fun ffi_glean_core_rust_future_free_f64(`handle`: Long,): Unit
    /**
     * The f64 complete entry returns a Double.
     */
    external fun ffi_glean_core_rust_future_complete_f64(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Double
    external fun ffi_glean_core_rust_future_poll_rust_buffer(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,): Unit
    external fun ffi_glean_core_rust_future_cancel_rust_buffer(`handle`: Long,): Unit
    external fun ffi_glean_core_rust_future_free_rust_buffer(`handle`: Long,): Unit
    /**
     * The buffer family's complete entry returns a RustBuffer.ByValue, the same type that
     * ffi_glean_core_rustbuffer_free accepts.
     */
    external fun ffi_glean_core_rust_future_complete_rust_buffer(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): RustBuffer.ByValue
    external fun ffi_glean_core_rust_future_poll_void(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,): Unit
    external fun ffi_glean_core_rust_future_cancel_void(`handle`: Long,): Unit
    external fun ffi_glean_core_rust_future_free_void(`handle`: Long,): Unit
    /**
     * The void family's complete entry returns Unit, so only the status argument carries its
     * outcome.
     */
    external fun ffi_glean_core_rust_future_complete_void(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, ): Unit
}
