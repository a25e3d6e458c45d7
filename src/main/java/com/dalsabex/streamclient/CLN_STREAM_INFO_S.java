package com.dalsabex.streamclient;

/**
 * Parameters of a stream the native stream client starts (StreamClient.startStreamProces).
 */
public class CLN_STREAM_INFO_S {
}
