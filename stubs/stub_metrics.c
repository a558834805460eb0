/*
 * Stand-in for the native telemetry core library: the metric objects. Every metric type the
 * bindings in UniffiLib.kt construct (all but the ping type) is one malloc'd Metric; its handle is
 * the address. Values go to the core store (store_* in stub_core.c) in their ping payload form,
 * under the store type named below, the metric id and, for labeled metrics, the label.
 * Distribution buckets: timing (ns) and memory (bytes) samples fall in the bucket keyed
 * floor(2^(i/8)) with i = floor(8 * log2(sample)) (0 for a zero sample); custom distributions use
 * bucket_count lower bounds 0, range_min, ..., range_max, linear or geometric in between.
 */
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <math.h>
#include <time.h>
#include <ctype.h>
#include "glean_stub.h"

enum { K_BOOL = 1, K_COUNTER, K_QUANTITY, K_STRING, K_CUSTOM, K_MEMORY, K_TIMING };

typedef struct {
    Meta *m;
    const char *type;           /* store type */
    char *label;                /* store label, NULL when unlabeled */
    int kind;                   /* labeled metrics: kind of the submetrics */
    int unit;                   /* TimeUnit / MemoryUnit index */
    int64_t rmin, rmax, nb;     /* custom distribution range and bucket count */
    int htype;                  /* HistogramType: 1 linear, 2 exponential */
    int64_t *bounds;            /* custom distribution bucket lower bounds (nb of them) */
    int64_t start; int running; /* timespan */
    char **strs; int n_strs; int has_strs;   /* event extra keys; labeled labels; dual keys */
    char **cats; int n_cats; int has_cats;   /* dual labeled categories */
    Meta **nums; int n_nums;                 /* denominator: its numerators */
} Metric;

#define H(h) ((Metric *)(intptr_t)(h))
#define RET(h) return (int64_t)(intptr_t)(h)

static const char *unit_names[] = { "", "nanosecond", "microsecond", "millisecond", "second",
                                    "minute", "hour", "day" };
static const int64_t unit_ns[] = { 1, 1, 1000LL, 1000000LL, 1000000000LL, 60000000000LL,
                                   3600000000000LL, 86400000000000LL };

/* ---- argument helpers ---- */
/* a String argument on its own: the buffer holds the UTF-8 bytes alone */
static char *raw_str(RustBuffer b) { char *s = rb_str(b); rb_free(b); return s; }
static int32_t arg_enum(RustBuffer b) { Reader r = rd_init(b); int32_t v = rd_i32(&r); rb_free(b); return v; }
static int64_t arg_i64(RustBuffer b) { Reader r = rd_init(b); int64_t v = rd_i64(&r); rb_free(b); return v; }
static char *arg_opt_str(RustBuffer b) { Reader r = rd_init(b); char *s = rd_opt_str(&r); rb_free(b); return s; }
static int64_t *arg_seq_i64(RustBuffer b, int *n) {
    Reader r = rd_init(b);
    *n = rd_i32(&r);
    int64_t *v = malloc(sizeof(int64_t) * (*n + 1));
    for (int i = 0; i < *n; i++) v[i] = rd_i64(&r);
    rb_free(b);
    return v;
}
static char **arg_opt_seq(RustBuffer b, int *n, int *has) {
    Reader r = rd_init(b);
    char **s = NULL;
    *n = 0;
    *has = rd_i8(&r);
    if (*has) s = rd_seq_str(&r, n);
    rb_free(b);
    return s;
}

/* truncates s to at most max bytes on a UTF-8 character boundary; 1 when it cut */
static int trunc_utf8(char *s, size_t max) {
    size_t n = strlen(s);
    if (n <= max) return 0;
    n = max;
    while (n > 0 && ((unsigned char)s[n] & 0xC0) == 0x80) n--;
    s[n] = 0;
    return 1;
}

/* ---- metric objects ---- */
static Metric *mk(RustBuffer meta, const char *type) {
    Metric *x = calloc(1, sizeof *x);
    Reader r = rd_init(meta);
    x->m = calloc(1, sizeof(Meta));
    meta_read(&r, x->m);
    rb_free(meta);
    x->type = type;
    return x;
}
static void m_free(Metric *x) {
    if (!x) return;
    meta_free(x->m);
    free(x->label);
    free(x->bounds);
    if (x->strs) free_strs(x->strs, x->n_strs);
    if (x->cats) free_strs(x->cats, x->n_cats);
    for (int i = 0; i < x->n_nums; i++) meta_free(x->nums[i]);
    free(x->nums);
    free(x);
}
static void set_bounds(Metric *x) {
    int64_t n = x->nb < 2 ? 2 : x->nb, lo = x->rmin < 1 ? 1 : x->rmin, hi = x->rmax > lo ? x->rmax : lo + 1;
    x->nb = n;
    x->bounds = malloc(sizeof(int64_t) * n);
    x->bounds[0] = 0;
    x->bounds[1] = lo;
    for (int64_t i = 2; i < n; i++) {
        double f = (double)(i - 1) / (double)(n - 2);
        int64_t v = x->htype == 1 ? lo + (int64_t)((hi - lo) * f)
                                  : (int64_t)llround(exp(log((double)lo) + (log((double)hi) - log((double)lo)) * f));
        x->bounds[i] = v > x->bounds[i - 1] ? v : x->bounds[i - 1] + 1;
    }
}

static int32_t nerr(Metric *x, RustBuffer e) { return num_errors(x->m, arg_enum(e), NULL); }
/* test_get_value bodies hold the lock from getv (or an explicit stub_lock) until none()/fin() */
static cJSON *getv(Metric *x, RustBuffer ping) {
    char *p = arg_opt_str(ping);
    stub_lock();
    cJSON *v = store_get(first_ping(x->m, p), x->type, x->m->id, x->label);
    free(p);
    return v;
}
static void set_all(Metric *x, cJSON *v) { store_set_all(x->m, x->type, x->label, v); cJSON_Delete(v); }

#define COMMON(T) \
int64_t uniffi_glean_core_fn_clone_##T(int64_t h, RustCallStatus *st) { status_ok(st); return h; } \
void uniffi_glean_core_fn_free_##T(int64_t h, RustCallStatus *st) { m_free(H(h)); status_ok(st); } \
int32_t uniffi_glean_core_fn_method_##T##_test_get_num_recorded_errors(int64_t h, RustBuffer e, RustCallStatus *st) { \
    status_ok(st); return nerr(H(h), e); }
#define NEW(T, TYPE) \
int64_t uniffi_glean_core_fn_constructor_##T##_new(RustBuffer meta, RustCallStatus *st) { \
    status_ok(st); RET(mk(meta, TYPE)); }
/* an absent option */
static RustBuffer fin(Writer *w) { stub_unlock(); return wr_finish(w); }
static RustBuffer none(void) { Writer w = {0}; wr_i8(&w, 0); return fin(&w); }

/* ---- boolean ---- */
COMMON(booleanmetric)
NEW(booleanmetric, "boolean")
void uniffi_glean_core_fn_method_booleanmetric_set(int64_t h, int8_t v, RustCallStatus *st) {
    if (meta_enabled(H(h)->m)) set_all(H(h), cJSON_CreateBool(v));
    status_ok(st);
}
static void wr_bool(Writer *w, cJSON *v) { wr_i8(w, cJSON_IsTrue(v) ? 1 : 0); }
RustBuffer uniffi_glean_core_fn_method_booleanmetric_test_get_value(int64_t h, RustBuffer ping, RustCallStatus *st) {
    cJSON *v = getv(H(h), ping);
    status_ok(st);
    if (!v) return none();
    Writer w = {0}; wr_i8(&w, 1); wr_bool(&w, v); return fin(&w);
}

/* ---- counter (also the submetric of labeled and dual labeled counters) ---- */
COMMON(countermetric)
NEW(countermetric, "counter")
static void counter_add(const Meta *m, const char *type, const char *label, int32_t amount) {
    stub_lock();
    for (int i = 0; i < m->n_pings; i++) {
        cJSON *cur = store_get(m->pings[i], type, m->id, label);
        double v = (cur ? cur->valuedouble : 0) + amount;
        store_set(m->pings[i], type, m->id, label, m->lifetime, cJSON_CreateNumber(v > INT32_MAX ? INT32_MAX : v));
    }
    stub_unlock();
}
void uniffi_glean_core_fn_method_countermetric_add(int64_t h, int32_t amount, RustCallStatus *st) {
    Metric *x = H(h);
    if (meta_enabled(x->m)) {
        if (amount <= 0) record_error(x->m, ERR_INVALID_VALUE, 1);
        else counter_add(x->m, x->type, x->label, amount);
    }
    status_ok(st);
}
RustBuffer uniffi_glean_core_fn_method_countermetric_test_get_value(int64_t h, RustBuffer ping, RustCallStatus *st) {
    cJSON *v = getv(H(h), ping);
    status_ok(st);
    if (!v) return none();
    Writer w = {0}; wr_i8(&w, 1); wr_i32(&w, (int32_t)v->valuedouble); return fin(&w);
}

/* ---- quantity ---- */
COMMON(quantitymetric)
NEW(quantitymetric, "quantity")
void uniffi_glean_core_fn_method_quantitymetric_set(int64_t h, int64_t value, RustCallStatus *st) {
    Metric *x = H(h);
    if (meta_enabled(x->m)) {
        if (value < 0) record_error(x->m, ERR_INVALID_VALUE, 1);
        else set_all(x, cJSON_CreateNumber((double)value));
    }
    status_ok(st);
}
RustBuffer uniffi_glean_core_fn_method_quantitymetric_test_get_value(int64_t h, RustBuffer ping, RustCallStatus *st) {
    cJSON *v = getv(H(h), ping);
    status_ok(st);
    if (!v) return none();
    Writer w = {0}; wr_i8(&w, 1); wr_i64(&w, (int64_t)v->valuedouble); return fin(&w);
}

/* ---- string, text, url (value: String; longer values are truncated) ---- */
static void set_str(Metric *x, RustBuffer b, size_t max) {
    char *s = raw_str(b);
    if (meta_enabled(x->m)) {
        if (trunc_utf8(s, max)) record_error(x->m, ERR_INVALID_OVERFLOW, 1);
        set_all(x, cJSON_CreateString(s));
    }
    free(s);
}
static RustBuffer get_str(Metric *x, RustBuffer ping) {
    cJSON *v = getv(x, ping);
    if (!v || !cJSON_IsString(v)) return none();
    Writer w = {0}; wr_i8(&w, 1); wr_str(&w, v->valuestring); return fin(&w);
}
#define STRMETRIC(T, TYPE, MAX) \
COMMON(T) \
NEW(T, TYPE) \
void uniffi_glean_core_fn_method_##T##_set(int64_t h, RustBuffer value, RustCallStatus *st) { \
    set_str(H(h), value, MAX); status_ok(st); } \
RustBuffer uniffi_glean_core_fn_method_##T##_test_get_value(int64_t h, RustBuffer ping, RustCallStatus *st) { \
    status_ok(st); return get_str(H(h), ping); }
STRMETRIC(stringmetric, "string", 100)
STRMETRIC(textmetric, "text", 200 * 1024)
STRMETRIC(urlmetric, "url", 8192)

/* ---- uuid ---- */
COMMON(uuidmetric)
NEW(uuidmetric, "uuid")
static int uuid_ok(char *s) {
    if (strlen(s) != 36) return 0;
    for (int i = 0; i < 36; i++) {
        if (i == 8 || i == 13 || i == 18 || i == 23) { if (s[i] != '-') return 0; }
        else if (!isxdigit((unsigned char)s[i])) return 0;
        else s[i] = tolower((unsigned char)s[i]);
    }
    return 1;
}
void uniffi_glean_core_fn_method_uuidmetric_set(int64_t h, RustBuffer value, RustCallStatus *st) {
    Metric *x = H(h);
    char *s = raw_str(value);
    if (meta_enabled(x->m)) {
        if (uuid_ok(s)) set_all(x, cJSON_CreateString(s));
        else record_error(x->m, ERR_INVALID_VALUE, 1);
    }
    free(s);
    status_ok(st);
}
RustBuffer uniffi_glean_core_fn_method_uuidmetric_generate_and_set(int64_t h, RustCallStatus *st) {
    Metric *x = H(h);
    char s[37];
    uuid_v4(s);
    if (meta_enabled(x->m)) set_all(x, cJSON_CreateString(s));
    status_ok(st);
    return rb_from_str(s);
}
RustBuffer uniffi_glean_core_fn_method_uuidmetric_test_get_value(int64_t h, RustBuffer ping, RustCallStatus *st) {
    status_ok(st); return get_str(H(h), ping);
}

/* ---- string list (items of at most 100 bytes, at most 100 items) ---- */
COMMON(stringlistmetric)
NEW(stringlistmetric, "string_list")
void uniffi_glean_core_fn_method_stringlistmetric_add(int64_t h, RustBuffer value, RustCallStatus *st) {
    Metric *x = H(h);
    char *s = raw_str(value);
    if (meta_enabled(x->m)) {
        int over = trunc_utf8(s, 100);
        const Meta *m = x->m;
        stub_lock();
        for (int i = 0; i < m->n_pings; i++) {
            cJSON *cur = store_get(m->pings[i], x->type, m->id, NULL);
            if (cur && cJSON_GetArraySize(cur) >= 100) { over = 1; continue; }
            cJSON *nv = cur ? cJSON_Duplicate(cur, 1) : cJSON_CreateArray();
            cJSON_AddItemToArray(nv, cJSON_CreateString(s));
            store_set(m->pings[i], x->type, m->id, NULL, m->lifetime, nv);
        }
        stub_unlock();
        if (over) record_error(m, ERR_INVALID_OVERFLOW, 1);
    }
    free(s);
    status_ok(st);
}
void uniffi_glean_core_fn_method_stringlistmetric_set(int64_t h, RustBuffer value, RustCallStatus *st) {
    Metric *x = H(h);
    Reader r = rd_init(value);
    int n;
    char **s = rd_seq_str(&r, &n);
    rb_free(value);
    if (meta_enabled(x->m)) {
        int over = n > 100;
        cJSON *a = cJSON_CreateArray();
        for (int i = 0; i < n && i < 100; i++) {
            over |= trunc_utf8(s[i], 100);
            cJSON_AddItemToArray(a, cJSON_CreateString(s[i]));
        }
        if (over) record_error(x->m, ERR_INVALID_OVERFLOW, 1);
        set_all(x, a);
    }
    free_strs(s, n);
    status_ok(st);
}
RustBuffer uniffi_glean_core_fn_method_stringlistmetric_test_get_value(int64_t h, RustBuffer ping, RustCallStatus *st) {
    cJSON *v = getv(H(h), ping), *it;
    status_ok(st);
    if (!v) return none();
    Writer w = {0};
    wr_i8(&w, 1);
    wr_i32(&w, cJSON_GetArraySize(v));
    cJSON_ArrayForEach(it, v) wr_str(&w, it->valuestring);
    return fin(&w);
}

/* ---- datetime: stored as ISO 8601 text truncated to the time unit ---- */
COMMON(datetimemetric)
int64_t uniffi_glean_core_fn_constructor_datetimemetric_new(RustBuffer meta, RustBuffer unit, RustCallStatus *st) {
    Metric *x = mk(meta, "datetime");
    x->unit = arg_enum(unit);
    status_ok(st);
    RET(x);
}
/* f: year, month, day, hour, minute, second, nanosecond, offset seconds */
static void dt_format(char *o, int unit, const int32_t *f) {
    int n = sprintf(o, "%04d-%02d-%02d", f[0], f[1], f[2]);
    if (unit <= 6) n += sprintf(o + n, "T%02d", f[3]);
    if (unit <= 5) n += sprintf(o + n, ":%02d", f[4]);
    if (unit <= 4) n += sprintf(o + n, ":%02d", f[5]);
    if (unit == 3) n += sprintf(o + n, ".%03d", f[6] / 1000000);
    if (unit == 2) n += sprintf(o + n, ".%06d", f[6] / 1000);
    if (unit == 1) n += sprintf(o + n, ".%09d", f[6]);
    int off = f[7] < 0 ? -f[7] : f[7];
    sprintf(o + n, "%c%02d:%02d", f[7] < 0 ? '-' : '+', off / 3600, off / 60 % 60);
}
static void dt_parse(const char *s, int32_t *f) {
    int k = 0;
    memset(f, 0, 8 * sizeof *f);
    sscanf(s, "%d-%d-%d%n", &f[0], &f[1], &f[2], &k);
    s += k;
    for (int i = 3; i <= 5 && *s == (i == 3 ? 'T' : ':'); i++) { sscanf(s + 1, "%2d", &f[i]); s += 3; }
    if (*s == '.') {
        int64_t v = 0, d = 0;
        for (s++; *s >= '0' && *s <= '9'; s++, d++) v = v * 10 + (*s - '0');
        for (; d < 9; d++) v *= 10;
        f[6] = (int32_t)v;
    }
    if (*s == '+' || *s == '-') {
        int hh = 0, mm = 0;
        sscanf(s + 1, "%d:%d", &hh, &mm);
        f[7] = (*s == '-' ? -1 : 1) * (hh * 3600 + mm * 60);
    }
}
void uniffi_glean_core_fn_method_datetimemetric_set(int64_t h, RustBuffer value, RustCallStatus *st) {
    Metric *x = H(h);
    int32_t f[8];
    Reader r = rd_init(value);
    int has = rd_i8(&r);
    if (has) for (int i = 0; i < 8; i++) f[i] = rd_i32(&r);
    rb_free(value);
    if (!has) {
        struct timespec ts; struct tm tm;
        clock_gettime(CLOCK_REALTIME, &ts);
        localtime_r(&ts.tv_sec, &tm);
        int32_t g[8] = { tm.tm_year + 1900, tm.tm_mon + 1, tm.tm_mday, tm.tm_hour, tm.tm_min, tm.tm_sec,
                         (int32_t)ts.tv_nsec, (int32_t)tm.tm_gmtoff };
        memcpy(f, g, sizeof f);
    }
    if (meta_enabled(x->m)) {
        if (f[1] < 1 || f[1] > 12 || f[2] < 1 || f[2] > 31 || f[3] < 0 || f[3] > 23 || f[4] < 0 || f[4] > 59 ||
            f[5] < 0 || f[5] > 60 || f[6] < 0 || f[6] > 999999999 || f[7] <= -86400 || f[7] >= 86400) {
            record_error(x->m, ERR_INVALID_VALUE, 1);
        } else {
            char s[64];
            dt_format(s, x->unit, f);
            set_all(x, cJSON_CreateString(s));
        }
    }
    status_ok(st);
}
RustBuffer uniffi_glean_core_fn_method_datetimemetric_test_get_value(int64_t h, RustBuffer ping, RustCallStatus *st) {
    cJSON *v = getv(H(h), ping);
    status_ok(st);
    if (!v) return none();
    int32_t f[8];
    dt_parse(v->valuestring, f);
    Writer w = {0};
    wr_i8(&w, 1);
    for (int i = 0; i < 8; i++) wr_i32(&w, f[i]);
    return fin(&w);
}
RustBuffer uniffi_glean_core_fn_method_datetimemetric_test_get_value_as_string(int64_t h, RustBuffer ping, RustCallStatus *st) {
    status_ok(st); return get_str(H(h), ping);
}

/* ---- timespan: {"time_unit": .., "value": elapsed in that unit}, set once ---- */
COMMON(timespanmetric)
int64_t uniffi_glean_core_fn_constructor_timespanmetric_new(RustBuffer meta, RustBuffer unit, RustCallStatus *st) {
    Metric *x = mk(meta, "timespan");
    x->unit = arg_enum(unit);
    status_ok(st);
    RET(x);
}
static void timespan_set(Metric *x, int64_t ns) {
    stub_lock();
    if (store_get(first_ping(x->m, NULL), x->type, x->m->id, NULL)) record_error(x->m, ERR_INVALID_STATE, 1);
    else {
        cJSON *v = cJSON_CreateObject();
        cJSON_AddStringToObject(v, "time_unit", unit_names[x->unit]);
        cJSON_AddNumberToObject(v, "value", (double)(ns / unit_ns[x->unit]));
        set_all(x, v);
    }
    stub_unlock();
}
void uniffi_glean_core_fn_method_timespanmetric_start(int64_t h, RustCallStatus *st) {
    Metric *x = H(h);
    if (meta_enabled(x->m)) {
        if (x->running) record_error(x->m, ERR_INVALID_STATE, 1);
        else { x->running = 1; x->start = now_ns(); }
    }
    status_ok(st);
}
void uniffi_glean_core_fn_method_timespanmetric_stop(int64_t h, RustCallStatus *st) {
    Metric *x = H(h);
    if (meta_enabled(x->m)) {
        if (!x->running) record_error(x->m, ERR_INVALID_STATE, 1);
        else { x->running = 0; timespan_set(x, now_ns() - x->start); }
    }
    status_ok(st);
}
void uniffi_glean_core_fn_method_timespanmetric_cancel(int64_t h, RustCallStatus *st) {
    H(h)->running = 0;
    status_ok(st);
}
void uniffi_glean_core_fn_method_timespanmetric_set_raw_nanos(int64_t h, int64_t elapsed, RustCallStatus *st) {
    Metric *x = H(h);
    if (meta_enabled(x->m)) {
        if (x->running) record_error(x->m, ERR_INVALID_STATE, 1);
        else timespan_set(x, elapsed);
    }
    status_ok(st);
}
RustBuffer uniffi_glean_core_fn_method_timespanmetric_test_get_value(int64_t h, RustBuffer ping, RustCallStatus *st) {
    cJSON *v = getv(H(h), ping);
    status_ok(st);
    if (!v) return none();
    Writer w = {0}; wr_i8(&w, 1); wr_i64(&w, (int64_t)cJSON_GetObjectItem(v, "value")->valuedouble);
    return fin(&w);
}

/* ---- distributions: {"values": {"<bucket lower bound>": count}, "sum": .., "count": ..} ---- */
static int64_t exp_bucket(int64_t s) {
    if (s <= 0) return 0;
    int i = (int)floor(log2((double)s) * 8);
    int64_t b;
    while ((b = (int64_t)floor(pow(2.0, i / 8.0))) > s) i--;
    return b;
}
static int64_t bucket(Metric *x, int64_t s) {
    if (!x->bounds) return exp_bucket(s);
    int64_t i = x->nb - 1;
    while (i > 0 && x->bounds[i] > s) i--;
    return x->bounds[i];
}
/* adds the samples s (scaled by mul; negative ones are errors) to the distribution of every ping */
static void dist_add(Metric *x, int64_t *s, int n, int64_t mul) {
    const Meta *m = x->m;
    int bad = 0, k = 0;
    if (!meta_enabled(m)) return;
    for (int i = 0; i < n; i++) if (s[i] < 0) bad++; else s[k++] = s[i] * mul;
    if (bad) record_error(m, ERR_INVALID_VALUE, bad);
    stub_lock();
    for (int p = 0; k && p < m->n_pings; p++) {
        cJSON *cur = store_get(m->pings[p], x->type, m->id, x->label), *nv;
        if (cur) nv = cJSON_Duplicate(cur, 1);
        else {
            nv = cJSON_CreateObject();
            cJSON_AddObjectToObject(nv, "values");
            cJSON_AddNumberToObject(nv, "sum", 0);
            cJSON_AddNumberToObject(nv, "count", 0);
        }
        cJSON *vals = cJSON_GetObjectItem(nv, "values"), *sum = cJSON_GetObjectItem(nv, "sum"),
              *cnt = cJSON_GetObjectItem(nv, "count");
        for (int i = 0; i < k; i++) {
            char key[24];
            snprintf(key, sizeof key, "%lld", (long long)bucket(x, s[i]));
            cJSON *it = cJSON_GetObjectItem(vals, key);
            if (it) cJSON_SetNumberHelper(it, it->valuedouble + 1);
            else cJSON_AddNumberToObject(vals, key, 1);
            cJSON_SetNumberHelper(sum, sum->valuedouble + (double)s[i]);
        }
        cJSON_SetNumberHelper(cnt, cnt->valuedouble + k);
        store_set(m->pings[p], x->type, m->id, x->label, m->lifetime, nv);
    }
    stub_unlock();
}
static void wr_dist(Writer *w, cJSON *v) {
    cJSON *vals = cJSON_GetObjectItem(v, "values"), *it;
    wr_i32(w, cJSON_GetArraySize(vals));
    cJSON_ArrayForEach(it, vals) { wr_i64(w, strtoll(it->string, NULL, 10)); wr_i64(w, (int64_t)it->valuedouble); }
    wr_i64(w, (int64_t)cJSON_GetObjectItem(v, "sum")->valuedouble);
    wr_i64(w, (int64_t)cJSON_GetObjectItem(v, "count")->valuedouble);
}
static RustBuffer get_dist(Metric *x, RustBuffer ping) {
    cJSON *v = getv(x, ping);
    if (!v) return none();
    Writer w = {0}; wr_i8(&w, 1); wr_dist(&w, v); return fin(&w);
}
static void samples(Metric *x, RustBuffer b, int64_t mul) {
    int n;
    int64_t *s = arg_seq_i64(b, &n);
    dist_add(x, s, n, mul);
    free(s);
}
static int64_t mem_mul(int unit) { int64_t m = 1; for (int i = 1; i < unit; i++) m *= 1024; return m; }

/* timing distribution: samples kept in nanoseconds; timers are process wide */
typedef struct { uint64_t id; int64_t start; } Timer;
static Timer *timers; static int n_timers; static uint64_t next_timer = 1;
static int timer_take(uint64_t id, int64_t *start) {
    int found = 0;
    stub_lock();
    for (int i = 0; i < n_timers && !found; i++)
        if (timers[i].id == id) { *start = timers[i].start; timers[i] = timers[--n_timers]; found = 1; }
    stub_unlock();
    return found;
}

COMMON(timingdistributionmetric)
int64_t uniffi_glean_core_fn_constructor_timingdistributionmetric_new(RustBuffer meta, RustBuffer unit, RustCallStatus *st) {
    Metric *x = mk(meta, "timing_distribution");
    x->unit = arg_enum(unit);
    status_ok(st);
    RET(x);
}
RustBuffer uniffi_glean_core_fn_method_timingdistributionmetric_start(int64_t h, RustCallStatus *st) {
    (void)h;
    stub_lock();
    timers = realloc(timers, sizeof(Timer) * (n_timers + 1));
    timers[n_timers].id = next_timer++;
    timers[n_timers].start = now_ns();
    Writer w = {0};
    wr_i64(&w, (int64_t)timers[n_timers++].id);
    stub_unlock();
    status_ok(st);
    return wr_finish(&w);
}
void uniffi_glean_core_fn_method_timingdistributionmetric_stop_and_accumulate(int64_t h, RustBuffer id, RustCallStatus *st) {
    Metric *x = H(h);
    int64_t start, ns;
    if (!timer_take((uint64_t)arg_i64(id), &start)) {
        if (meta_enabled(x->m)) record_error(x->m, ERR_INVALID_STATE, 1);
    } else {
        ns = now_ns() - start;
        dist_add(x, &ns, 1, 1);
    }
    status_ok(st);
}
void uniffi_glean_core_fn_method_timingdistributionmetric_cancel(int64_t h, RustBuffer id, RustCallStatus *st) {
    int64_t start;
    (void)h;
    timer_take((uint64_t)arg_i64(id), &start);
    status_ok(st);
}
void uniffi_glean_core_fn_method_timingdistributionmetric_accumulate_samples(int64_t h, RustBuffer s, RustCallStatus *st) {
    samples(H(h), s, unit_ns[H(h)->unit]);
    status_ok(st);
}
void uniffi_glean_core_fn_method_timingdistributionmetric_accumulate_single_sample(int64_t h, int64_t s, RustCallStatus *st) {
    dist_add(H(h), &s, 1, unit_ns[H(h)->unit]);
    status_ok(st);
}
RustBuffer uniffi_glean_core_fn_method_timingdistributionmetric_test_get_value(int64_t h, RustBuffer ping, RustCallStatus *st) {
    status_ok(st); return get_dist(H(h), ping);
}

/* memory distribution: samples kept in bytes */
COMMON(memorydistributionmetric)
int64_t uniffi_glean_core_fn_constructor_memorydistributionmetric_new(RustBuffer meta, RustBuffer unit, RustCallStatus *st) {
    Metric *x = mk(meta, "memory_distribution");
    x->unit = arg_enum(unit);
    status_ok(st);
    RET(x);
}
void uniffi_glean_core_fn_method_memorydistributionmetric_accumulate(int64_t h, int64_t s, RustCallStatus *st) {
    dist_add(H(h), &s, 1, mem_mul(H(h)->unit));
    status_ok(st);
}
void uniffi_glean_core_fn_method_memorydistributionmetric_accumulate_samples(int64_t h, RustBuffer s, RustCallStatus *st) {
    samples(H(h), s, mem_mul(H(h)->unit));
    status_ok(st);
}
RustBuffer uniffi_glean_core_fn_method_memorydistributionmetric_test_get_value(int64_t h, RustBuffer ping, RustCallStatus *st) {
    status_ok(st); return get_dist(H(h), ping);
}

/* custom distribution */
COMMON(customdistributionmetric)
int64_t uniffi_glean_core_fn_constructor_customdistributionmetric_new(RustBuffer meta, int64_t rmin, int64_t rmax,
        int64_t nb, RustBuffer htype, RustCallStatus *st) {
    Metric *x = mk(meta, "custom_distribution");
    x->rmin = rmin; x->rmax = rmax; x->nb = nb; x->htype = arg_enum(htype);
    set_bounds(x);
    status_ok(st);
    RET(x);
}
void uniffi_glean_core_fn_method_customdistributionmetric_accumulate_samples(int64_t h, RustBuffer s, RustCallStatus *st) {
    samples(H(h), s, 1);
    status_ok(st);
}
void uniffi_glean_core_fn_method_customdistributionmetric_accumulate_single_sample(int64_t h, int64_t s, RustCallStatus *st) {
    dist_add(H(h), &s, 1, 1);
    status_ok(st);
}
RustBuffer uniffi_glean_core_fn_method_customdistributionmetric_test_get_value(int64_t h, RustBuffer ping, RustCallStatus *st) {
    status_ok(st); return get_dist(H(h), ping);
}

/* ---- event ---- */
COMMON(eventmetric)
int64_t uniffi_glean_core_fn_constructor_eventmetric_new(RustBuffer meta, RustBuffer keys, RustCallStatus *st) {
    Metric *x = mk(meta, "event");
    Reader r = rd_init(keys);
    x->strs = rd_seq_str(&r, &x->n_strs);
    rb_free(keys);
    status_ok(st);
    RET(x);
}
static int64_t t0 = -1;
void uniffi_glean_core_fn_method_eventmetric_record(int64_t h, RustBuffer extra, RustCallStatus *st) {
    Metric *x = H(h);
    Reader r = rd_init(extra);
    int n = rd_i32(&r), bad = 0;
    cJSON *ex = cJSON_CreateObject();
    for (int i = 0; i < n; i++) {
        char *k = rd_str(&r), *v = rd_str(&r);
        int ok = 0;
        for (int j = 0; j < x->n_strs && !ok; j++) ok = !strcmp(x->strs[j], k);
        if (ok) cJSON_AddStringToObject(ex, k, v); else bad++;
        free(k); free(v);
    }
    rb_free(extra);
    if (meta_enabled(x->m)) {
        if (bad) record_error(x->m, ERR_INVALID_VALUE, bad);
        if (t0 < 0) t0 = now_ms();
        cJSON *ev = cJSON_CreateObject();
        cJSON_AddNumberToObject(ev, "timestamp", (double)(now_ms() - t0));
        cJSON_AddStringToObject(ev, "category", x->m->category);
        cJSON_AddStringToObject(ev, "name", x->m->name);
        if (cJSON_GetArraySize(ex)) { cJSON_AddItemToObject(ev, "extra", ex); ex = NULL; }
        event_session(x->m, ev);
        for (int i = 0; i < x->m->n_pings; i++) events_append(x->m->pings[i], ev);
        cJSON_Delete(ev);
        notify_event_listeners(x->m->id);
    }
    cJSON_Delete(ex);
    status_ok(st);
}
static int event_is(cJSON *e, const Meta *m) {
    cJSON *c = cJSON_GetObjectItem(e, "category"), *n = cJSON_GetObjectItem(e, "name");
    return c && n && !strcmp(c->valuestring, m->category) && !strcmp(n->valuestring, m->name);
}
RustBuffer uniffi_glean_core_fn_method_eventmetric_test_get_value(int64_t h, RustBuffer ping, RustCallStatus *st) {
    Metric *x = H(h);
    char *p = arg_opt_str(ping);
    stub_lock();
    cJSON *evs = events_get(first_ping(x->m, p)), *e, *it;
    free(p);
    status_ok(st);
    int n = 0;
    cJSON_ArrayForEach(e, evs) n += event_is(e, x->m);
    if (!n) return none();
    Writer w = {0};
    wr_i8(&w, 1);
    wr_i32(&w, n);
    cJSON_ArrayForEach(e, evs) {
        if (!event_is(e, x->m)) continue;
        cJSON *ex = cJSON_GetObjectItem(e, "extra");
        wr_i64(&w, (int64_t)cJSON_GetObjectItem(e, "timestamp")->valuedouble);
        wr_str(&w, x->m->category);
        wr_str(&w, x->m->name);
        wr_i8(&w, ex != NULL);
        if (ex) {
            wr_i32(&w, cJSON_GetArraySize(ex));
            cJSON_ArrayForEach(it, ex) { wr_str(&w, it->string); wr_str(&w, it->valuestring); }
        }
        wr_opt_session(&w, e);
    }
    return fin(&w);
}

/* ---- rate, numerator, denominator: {"numerator": .., "denominator": ..} under type "rate" ---- */
static void rate_add(const Meta *m, int32_t num, int32_t den) {
    stub_lock();
    for (int i = 0; i < m->n_pings; i++) {
        cJSON *cur = store_get(m->pings[i], "rate", m->id, NULL), *nv = cJSON_CreateObject();
        double n = cur ? cJSON_GetObjectItem(cur, "numerator")->valuedouble : 0;
        double d = cur ? cJSON_GetObjectItem(cur, "denominator")->valuedouble : 0;
        cJSON_AddNumberToObject(nv, "numerator", n + num > INT32_MAX ? INT32_MAX : n + num);
        cJSON_AddNumberToObject(nv, "denominator", d + den > INT32_MAX ? INT32_MAX : d + den);
        store_set(m->pings[i], "rate", m->id, NULL, m->lifetime, nv);
    }
    stub_unlock();
}
static void rate_part(Metric *x, int32_t amount, int den) {
    if (!meta_enabled(x->m)) return;
    if (amount < 0) record_error(x->m, ERR_INVALID_VALUE, 1);
    else rate_add(x->m, den ? 0 : amount, den ? amount : 0);
}
static RustBuffer get_rate(Metric *x, RustBuffer ping) {
    cJSON *v = getv(x, ping);
    if (!v) return none();
    Writer w = {0};
    wr_i8(&w, 1);
    wr_i32(&w, (int32_t)cJSON_GetObjectItem(v, "numerator")->valuedouble);
    wr_i32(&w, (int32_t)cJSON_GetObjectItem(v, "denominator")->valuedouble);
    return fin(&w);
}
COMMON(ratemetric)
NEW(ratemetric, "rate")
void uniffi_glean_core_fn_method_ratemetric_add_to_numerator(int64_t h, int32_t amount, RustCallStatus *st) {
    rate_part(H(h), amount, 0); status_ok(st);
}
void uniffi_glean_core_fn_method_ratemetric_add_to_denominator(int64_t h, int32_t amount, RustCallStatus *st) {
    rate_part(H(h), amount, 1); status_ok(st);
}
RustBuffer uniffi_glean_core_fn_method_ratemetric_test_get_value(int64_t h, RustBuffer ping, RustCallStatus *st) {
    status_ok(st); return get_rate(H(h), ping);
}
COMMON(numeratormetric)
NEW(numeratormetric, "rate")
void uniffi_glean_core_fn_method_numeratormetric_add_to_numerator(int64_t h, int32_t amount, RustCallStatus *st) {
    rate_part(H(h), amount, 0); status_ok(st);
}
RustBuffer uniffi_glean_core_fn_method_numeratormetric_test_get_value(int64_t h, RustBuffer ping, RustCallStatus *st) {
    status_ok(st); return get_rate(H(h), ping);
}
/* the denominator keeps its own total as a counter and adds to the denominator of each numerator */
COMMON(denominatormetric)
int64_t uniffi_glean_core_fn_constructor_denominatormetric_new(RustBuffer meta, RustBuffer nums, RustCallStatus *st) {
    Metric *x = mk(meta, "counter");
    Reader r = rd_init(nums);
    x->n_nums = rd_i32(&r);
    x->nums = malloc(sizeof(Meta *) * (x->n_nums + 1));
    for (int i = 0; i < x->n_nums; i++) { x->nums[i] = calloc(1, sizeof(Meta)); meta_read(&r, x->nums[i]); }
    rb_free(nums);
    status_ok(st);
    RET(x);
}
void uniffi_glean_core_fn_method_denominatormetric_add(int64_t h, int32_t amount, RustCallStatus *st) {
    Metric *x = H(h);
    if (meta_enabled(x->m)) {
        if (amount <= 0) record_error(x->m, ERR_INVALID_VALUE, 1);
        else {
            counter_add(x->m, x->type, NULL, amount);
            for (int i = 0; i < x->n_nums; i++) if (meta_enabled(x->nums[i])) rate_add(x->nums[i], 0, amount);
        }
    }
    status_ok(st);
}
RustBuffer uniffi_glean_core_fn_method_denominatormetric_test_get_value(int64_t h, RustBuffer ping, RustCallStatus *st) {
    return uniffi_glean_core_fn_method_countermetric_test_get_value(h, ping, st);
}

/* ---- object: the parsed JSON ---- */
COMMON(objectmetric)
NEW(objectmetric, "object")
void uniffi_glean_core_fn_method_objectmetric_set_string(int64_t h, RustBuffer obj, RustCallStatus *st) {
    Metric *x = H(h);
    char *s = raw_str(obj);
    if (meta_enabled(x->m)) {
        cJSON *v = cJSON_Parse(s);
        if (v) set_all(x, v); else record_error(x->m, ERR_INVALID_VALUE, 1);
    }
    free(s);
    status_ok(st);
}
void uniffi_glean_core_fn_method_objectmetric_record_schema_error(int64_t h, RustCallStatus *st) {
    record_error(H(h)->m, ERR_INVALID_VALUE, 1);
    status_ok(st);
}
RustBuffer uniffi_glean_core_fn_method_objectmetric_test_get_value(int64_t h, RustBuffer ping, RustCallStatus *st) {
    cJSON *v = getv(H(h), ping);
    status_ok(st);
    if (!v) return none();
    char *s = cJSON_PrintUnformatted(v);
    Writer w = {0}; wr_i8(&w, 1); wr_str(&w, s); free(s);
    return fin(&w);
}

/* ---- labeled metrics: get(label) hands out a submetric recording under "labeled_<type>" and the
 *      label. The labels seen per (type, id) are noted here so test_get_value can list them. ---- */
typedef struct { char *type, *id, *label; } Seen;
static Seen *seen; static int n_seen;
static void seen_note(const char *type, const char *id, const char *label) {
    int found = 0;
    stub_lock();
    for (int i = 0; i < n_seen && !found; i++)
        found = !strcmp(seen[i].type, type) && !strcmp(seen[i].id, id) && !strcmp(seen[i].label, label);
    if (!found) {
        seen = realloc(seen, sizeof(Seen) * (n_seen + 1));
        seen[n_seen++] = (Seen){ strdup(type), strdup(id), strdup(label) };
    }
    stub_unlock();
}
static const char *labeled_type(int kind) {
    static const char *t[] = { "", "labeled_boolean", "labeled_counter", "labeled_quantity", "labeled_string",
        "labeled_custom_distribution", "labeled_memory_distribution", "labeled_timing_distribution" };
    return t[kind];
}
static Metric *labeled_new(RustBuffer meta, RustBuffer labels, int kind) {
    Metric *x = calloc(1, sizeof *x);
    Reader r = rd_init(meta);
    int tag = rd_i32(&r);
    x->m = calloc(1, sizeof(Meta));
    meta_read(&r, x->m);
    /* defaults when the metric data carries no distribution settings */
    x->unit = 1; x->rmin = 1; x->rmax = 100; x->nb = 10; x->htype = 2;
    if (tag == 2) { x->rmin = rd_i64(&r); x->rmax = rd_i64(&r); x->nb = rd_i64(&r); x->htype = rd_i32(&r); }
    if (tag == 3 || tag == 4) x->unit = rd_i32(&r);
    rb_free(meta);
    x->strs = arg_opt_seq(labels, &x->n_strs, &x->has_strs);
    x->kind = kind;
    x->type = labeled_type(kind);
    return x;
}
static Metric *sub_new(Metric *p, const char *type, const char *label) {
    Metric *c = calloc(1, sizeof *c);
    c->m = meta_copy(p->m);
    c->type = type;
    c->label = strdup(label);
    c->unit = p->unit; c->rmin = p->rmin; c->rmax = p->rmax; c->nb = p->nb; c->htype = p->htype;
    if (p->kind == K_CUSTOM) set_bounds(c);
    seen_note(type, p->m->id, label);
    return c;
}
static int64_t labeled_get(int64_t h, RustBuffer label) {
    Metric *p = H(h);
    char *l = raw_str(label);
    Metric *c = sub_new(p, p->type, label_or_other(p->m, p->has_strs ? p->strs : NULL, p->n_strs, l));
    free(l);
    RET(c);
}
static void wr_val(Writer *w, int kind, cJSON *v) {
    switch (kind) {
    case K_BOOL: wr_bool(w, v); break;
    case K_COUNTER: wr_i32(w, (int32_t)v->valuedouble); break;
    case K_QUANTITY: wr_i64(w, (int64_t)v->valuedouble); break;
    case K_STRING: wr_str(w, v->valuestring); break;
    default: wr_dist(w, v);
    }
}
static RustBuffer labeled_value(int64_t h, RustBuffer ping) {
    Metric *x = H(h);
    char *p = arg_opt_str(ping);
    stub_lock();
    const char *pg = first_ping(x->m, p);
    int n = 0;
    for (int i = 0; i < n_seen; i++)
        n += !strcmp(seen[i].type, x->type) && !strcmp(seen[i].id, x->m->id) && store_get(pg, x->type, x->m->id, seen[i].label);
    Writer w = {0};
    wr_i8(&w, n > 0);
    if (n) wr_i32(&w, n);
    for (int i = 0; n && i < n_seen; i++) {
        if (strcmp(seen[i].type, x->type) || strcmp(seen[i].id, x->m->id)) continue;
        cJSON *v = store_get(pg, x->type, x->m->id, seen[i].label);
        if (v) { wr_str(&w, seen[i].label); wr_val(&w, x->kind, v); }
    }
    free(p);
    return fin(&w);
}
#define LABELED(T, KIND) \
COMMON(T) \
int64_t uniffi_glean_core_fn_constructor_##T##_new(RustBuffer meta, RustBuffer labels, RustCallStatus *st) { \
    status_ok(st); RET(labeled_new(meta, labels, KIND)); } \
int64_t uniffi_glean_core_fn_method_##T##_get(int64_t h, RustBuffer label, RustCallStatus *st) { \
    status_ok(st); return labeled_get(h, label); } \
RustBuffer uniffi_glean_core_fn_method_##T##_test_get_value(int64_t h, RustBuffer ping, RustCallStatus *st) { \
    status_ok(st); return labeled_value(h, ping); }
LABELED(labeledboolean, K_BOOL)
LABELED(labeledcounter, K_COUNTER)
LABELED(labeledquantity, K_QUANTITY)
LABELED(labeledstring, K_STRING)
LABELED(labeledcustomdistribution, K_CUSTOM)
LABELED(labeledmemorydistribution, K_MEMORY)
LABELED(labeledtimingdistribution, K_TIMING)

/* ---- dual labeled counter: counters under type "dual_labeled_counter", label "<key>\x1f<category>" ---- */
#define DUAL_TYPE "dual_labeled_counter"
COMMON(duallabeledcountermetric)
int64_t uniffi_glean_core_fn_constructor_duallabeledcountermetric_new(RustBuffer meta, RustBuffer keys,
        RustBuffer cats, RustCallStatus *st) {
    Metric *x = mk(meta, DUAL_TYPE);
    x->strs = arg_opt_seq(keys, &x->n_strs, &x->has_strs);
    x->cats = arg_opt_seq(cats, &x->n_cats, &x->has_cats);
    status_ok(st);
    RET(x);
}
int64_t uniffi_glean_core_fn_method_duallabeledcountermetric_get(int64_t h, RustBuffer key, RustBuffer cat, RustCallStatus *st) {
    Metric *x = H(h);
    char *k = raw_str(key), *c = raw_str(cat);
    const char *kk = label_or_other(x->m, x->has_strs ? x->strs : NULL, x->n_strs, k);
    char *l = malloc(strlen(kk) + 2 + strlen(c) + 16);
    sprintf(l, "%s\x1f", kk);
    strcat(l, label_or_other(x->m, x->has_cats ? x->cats : NULL, x->n_cats, c));
    Metric *s = sub_new(x, DUAL_TYPE, l);
    free(k); free(c); free(l);
    status_ok(st);
    RET(s);
}
/* 1 when the dual labels a and b have the same key (the part before \x1f) */
static int same_key(const char *a, const char *b) {
    size_t n = strcspn(a, "\x1f");
    return strcspn(b, "\x1f") == n && !strncmp(a, b, n);
}
RustBuffer uniffi_glean_core_fn_method_duallabeledcountermetric_test_get_value(int64_t h, RustBuffer ping, RustCallStatus *st) {
    Metric *x = H(h);
    char *p = arg_opt_str(ping);
    stub_lock();
    const char *pg = first_ping(x->m, p);
    /* the noted labels holding a value, written grouped by key in the order first seen */
    int n = 0, nk = 0, *idx = malloc(sizeof(int) * (n_seen + 1)), *first = malloc(sizeof(int) * (n_seen + 1));
    for (int i = 0; i < n_seen; i++)
        if (!strcmp(seen[i].type, DUAL_TYPE) && !strcmp(seen[i].id, x->m->id) && store_get(pg, DUAL_TYPE, x->m->id, seen[i].label))
            idx[n++] = i;
    for (int i = 0; i < n; i++) {
        first[i] = 1;
        for (int j = 0; j < i; j++) if (same_key(seen[idx[j]].label, seen[idx[i]].label)) first[i] = 0;
        nk += first[i];
    }
    Writer w = {0};
    wr_i8(&w, n > 0);
    if (n) wr_i32(&w, nk);
    for (int i = 0; i < n; i++) {
        const char *l = seen[idx[i]].label;
        size_t kl = strcspn(l, "\x1f");
        int cnt = 0;
        if (!first[i]) continue;
        char *key = strndup(l, kl);
        wr_str(&w, key);
        free(key);
        for (int j = i; j < n; j++) cnt += same_key(l, seen[idx[j]].label);
        wr_i32(&w, cnt);
        for (int j = i; j < n; j++) {
            const char *lj = seen[idx[j]].label;
            if (!same_key(l, lj)) continue;
            wr_str(&w, lj[kl] ? lj + kl + 1 : "");
            wr_i32(&w, (int32_t)store_get(pg, DUAL_TYPE, x->m->id, lj)->valuedouble);
        }
    }
    free(idx); free(first); free(p);
    status_ok(st);
    return fin(&w);
}
