package com.dalsabex.streamclient;

/**
 * Callback object handed to the native stream client when it is created (StreamClient.creatStreamClient).
 */
public interface StreamClientCallback {
}
