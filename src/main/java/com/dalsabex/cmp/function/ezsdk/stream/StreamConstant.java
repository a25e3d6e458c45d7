/*
 * Defines the three stream kinds, live view, playback and intercom, whose getType() values are 0,
 * 1 and 2.
 */
package com.dalsabex.cmp.function.ezsdk.stream;

public class StreamConstant {
    /**
     * 取流方式:实况、回放、对讲
     */
    public enum StreamType {
        REALPLAY(0),
        PLAYBACK(1),
        INTERCOM(2);
        private int type;

        StreamType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}
