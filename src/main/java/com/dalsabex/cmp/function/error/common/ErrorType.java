/*
 * Labels which module an error code belongs to; UNKNOWN is the default.
 */
package com.dalsabex.cmp.function.error.common;

public enum ErrorType {
    UNKNOWN,
    APP,
    NETSDK,
    OBLATIX,
    PLAYER,
    SADP,
    EZSTREAM,
    LAPUTA,
    LAPUTA_OBLATIX
}
