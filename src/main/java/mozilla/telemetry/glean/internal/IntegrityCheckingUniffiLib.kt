/*
 * Binds a native library to this Kotlin singleton through JNA direct mapping, then runs two
 * checks, all inside the object's one-time initializer. Every external function declared here
 * takes no arguments; the checksums return a Short and the contract version an Int. JNA links each one to the library symbol with exactly the
 * same name. Registration has to come first, because both checks are handed this object and its
 * external functions cannot be called until they are bound. A failure in registration or in either
 * check aborts initialization, which leaves the object unusable for the rest of the process.
 */
package mozilla.telemetry.glean.internal

import com.sun.jna.Native

/**
 * As a Kotlin object this compiles to a class whose static initializer runs the init block at most
 * once, on first access. Other threads that touch the object meanwhile wait until that run ends.
 */
internal object IntegrityCheckingUniffiLib {
    /**
     * If any step here throws, the JVM marks the class as failed and every later access throws
     * NoClassDefFoundError, so a missing or mismatched library cannot be retried in the same
     * process.
     */
    init {
        // Native.register binds each external function of this class to the same-named symbol in
        // the library named by findLibraryName's result for "glean". A single symbol missing from
        // that library makes the whole call fail with UnsatisfiedLinkError.
        Native.register(IntegrityCheckingUniffiLib::class.java, findLibraryName(componentName = "glean"))
        
    // Must follow registration: it is handed this object, and calling any of its external
    // functions before Native.register binds them would throw UnsatisfiedLinkError.
    uniffiCheckContractApiVersion(this)
    // Also handed this object, so it can read the checksum_ functions below; an exception thrown
    // here stops initialization the same way a failed registration does.
    uniffiCheckApiChecksums(this)
    
    }

    // Touching the object runs the initializer above (library registration and checks).
    internal fun ensureInitialized() {
    }

    /**
     * Entries with the checksum_func_ infix come first, sorted alphabetically by suffix. JNA binds
     * by name, not by position, so the order only aids reading and a new entry can go anywhere.
     */
    external fun uniffi_glean_core_checksum_func_glean_apply_server_knobs_config(

    ): Short
    
    external fun uniffi_glean_core_checksum_func_glean_clear_attribution(

    ): Short
    
    external fun uniffi_glean_core_checksum_func_glean_clear_distribution(

    ): Short
    
    external fun uniffi_glean_core_checksum_func_glean_clear_stored_submitted_pings(

    ): Short
    
    /**
     * Names are matched whole: enable_logging and enable_logging_to_fd are two separate symbols,
     * and renaming either declaration by even one character breaks registration for the whole
     * object.
     */
    external fun uniffi_glean_core_checksum_func_glean_enable_logging(

    ): Short
    
    external fun uniffi_glean_core_checksum_func_glean_enable_logging_to_fd(

    ): Short
    
    external fun uniffi_glean_core_checksum_func_glean_get_all_stored_submitted_pings(

    ): Short
    
    external fun uniffi_glean_core_checksum_func_glean_get_debug_view_tag(

    ): Short
    
    external fun uniffi_glean_core_checksum_func_glean_get_log_pings(

    ): Short
    
    external fun uniffi_glean_core_checksum_func_glean_get_registered_ping_names(

    ): Short
    
    external fun uniffi_glean_core_checksum_func_glean_get_stored_submitted_pings_by_name(

    ): Short
    
    /**
     * The empty parameter list must match the native function: JNA passes exactly the declared
     * arguments and cannot detect a mismatch, because a C symbol carries no signature.
     */
    external fun uniffi_glean_core_checksum_func_glean_get_upload_task(

    ): Short
    
    external fun uniffi_glean_core_checksum_func_glean_handle_client_active(

    ): Short
    
    external fun uniffi_glean_core_checksum_func_glean_handle_client_inactive(

    ): Short
    
    /**
     * Int maps to a 32-bit C int under JNA; declaring Long or Short instead would read the result
     * at the wrong width, and JNA would not notice.
     */
    external fun uniffi_glean_core_checksum_func_glean_initialize(

    ): Short
    
    external fun uniffi_glean_core_checksum_func_glean_initialize_for_subprocess(

    ): Short
    
    /**
     * An unsigned 32-bit native result keeps its bits but is read as a signed Int: 4,294,967,295
     * arrives as -1 and 2,147,483,648 as -2,147,483,648, so any comparison must use the same
     * signed view.
     */
    external fun uniffi_glean_core_checksum_func_glean_persist_ping_lifetime_data(

    ): Short
    
    external fun uniffi_glean_core_checksum_func_glean_process_ping_upload_response(

    ): Short
    
    external fun uniffi_glean_core_checksum_func_glean_register_event_listener(

    ): Short
    
    /**
     * session_end precedes session_start only through alphabetical order; position in this list
     * implies no order of calls.
     */
    external fun uniffi_glean_core_checksum_func_glean_session_end(

    ): Short
    
    external fun uniffi_glean_core_checksum_func_glean_session_start(

    ): Short
    
    external fun uniffi_glean_core_checksum_func_glean_set_debug_view_tag(

    ): Short
    
    external fun uniffi_glean_core_checksum_func_glean_set_dirty_flag(

    ): Short
    
    external fun uniffi_glean_core_checksum_func_glean_set_experiment_active(

    ): Short
    
    external fun uniffi_glean_core_checksum_func_glean_set_experiment_inactive(

    ): Short
    
    external fun uniffi_glean_core_checksum_func_glean_set_experimentation_id(

    ): Short
    
    external fun uniffi_glean_core_checksum_func_glean_set_log_pings(

    ): Short
    
    external fun uniffi_glean_core_checksum_func_glean_set_source_tags(

    ): Short
    
    external fun uniffi_glean_core_checksum_func_glean_set_store_submitted_pings_enabled(

    ): Short
    
    external fun uniffi_glean_core_checksum_func_glean_set_test_mode(

    ): Short
    
    external fun uniffi_glean_core_checksum_func_glean_set_upload_enabled(

    ): Short
    
    external fun uniffi_glean_core_checksum_func_glean_shutdown(

    ): Short
    
    /**
     * submit_ping_by_name and its _sync variant are distinct symbols; removing either one from the
     * library while keeping its declaration here makes registration fail for every entry.
     */
    external fun uniffi_glean_core_checksum_func_glean_submit_ping_by_name(

    ): Short
    
    external fun uniffi_glean_core_checksum_func_glean_submit_ping_by_name_sync(

    ): Short
    
    /**
     * The test_ entries are bound like all the others, so the loaded library must export them as
     * well, even where no test ever calls them.
     */
    external fun uniffi_glean_core_checksum_func_glean_test_destroy_glean(

    ): Short
    
    external fun uniffi_glean_core_checksum_func_glean_test_get_attribution(

    ): Short
    
    external fun uniffi_glean_core_checksum_func_glean_test_get_distribution(

    ): Short
    
    external fun uniffi_glean_core_checksum_func_glean_test_get_experiment_data(

    ): Short
    
    external fun uniffi_glean_core_checksum_func_glean_test_get_experimentation_id(

    ): Short
    
    external fun uniffi_glean_core_checksum_func_glean_test_get_flow_ends(

    ): Short
    
    external fun uniffi_glean_core_checksum_func_glean_unregister_event_listener(

    ): Short
    
    external fun uniffi_glean_core_checksum_func_glean_update_attribution(

    ): Short
    
    external fun uniffi_glean_core_checksum_func_glean_update_distribution(

    ): Short
    
    /**
     * From here through uuidmetric, checksum_method_ entries are sorted by type, then by method
     * name. Every type group except pingtype includes test_get_num_recorded_errors and
     * test_get_value entries.
     */
    external fun uniffi_glean_core_checksum_method_booleanmetric_set(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_booleanmetric_test_get_num_recorded_errors(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_booleanmetric_test_get_value(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_countermetric_add(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_countermetric_test_get_num_recorded_errors(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_countermetric_test_get_value(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_customdistributionmetric_accumulate_samples(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_customdistributionmetric_accumulate_single_sample(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_customdistributionmetric_test_get_num_recorded_errors(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_customdistributionmetric_test_get_value(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_datetimemetric_set(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_datetimemetric_test_get_num_recorded_errors(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_datetimemetric_test_get_value(

    ): Short
    
    /**
     * datetimemetric is the one group with a second value getter, so it has four entries where
     * booleanmetric has three.
     */
    external fun uniffi_glean_core_checksum_method_datetimemetric_test_get_value_as_string(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_denominatormetric_add(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_denominatormetric_test_get_num_recorded_errors(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_denominatormetric_test_get_value(

    ): Short
    
    /**
     * This group and every labeled group that follows have exactly three entries: get and the two
     * test_ getters.
     */
    external fun uniffi_glean_core_checksum_method_duallabeledcountermetric_get(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_duallabeledcountermetric_test_get_num_recorded_errors(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_duallabeledcountermetric_test_get_value(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_eventmetric_record(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_eventmetric_test_get_num_recorded_errors(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_eventmetric_test_get_value(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_labeledboolean_get(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_labeledboolean_test_get_num_recorded_errors(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_labeledboolean_test_get_value(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_labeledcounter_get(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_labeledcounter_test_get_num_recorded_errors(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_labeledcounter_test_get_value(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_labeledcustomdistribution_get(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_labeledcustomdistribution_test_get_num_recorded_errors(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_labeledcustomdistribution_test_get_value(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_labeledmemorydistribution_get(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_labeledmemorydistribution_test_get_num_recorded_errors(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_labeledmemorydistribution_test_get_value(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_labeledquantity_get(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_labeledquantity_test_get_num_recorded_errors(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_labeledquantity_test_get_value(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_labeledstring_get(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_labeledstring_test_get_num_recorded_errors(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_labeledstring_test_get_value(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_labeledtimingdistribution_get(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_labeledtimingdistribution_test_get_num_recorded_errors(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_labeledtimingdistribution_test_get_value(

    ): Short
    
    /**
     * memorydistributionmetric has accumulate and accumulate_samples, while
     * customdistributionmetric above uses accumulate_single_sample in place of accumulate, so the
     * names are not interchangeable between the two groups.
     */
    external fun uniffi_glean_core_checksum_method_memorydistributionmetric_accumulate(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_memorydistributionmetric_accumulate_samples(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_memorydistributionmetric_test_get_num_recorded_errors(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_memorydistributionmetric_test_get_value(

    ): Short
    
    /**
     * numeratormetric carries only add_to_numerator and denominatormetric only add, while
     * ratemetric further down carries both add_to_ entries.
     */
    external fun uniffi_glean_core_checksum_method_numeratormetric_add_to_numerator(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_numeratormetric_test_get_num_recorded_errors(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_numeratormetric_test_get_value(

    ): Short
    
    /**
     * objectmetric has two writers, record_schema_error and set_string, ahead of its test_
     * getters, which gives it four entries.
     */
    external fun uniffi_glean_core_checksum_method_objectmetric_record_schema_error(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_objectmetric_set_string(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_objectmetric_test_get_num_recorded_errors(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_objectmetric_test_get_value(

    ): Short
    
    /**
     * pingtype has only set_enabled and submit and no test_ getters, unlike every metric group
     * around it.
     */
    external fun uniffi_glean_core_checksum_method_pingtype_set_enabled(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_pingtype_submit(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_quantitymetric_set(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_quantitymetric_test_get_num_recorded_errors(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_quantitymetric_test_get_value(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_ratemetric_add_to_denominator(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_ratemetric_add_to_numerator(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_ratemetric_test_get_num_recorded_errors(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_ratemetric_test_get_value(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_stringlistmetric_add(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_stringlistmetric_set(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_stringlistmetric_test_get_num_recorded_errors(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_stringlistmetric_test_get_value(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_stringmetric_set(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_stringmetric_test_get_num_recorded_errors(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_stringmetric_test_get_value(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_textmetric_set(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_textmetric_test_get_num_recorded_errors(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_textmetric_test_get_value(

    ): Short
    
    /**
     * timespanmetric and timingdistributionmetric both have start and cancel, but their stop
     * entries differ (stop here, stop_and_accumulate below), so entries cannot be copied between
     * the two groups unchanged.
     */
    external fun uniffi_glean_core_checksum_method_timespanmetric_cancel(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_timespanmetric_set_raw_nanos(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_timespanmetric_start(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_timespanmetric_stop(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_timespanmetric_test_get_num_recorded_errors(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_timespanmetric_test_get_value(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_timingdistributionmetric_accumulate_samples(

    ): Short
    
    /**
     * timingdistributionmetric has seven entries, the most of any group: two accumulate_ entries,
     * cancel, start, stop_and_accumulate and the two test_ getters.
     */
    external fun uniffi_glean_core_checksum_method_timingdistributionmetric_accumulate_single_sample(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_timingdistributionmetric_cancel(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_timingdistributionmetric_start(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_timingdistributionmetric_stop_and_accumulate(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_timingdistributionmetric_test_get_num_recorded_errors(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_timingdistributionmetric_test_get_value(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_urlmetric_set(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_urlmetric_test_get_num_recorded_errors(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_urlmetric_test_get_value(

    ): Short
    
    /**
     * uuidmetric closes the method block; generate_and_set and set sort ahead of its test_
     * getters.
     */
    external fun uniffi_glean_core_checksum_method_uuidmetric_generate_and_set(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_uuidmetric_set(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_uuidmetric_test_get_num_recorded_errors(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_uuidmetric_test_get_value(

    ): Short
    
    /**
     * Each type with a method group above has exactly one constructor_<type>_new entry here, in
     * the same alphabetical order, and each constructor has a matching method group. Adding a type
     * therefore means adding to both lists.
     */
    external fun uniffi_glean_core_checksum_constructor_booleanmetric_new(

    ): Short
    
    external fun uniffi_glean_core_checksum_constructor_countermetric_new(

    ): Short
    
    external fun uniffi_glean_core_checksum_constructor_customdistributionmetric_new(

    ): Short
    
    external fun uniffi_glean_core_checksum_constructor_datetimemetric_new(

    ): Short
    
    external fun uniffi_glean_core_checksum_constructor_denominatormetric_new(

    ): Short
    
    external fun uniffi_glean_core_checksum_constructor_duallabeledcountermetric_new(

    ): Short
    
    external fun uniffi_glean_core_checksum_constructor_eventmetric_new(

    ): Short
    
    external fun uniffi_glean_core_checksum_constructor_labeledboolean_new(

    ): Short
    
    external fun uniffi_glean_core_checksum_constructor_labeledcounter_new(

    ): Short
    
    external fun uniffi_glean_core_checksum_constructor_labeledcustomdistribution_new(

    ): Short
    
    external fun uniffi_glean_core_checksum_constructor_labeledmemorydistribution_new(

    ): Short
    
    external fun uniffi_glean_core_checksum_constructor_labeledquantity_new(

    ): Short
    
    external fun uniffi_glean_core_checksum_constructor_labeledstring_new(

    ): Short
    
    external fun uniffi_glean_core_checksum_constructor_labeledtimingdistribution_new(

    ): Short
    
    external fun uniffi_glean_core_checksum_constructor_memorydistributionmetric_new(

    ): Short
    
    external fun uniffi_glean_core_checksum_constructor_numeratormetric_new(

    ): Short
    
    external fun uniffi_glean_core_checksum_constructor_objectmetric_new(

    ): Short
    
    /**
     * pingtype gets a constructor entry like the metric types, even though its method group has no
     * test_ getters.
     */
    external fun uniffi_glean_core_checksum_constructor_pingtype_new(

    ): Short
    
    external fun uniffi_glean_core_checksum_constructor_quantitymetric_new(

    ): Short
    
    external fun uniffi_glean_core_checksum_constructor_ratemetric_new(

    ): Short
    
    external fun uniffi_glean_core_checksum_constructor_stringlistmetric_new(

    ): Short
    
    external fun uniffi_glean_core_checksum_constructor_stringmetric_new(

    ): Short
    
    external fun uniffi_glean_core_checksum_constructor_textmetric_new(

    ): Short
    
    external fun uniffi_glean_core_checksum_constructor_timespanmetric_new(

    ): Short
    
    external fun uniffi_glean_core_checksum_constructor_timingdistributionmetric_new(

    ): Short
    
    external fun uniffi_glean_core_checksum_constructor_urlmetric_new(

    ): Short
    
    external fun uniffi_glean_core_checksum_constructor_uuidmetric_new(

    ): Short
    
    /**
     * externalbackup, gleaneventlistener and ongleanevents have method entries but no constructor
     * entries and no test_ getters. Their entries are not sorted alphabetically, which does not
     * affect binding.
     */
    external fun uniffi_glean_core_checksum_method_externalbackup_store(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_externalbackup_load(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_externalbackup_clear(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_externalbackup_clear_all(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_externalbackup_should_apply_stored_client_id(

    ): Short
    
    /**
     * gleaneventlistener has a single entry, on_event_recorded, and it still has to exist in the
     * library for registration to succeed.
     */
    external fun uniffi_glean_core_checksum_method_gleaneventlistener_on_event_recorded(

    ): Short
    
    /**
     * ongleanevents has five entries here; as with every group, each name must match an exported
     * symbol exactly.
     */
    external fun uniffi_glean_core_checksum_method_ongleanevents_initialize_finished(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_ongleanevents_trigger_upload(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_ongleanevents_start_metrics_ping_scheduler(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_ongleanevents_cancel_uploads(

    ): Short
    
    external fun uniffi_glean_core_checksum_method_ongleanevents_shutdown(

    ): Short
    
    /**
     * This is the only entry with the ffi_ prefix and without checksum in its name. The same
     * registration binds it, and uniffiCheckContractApiVersion, which is handed this object, can
     * read it.
     */
    external fun ffi_glean_core_uniffi_contract_version(
        
    ): Int
}
