/* Stands in for the project's native MQTT client library (libmqtt-lib.so): the native methods of
 * com.zenvanor.ssy.network.mqtt.MqttApp over Debian's Paho MQTT C client (MQTTAsync), calling back
 * MqttApp's Java methods from Paho's threads. */
#include <jni.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>
#include <MQTTAsync.h>

static JavaVM *jvm;
static jobject app;
static jmethodID m_conn_ok, m_conn_failed, m_conn_lost, m_msg, m_sub_ok, m_sub_failed, m_send_ok, m_send_failed;
static pthread_key_t env_key;
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

static char *user, *pwd, *url, *client_id, *will_topic;
static void *will_body;
static int will_len;

static MQTTAsync client;
/* Callbacks carry the generation of the client they belong to; those of a replaced client are dropped. */
static volatile intptr_t gen;
static volatile int connecting;

static void detach(void *unused) {
    (*jvm)->DetachCurrentThread(jvm);
}

/* Paho's threads are attached once, as daemons, and detached when they end. */
static JNIEnv *get_env(void) {
    JNIEnv *env;
    if ((*jvm)->GetEnv(jvm, (void **) &env, JNI_VERSION_1_6) == JNI_EDETACHED) {
        (*jvm)->AttachCurrentThreadAsDaemon(jvm, (void **) &env, NULL);
        pthread_setspecific(env_key, jvm);
    }
    return env;
}

static void call(JNIEnv *env, jmethodID m, ...) {
    va_list args;
    va_start(args, m);
    (*env)->CallVoidMethodV(env, app, m, args);
    va_end(args);
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionDescribe(env);
        (*env)->ExceptionClear(env);
    }
}

static void call_str(JNIEnv *env, jmethodID m, const char *s) {
    jstring js = s ? (*env)->NewStringUTF(env, s) : NULL;
    call(env, m, js);
    if (js) (*env)->DeleteLocalRef(env, js);
}

static char *dup_str(JNIEnv *env, jstring s) {
    if (s == NULL) return NULL;
    const char *c = (*env)->GetStringUTFChars(env, s, NULL);
    char *r = strdup(c);
    (*env)->ReleaseStringUTFChars(env, s, c);
    return r;
}

static int current(void *context) {
    return (intptr_t) context == gen;
}

static void on_connect_ok(void *context, MQTTAsync_successData *response) {
    if (!current(context)) return;
    connecting = 0;
    call(get_env(), m_conn_ok);
}

struct failure {
    intptr_t gen;
    int code;
    char *msg;
};

/* MqttApp reconnects at once on failure: report it a little later, so a refused broker is no hot
 * loop, from a thread of its own so Paho's thread goes on. */
static void *report_failure(void *arg) {
    struct failure *f = arg;
    sleep(1);
    if (f->gen == gen) {
        connecting = 0;
        JNIEnv *env = get_env();
        jstring js = (*env)->NewStringUTF(env, f->msg);
        call(env, m_conn_failed, (jint) f->code, js);
        (*env)->DeleteLocalRef(env, js);
    }
    free(f->msg);
    free(f);
    return NULL;
}

static void on_connect_failed(void *context, MQTTAsync_failureData *response) {
    if (!current(context)) return;
    struct failure *f = malloc(sizeof *f);
    f->gen = (intptr_t) context;
    f->code = response->code;
    f->msg = strdup(response->message ? response->message : MQTTAsync_strerror(response->code));
    pthread_t t;
    pthread_create(&t, NULL, report_failure, f);
    pthread_detach(t);
}

static void on_connection_lost(void *context, char *cause) {
    if (!current(context)) return;
    connecting = 0;
    call_str(get_env(), m_conn_lost, cause);
}

static int on_message(void *context, char *topic, int topic_len, MQTTAsync_message *message) {
    if (current(context)) {
        JNIEnv *env = get_env();
        char *t = topic_len > 0 ? strndup(topic, topic_len) : strdup(topic);
        jstring jt = (*env)->NewStringUTF(env, t);
        free(t);
        jbyteArray jb = (*env)->NewByteArray(env, message->payloadlen);
        (*env)->SetByteArrayRegion(env, jb, 0, message->payloadlen, message->payload);
        call(env, m_msg, jt, jb);
        (*env)->DeleteLocalRef(env, jt);
        (*env)->DeleteLocalRef(env, jb);
    }
    MQTTAsync_freeMessage(&message);
    MQTTAsync_free(topic);
    return 1;
}

static void on_sub_ok(void *context, MQTTAsync_successData *response) {
    if (current(context)) call(get_env(), m_sub_ok);
}

static void on_sub_failed(void *context, MQTTAsync_failureData *response) {
    if (current(context)) call(get_env(), m_sub_failed);
}

static void on_send_ok(void *context, MQTTAsync_successData *response) {
    if (current(context)) call(get_env(), m_send_ok);
}

static void on_send_failed(void *context, MQTTAsync_failureData *response) {
    if (current(context)) call_str(get_env(), m_send_failed, response->message ? response->message : MQTTAsync_strerror(response->code));
}

/* Caller holds lock. */
static void drop_client(void) {
    if (client == NULL) return;
    gen++;
    connecting = 0;
    if (MQTTAsync_isConnected(client)) {
        MQTTAsync_disconnectOptions opts = MQTTAsync_disconnectOptions_initializer;
        if (MQTTAsync_disconnect(client, &opts) == MQTTASYNC_SUCCESS) {
            for (int i = 0; i < 100 && MQTTAsync_isConnected(client); i++) usleep(10000);
        }
    }
    MQTTAsync_destroy(&client);
    client = NULL;
}

JNIEXPORT void JNICALL Java_com_zenvanor_ssy_network_mqtt_MqttApp_native_1init(JNIEnv *env, jobject thiz) {
    (*env)->GetJavaVM(env, &jvm);
    pthread_key_create(&env_key, detach);
    app = (*env)->NewGlobalRef(env, thiz);
    jclass c = (*env)->GetObjectClass(env, thiz);
    m_conn_ok = (*env)->GetMethodID(env, c, "onConnectionSuccess", "()V");
    m_conn_failed = (*env)->GetMethodID(env, c, "onConnectionFailed", "(ILjava/lang/String;)V");
    m_conn_lost = (*env)->GetMethodID(env, c, "onConnectionLost", "(Ljava/lang/String;)V");
    m_msg = (*env)->GetMethodID(env, c, "onMsgArrived", "(Ljava/lang/String;[B)V");
    m_sub_ok = (*env)->GetMethodID(env, c, "onSubscribeSuccess", "()V");
    m_sub_failed = (*env)->GetMethodID(env, c, "onSubscribeFailed", "()V");
    m_send_ok = (*env)->GetMethodID(env, c, "onSendSuccess", "()V");
    m_send_failed = (*env)->GetMethodID(env, c, "onSendFailed", "(Ljava/lang/String;)V");
}

JNIEXPORT void JNICALL Java_com_zenvanor_ssy_network_mqtt_MqttApp_native_1update_1connect_1info(
        JNIEnv *env, jobject thiz, jstring username, jstring password, jstring address, jstring clientId) {
    pthread_mutex_lock(&lock);
    /* A client may still read the old strings; MqttApp creates a new one right after this anyway. */
    drop_client();
    free(user); free(pwd); free(url); free(client_id);
    user = dup_str(env, username);
    pwd = dup_str(env, password);
    url = dup_str(env, address);
    client_id = dup_str(env, clientId);
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_com_zenvanor_ssy_network_mqtt_MqttApp_native_1update_1will_1info(
        JNIEnv *env, jobject thiz, jstring topic, jbyteArray body) {
    pthread_mutex_lock(&lock);
    free(will_topic); free(will_body);
    will_topic = dup_str(env, topic);
    /* MqttApp hands null when it could not encrypt (no key): the will then goes out empty. */
    will_len = body == NULL ? 0 : (*env)->GetArrayLength(env, body);
    will_body = malloc(will_len + 1);
    if (body != NULL) (*env)->GetByteArrayRegion(env, body, 0, will_len, will_body);
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_com_zenvanor_ssy_network_mqtt_MqttApp_native_1create_1client(JNIEnv *env, jobject thiz) {
    pthread_mutex_lock(&lock);
    drop_client();
    if (MQTTAsync_create(&client, url, client_id, MQTTCLIENT_PERSISTENCE_NONE, NULL) == MQTTASYNC_SUCCESS) {
        MQTTAsync_setCallbacks(client, (void *) gen, on_connection_lost, on_message, NULL);
    } else {
        client = NULL;
    }
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_com_zenvanor_ssy_network_mqtt_MqttApp_native_1connect(JNIEnv *env, jobject thiz) {
    pthread_mutex_lock(&lock);
    if (client != NULL && !connecting && !MQTTAsync_isConnected(client)) {
        MQTTAsync_connectOptions opts = MQTTAsync_connectOptions_initializer;
        MQTTAsync_willOptions will = MQTTAsync_willOptions_initializer;
        MQTTAsync_SSLOptions ssl = MQTTAsync_SSLOptions_initializer;
        opts.username = user;
        opts.password = pwd;
        opts.onSuccess = on_connect_ok;
        opts.onFailure = on_connect_failed;
        opts.context = (void *) gen;
        if (will_topic != NULL) {
            will.topicName = will_topic;
            will.payload.data = will_body;
            will.payload.len = will_len;
            will.qos = 1;
            opts.will = &will;
        }
        if (strncmp(url, "ssl://", 6) == 0) {
            opts.ssl = &ssl;
        }
        connecting = MQTTAsync_connect(client, &opts) == MQTTASYNC_SUCCESS;
    }
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_com_zenvanor_ssy_network_mqtt_MqttApp_native_1reconnect(JNIEnv *env, jobject thiz) {
    Java_com_zenvanor_ssy_network_mqtt_MqttApp_native_1connect(env, thiz);
}

JNIEXPORT void JNICALL Java_com_zenvanor_ssy_network_mqtt_MqttApp_native_1subscribe(
        JNIEnv *env, jobject thiz, jstring topic, jint qos) {
    char *t = dup_str(env, topic);
    pthread_mutex_lock(&lock);
    int rc = MQTTASYNC_FAILURE;
    if (client != NULL) {
        MQTTAsync_responseOptions opts = MQTTAsync_responseOptions_initializer;
        opts.onSuccess = on_sub_ok;
        opts.onFailure = on_sub_failed;
        opts.context = (void *) gen;
        rc = MQTTAsync_subscribe(client, t, qos, &opts);
    }
    pthread_mutex_unlock(&lock);
    free(t);
    if (rc != MQTTASYNC_SUCCESS) call(env, m_sub_failed);
}

JNIEXPORT void JNICALL Java_com_zenvanor_ssy_network_mqtt_MqttApp_native_1publish_1message(
        JNIEnv *env, jobject thiz, jstring topic, jint len, jbyteArray body, jint qos, jboolean retained) {
    char *t = dup_str(env, topic);
    jbyte *b = (*env)->GetByteArrayElements(env, body, NULL);
    pthread_mutex_lock(&lock);
    int rc = MQTTASYNC_DISCONNECTED;
    if (client != NULL) {
        MQTTAsync_responseOptions opts = MQTTAsync_responseOptions_initializer;
        opts.onSuccess = on_send_ok;
        opts.onFailure = on_send_failed;
        opts.context = (void *) gen;
        rc = MQTTAsync_send(client, t, len, b, qos, retained, &opts);
    }
    pthread_mutex_unlock(&lock);
    (*env)->ReleaseByteArrayElements(env, body, b, JNI_ABORT);
    free(t);
    if (rc != MQTTASYNC_SUCCESS) call_str(env, m_send_failed, MQTTAsync_strerror(rc));
}

JNIEXPORT void JNICALL Java_com_zenvanor_ssy_network_mqtt_MqttApp_native_1release(JNIEnv *env, jobject thiz) {
    pthread_mutex_lock(&lock);
    drop_client();
    pthread_mutex_unlock(&lock);
}
