/*
 * Stand-in helper: NOT part of the app. The byte layout of the plain stream that the stand-in stream
 * client (com.oblatix.stream) sends and the stand-in player (org.MediaPlayer.PlayM4) reads.
 * A stream is one 40-byte header, then self-describing packets; a recorded file holds the same.
 *   header: "SWLD" | channel | streamType | width(short) | height(short) | frameRate | 4 spare | serial[16]
 *   packet: length | seq | channel | streamType | timeMs(long) | serial[16] | payload
 * Every payload byte is computed from serial, channel and sequence number.
 */
package standin;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class StreamFormat {

    public static final int HEADER_SIZE = 40;
    public static final int PACKET_HEAD = 40;
    private static final byte[] MAGIC = {'S', 'W', 'L', 'D'};

    public final String serial;
    public final int channel;
    public final int streamType;
    public final int width;
    public final int height;
    public final int frameRate;

    public StreamFormat(String serial, int channel, int streamType) {
        this.serial = serial == null ? "" : serial;
        this.channel = channel;
        this.streamType = streamType;
        // stream type 1 is the main stream, any other the sub stream
        this.width = streamType == 1 ? 1920 : 640;
        this.height = streamType == 1 ? 1080 : 360;
        this.frameRate = 25;
    }

    public byte[] header() {
        ByteBuffer b = ByteBuffer.allocate(HEADER_SIZE);
        b.put(MAGIC).putInt(channel).putInt(streamType).putShort((short) width).putShort((short) height)
                .putInt(frameRate).putInt(0).put(serialBytes());
        return b.array();
    }

    public byte[] packet(int seq, long timeMs, int payloadSize) {
        byte[] payload = new byte[payloadSize];
        int seed = serial.hashCode() * 31 + channel;
        for (int i = 0; i < payloadSize; i++) {
            payload[i] = (byte) (seed + seq * 7 + i);
        }
        return packet(seq, timeMs, payload);
    }

    public byte[] packet(int seq, long timeMs, byte[] payload) {
        ByteBuffer b = ByteBuffer.allocate(PACKET_HEAD + payload.length);
        b.putInt(PACKET_HEAD + payload.length).putInt(seq).putInt(channel).putInt(streamType).putLong(timeMs)
                .put(serialBytes()).put(payload);
        return b.array();
    }

    private byte[] serialBytes() {
        return Arrays.copyOf(serial.getBytes(StandardCharsets.US_ASCII), 16);
    }

    private static String serialAt(byte[] buf, int off) {
        int n = 0;
        while (n < 16 && buf[off + n] != 0) {
            n++;
        }
        return new String(buf, off, n, StandardCharsets.US_ASCII);
    }

    /** Reads a header; null when the bytes are not one. */
    public static StreamFormat parseHeader(byte[] buf, int off, int len) {
        if (buf == null || len < HEADER_SIZE || buf.length < off + HEADER_SIZE
                || !Arrays.equals(MAGIC, Arrays.copyOfRange(buf, off, off + 4))) {
            return null;
        }
        ByteBuffer b = ByteBuffer.wrap(buf, off, HEADER_SIZE);
        b.position(off + 4);
        int channel = b.getInt();
        int streamType = b.getInt();
        return new StreamFormat(serialAt(buf, off + 24), channel, streamType);
    }

    /** One packet as read back. */
    public static final class Packet {
        public int length;
        public int seq;
        public int channel;
        public int streamType;
        public long timeMs;
        public String serial;
        public byte[] payload;
    }

    /** Reads the packet at off; null when the bytes are not a whole packet. */
    public static Packet parsePacket(byte[] buf, int off, int len) {
        if (buf == null || len < PACKET_HEAD || buf.length < off + PACKET_HEAD) {
            return null;
        }
        ByteBuffer b = ByteBuffer.wrap(buf, off, len);
        Packet p = new Packet();
        p.length = b.getInt();
        if (p.length < PACKET_HEAD || p.length > len) {
            return null;
        }
        p.seq = b.getInt();
        p.channel = b.getInt();
        p.streamType = b.getInt();
        p.timeMs = b.getLong();
        p.serial = serialAt(buf, off + 24);
        p.payload = Arrays.copyOfRange(buf, off + PACKET_HEAD, off + p.length);
        return p;
    }
}
