package com.dalsabex.visualintercom.entity;

/**
 * A recorded file of a channel (entity.channel.BaseChannel keeps a list of them).
 */
public class FileInfo {
}
