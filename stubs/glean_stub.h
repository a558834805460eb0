/*
 * Stand-in for the native telemetry core library that the Kotlin bindings in
 * src/main/java/mozilla/telemetry/glean/internal/UniffiLib.kt call through JNA.
 * The real core can't be had here; this small in-memory replacement keeps metric values,
 * counts errors, builds ping payloads and hands out upload tasks. Shared declarations.
 */
#ifndef GLEAN_STUB_H
#define GLEAN_STUB_H

#include <stdint.h>
#include <cjson/cJSON.h>

/* ---- FFI types (layout as the Kotlin RustBuffer / ForeignBytes / UniffiRustCallStatus) ---- */
typedef struct { int64_t capacity; int64_t len; uint8_t *data; } RustBuffer;
typedef struct { int32_t len; const uint8_t *data; } ForeignBytes;
typedef struct { int8_t code; RustBuffer error_buf; } RustCallStatus;

/* ---- reading arguments: big-endian, strings i32 len + UTF-8, options 0/1 byte,
 *      sequences/maps i32 count + items, enums i32 index from 1 ---- */
typedef struct { const uint8_t *p; int64_t len; int64_t pos; } Reader;
Reader rd_init(RustBuffer b);
int8_t rd_i8(Reader *r);
int32_t rd_i32(Reader *r);
int64_t rd_i64(Reader *r);
double rd_f64(Reader *r);
char *rd_str(Reader *r);          /* malloc'd, NUL-terminated */
char *rd_opt_str(Reader *r);      /* NULL when absent */
char **rd_seq_str(Reader *r, int *n); /* malloc'd array of malloc'd strings */
void free_strs(char **s, int n);

/* ---- writing results ---- */
typedef struct { uint8_t *data; int64_t len; int64_t cap; } Writer;
void wr_i8(Writer *w, int8_t v);
void wr_i32(Writer *w, int32_t v);
void wr_i64(Writer *w, int64_t v);
void wr_f64(Writer *w, double v);
void wr_str(Writer *w, const char *s);
RustBuffer wr_finish(Writer *w);   /* hands the bytes over as a RustBuffer */
RustBuffer rb_empty(void);         /* len 0 buffer (e.g. an absent option is written as wr_i8(0)) */
void rb_free(RustBuffer b);        /* frees an argument buffer */
/* a top-level String argument or result (FfiConverterString.lower/lift) is the raw UTF-8 bytes,
 * without the i32 length that strings inside other buffers carry */
char *rb_str(RustBuffer b);        /* malloc'd, NUL-terminated copy of a String argument */
RustBuffer rb_from_str(const char *s);
void uuid_v4(char out[37]);        /* random v4 UUID, lower case */
/* one recursive lock for the whole library state; the helpers below take it themselves */
void stub_lock(void);
void stub_unlock(void);

/* ---- call status ---- */
void status_ok(RustCallStatus *st);

/* ---- CommonMetricData (category, name, send_in_pings, lifetime, disabled,
 *      optional MetricLabel, in_session) ---- */
enum { LIFETIME_PING = 1, LIFETIME_APPLICATION = 2, LIFETIME_USER = 3 };
typedef struct {
    char *category;
    char *name;
    char **pings;
    int n_pings;
    int lifetime;
    int disabled;
    char *dynamic_label; /* the label of a MetricLabel, or NULL; two-string variants are
                            joined as "v1\x1fv2" */
    char *id;            /* "category.name" (just name when category is empty) */
    int in_session;
} Meta;
void meta_read(Reader *r, Meta *m);
Meta *meta_copy(const Meta *m);
void meta_free(Meta *m);
/* true when upload is enabled, the metric is not disabled and server knobs don't turn it off */
int meta_enabled(const Meta *m);

/* ---- error types: enum ErrorType index as the Kotlin enum declares it ---- */
enum { ERR_INVALID_VALUE = 1, ERR_INVALID_LABEL = 2, ERR_INVALID_STATE = 3, ERR_INVALID_OVERFLOW = 4 };
void record_error(const Meta *m, int error_type, int count);
int32_t num_errors(const Meta *m, int error_type, const char *ping /* NULL: first ping */);

/* ---- metric store: values kept per ping, metric type ("counter", "labeled_counter", ...),
 *      id ("category.name") and label (NULL for unlabeled). Values are cJSON in the form they take
 *      in the ping payload. The store owns the values. ---- */
cJSON *store_get(const char *ping, const char *type, const char *id, const char *label);
void store_set(const char *ping, const char *type, const char *id, const char *label,
               int lifetime, cJSON *value /* taken over; NULL removes the entry */);
/* a label "key\x1fcategory" (dual labeled counter) appears nested in the payload:
 * {"<id>": {"key": {"category": value}}} */
/* for each ping in m->pings; value is duplicated per ping */
void store_set_all(const Meta *m, const char *type, const char *label, const cJSON *value);
const char *first_ping(const Meta *m, const char *ping_or_null);
/* events: appended per ping; event is {"timestamp":..,"category":..,"name":..,"extra":{..}} */
void events_append(const char *ping, const cJSON *event);
cJSON *events_get(const char *ping); /* array or NULL; owned by the store */
void notify_event_listeners(const char *event_id);
/* adds {"session": {...}} to an event when m->in_session and a session is running */
void event_session(const Meta *m, cJSON *event);
/* writes Option<SessionMetadata> of a stored event (RecordedEvent.session) */
void wr_opt_session(Writer *w, const cJSON *event);
int64_t now_ms(void);
int64_t now_ns(void);

/* labels: returns the label to store under: the label itself when it is valid and (when the
 * metric has a fixed list) in that list, else "__other__" (recording ERR_INVALID_LABEL when invalid) */
const char *label_or_other(const Meta *m, char **labels, int n_labels, const char *label);

/* ---- object handles: every metric object is a malloc'd struct; the handle is its address.
 *      clone returns the same address; free releases it. ---- */

#endif
