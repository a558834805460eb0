/*
 * Stand-in for the native core library that the Kotlin bindings in internal/UniffiLib.kt call.
 * This part holds the wire format helpers, the in-memory metric store, pings and the upload queue,
 * the glean_* functions, the ping type object, RustBuffer management, the (unused) future entry
 * points, the contract version and the API checksums that internal/Glean.kt checks.
 */
#define _GNU_SOURCE
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>
#include <unistd.h>
#include <fcntl.h>
#include "glean_stub.h"

static pthread_mutex_t mu = PTHREAD_RECURSIVE_MUTEX_INITIALIZER_NP;
void stub_lock(void) { pthread_mutex_lock(&mu); }
void stub_unlock(void) { pthread_mutex_unlock(&mu); }

static char *sdup(const char *s) { return s ? strdup(s) : NULL; }
static int streq(const char *a, const char *b) { return a == b || (a && b && !strcmp(a, b)); }
static void set_str(char **dst, const char *s) { free(*dst); *dst = sdup(s); }

/* ---------------- reading ---------------- */

Reader rd_init(RustBuffer b) { Reader r = { b.data, b.len, 0 }; return r; }

static const uint8_t *take(Reader *r, int64_t n) {
    if (n < 0 || r->pos + n > r->len) { r->pos = r->len; return NULL; }
    const uint8_t *p = r->p + r->pos;
    r->pos += n;
    return p;
}

int8_t rd_i8(Reader *r) { const uint8_t *p = take(r, 1); return p ? (int8_t)p[0] : 0; }

int32_t rd_i32(Reader *r) {
    const uint8_t *p = take(r, 4);
    return p ? (int32_t)((uint32_t)p[0] << 24 | (uint32_t)p[1] << 16 | (uint32_t)p[2] << 8 | p[3]) : 0;
}

int64_t rd_i64(Reader *r) {
    const uint8_t *p = take(r, 8);
    uint64_t v = 0;
    for (int i = 0; p && i < 8; i++) v = v << 8 | p[i];
    return (int64_t)v;
}

double rd_f64(Reader *r) { int64_t v = rd_i64(r); double d; memcpy(&d, &v, 8); return d; }

char *rd_str(Reader *r) {
    int32_t n = rd_i32(r);
    const uint8_t *p = take(r, n);
    if (!p) n = 0;
    char *s = malloc(n + 1);
    if (n) memcpy(s, p, n);
    s[n] = 0;
    return s;
}

char *rd_opt_str(Reader *r) { return rd_i8(r) ? rd_str(r) : NULL; }

char **rd_seq_str(Reader *r, int *n) {
    int32_t c = rd_i32(r);
    if (c < 0 || c > r->len) c = 0;
    char **s = malloc(sizeof(char *) * (c ? c : 1));
    for (int i = 0; i < c; i++) s[i] = rd_str(r);
    *n = c;
    return s;
}

void free_strs(char **s, int n) {
    for (int i = 0; s && i < n; i++) free(s[i]);
    free(s);
}

static char **copy_strs(char **s, int n) {
    char **c = malloc(sizeof(char *) * (n ? n : 1));
    for (int i = 0; i < n; i++) c[i] = strdup(s[i]);
    return c;
}

/* ---------------- writing ---------------- */

static void wr_bytes(Writer *w, const void *d, int64_t n) {
    if (w->len + n > w->cap) {
        w->cap = (w->len + n) * 2 + 16;
        w->data = realloc(w->data, w->cap);
    }
    if (n) memcpy(w->data + w->len, d, n);
    w->len += n;
}

void wr_i8(Writer *w, int8_t v) { wr_bytes(w, &v, 1); }

void wr_i32(Writer *w, int32_t v) {
    uint8_t b[4] = { (uint8_t)(v >> 24), (uint8_t)(v >> 16), (uint8_t)(v >> 8), (uint8_t)v };
    wr_bytes(w, b, 4);
}

void wr_i64(Writer *w, int64_t v) {
    uint8_t b[8];
    for (int i = 0; i < 8; i++) b[i] = (uint8_t)((uint64_t)v >> (56 - 8 * i));
    wr_bytes(w, b, 8);
}

void wr_f64(Writer *w, double v) { int64_t i; memcpy(&i, &v, 8); wr_i64(w, i); }

void wr_str(Writer *w, const char *s) { int32_t n = strlen(s); wr_i32(w, n); wr_bytes(w, s, n); }

static void wr_opt_str(Writer *w, const char *s) { wr_i8(w, s != NULL); if (s) wr_str(w, s); }

RustBuffer wr_finish(Writer *w) {
    if (!w->data) { w->data = malloc(1); w->cap = 1; }
    RustBuffer b = { w->cap, w->len, w->data };
    w->data = NULL; w->len = w->cap = 0;
    return b;
}

RustBuffer rb_empty(void) { RustBuffer b = { 1, 0, malloc(1) }; return b; }
void rb_free(RustBuffer b) { free(b.data); }

char *rb_str(RustBuffer b) {
    char *s = malloc(b.len + 1);
    if (b.len) memcpy(s, b.data, b.len);
    s[b.len] = 0;
    return s;
}

RustBuffer rb_from_str(const char *s) {
    Writer w = { 0 };
    wr_bytes(&w, s, strlen(s));
    return wr_finish(&w);
}

void status_ok(RustCallStatus *st) { if (st) st->code = 0; }

/* ---------------- RustBuffer functions ---------------- */

RustBuffer ffi_glean_core_rustbuffer_alloc(int64_t size, RustCallStatus *st) {
    if (size < 0) size = 0;
    RustBuffer b = { size, size, calloc(size ? size : 1, 1) };
    status_ok(st);
    return b;
}

RustBuffer ffi_glean_core_rustbuffer_from_bytes(ForeignBytes fb, RustCallStatus *st) {
    int32_t n = fb.len > 0 ? fb.len : 0;
    RustBuffer b = { n, n, malloc(n ? n : 1) };
    if (n) memcpy(b.data, fb.data, n);
    status_ok(st);
    return b;
}

void ffi_glean_core_rustbuffer_free(RustBuffer b, RustCallStatus *st) { free(b.data); status_ok(st); }

RustBuffer ffi_glean_core_rustbuffer_reserve(RustBuffer b, int64_t additional, RustCallStatus *st) {
    if (b.capacity < b.len + additional) {
        b.capacity = b.len + additional;
        b.data = realloc(b.data, b.capacity ? b.capacity : 1);
    }
    status_ok(st);
    return b;
}

/* ---------------- futures: nothing here is async; poll reports ready at once ---------------- */

typedef void (*FutureCallback)(uint64_t data, int8_t poll_result);
#define FUTURE(suffix, type) \
    void ffi_glean_core_rust_future_poll_##suffix(int64_t h, FutureCallback cb, int64_t data) { (void)h; if (cb) cb(data, 0); } \
    void ffi_glean_core_rust_future_cancel_##suffix(int64_t h) { (void)h; } \
    void ffi_glean_core_rust_future_free_##suffix(int64_t h) { (void)h; } \
    type ffi_glean_core_rust_future_complete_##suffix(int64_t h, RustCallStatus *st) { (void)h; status_ok(st); return (type)0; }
FUTURE(u8, uint8_t)
FUTURE(i8, int8_t)
FUTURE(u16, uint16_t)
FUTURE(i16, int16_t)
FUTURE(u32, int32_t)
FUTURE(i32, int32_t)
FUTURE(u64, int64_t)
FUTURE(i64, int64_t)
FUTURE(f32, float)
FUTURE(f64, double)
void ffi_glean_core_rust_future_poll_rust_buffer(int64_t h, FutureCallback cb, int64_t data) { (void)h; if (cb) cb(data, 0); }
void ffi_glean_core_rust_future_cancel_rust_buffer(int64_t h) { (void)h; }
void ffi_glean_core_rust_future_free_rust_buffer(int64_t h) { (void)h; }
RustBuffer ffi_glean_core_rust_future_complete_rust_buffer(int64_t h, RustCallStatus *st) { (void)h; status_ok(st); return rb_empty(); }
void ffi_glean_core_rust_future_poll_void(int64_t h, FutureCallback cb, int64_t data) { (void)h; if (cb) cb(data, 0); }
void ffi_glean_core_rust_future_cancel_void(int64_t h) { (void)h; }
void ffi_glean_core_rust_future_free_void(int64_t h) { (void)h; }
void ffi_glean_core_rust_future_complete_void(int64_t h, RustCallStatus *st) { (void)h; status_ok(st); }

/* ---------------- time and ids ---------------- */

int64_t now_ms(void) {
    struct timespec ts;
    clock_gettime(CLOCK_REALTIME, &ts);
    return (int64_t)ts.tv_sec * 1000 + ts.tv_nsec / 1000000;
}

int64_t now_ns(void) {
    struct timespec ts;
    clock_gettime(CLOCK_MONOTONIC, &ts);
    return (int64_t)ts.tv_sec * 1000000000 + ts.tv_nsec;
}

/* local time as ISO 8601 with offset; precision 0 = minutes, 1 = milliseconds, 2 = day */
static void iso_now(char *out, int precision) {
    struct timespec ts;
    clock_gettime(CLOCK_REALTIME, &ts);
    struct tm tm;
    localtime_r(&ts.tv_sec, &tm);
    long off = tm.tm_gmtoff;
    char sign = off < 0 ? '-' : '+';
    if (off < 0) off = -off;
    int n = sprintf(out, "%04d-%02d-%02d", tm.tm_year + 1900, tm.tm_mon + 1, tm.tm_mday);
    if (precision == 0) n += sprintf(out + n, "T%02d:%02d", tm.tm_hour, tm.tm_min);
    if (precision == 1)
        n += sprintf(out + n, "T%02d:%02d:%02d.%03ld", tm.tm_hour, tm.tm_min, tm.tm_sec, ts.tv_nsec / 1000000);
    sprintf(out + n, "%c%02ld:%02ld", sign, off / 3600, off % 3600 / 60);
}

void uuid_v4(char out[37]) {
    uint8_t b[16];
    int fd = open("/dev/urandom", O_RDONLY);
    if (fd < 0 || read(fd, b, 16) != 16)
        for (int i = 0; i < 16; i++) b[i] = (uint8_t)random();
    if (fd >= 0) close(fd);
    b[6] = (b[6] & 0x0f) | 0x40;
    b[8] = (b[8] & 0x3f) | 0x80;
    sprintf(out, "%02x%02x%02x%02x-%02x%02x-%02x%02x-%02x%02x-%02x%02x%02x%02x%02x%02x",
            b[0], b[1], b[2], b[3], b[4], b[5], b[6], b[7], b[8], b[9], b[10], b[11], b[12], b[13], b[14], b[15]);
}

/* ---------------- global state ---------------- */

typedef struct Ping {
    char *name;
    int include_client_id, send_if_empty, precise, info_sections, enabled, follows;
    char **schedules, **caps;
    int n_schedules, n_caps;
    struct Ping *next;
} Ping;

typedef struct Pending {
    char *doc_id, *ping, *path, *body;
    cJSON *headers;
    int info, in_flight, n_caps;
    char **caps;
    struct Pending *next;
} Pending;

typedef struct Submitted {
    char *doc_id, *ping, *date, *uploaded, *failed, *payload;
    struct Submitted *next;
} Submitted;

typedef struct Entry {
    char *ping, *type, *id, *label;
    int lifetime;
    cJSON *value;
    struct Entry *next;
} Entry;

typedef struct Listener { char *tag; uint64_t handle; struct Listener *next; } Listener;

typedef struct {
    void (*free)(uint64_t handle);
    uint64_t (*clone)(uint64_t handle);
    void (*initialize_finished)(uint64_t handle, void *out, RustCallStatus *st);
    void (*trigger_upload)(uint64_t handle, void *out, RustCallStatus *st);
    void (*start_metrics_ping_scheduler)(uint64_t handle, int8_t *out, RustCallStatus *st);
    void (*cancel_uploads)(uint64_t handle, void *out, RustCallStatus *st);
    void (*shutdown)(uint64_t handle, void *out, RustCallStatus *st);
} OnGleanEventsVTable;

typedef struct {
    void (*free)(uint64_t handle);
    uint64_t (*clone)(uint64_t handle);
    void (*on_event_recorded)(uint64_t handle, RustBuffer id, void *out, RustCallStatus *st);
} ListenerVTable;

static const OnGleanEventsVTable *events_vt;
static const ListenerVTable *listener_vt;

static struct {
    int initialized, upload_enabled, store_submitted, test_mode, dirty, log_pings;
    int log_fd, session_mode, max_events, failures, has_callbacks;
    uint64_t callbacks;
    char *app_id, *experimentation_id, *client_id, *first_run_date;
    char *debug_tag, *source_tags, *init_time, *attribution[5], *distribution;
    cJSON *client_info, *experiments, *knobs_metrics, *knobs_pings, *ping_schedule, *seqs, *start_times;
    cJSON *events;
    int64_t rate_secs, rate_pings, window_start, window_count;
    int session_active;
    char *session_id, *session_start;
    int64_t session_seq, event_seq;
    double session_rate;
    Ping *pings;
    Pending *pending;
    Submitted *submitted;
    Entry *entries;
    Listener *listeners;
} G = { .upload_enabled = 1, .log_fd = 2 };

static const char *ERROR_IDS[] = { "", "glean.error.invalid_value", "glean.error.invalid_label",
                                   "glean.error.invalid_state", "glean.error.invalid_overflow" };

static Ping *ping_find(const char *name) {
    for (Ping *p = G.pings; p; p = p->next)
        if (streq(p->name, name)) return p;
    return NULL;
}

/* whether the ping takes data now: its enabled state (or server knob) and the upload switch */
static int ping_collects(const char *name) {
    Ping *p = ping_find(name);
    if (!p) return G.upload_enabled;
    cJSON *k = cJSON_GetObjectItemCaseSensitive(G.knobs_pings, name);
    int enabled = k ? cJSON_IsTrue(k) : p->enabled;
    return enabled && (G.upload_enabled || !p->follows);
}

static int follows_upload(const char *name) {
    Ping *p = ping_find(name);
    return !p || p->follows;
}

/* ---------------- metadata ---------------- */

void meta_read(Reader *r, Meta *m) {
    memset(m, 0, sizeof *m);
    m->category = rd_str(r);
    m->name = rd_str(r);
    m->pings = rd_seq_str(r, &m->n_pings);
    m->lifetime = rd_i32(r);
    m->disabled = rd_i8(r);
    if (rd_i8(r)) {
        int tag = rd_i32(r);
        char *a = rd_str(r);
        if (tag >= 3) {
            char *b = rd_str(r);
            m->dynamic_label = malloc(strlen(a) + strlen(b) + 2);
            sprintf(m->dynamic_label, "%s\x1f%s", a, b);
            free(a);
            free(b);
        } else {
            m->dynamic_label = a;
        }
    }
    m->in_session = rd_i8(r);
    m->id = malloc(strlen(m->category) + strlen(m->name) + 2);
    if (m->category[0]) sprintf(m->id, "%s.%s", m->category, m->name);
    else strcpy(m->id, m->name);
}

Meta *meta_copy(const Meta *m) {
    Meta *c = malloc(sizeof *c);
    *c = *m;
    c->category = sdup(m->category);
    c->name = sdup(m->name);
    c->pings = copy_strs(m->pings, m->n_pings);
    c->dynamic_label = sdup(m->dynamic_label);
    c->id = sdup(m->id);
    return c;
}

void meta_free(Meta *m) {
    if (!m) return;
    free(m->category);
    free(m->name);
    free_strs(m->pings, m->n_pings);
    free(m->dynamic_label);
    free(m->id);
    free(m);
}

int meta_enabled(const Meta *m) {
    stub_lock();
    cJSON *k = cJSON_GetObjectItemCaseSensitive(G.knobs_metrics, m->id);
    int on = k ? cJSON_IsTrue(k) : !m->disabled;
    int any = 0;
    for (int i = 0; on && i < m->n_pings; i++) any |= ping_collects(m->pings[i]);
    stub_unlock();
    return on && any;
}

const char *first_ping(const Meta *m, const char *ping_or_null) {
    if (ping_or_null) return ping_or_null;
    return m->n_pings ? m->pings[0] : NULL;
}

/* ---------------- store ---------------- */

static Entry **entry_slot(const char *ping, const char *type, const char *id, const char *label) {
    Entry **e = &G.entries;
    for (; *e; e = &(*e)->next)
        if (streq((*e)->ping, ping) && streq((*e)->type, type) && streq((*e)->id, id) && streq((*e)->label, label))
            break;
    return e;
}

static void entry_unlink(Entry **slot) {
    Entry *e = *slot;
    *slot = e->next;
    free(e->ping); free(e->type); free(e->id); free(e->label);
    cJSON_Delete(e->value);
    free(e);
}

cJSON *store_get(const char *ping, const char *type, const char *id, const char *label) {
    stub_lock();
    Entry *e = *entry_slot(ping, type, id, label);
    stub_unlock();
    return e ? e->value : NULL;
}

void store_set(const char *ping, const char *type, const char *id, const char *label,
               int lifetime, cJSON *value) {
    if (!ping) { cJSON_Delete(value); return; }
    stub_lock();
    Entry **slot = entry_slot(ping, type, id, label);
    if (!value) {
        if (*slot) entry_unlink(slot);
    } else if (*slot) {
        if ((*slot)->value != value) cJSON_Delete((*slot)->value);
        (*slot)->value = value;
        (*slot)->lifetime = lifetime;
    } else {
        Entry *e = calloc(1, sizeof *e);
        e->ping = strdup(ping); e->type = strdup(type); e->id = strdup(id); e->label = sdup(label);
        e->lifetime = lifetime;
        e->value = value;
        *slot = e;
    }
    stub_unlock();
}

void store_set_all(const Meta *m, const char *type, const char *label, const cJSON *value) {
    stub_lock();
    if (meta_enabled(m))
        for (int i = 0; i < m->n_pings; i++)
            if (ping_collects(m->pings[i]))
                store_set(m->pings[i], type, m->id, label, m->lifetime, cJSON_Duplicate(value, 1));
    stub_unlock();
}

/* removes entries (and events) of the given ping, or of all pings when NULL; only ping lifetime
 * data when ping_lifetime_only; only pings that follow the upload switch when follows_only */
static void clear_data(const char *ping, int ping_lifetime_only, int follows_only) {
    for (Entry **e = &G.entries; *e;) {
        if ((!ping || streq((*e)->ping, ping)) && (!ping_lifetime_only || (*e)->lifetime == LIFETIME_PING) &&
            (!follows_only || follows_upload((*e)->ping)))
            entry_unlink(e);
        else
            e = &(*e)->next;
    }
    for (cJSON *a = G.events ? G.events->child : NULL, *next; a; a = next) {
        next = a->next;
        if ((!ping || streq(a->string, ping)) && (!follows_only || follows_upload(a->string)))
            cJSON_Delete(cJSON_DetachItemViaPointer(G.events, a));
    }
}

/* ---------------- errors and labels ---------------- */

void record_error(const Meta *m, int error_type, int count) {
    if (error_type < 1 || error_type > 4) return;
    stub_lock();
    if (meta_enabled(m))
        for (int i = 0; i < m->n_pings; i++) {
            if (!ping_collects(m->pings[i])) continue;
            cJSON *v = store_get(m->pings[i], "labeled_counter", ERROR_IDS[error_type], m->id);
            if (v) cJSON_SetNumberValue(v, v->valuedouble + count);
            else store_set(m->pings[i], "labeled_counter", ERROR_IDS[error_type], m->id, LIFETIME_PING,
                           cJSON_CreateNumber(count));
        }
    stub_unlock();
}

int32_t num_errors(const Meta *m, int error_type, const char *ping) {
    if (error_type < 1 || error_type > 4) return 0;
    const char *p = first_ping(m, ping);
    stub_lock();
    cJSON *v = p ? store_get(p, "labeled_counter", ERROR_IDS[error_type], m->id) : NULL;
    int32_t n = v ? (int32_t)v->valuedouble : 0;
    stub_unlock();
    return n;
}

const char *label_or_other(const Meta *m, char **labels, int n_labels, const char *label) {
    if (n_labels > 0) {
        for (int i = 0; i < n_labels; i++)
            if (streq(labels[i], label)) return labels[i];
        return "__other__";
    }
    size_t len = label ? strlen(label) : 0;
    int valid = len >= 1 && len <= 111;
    for (size_t i = 0; valid && i < len; i++) valid = label[i] >= 0x20 && label[i] <= 0x7e;
    if (!valid) {
        record_error(m, ERR_INVALID_LABEL, 1);
        return "__other__";
    }
    /* a metric without a fixed list takes at most 16 different labels */
    const char *ping = first_ping(m, NULL);
    int seen = 0, count = 0;
    stub_lock();
    for (Entry *e = G.entries; e; e = e->next)
        if (e->label && streq(e->ping, ping) && streq(e->id, m->id)) {
            count++;
            if (streq(e->label, label)) seen = 1;
        }
    stub_unlock();
    return seen || count < 16 ? label : "__other__";
}

/* ---------------- events, sessions and listeners ---------------- */

static void call_events(int which);
static int submit_ping(const char *name, const char *reason, int depth);

void events_append(const char *ping, const cJSON *event) {
    stub_lock();
    if (!ping_collects(ping)) { stub_unlock(); return; }
    if (!G.events) G.events = cJSON_CreateObject();
    cJSON *a = cJSON_GetObjectItemCaseSensitive(G.events, ping);
    if (!a) a = cJSON_AddArrayToObject(G.events, ping);
    cJSON_AddItemToArray(a, cJSON_Duplicate(event, 1));
    int full = G.max_events > 0 && cJSON_GetArraySize(a) >= G.max_events && ping_find(ping);
    stub_unlock();
    if (full) submit_ping(ping, "max_capacity", 0);
}

cJSON *events_get(const char *ping) {
    stub_lock();
    cJSON *a = cJSON_GetObjectItemCaseSensitive(G.events, ping);
    stub_unlock();
    return a && cJSON_GetArraySize(a) ? a : NULL;
}

void event_session(const Meta *m, cJSON *event) {
    stub_lock();
    if (m->in_session && G.session_active) {
        cJSON *s = cJSON_AddObjectToObject(event, "session");
        cJSON_AddStringToObject(s, "session_id", G.session_id);
        cJSON_AddNumberToObject(s, "session_seq", (double)G.session_seq);
        cJSON_AddNumberToObject(s, "event_seq", (double)G.event_seq++);
        cJSON_AddNumberToObject(s, "session_sample_rate", G.session_rate);
        cJSON_AddStringToObject(s, "session_start_time", G.session_start);
    }
    stub_unlock();
}

void wr_opt_session(Writer *w, const cJSON *event) {
    cJSON *s = cJSON_GetObjectItemCaseSensitive(event, "session");
    wr_i8(w, s != NULL);
    if (!s) return;
    wr_str(w, cJSON_GetStringValue(cJSON_GetObjectItemCaseSensitive(s, "session_id")));
    wr_i64(w, (int64_t)cJSON_GetNumberValue(cJSON_GetObjectItemCaseSensitive(s, "session_seq")));
    wr_i64(w, (int64_t)cJSON_GetNumberValue(cJSON_GetObjectItemCaseSensitive(s, "event_seq")));
    wr_f64(w, cJSON_GetNumberValue(cJSON_GetObjectItemCaseSensitive(s, "session_sample_rate")));
    wr_opt_str(w, cJSON_GetStringValue(cJSON_GetObjectItemCaseSensitive(s, "session_start_time")));
}

void notify_event_listeners(const char *event_id) {
    stub_lock();
    int n = 0;
    for (Listener *l = G.listeners; l; l = l->next) n++;
    uint64_t *handles = malloc(sizeof(uint64_t) * (n ? n : 1));
    n = 0;
    for (Listener *l = G.listeners; l; l = l->next) handles[n++] = l->handle;
    const ListenerVTable *vt = listener_vt;
    stub_unlock();
    for (int i = 0; vt && vt->on_event_recorded && i < n; i++) {
        RustCallStatus st = { 0 };
        uint64_t out = 0;
        vt->on_event_recorded(handles[i], rb_from_str(event_id), &out, &st);
        if (st.code) free(st.error_buf.data);
    }
    free(handles);
}

void uniffi_glean_core_fn_init_callback_vtable_ongleanevents(const OnGleanEventsVTable *vt) { events_vt = vt; }
void uniffi_glean_core_fn_init_callback_vtable_gleaneventlistener(const ListenerVTable *vt) { listener_vt = vt; }

enum { CB_INITIALIZE_FINISHED, CB_TRIGGER_UPLOAD, CB_START_MPS, CB_CANCEL_UPLOADS, CB_SHUTDOWN };

/* calls an OnGleanEvents method without holding the lock; answers the boolean of the scheduler */
static int call_events_ret(int which) {
    stub_lock();
    const OnGleanEventsVTable *vt = G.has_callbacks ? events_vt : NULL;
    uint64_t h = G.callbacks;
    stub_unlock();
    if (!vt) return 0;
    RustCallStatus st = { 0 };
    uint64_t out = 0;
    int8_t ret = 0;
    if (which == CB_INITIALIZE_FINISHED && vt->initialize_finished) vt->initialize_finished(h, &out, &st);
    if (which == CB_TRIGGER_UPLOAD && vt->trigger_upload) vt->trigger_upload(h, &out, &st);
    if (which == CB_START_MPS && vt->start_metrics_ping_scheduler) vt->start_metrics_ping_scheduler(h, &ret, &st);
    if (which == CB_CANCEL_UPLOADS && vt->cancel_uploads) vt->cancel_uploads(h, &out, &st);
    if (which == CB_SHUTDOWN && vt->shutdown) vt->shutdown(h, &out, &st);
    if (st.code) free(st.error_buf.data);
    return ret;
}

static void call_events(int which) { call_events_ret(which); }

/* ---------------- pings ---------------- */

static cJSON *obj_child(cJSON *o, const char *key) {
    cJSON *c = cJSON_GetObjectItemCaseSensitive(o, key);
    return c ? c : cJSON_AddObjectToObject(o, key);
}

static void put(cJSON *o, const char *key, cJSON *v) {
    cJSON_DeleteItemFromObjectCaseSensitive(o, key);
    cJSON_AddItemToObject(o, key, v);
}

static cJSON *collect_metrics(const char *ping) {
    cJSON *m = NULL;
    for (Entry *e = G.entries; e; e = e->next) {
        if (!streq(e->ping, ping)) continue;
        if (!m) m = cJSON_CreateObject();
        cJSON *t = obj_child(m, e->type);
        cJSON *v = cJSON_Duplicate(e->value, 1);
        if (!e->label) { put(t, e->id, v); continue; }
        cJSON *o = obj_child(t, e->id);
        char *sep = strchr(e->label, '\x1f');
        if (!sep) { put(o, e->label, v); continue; }
        char *key = strndup(e->label, sep - e->label);
        put(obj_child(o, key), sep + 1, v);
        free(key);
    }
    return m;
}

static void add_opt_string(cJSON *o, const char *key, const char *v) { if (v) cJSON_AddStringToObject(o, key, v); }

static cJSON *client_info_json(Ping *p) {
    cJSON *c = G.client_info ? cJSON_Duplicate(G.client_info, 1) : cJSON_CreateObject();
    if (p->include_client_id && G.client_id) cJSON_AddStringToObject(c, "client_id", G.client_id);
    add_opt_string(c, "first_run_date", G.first_run_date);
    static const char *keys[] = { "source", "medium", "campaign", "term", "content" };
    cJSON *a = NULL;
    for (int i = 0; i < 5; i++)
        if (G.attribution[i]) {
            if (!a) a = cJSON_AddObjectToObject(c, "attribution");
            cJSON_AddStringToObject(a, keys[i], G.attribution[i]);
        }
    if (G.distribution) cJSON_AddStringToObject(cJSON_AddObjectToObject(c, "distribution"), "name", G.distribution);
    return c;
}

/* builds and queues the ping; returns whether it was queued. Takes the lock itself. */
static int submit_ping(const char *name, const char *reason, int depth) {
    stub_lock();
    Ping *p = ping_find(name);
    if (!G.initialized || !p || !ping_collects(name)) { stub_unlock(); return 0; }
    cJSON *metrics = collect_metrics(name);
    cJSON *events = cJSON_GetObjectItemCaseSensitive(G.events, name);
    int has_events = events && cJSON_GetArraySize(events) > 0;
    if (!metrics && !has_events && !p->send_if_empty) { stub_unlock(); return 0; }
    if (G.experimentation_id) {
        if (!metrics) metrics = cJSON_CreateObject();
        put(obj_child(metrics, "string"), "glean.client.annotation.experimentation_id",
            cJSON_CreateString(G.experimentation_id));
    }

    cJSON *root = cJSON_CreateObject();
    if (p->info_sections) {
        if (!G.seqs) G.seqs = cJSON_CreateObject();
        if (!G.start_times) G.start_times = cJSON_CreateObject();
        cJSON *seq = cJSON_GetObjectItemCaseSensitive(G.seqs, name);
        int64_t n = seq ? (int64_t)seq->valuedouble : 0;
        put(G.seqs, name, cJSON_CreateNumber((double)(n + 1)));
        char end[48];
        iso_now(end, p->precise ? 1 : 0);
        cJSON *start = cJSON_GetObjectItemCaseSensitive(G.start_times, name);
        cJSON *info = cJSON_AddObjectToObject(root, "ping_info");
        cJSON_AddNumberToObject(info, "seq", (double)n);
        cJSON_AddStringToObject(info, "start_time", start ? start->valuestring : G.init_time ? G.init_time : end);
        cJSON_AddStringToObject(info, "end_time", end);
        add_opt_string(info, "reason", reason);
        if (G.experiments && G.experiments->child) cJSON_AddItemToObject(info, "experiments", cJSON_Duplicate(G.experiments, 1));
        put(G.start_times, name, cJSON_CreateString(end));
        cJSON_AddItemToObject(root, "client_info", client_info_json(p));
    }
    if (metrics) cJSON_AddItemToObject(root, "metrics", metrics);
    if (has_events) cJSON_AddItemToObject(root, "events", cJSON_Duplicate(events, 1));
    clear_data(name, 1, 0);
    char *body = cJSON_PrintUnformatted(root);

    char doc[37], date[48];
    uuid_v4(doc);
    iso_now(date, 1);
    Pending *q = calloc(1, sizeof *q);
    q->doc_id = strdup(doc);
    q->ping = strdup(name);
    q->path = malloc(strlen(G.app_id ? G.app_id : "") + strlen(name) + 64);
    sprintf(q->path, "/submit/%s/%s/1/%s", G.app_id ? G.app_id : "", name, doc);
    q->body = body;
    q->headers = cJSON_CreateObject();
    cJSON_AddStringToObject(q->headers, "Content-Type", "application/json; charset=utf-8");
    cJSON_AddStringToObject(q->headers, "Date", date);
    if (G.debug_tag) cJSON_AddStringToObject(q->headers, "X-Debug-ID", G.debug_tag);
    if (G.source_tags) cJSON_AddStringToObject(q->headers, "X-Source-Tags", G.source_tags);
    q->info = p->info_sections;
    q->caps = copy_strs(p->caps, p->n_caps);
    q->n_caps = p->n_caps;
    Pending **tail = &G.pending;
    while (*tail) tail = &(*tail)->next;
    *tail = q;

    if (G.store_submitted) {
        Submitted *s = calloc(1, sizeof *s);
        s->doc_id = strdup(doc);
        s->ping = strdup(name);
        s->date = strdup(date);
        s->payload = strdup(body);
        Submitted **t = &G.submitted;
        while (*t) t = &(*t)->next;
        *t = s;
    }
    if (G.log_pings) {
        char *pretty = cJSON_Print(root);
        dprintf(G.log_fd, "%s\n%s\n", q->path, pretty);
        free(pretty);
    }
    cJSON_Delete(root);

    /* pings scheduled along with this one: the ping's own list and the configured schedule */
    int n_sched = p->n_schedules;
    char **sched = copy_strs(p->schedules, n_sched);
    cJSON *cfg_sched = cJSON_Duplicate(cJSON_GetObjectItemCaseSensitive(G.ping_schedule, name), 1);
    stub_unlock();

    call_events(CB_TRIGGER_UPLOAD);
    if (depth < 4) {
        for (int i = 0; i < n_sched; i++) submit_ping(sched[i], reason, depth + 1);
        cJSON *it;
        cJSON_ArrayForEach(it, cfg_sched) submit_ping(it->valuestring, reason, depth + 1);
    }
    free_strs(sched, n_sched);
    cJSON_Delete(cfg_sched);
    return 1;
}

static void free_pending(Pending *q) {
    free(q->doc_id); free(q->ping); free(q->path); free(q->body);
    cJSON_Delete(q->headers);
    free_strs(q->caps, q->n_caps);
    free(q);
}

static void free_submitted(Submitted *s) {
    free(s->doc_id); free(s->ping); free(s->date); free(s->uploaded); free(s->failed); free(s->payload);
    free(s);
}

static void clear_pending(int follows_only) {
    for (Pending **q = &G.pending; *q;) {
        if (!follows_only || follows_upload((*q)->ping)) {
            Pending *d = *q;
            *q = d->next;
            free_pending(d);
        } else {
            q = &(*q)->next;
        }
    }
}

int64_t uniffi_glean_core_fn_constructor_pingtype_new(RustBuffer name, int8_t include_client_id, int8_t send_if_empty,
        int8_t precise_timestamps, int8_t include_info_sections, int8_t enabled, RustBuffer schedules_pings,
        RustBuffer reason_codes, int8_t follows_collection_enabled, RustBuffer uploader_capabilities,
        RustCallStatus *st) {
    char *n = rb_str(name);
    stub_lock();
    Ping *p = ping_find(n);
    if (p) {
        free(n);
        free_strs(p->schedules, p->n_schedules);
        free_strs(p->caps, p->n_caps);
    } else {
        p = calloc(1, sizeof *p);
        p->name = n;
        Ping **t = &G.pings;
        while (*t) t = &(*t)->next;
        *t = p;
    }
    p->include_client_id = include_client_id;
    p->send_if_empty = send_if_empty;
    p->precise = precise_timestamps;
    p->info_sections = include_info_sections;
    p->enabled = enabled;
    p->follows = follows_collection_enabled;
    Reader r = rd_init(schedules_pings);
    p->schedules = rd_seq_str(&r, &p->n_schedules);
    r = rd_init(uploader_capabilities);
    p->caps = rd_seq_str(&r, &p->n_caps);
    stub_unlock();
    rb_free(name);
    rb_free(schedules_pings);
    rb_free(reason_codes);
    rb_free(uploader_capabilities);
    status_ok(st);
    return (int64_t)(intptr_t)p;
}

/* registered pings stay registered: clone hands out the same handle and free keeps the ping */
int64_t uniffi_glean_core_fn_clone_pingtype(int64_t handle, RustCallStatus *st) { status_ok(st); return handle; }
void uniffi_glean_core_fn_free_pingtype(int64_t handle, RustCallStatus *st) { (void)handle; status_ok(st); }

void uniffi_glean_core_fn_method_pingtype_set_enabled(int64_t ptr, int8_t enabled, RustCallStatus *st) {
    stub_lock();
    ((Ping *)(intptr_t)ptr)->enabled = enabled;
    stub_unlock();
    status_ok(st);
}

void uniffi_glean_core_fn_method_pingtype_submit(int64_t ptr, RustBuffer reason, RustCallStatus *st) {
    Reader r = rd_init(reason);
    char *why = rd_opt_str(&r);
    char *name = strdup(((Ping *)(intptr_t)ptr)->name);
    submit_ping(name, why, 0);
    free(name);
    free(why);
    rb_free(reason);
    status_ok(st);
}

void uniffi_glean_core_fn_func_glean_submit_ping_by_name(RustBuffer ping_name, RustBuffer reason, RustCallStatus *st) {
    char *name = rb_str(ping_name);
    Reader r = rd_init(reason);
    char *why = rd_opt_str(&r);
    submit_ping(name, why, 0);
    free(name);
    free(why);
    rb_free(ping_name);
    rb_free(reason);
    status_ok(st);
}

int8_t uniffi_glean_core_fn_func_glean_submit_ping_by_name_sync(RustBuffer ping_name, RustBuffer reason, RustCallStatus *st) {
    char *name = rb_str(ping_name);
    Reader r = rd_init(reason);
    char *why = rd_opt_str(&r);
    int ok = submit_ping(name, why, 0);
    free(name);
    free(why);
    rb_free(ping_name);
    rb_free(reason);
    status_ok(st);
    return ok;
}

RustBuffer uniffi_glean_core_fn_func_glean_get_registered_ping_names(RustCallStatus *st) {
    Writer w = { 0 };
    stub_lock();
    int n = 0;
    for (Ping *p = G.pings; p; p = p->next) n++;
    wr_i32(&w, n);
    for (Ping *p = G.pings; p; p = p->next) wr_str(&w, p->name);
    stub_unlock();
    status_ok(st);
    return wr_finish(&w);
}

/* ---------------- upload ---------------- */

RustBuffer uniffi_glean_core_fn_func_glean_get_upload_task(RustCallStatus *st) {
    Writer w = { 0 };
    stub_lock();
    Pending *q = G.pending;
    while (q && q->in_flight) q = q->next;
    int64_t now = now_ms();
    if (G.rate_pings && now - G.window_start >= G.rate_secs * 1000) {
        G.window_start = now;
        G.window_count = 0;
    }
    if (G.failures >= 3 || !q) {
        G.failures = 0;
        wr_i32(&w, 3);
        wr_i8(&w, 0);
    } else if (G.rate_pings && G.window_count >= G.rate_pings) {
        wr_i32(&w, 2);
        wr_i64(&w, G.rate_secs * 1000 - (now - G.window_start));
    } else {
        G.window_count++;
        q->in_flight = 1;
        wr_i32(&w, 1);
        wr_str(&w, q->doc_id);
        wr_str(&w, q->path);
        int32_t n = strlen(q->body);
        wr_i32(&w, n);
        wr_bytes(&w, q->body, n);
        wr_i32(&w, cJSON_GetArraySize(q->headers));
        cJSON *h;
        cJSON_ArrayForEach(h, q->headers) { wr_str(&w, h->string); wr_str(&w, h->valuestring); }
        wr_i8(&w, q->info);
        wr_str(&w, q->ping);
        wr_i32(&w, q->n_caps);
        for (int i = 0; i < q->n_caps; i++) wr_str(&w, q->caps[i]);
    }
    stub_unlock();
    status_ok(st);
    return wr_finish(&w);
}

RustBuffer uniffi_glean_core_fn_func_glean_process_ping_upload_response(RustBuffer uuid, RustBuffer result, RustCallStatus *st) {
    char *doc = rb_str(uuid);
    Reader r = rd_init(result);
    int tag = rd_i32(&r);
    int code = tag == 3 ? rd_i32(&r) : 0;
    char failed[48] = "";
    int done = 0;
    if (tag == 2) { done = 1; strcpy(failed, "unrecoverable failure"); }
    if (tag == 3) {
        done = code < 500 || code > 599;
        if (done && (code < 200 || code > 299)) sprintf(failed, "HTTP %d", code);
    }
    stub_lock();
    Pending **q = &G.pending;
    while (*q && strcmp((*q)->doc_id, doc)) q = &(*q)->next;
    if (*q && done) {
        Pending *d = *q;
        *q = d->next;
        free_pending(d);
        for (Submitted *s = G.submitted; s; s = s->next)
            if (!strcmp(s->doc_id, doc)) {
                char date[48];
                iso_now(date, 1);
                if (failed[0]) set_str(&s->failed, failed);
                else set_str(&s->uploaded, date);
            }
    } else if (*q) {
        (*q)->in_flight = 0;
        G.failures++;
    }
    int action = G.failures >= 3 ? 2 : 1;
    stub_unlock();
    free(doc);
    rb_free(uuid);
    rb_free(result);
    Writer w = { 0 };
    wr_i32(&w, action);
    status_ok(st);
    return wr_finish(&w);
}

static void write_submitted(Writer *w, const char *ping) {
    int n = 0;
    for (Submitted *s = G.submitted; s; s = s->next) n += !ping || !strcmp(s->ping, ping);
    wr_i32(w, n);
    for (Submitted *s = G.submitted; s; s = s->next) {
        if (ping && strcmp(s->ping, ping)) continue;
        wr_str(w, s->doc_id);
        wr_str(w, s->ping);
        wr_str(w, s->date);
        wr_opt_str(w, s->uploaded);
        wr_opt_str(w, s->failed);
        wr_opt_str(w, s->payload);
    }
}

RustBuffer uniffi_glean_core_fn_func_glean_get_all_stored_submitted_pings(RustCallStatus *st) {
    Writer w = { 0 };
    stub_lock();
    write_submitted(&w, NULL);
    stub_unlock();
    status_ok(st);
    return wr_finish(&w);
}

RustBuffer uniffi_glean_core_fn_func_glean_get_stored_submitted_pings_by_name(RustBuffer ping, RustCallStatus *st) {
    char *name = rb_str(ping);
    Writer w = { 0 };
    stub_lock();
    write_submitted(&w, name);
    stub_unlock();
    free(name);
    rb_free(ping);
    status_ok(st);
    return wr_finish(&w);
}

void uniffi_glean_core_fn_func_glean_clear_stored_submitted_pings(RustCallStatus *st) {
    stub_lock();
    while (G.submitted) {
        Submitted *s = G.submitted;
        G.submitted = s->next;
        free_submitted(s);
    }
    stub_unlock();
    status_ok(st);
}

void uniffi_glean_core_fn_func_glean_set_store_submitted_pings_enabled(int8_t enabled, RustCallStatus *st) {
    stub_lock();
    G.store_submitted = enabled;
    stub_unlock();
    status_ok(st);
}

/* ---------------- initialization and switches ---------------- */

/* reads InternalConfiguration in the field order of FfiConverterTypeInternalConfiguration */
static void read_config(RustBuffer cfg, int *use_core_mps) {
    Reader r = rd_init(cfg);
    char *s;
    free(rd_str(&r));                   /* data path */
    set_str(&G.app_id, s = rd_str(&r)); free(s);
    free(rd_str(&r));                   /* language binding name */
    G.upload_enabled = rd_i8(&r);
    G.max_events = rd_i8(&r) ? rd_i32(&r) : 0;
    rd_i8(&r);                          /* delay ping lifetime io */
    free(rd_str(&r));                   /* app build */
    *use_core_mps = rd_i8(&r);
    rd_i8(&r);                          /* trim data to registered pings */
    if (rd_i8(&r)) rd_i32(&r);          /* log level */
    G.rate_secs = G.rate_pings = 0;
    if (rd_i8(&r)) { G.rate_secs = rd_i64(&r); G.rate_pings = rd_i32(&r); }
    rd_i8(&r);                          /* event timestamps */
    s = rd_opt_str(&r);
    if (s) set_str(&G.experimentation_id, s);
    free(s);
    rd_i8(&r);                          /* internal pings */
    cJSON_Delete(G.ping_schedule);
    G.ping_schedule = cJSON_CreateObject();
    for (int i = 0, n = rd_i32(&r); i < n && r.pos < r.len; i++) {
        char *k = rd_str(&r);
        int c;
        char **v = rd_seq_str(&r, &c);
        cJSON_AddItemToObject(G.ping_schedule, k, cJSON_CreateStringArray((const char *const *)v, c));
        free(k);
        free_strs(v, c);
    }
    rd_i64(&r);                         /* ping lifetime threshold */
    rd_i64(&r);                         /* ping lifetime max time */
    if (rd_i8(&r)) rd_i64(&r);          /* max pending pings count */
    if (rd_i8(&r)) rd_i64(&r);          /* max pending pings directory size */
    G.session_mode = rd_i32(&r);
    G.session_rate = rd_f64(&r);
    rd_i64(&r);                         /* session inactivity timeout */
    if (rd_i8(&r)) rd_i32(&r);          /* events ping acceleration factor */
    G.store_submitted = rd_i8(&r);
}

static void datetime_iso(Reader *r, char *out) {
    int32_t y = rd_i32(r), mo = rd_i32(r), d = rd_i32(r), h = rd_i32(r), mi = rd_i32(r), s = rd_i32(r);
    rd_i32(r);
    int32_t off = rd_i32(r);
    char sign = off < 0 ? '-' : '+';
    if (off < 0) off = -off;
    sprintf(out, "%04d-%02d-%02dT%02d:%02d:%02d%c%02d:%02d", y, mo, d, h, mi, s, sign, off / 3600, off % 3600 / 60);
}

/* reads ClientInfoMetrics into the client_info section of the payload */
static void read_client_info(RustBuffer b) {
    Reader r = rd_init(b);
    cJSON *c = cJSON_CreateObject();
    char *s, date[64];
    cJSON_AddStringToObject(c, "app_build", s = rd_str(&r)); free(s);
    cJSON_AddStringToObject(c, "app_display_version", s = rd_str(&r)); free(s);
    datetime_iso(&r, date);
    cJSON_AddStringToObject(c, "app_build_date", date);
    cJSON_AddStringToObject(c, "architecture", s = rd_str(&r)); free(s);
    cJSON_AddStringToObject(c, "os_version", s = rd_str(&r)); free(s);
    static const char *opt[] = { "app_channel", "locale", "device_manufacturer", "device_model", "android_sdk_version" };
    for (int i = 0; i < 5; i++) { add_opt_string(c, opt[i], s = rd_opt_str(&r)); free(s); }
    if (rd_i8(&r)) cJSON_AddNumberToObject(c, "windows_build_number", (double)rd_i64(&r));
    cJSON_Delete(G.client_info);
    G.client_info = c;
}

void uniffi_glean_core_fn_func_glean_initialize(RustBuffer cfg, RustBuffer client_info, int64_t callbacks, RustCallStatus *st) {
    int use_core_mps = 0;
    stub_lock();
    read_config(cfg, &use_core_mps);
    read_client_info(client_info);
    G.callbacks = (uint64_t)callbacks;
    G.has_callbacks = 1;
    G.initialized = 1;
    if (!G.upload_enabled) {
        clear_data(NULL, 0, 1);
        clear_pending(1);
        set_str(&G.client_id, NULL);
    } else if (!G.client_id) {
        char id[37];
        uuid_v4(id);
        G.client_id = strdup(id);
    }
    char now[48];
    if (!G.first_run_date) { iso_now(now, 2); G.first_run_date = strdup(now); }
    iso_now(now, 0);
    set_str(&G.init_time, now);
    stub_unlock();
    rb_free(cfg);
    rb_free(client_info);
    int submitted = use_core_mps ? 0 : call_events_ret(CB_START_MPS);
    call_events(CB_INITIALIZE_FINISHED);
    stub_lock();
    int queued = G.pending != NULL;
    stub_unlock();
    if (queued || submitted) call_events(CB_TRIGGER_UPLOAD);
    status_ok(st);
}

int8_t uniffi_glean_core_fn_func_glean_initialize_for_subprocess(RustBuffer cfg, RustCallStatus *st) {
    int use_core_mps = 0, ok = 0;
    stub_lock();
    if (!G.initialized) {
        read_config(cfg, &use_core_mps);
        G.initialized = ok = 1;
    }
    stub_unlock();
    rb_free(cfg);
    status_ok(st);
    return ok;
}

void uniffi_glean_core_fn_func_glean_shutdown(RustCallStatus *st) {
    call_events(CB_SHUTDOWN);
    status_ok(st);
}

void uniffi_glean_core_fn_func_glean_set_upload_enabled(int8_t enabled, RustCallStatus *st) {
    stub_lock();
    int cancel = G.upload_enabled && !enabled;
    if (cancel) {
        clear_data(NULL, 0, 1);
        clear_pending(1);
        set_str(&G.client_id, NULL);
    }
    if (enabled && !G.client_id) {
        char id[37];
        uuid_v4(id);
        G.client_id = strdup(id);
    }
    G.upload_enabled = enabled != 0;
    stub_unlock();
    if (cancel) call_events(CB_CANCEL_UPLOADS);
    status_ok(st);
}

void uniffi_glean_core_fn_func_glean_test_destroy_glean(int8_t clear_stores, RustBuffer data_path, RustCallStatus *st) {
    stub_lock();
    G.initialized = 0;
    G.has_callbacks = 0;
    if (clear_stores) {
        clear_data(NULL, 0, 0);
        clear_pending(0);
        while (G.submitted) {
            Submitted *s = G.submitted;
            G.submitted = s->next;
            free_submitted(s);
        }
        cJSON_Delete(G.seqs); G.seqs = NULL;
        cJSON_Delete(G.start_times); G.start_times = NULL;
        cJSON_Delete(G.experiments); G.experiments = NULL;
        cJSON_Delete(G.knobs_metrics); G.knobs_metrics = NULL;
        cJSON_Delete(G.knobs_pings); G.knobs_pings = NULL;
        set_str(&G.client_id, NULL);
        set_str(&G.first_run_date, NULL);
        set_str(&G.experimentation_id, NULL);
        for (int i = 0; i < 5; i++) set_str(&G.attribution[i], NULL);
        set_str(&G.distribution, NULL);
    }
    set_str(&G.debug_tag, NULL);
    set_str(&G.source_tags, NULL);
    G.log_pings = G.dirty = G.failures = G.session_active = 0;
    G.window_count = 0;
    stub_unlock();
    rb_free(data_path);
    status_ok(st);
}

void uniffi_glean_core_fn_func_glean_set_test_mode(int8_t enabled, RustCallStatus *st) {
    stub_lock(); G.test_mode = enabled; stub_unlock();
    status_ok(st);
}

void uniffi_glean_core_fn_func_glean_set_dirty_flag(int8_t flag, RustCallStatus *st) {
    stub_lock(); G.dirty = flag; stub_unlock();
    status_ok(st);
}

/* everything is kept in memory; there is nothing to write out */
void uniffi_glean_core_fn_func_glean_persist_ping_lifetime_data(RustCallStatus *st) { status_ok(st); }

void uniffi_glean_core_fn_func_glean_enable_logging(RustCallStatus *st) { status_ok(st); }

void uniffi_glean_core_fn_func_glean_enable_logging_to_fd(int64_t fd, RustCallStatus *st) {
    stub_lock(); G.log_fd = (int)fd; stub_unlock();
    status_ok(st);
}

void uniffi_glean_core_fn_func_glean_set_log_pings(int8_t value, RustCallStatus *st) {
    stub_lock(); G.log_pings = value; stub_unlock();
    status_ok(st);
}

int8_t uniffi_glean_core_fn_func_glean_get_log_pings(RustCallStatus *st) {
    status_ok(st);
    return G.log_pings;
}

void uniffi_glean_core_fn_func_glean_session_start(RustCallStatus *st) {
    char id[37], now[48];
    uuid_v4(id);
    iso_now(now, 1);
    stub_lock();
    G.session_active = 1;
    set_str(&G.session_id, id);
    set_str(&G.session_start, now);
    G.session_seq++;
    G.event_seq = 0;
    stub_unlock();
    status_ok(st);
}

void uniffi_glean_core_fn_func_glean_session_end(RustBuffer reason, RustCallStatus *st) {
    stub_lock(); G.session_active = 0; stub_unlock();
    rb_free(reason);
    status_ok(st);
}

/* in SessionMode LIFECYCLE the client becoming active starts a session, inactive ends it */
enum { SESSION_LIFECYCLE = 2 }; /* the 1-based index of FfiConverterTypeSessionMode */
void uniffi_glean_core_fn_func_glean_handle_client_active(RustCallStatus *st) {
    stub_lock();
    if (G.session_mode == SESSION_LIFECYCLE) uniffi_glean_core_fn_func_glean_session_start(st);
    stub_unlock();
    status_ok(st);
}

void uniffi_glean_core_fn_func_glean_handle_client_inactive(RustCallStatus *st) {
    stub_lock(); if (G.session_mode == SESSION_LIFECYCLE) G.session_active = 0; stub_unlock();
    status_ok(st);
}

/* ---------------- debug view tag, source tags, server knobs ---------------- */

static int valid_tag(const char *t) {
    size_t n = strlen(t);
    if (n < 1 || n > 20) return 0;
    for (size_t i = 0; i < n; i++)
        if (!(t[i] == '-' || (t[i] >= 'a' && t[i] <= 'z') || (t[i] >= 'A' && t[i] <= 'Z') || (t[i] >= '0' && t[i] <= '9')))
            return 0;
    return 1;
}

int8_t uniffi_glean_core_fn_func_glean_set_debug_view_tag(RustBuffer tag, RustCallStatus *st) {
    char *t = rb_str(tag);
    int ok = valid_tag(t);
    stub_lock();
    if (ok) set_str(&G.debug_tag, t);
    stub_unlock();
    free(t);
    rb_free(tag);
    status_ok(st);
    return ok;
}

RustBuffer uniffi_glean_core_fn_func_glean_get_debug_view_tag(RustCallStatus *st) {
    Writer w = { 0 };
    stub_lock();
    wr_opt_str(&w, G.debug_tag);
    stub_unlock();
    status_ok(st);
    return wr_finish(&w);
}

int8_t uniffi_glean_core_fn_func_glean_set_source_tags(RustBuffer tags, RustCallStatus *st) {
    Reader r = rd_init(tags);
    int n;
    char **t = rd_seq_str(&r, &n);
    int ok = n >= 1 && n <= 5;
    size_t len = 0;
    for (int i = 0; ok && i < n; i++) {
        ok = valid_tag(t[i]) && strncmp(t[i], "glean", 5);
        len += strlen(t[i]) + 1;
    }
    if (ok) {
        char *joined = calloc(len + 1, 1);
        for (int i = 0; i < n; i++) {
            if (i) strcat(joined, ",");
            strcat(joined, t[i]);
        }
        stub_lock();
        free(G.source_tags);
        G.source_tags = joined;
        stub_unlock();
    }
    free_strs(t, n);
    rb_free(tags);
    status_ok(st);
    return ok;
}

static void merge_object(cJSON **dst, const cJSON *src) {
    if (!cJSON_IsObject(src)) return;
    if (!*dst) *dst = cJSON_CreateObject();
    for (cJSON *c = src->child; c; c = c->next) put(*dst, c->string, cJSON_Duplicate(c, 1));
}

void uniffi_glean_core_fn_func_glean_apply_server_knobs_config(RustBuffer json, RustCallStatus *st) {
    char *s = rb_str(json);
    cJSON *c = cJSON_Parse(s);
    stub_lock();
    merge_object(&G.knobs_metrics, cJSON_GetObjectItemCaseSensitive(c, "metrics_enabled"));
    merge_object(&G.knobs_pings, cJSON_GetObjectItemCaseSensitive(c, "pings_enabled"));
    stub_unlock();
    cJSON_Delete(c);
    free(s);
    rb_free(json);
    status_ok(st);
}

/* ---------------- experiments ---------------- */

void uniffi_glean_core_fn_func_glean_set_experiment_active(RustBuffer experiment_id, RustBuffer branch, RustBuffer extra, RustCallStatus *st) {
    char *id = rb_str(experiment_id), *b = rb_str(branch);
    Reader r = rd_init(extra);
    cJSON *e = cJSON_CreateObject();
    cJSON_AddStringToObject(e, "branch", b);
    cJSON *x = cJSON_AddObjectToObject(e, "extra");
    for (int i = 0, n = rd_i32(&r); i < n && r.pos < r.len; i++) {
        char *k = rd_str(&r), *v = rd_str(&r);
        put(x, k, cJSON_CreateString(v));
        free(k);
        free(v);
    }
    stub_lock();
    if (!G.experiments) G.experiments = cJSON_CreateObject();
    put(G.experiments, id, e);
    stub_unlock();
    free(id);
    free(b);
    rb_free(experiment_id);
    rb_free(branch);
    rb_free(extra);
    status_ok(st);
}

void uniffi_glean_core_fn_func_glean_set_experiment_inactive(RustBuffer experiment_id, RustCallStatus *st) {
    char *id = rb_str(experiment_id);
    stub_lock();
    cJSON_DeleteItemFromObjectCaseSensitive(G.experiments, id);
    stub_unlock();
    free(id);
    rb_free(experiment_id);
    status_ok(st);
}

RustBuffer uniffi_glean_core_fn_func_glean_test_get_experiment_data(RustBuffer experiment_id, RustCallStatus *st) {
    char *id = rb_str(experiment_id);
    Writer w = { 0 };
    stub_lock();
    cJSON *e = cJSON_GetObjectItemCaseSensitive(G.experiments, id);
    wr_i8(&w, e != NULL);
    if (e) {
        wr_str(&w, cJSON_GetObjectItemCaseSensitive(e, "branch")->valuestring);
        cJSON *x = cJSON_GetObjectItemCaseSensitive(e, "extra"), *c;
        wr_i8(&w, 1);
        wr_i32(&w, cJSON_GetArraySize(x));
        cJSON_ArrayForEach(c, x) { wr_str(&w, c->string); wr_str(&w, c->valuestring); }
    }
    stub_unlock();
    free(id);
    rb_free(experiment_id);
    status_ok(st);
    return wr_finish(&w);
}

void uniffi_glean_core_fn_func_glean_set_experimentation_id(RustBuffer experimentation_id, RustCallStatus *st) {
    char *id = rb_str(experimentation_id);
    stub_lock();
    set_str(&G.experimentation_id, id);
    stub_unlock();
    free(id);
    rb_free(experimentation_id);
    status_ok(st);
}

RustBuffer uniffi_glean_core_fn_func_glean_test_get_experimentation_id(RustCallStatus *st) {
    Writer w = { 0 };
    stub_lock();
    wr_opt_str(&w, G.experimentation_id);
    stub_unlock();
    status_ok(st);
    return wr_finish(&w);
}

/* ---------------- attribution and distribution ---------------- */

void uniffi_glean_core_fn_func_glean_update_attribution(RustBuffer attribution, RustCallStatus *st) {
    Reader r = rd_init(attribution);
    stub_lock();
    for (int i = 0; i < 5; i++) {
        char *s = rd_opt_str(&r);
        if (s) set_str(&G.attribution[i], s);
        free(s);
    }
    stub_unlock();
    rb_free(attribution);
    status_ok(st);
}

RustBuffer uniffi_glean_core_fn_func_glean_test_get_attribution(RustCallStatus *st) {
    Writer w = { 0 };
    stub_lock();
    for (int i = 0; i < 5; i++) wr_opt_str(&w, G.attribution[i]);
    stub_unlock();
    status_ok(st);
    return wr_finish(&w);
}

void uniffi_glean_core_fn_func_glean_clear_attribution(RustCallStatus *st) {
    stub_lock();
    for (int i = 0; i < 5; i++) set_str(&G.attribution[i], NULL);
    stub_unlock();
    status_ok(st);
}

void uniffi_glean_core_fn_func_glean_update_distribution(RustBuffer distribution, RustCallStatus *st) {
    Reader r = rd_init(distribution);
    char *s = rd_opt_str(&r);
    stub_lock();
    if (s) set_str(&G.distribution, s);
    stub_unlock();
    free(s);
    rb_free(distribution);
    status_ok(st);
}

RustBuffer uniffi_glean_core_fn_func_glean_test_get_distribution(RustCallStatus *st) {
    Writer w = { 0 };
    stub_lock();
    wr_opt_str(&w, G.distribution);
    stub_unlock();
    status_ok(st);
    return wr_finish(&w);
}

void uniffi_glean_core_fn_func_glean_clear_distribution(RustCallStatus *st) {
    stub_lock();
    set_str(&G.distribution, NULL);
    stub_unlock();
    status_ok(st);
}

/* ---------------- event listeners ---------------- */

void uniffi_glean_core_fn_func_glean_register_event_listener(RustBuffer tag, int64_t listener, RustCallStatus *st) {
    char *t = rb_str(tag);
    stub_lock();
    Listener *l = G.listeners;
    while (l && strcmp(l->tag, t)) l = l->next;
    if (l) {
        free(t);
    } else {
        l = calloc(1, sizeof *l);
        l->tag = t;
        l->next = G.listeners;
        G.listeners = l;
    }
    l->handle = (uint64_t)listener;
    stub_unlock();
    rb_free(tag);
    status_ok(st);
}

void uniffi_glean_core_fn_func_glean_unregister_event_listener(RustBuffer tag, RustCallStatus *st) {
    char *t = rb_str(tag);
    stub_lock();
    for (Listener **l = &G.listeners; *l; l = &(*l)->next)
        if (!strcmp((*l)->tag, t)) {
            Listener *d = *l;
            *l = d->next;
            free(d->tag);
            free(d);
            break;
        }
    stub_unlock();
    free(t);
    rb_free(tag);
    status_ok(st);
}

/* ---------------- contract version and API checksums (as internal/Glean.kt checks them) ---------------- */

int32_t ffi_glean_core_uniffi_contract_version(void) { return 30; }

int16_t uniffi_glean_core_checksum_func_glean_apply_server_knobs_config(void) { return -4867; }
int16_t uniffi_glean_core_checksum_func_glean_clear_attribution(void) { return -17307; }
int16_t uniffi_glean_core_checksum_func_glean_clear_distribution(void) { return -11515; }
int16_t uniffi_glean_core_checksum_func_glean_clear_stored_submitted_pings(void) { return -11096; }
int16_t uniffi_glean_core_checksum_func_glean_enable_logging(void) { return 23531; }
int16_t uniffi_glean_core_checksum_func_glean_enable_logging_to_fd(void) { return 3838; }
int16_t uniffi_glean_core_checksum_func_glean_get_all_stored_submitted_pings(void) { return -8105; }
int16_t uniffi_glean_core_checksum_func_glean_get_debug_view_tag(void) { return 12884; }
int16_t uniffi_glean_core_checksum_func_glean_get_log_pings(void) { return 20267; }
int16_t uniffi_glean_core_checksum_func_glean_get_registered_ping_names(void) { return -5501; }
int16_t uniffi_glean_core_checksum_func_glean_get_stored_submitted_pings_by_name(void) { return 7287; }
int16_t uniffi_glean_core_checksum_func_glean_get_upload_task(void) { return 14859; }
int16_t uniffi_glean_core_checksum_func_glean_handle_client_active(void) { return 15870; }
int16_t uniffi_glean_core_checksum_func_glean_handle_client_inactive(void) { return -12207; }
int16_t uniffi_glean_core_checksum_func_glean_initialize(void) { return 28494; }
int16_t uniffi_glean_core_checksum_func_glean_initialize_for_subprocess(void) { return -14073; }
int16_t uniffi_glean_core_checksum_func_glean_persist_ping_lifetime_data(void) { return -2218; }
int16_t uniffi_glean_core_checksum_func_glean_process_ping_upload_response(void) { return -24990; }
int16_t uniffi_glean_core_checksum_func_glean_register_event_listener(void) { return -12334; }
int16_t uniffi_glean_core_checksum_func_glean_session_end(void) { return 2231; }
int16_t uniffi_glean_core_checksum_func_glean_session_start(void) { return 1216; }
int16_t uniffi_glean_core_checksum_func_glean_set_debug_view_tag(void) { return -25223; }
int16_t uniffi_glean_core_checksum_func_glean_set_dirty_flag(void) { return 30094; }
int16_t uniffi_glean_core_checksum_func_glean_set_experiment_active(void) { return -1081; }
int16_t uniffi_glean_core_checksum_func_glean_set_experiment_inactive(void) { return 10322; }
int16_t uniffi_glean_core_checksum_func_glean_set_experimentation_id(void) { return -29147; }
int16_t uniffi_glean_core_checksum_func_glean_set_log_pings(void) { return 11842; }
int16_t uniffi_glean_core_checksum_func_glean_set_source_tags(void) { return -22916; }
int16_t uniffi_glean_core_checksum_func_glean_set_store_submitted_pings_enabled(void) { return -28417; }
int16_t uniffi_glean_core_checksum_func_glean_set_test_mode(void) { return 4528; }
int16_t uniffi_glean_core_checksum_func_glean_set_upload_enabled(void) { return 20119; }
int16_t uniffi_glean_core_checksum_func_glean_shutdown(void) { return 1598; }
int16_t uniffi_glean_core_checksum_func_glean_submit_ping_by_name(void) { return -12978; }
int16_t uniffi_glean_core_checksum_func_glean_submit_ping_by_name_sync(void) { return -812; }
int16_t uniffi_glean_core_checksum_func_glean_test_destroy_glean(void) { return -26626; }
int16_t uniffi_glean_core_checksum_func_glean_test_get_attribution(void) { return -8783; }
int16_t uniffi_glean_core_checksum_func_glean_test_get_distribution(void) { return -27710; }
int16_t uniffi_glean_core_checksum_func_glean_test_get_experiment_data(void) { return -19941; }
int16_t uniffi_glean_core_checksum_func_glean_test_get_experimentation_id(void) { return -22573; }
int16_t uniffi_glean_core_checksum_func_glean_test_get_flow_ends(void) { return 0; }
int16_t uniffi_glean_core_checksum_func_glean_unregister_event_listener(void) { return 22885; }
int16_t uniffi_glean_core_checksum_func_glean_update_attribution(void) { return 25183; }
int16_t uniffi_glean_core_checksum_func_glean_update_distribution(void) { return -1255; }
int16_t uniffi_glean_core_checksum_method_booleanmetric_set(void) { return 19099; }
int16_t uniffi_glean_core_checksum_method_booleanmetric_test_get_num_recorded_errors(void) { return 30931; }
int16_t uniffi_glean_core_checksum_method_booleanmetric_test_get_value(void) { return 19393; }
int16_t uniffi_glean_core_checksum_method_countermetric_add(void) { return 14751; }
int16_t uniffi_glean_core_checksum_method_countermetric_test_get_num_recorded_errors(void) { return -4941; }
int16_t uniffi_glean_core_checksum_method_countermetric_test_get_value(void) { return 6148; }
int16_t uniffi_glean_core_checksum_method_customdistributionmetric_accumulate_samples(void) { return -12304; }
int16_t uniffi_glean_core_checksum_method_customdistributionmetric_accumulate_single_sample(void) { return 6740; }
int16_t uniffi_glean_core_checksum_method_customdistributionmetric_test_get_num_recorded_errors(void) { return -10431; }
int16_t uniffi_glean_core_checksum_method_customdistributionmetric_test_get_value(void) { return 2827; }
int16_t uniffi_glean_core_checksum_method_datetimemetric_set(void) { return -31968; }
int16_t uniffi_glean_core_checksum_method_datetimemetric_test_get_num_recorded_errors(void) { return -7519; }
int16_t uniffi_glean_core_checksum_method_datetimemetric_test_get_value(void) { return -12459; }
int16_t uniffi_glean_core_checksum_method_datetimemetric_test_get_value_as_string(void) { return -26639; }
int16_t uniffi_glean_core_checksum_method_denominatormetric_add(void) { return -23760; }
int16_t uniffi_glean_core_checksum_method_denominatormetric_test_get_num_recorded_errors(void) { return 24854; }
int16_t uniffi_glean_core_checksum_method_denominatormetric_test_get_value(void) { return -32368; }
int16_t uniffi_glean_core_checksum_method_duallabeledcountermetric_get(void) { return -15006; }
int16_t uniffi_glean_core_checksum_method_duallabeledcountermetric_test_get_num_recorded_errors(void) { return -2887; }
int16_t uniffi_glean_core_checksum_method_duallabeledcountermetric_test_get_value(void) { return 24996; }
int16_t uniffi_glean_core_checksum_method_eventmetric_record(void) { return 25840; }
int16_t uniffi_glean_core_checksum_method_eventmetric_test_get_num_recorded_errors(void) { return 10295; }
int16_t uniffi_glean_core_checksum_method_eventmetric_test_get_value(void) { return 714; }
int16_t uniffi_glean_core_checksum_method_labeledboolean_get(void) { return -28651; }
int16_t uniffi_glean_core_checksum_method_labeledboolean_test_get_num_recorded_errors(void) { return -24133; }
int16_t uniffi_glean_core_checksum_method_labeledboolean_test_get_value(void) { return -14753; }
int16_t uniffi_glean_core_checksum_method_labeledcounter_get(void) { return 3774; }
int16_t uniffi_glean_core_checksum_method_labeledcounter_test_get_num_recorded_errors(void) { return -13723; }
int16_t uniffi_glean_core_checksum_method_labeledcounter_test_get_value(void) { return -9583; }
int16_t uniffi_glean_core_checksum_method_labeledcustomdistribution_get(void) { return 5713; }
int16_t uniffi_glean_core_checksum_method_labeledcustomdistribution_test_get_num_recorded_errors(void) { return 11818; }
int16_t uniffi_glean_core_checksum_method_labeledcustomdistribution_test_get_value(void) { return 4052; }
int16_t uniffi_glean_core_checksum_method_labeledmemorydistribution_get(void) { return 13328; }
int16_t uniffi_glean_core_checksum_method_labeledmemorydistribution_test_get_num_recorded_errors(void) { return -13842; }
int16_t uniffi_glean_core_checksum_method_labeledmemorydistribution_test_get_value(void) { return -26049; }
int16_t uniffi_glean_core_checksum_method_labeledquantity_get(void) { return -27477; }
int16_t uniffi_glean_core_checksum_method_labeledquantity_test_get_num_recorded_errors(void) { return 9664; }
int16_t uniffi_glean_core_checksum_method_labeledquantity_test_get_value(void) { return -22967; }
int16_t uniffi_glean_core_checksum_method_labeledstring_get(void) { return 2112; }
int16_t uniffi_glean_core_checksum_method_labeledstring_test_get_num_recorded_errors(void) { return 28933; }
int16_t uniffi_glean_core_checksum_method_labeledstring_test_get_value(void) { return 14389; }
int16_t uniffi_glean_core_checksum_method_labeledtimingdistribution_get(void) { return -10241; }
int16_t uniffi_glean_core_checksum_method_labeledtimingdistribution_test_get_num_recorded_errors(void) { return 24119; }
int16_t uniffi_glean_core_checksum_method_labeledtimingdistribution_test_get_value(void) { return -10674; }
int16_t uniffi_glean_core_checksum_method_memorydistributionmetric_accumulate(void) { return 16560; }
int16_t uniffi_glean_core_checksum_method_memorydistributionmetric_accumulate_samples(void) { return -20392; }
int16_t uniffi_glean_core_checksum_method_memorydistributionmetric_test_get_num_recorded_errors(void) { return 17855; }
int16_t uniffi_glean_core_checksum_method_memorydistributionmetric_test_get_value(void) { return 16140; }
int16_t uniffi_glean_core_checksum_method_numeratormetric_add_to_numerator(void) { return -6537; }
int16_t uniffi_glean_core_checksum_method_numeratormetric_test_get_num_recorded_errors(void) { return 29380; }
int16_t uniffi_glean_core_checksum_method_numeratormetric_test_get_value(void) { return 13710; }
int16_t uniffi_glean_core_checksum_method_objectmetric_record_schema_error(void) { return 3744; }
int16_t uniffi_glean_core_checksum_method_objectmetric_set_string(void) { return -10926; }
int16_t uniffi_glean_core_checksum_method_objectmetric_test_get_num_recorded_errors(void) { return -18983; }
int16_t uniffi_glean_core_checksum_method_objectmetric_test_get_value(void) { return 360; }
int16_t uniffi_glean_core_checksum_method_pingtype_set_enabled(void) { return 4503; }
int16_t uniffi_glean_core_checksum_method_pingtype_submit(void) { return 22036; }
int16_t uniffi_glean_core_checksum_method_quantitymetric_set(void) { return 13316; }
int16_t uniffi_glean_core_checksum_method_quantitymetric_test_get_num_recorded_errors(void) { return -16095; }
int16_t uniffi_glean_core_checksum_method_quantitymetric_test_get_value(void) { return -6960; }
int16_t uniffi_glean_core_checksum_method_ratemetric_add_to_denominator(void) { return 17172; }
int16_t uniffi_glean_core_checksum_method_ratemetric_add_to_numerator(void) { return -5077; }
int16_t uniffi_glean_core_checksum_method_ratemetric_test_get_num_recorded_errors(void) { return -3019; }
int16_t uniffi_glean_core_checksum_method_ratemetric_test_get_value(void) { return 14001; }
int16_t uniffi_glean_core_checksum_method_stringlistmetric_add(void) { return 12458; }
int16_t uniffi_glean_core_checksum_method_stringlistmetric_set(void) { return -7496; }
int16_t uniffi_glean_core_checksum_method_stringlistmetric_test_get_num_recorded_errors(void) { return -12499; }
int16_t uniffi_glean_core_checksum_method_stringlistmetric_test_get_value(void) { return 27289; }
int16_t uniffi_glean_core_checksum_method_stringmetric_set(void) { return 8753; }
int16_t uniffi_glean_core_checksum_method_stringmetric_test_get_num_recorded_errors(void) { return 9432; }
int16_t uniffi_glean_core_checksum_method_stringmetric_test_get_value(void) { return 7790; }
int16_t uniffi_glean_core_checksum_method_textmetric_set(void) { return 10629; }
int16_t uniffi_glean_core_checksum_method_textmetric_test_get_num_recorded_errors(void) { return 5912; }
int16_t uniffi_glean_core_checksum_method_textmetric_test_get_value(void) { return -11575; }
int16_t uniffi_glean_core_checksum_method_timespanmetric_cancel(void) { return 2028; }
int16_t uniffi_glean_core_checksum_method_timespanmetric_set_raw_nanos(void) { return 24170; }
int16_t uniffi_glean_core_checksum_method_timespanmetric_start(void) { return -16498; }
int16_t uniffi_glean_core_checksum_method_timespanmetric_stop(void) { return -21194; }
int16_t uniffi_glean_core_checksum_method_timespanmetric_test_get_num_recorded_errors(void) { return -23021; }
int16_t uniffi_glean_core_checksum_method_timespanmetric_test_get_value(void) { return -17260; }
int16_t uniffi_glean_core_checksum_method_timingdistributionmetric_accumulate_samples(void) { return 21772; }
int16_t uniffi_glean_core_checksum_method_timingdistributionmetric_accumulate_single_sample(void) { return 698; }
int16_t uniffi_glean_core_checksum_method_timingdistributionmetric_cancel(void) { return 7886; }
int16_t uniffi_glean_core_checksum_method_timingdistributionmetric_start(void) { return 11833; }
int16_t uniffi_glean_core_checksum_method_timingdistributionmetric_stop_and_accumulate(void) { return -25884; }
int16_t uniffi_glean_core_checksum_method_timingdistributionmetric_test_get_num_recorded_errors(void) { return 9297; }
int16_t uniffi_glean_core_checksum_method_timingdistributionmetric_test_get_value(void) { return -1690; }
int16_t uniffi_glean_core_checksum_method_urlmetric_set(void) { return 6154; }
int16_t uniffi_glean_core_checksum_method_urlmetric_test_get_num_recorded_errors(void) { return -10673; }
int16_t uniffi_glean_core_checksum_method_urlmetric_test_get_value(void) { return 30997; }
int16_t uniffi_glean_core_checksum_method_uuidmetric_generate_and_set(void) { return -12288; }
int16_t uniffi_glean_core_checksum_method_uuidmetric_set(void) { return -22822; }
int16_t uniffi_glean_core_checksum_method_uuidmetric_test_get_num_recorded_errors(void) { return -22445; }
int16_t uniffi_glean_core_checksum_method_uuidmetric_test_get_value(void) { return 28525; }
int16_t uniffi_glean_core_checksum_constructor_booleanmetric_new(void) { return 21464; }
int16_t uniffi_glean_core_checksum_constructor_countermetric_new(void) { return 10560; }
int16_t uniffi_glean_core_checksum_constructor_customdistributionmetric_new(void) { return -10308; }
int16_t uniffi_glean_core_checksum_constructor_datetimemetric_new(void) { return -23932; }
int16_t uniffi_glean_core_checksum_constructor_denominatormetric_new(void) { return -6311; }
int16_t uniffi_glean_core_checksum_constructor_duallabeledcountermetric_new(void) { return 7957; }
int16_t uniffi_glean_core_checksum_constructor_eventmetric_new(void) { return 14036; }
int16_t uniffi_glean_core_checksum_constructor_labeledboolean_new(void) { return 6571; }
int16_t uniffi_glean_core_checksum_constructor_labeledcounter_new(void) { return -29369; }
int16_t uniffi_glean_core_checksum_constructor_labeledcustomdistribution_new(void) { return 26701; }
int16_t uniffi_glean_core_checksum_constructor_labeledmemorydistribution_new(void) { return 28774; }
int16_t uniffi_glean_core_checksum_constructor_labeledquantity_new(void) { return -12032; }
int16_t uniffi_glean_core_checksum_constructor_labeledstring_new(void) { return -6013; }
int16_t uniffi_glean_core_checksum_constructor_labeledtimingdistribution_new(void) { return -21941; }
int16_t uniffi_glean_core_checksum_constructor_memorydistributionmetric_new(void) { return -10238; }
int16_t uniffi_glean_core_checksum_constructor_numeratormetric_new(void) { return -788; }
int16_t uniffi_glean_core_checksum_constructor_objectmetric_new(void) { return -23992; }
int16_t uniffi_glean_core_checksum_constructor_pingtype_new(void) { return -677; }
int16_t uniffi_glean_core_checksum_constructor_quantitymetric_new(void) { return 29178; }
int16_t uniffi_glean_core_checksum_constructor_ratemetric_new(void) { return 5933; }
int16_t uniffi_glean_core_checksum_constructor_stringlistmetric_new(void) { return 21458; }
int16_t uniffi_glean_core_checksum_constructor_stringmetric_new(void) { return 26725; }
int16_t uniffi_glean_core_checksum_constructor_textmetric_new(void) { return 245; }
int16_t uniffi_glean_core_checksum_constructor_timespanmetric_new(void) { return 27434; }
int16_t uniffi_glean_core_checksum_constructor_timingdistributionmetric_new(void) { return 16339; }
int16_t uniffi_glean_core_checksum_constructor_urlmetric_new(void) { return -31808; }
int16_t uniffi_glean_core_checksum_constructor_uuidmetric_new(void) { return 617; }
int16_t uniffi_glean_core_checksum_method_externalbackup_store(void) { return 0; }
int16_t uniffi_glean_core_checksum_method_externalbackup_load(void) { return 0; }
int16_t uniffi_glean_core_checksum_method_externalbackup_clear(void) { return 0; }
int16_t uniffi_glean_core_checksum_method_externalbackup_clear_all(void) { return 0; }
int16_t uniffi_glean_core_checksum_method_externalbackup_should_apply_stored_client_id(void) { return 0; }
int16_t uniffi_glean_core_checksum_method_gleaneventlistener_on_event_recorded(void) { return 12887; }
int16_t uniffi_glean_core_checksum_method_ongleanevents_initialize_finished(void) { return 3073; }
int16_t uniffi_glean_core_checksum_method_ongleanevents_trigger_upload(void) { return -21427; }
int16_t uniffi_glean_core_checksum_method_ongleanevents_start_metrics_ping_scheduler(void) { return 21600; }
int16_t uniffi_glean_core_checksum_method_ongleanevents_cancel_uploads(void) { return 26209; }
int16_t uniffi_glean_core_checksum_method_ongleanevents_shutdown(void) { return 12710; }
