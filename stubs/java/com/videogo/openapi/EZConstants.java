/*
 * Stand-in for the cloud SDK's constants (com.videogo.openapi.EZConstants), written from the app's
 * callers: only the nested types and constants they use.
 */
package com.videogo.openapi;

public class EZConstants {

    public enum EZAlarmStatus {
        EZAlarmStatusRead
    }

    /** Only passed through by the callers. */
    public enum EZDefenceStatus {
    }

    public enum EZMessageStatus {
        EZMessageStatusRead
    }

    public enum EZMessageType {
        EZMessageTypeAlarm, EZMessageTypeLeave
    }

    public enum EZPTZAction {
        EZPTZActionSTART, EZPTZActionSTOP
    }

    public enum EZPTZCommand {
        EZPTZCommandUp, EZPTZCommandDown, EZPTZCommandLeft, EZPTZCommandRight, EZPTZCommandZoomIn,
        EZPTZCommandZoomOut
    }
}
