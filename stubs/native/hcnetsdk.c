/*
 * Stand-in for the device network SDK's native library (libhcnetsdk), NOT part of the app: the
 * part the app binds through JNA (business/indoordevice/HCNetSDKByJNA). It creates and frees the
 * cloud-relay users the app reaches the indoor station with and keeps, per user, the device serial
 * and access token, which the Java stand-in (com.hikvision.netsdk.HCNetSDK) reads back through
 * NET_DVR_StandInGetUser to answer for the right device. It opens no connection; the server
 * address is only resolved (getaddrinfo), so it must name this machine in runs and tests.
 */
#include <netdb.h>
#include <pthread.h>
#include <string.h>
#include <sys/socket.h>
#include <sys/types.h>

/* error codes the app's error tables know */
#define ERR_CONNECT_FAIL     7     /* server address does not resolve */
#define ERR_USER_FULL        52    /* no free user slot */
#define ERR_TOKEN_ERROR      6002  /* no access token */
#define ERR_NO_DEVICE        7002  /* no device serial */

#define MAX_USERS 64

/* must match HCNetSDKByJNA.NET_DVR_OPEN_OBLATIX_USER_LOGIN_INFO field for field */
typedef struct {
    char sAccessToken[128];
    char sUrl[128];
    char sAppID[128];
    char sClientType[64];
    char sDeviceID[128];
    char sFeatureCode[128];
    char sNetType[64];
    char sOsVersion[64];
    char sSdkVersion[64];
    char sOblatixServerAddress[64];
    unsigned short wPort;
} NET_DVR_OPEN_OBLATIX_USER_LOGIN_INFO;

/* must match HCNetSDKByJNA.NET_DVR_DEVICEINFO_V40 */
typedef struct {
    char sSerialNumber[48];
    unsigned char byRes[80];
} NET_DVR_DEVICEINFO_V40;

typedef struct {
    int used;
    char serial[128];
    char token[128];
} USER;

static USER g_users[MAX_USERS];
static pthread_mutex_t g_lock = PTHREAD_MUTEX_INITIALIZER;
static __thread int g_lastError;

/* copies a fixed-size, possibly unterminated field into a terminated buffer */
static void field(char *dst, size_t dstLen, const char *src, size_t srcLen)
{
    size_t n = strnlen(src, srcLen);
    if (n >= dstLen) {
        n = dstLen - 1;
    }
    memcpy(dst, src, n);
    dst[n] = 0;
}

int NET_DVR_GetLastError(void)
{
    return g_lastError;
}

int NET_DVR_CreateOpenOblatixUser(NET_DVR_OPEN_OBLATIX_USER_LOGIN_INFO *login, NET_DVR_DEVICEINFO_V40 *info)
{
    char token[128], serial[128], host[65];
    struct addrinfo hints, *res = NULL;
    int i;

    if (login == NULL) {
        g_lastError = ERR_NO_DEVICE;
        return -1;
    }
    field(token, sizeof token, login->sAccessToken, sizeof login->sAccessToken);
    field(serial, sizeof serial, login->sDeviceID, sizeof login->sDeviceID);
    field(host, sizeof host, login->sOblatixServerAddress, sizeof login->sOblatixServerAddress);
    if (token[0] == 0) {
        g_lastError = ERR_TOKEN_ERROR;
        return -1;
    }
    if (serial[0] == 0) {
        g_lastError = ERR_NO_DEVICE;
        return -1;
    }
    memset(&hints, 0, sizeof hints);
    hints.ai_family = AF_UNSPEC;
    hints.ai_socktype = SOCK_STREAM;
    if (host[0] == 0 || getaddrinfo(host, NULL, &hints, &res) != 0) {
        g_lastError = ERR_CONNECT_FAIL;
        return -1;
    }
    freeaddrinfo(res);

    pthread_mutex_lock(&g_lock);
    for (i = 0; i < MAX_USERS && g_users[i].used; i++) {
    }
    if (i == MAX_USERS) {
        pthread_mutex_unlock(&g_lock);
        g_lastError = ERR_USER_FULL;
        return -1;
    }
    g_users[i].used = 1;
    strcpy(g_users[i].serial, serial);
    strcpy(g_users[i].token, token);
    pthread_mutex_unlock(&g_lock);

    if (info != NULL) {
        memset(info, 0, sizeof *info);
        field(info->sSerialNumber, sizeof info->sSerialNumber, serial, sizeof serial);
    }
    g_lastError = 0;
    return i;
}

int NET_DVR_DeleteOpenOblatixUser(int userId)
{
    int ok = 0;
    pthread_mutex_lock(&g_lock);
    if (userId >= 0 && userId < MAX_USERS && g_users[userId].used) {
        memset(&g_users[userId], 0, sizeof g_users[userId]);
        ok = 1;
    }
    pthread_mutex_unlock(&g_lock);
    return ok;
}

/* Stand-in only: the SDK's start (HCNetSDK.NET_DVR_Init) begins without users, as a new process does. */
void NET_DVR_StandInClearUsers(void)
{
    pthread_mutex_lock(&g_lock);
    memset(g_users, 0, sizeof g_users);
    pthread_mutex_unlock(&g_lock);
}

/* Stand-in only: the serial and token a user was created with; 1 if the user exists. */
int NET_DVR_StandInGetUser(int userId, char *serial, int serialLen, char *token, int tokenLen)
{
    int ok = 0;
    pthread_mutex_lock(&g_lock);
    if (userId >= 0 && userId < MAX_USERS && g_users[userId].used && serialLen > 0 && tokenLen > 0) {
        field(serial, (size_t) serialLen, g_users[userId].serial, sizeof g_users[userId].serial);
        field(token, (size_t) tokenLen, g_users[userId].token, sizeof g_users[userId].token);
        ok = 1;
    }
    pthread_mutex_unlock(&g_lock);
    return ok;
}
