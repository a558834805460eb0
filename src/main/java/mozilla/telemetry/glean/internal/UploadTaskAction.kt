package mozilla.telemetry.glean.internal

// What the uploader does after reporting an upload's result.
enum class UploadTaskAction {
    NEXT,
    END;

    companion object
}
