/*
 * Stand-in for the media player SDK (org.MediaPlayer.PlayM4.Player), written from the app's callers.
 * It "decodes" the plain stream of standin.StreamFormat: a port opened with a stream header (or a
 * recorded file) counts every packet of that stream as a frame, reports the frames played, the
 * picture size and the frame rate, shows each frame through the display callback (and paints it on
 * the surface when one can be drawn), hands the data to pre-record, and makes a plain JPEG of the
 * last frame for a capture. No native code, no network.
 */
package org.MediaPlayer.PlayM4;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.SurfaceHolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import standin.StreamFormat;

public class Player {

    public static final int PLAYM4_PARA_OVER = 1;
    public static final int PLAYM4_ORDER_ERROR = 2;
    public static final int PLAYM4_OPEN_FILE_ERROR = 7;
    public static final int PLAYM4_BUF_OVER = 11;
    public static final int PLAYM4_NO_PORT = 30;
    private static final int MAX_PORTS = 32;

    public static class MPInteger {
        public int value;
    }

    public static class MPSystemTime {
        public int year;
        public int month;
        public int day;
        public int hour;
        public int min;
        public int sec;
    }

    public static class MPRect {
        public int left;
        public int top;
        public int right;
        public int bottom;
    }

    public static class MPVR_FISH_PARAM {
        public float xLeft;
        public float xRight;
        public float yBottom;
        public float yTop;
        public float angle;
        public float zoom;
        public float PTZX;
        public float PTZY;
    }

    private static final class Port {
        StreamFormat format;
        boolean isFile;
        List<StreamFormat.Packet> filePackets;
        int fileIndex;
        Thread fileThread;
        SurfaceHolder holder;
        boolean playing;
        boolean paused;
        int decodeType;
        int speed;
        int frameNum;
        StreamFormat.Packet last;
        final ArrayDeque<Long> frameTimes = new ArrayDeque<Long>();
        PlayerCallBack.PlayerDisplayCB displayCB;
        PlayerCallBack.PlayerPlayEndCB endCB;
        PlayerCallBack.PlayerFileRefCB refCB;
        PlayerCallBack.PlayerPreRecordCB preRecordCB;
        boolean preRecord;
        boolean preRecordHeaderSent;
        int error;
    }

    private static final Player sInstance = new Player();
    private final Port[] mPorts = new Port[MAX_PORTS];
    private int mError;

    public static Player getInstance() {
        return sInstance;
    }

    // ---- ports ---------------------------------------------------------------------------

    public synchronized int getPort() {
        for (int i = 0; i < MAX_PORTS; i++) {
            if (mPorts[i] == null) {
                mPorts[i] = new Port();
                return i;
            }
        }
        mError = PLAYM4_NO_PORT;
        return -1;
    }

    public boolean freePort(int port) {
        Port p = port(port);
        if (p == null) {
            return false;
        }
        stop(port);
        synchronized (this) {
            mPorts[port] = null;
        }
        return true;
    }

    public synchronized int getLastError(int port) {
        Port p = (port >= 0 && port < MAX_PORTS) ? mPorts[port] : null;
        return p == null ? mError : p.error;
    }

    private synchronized Port port(int port) {
        if (port < 0 || port >= MAX_PORTS || mPorts[port] == null) {
            mError = PLAYM4_PARA_OVER;
            return null;
        }
        return mPorts[port];
    }

    private static boolean fail(Port p, int error) {
        p.error = error;
        return false;
    }

    // ---- stream --------------------------------------------------------------------------

    public boolean openStream(int port, byte[] header, int size, int bufferSize) {
        Port p = port(port);
        if (p == null) {
            return false;
        }
        synchronized (p) {
            if (p.format != null) {
                return fail(p, PLAYM4_ORDER_ERROR);
            }
            StreamFormat f = StreamFormat.parseHeader(header, 0, size);
            if (f == null) {
                return fail(p, PLAYM4_PARA_OVER);
            }
            p.format = f;
            p.isFile = false;
            return true;
        }
    }

    public boolean closeStream(int port) {
        Port p = port(port);
        if (p == null) {
            return false;
        }
        synchronized (p) {
            if (p.format == null || p.isFile) {
                return fail(p, PLAYM4_ORDER_ERROR);
            }
            p.format = null;
            p.last = null;
            p.frameNum = 0;
            return true;
        }
    }

    /** Feeds stream data; (port, null, -1) tells the player that the stream has ended. */
    public boolean inputData(int port, byte[] buf, int len) {
        Port p = port(port);
        if (p == null) {
            return false;
        }
        if (buf == null && len == -1) {
            synchronized (p) {
                if (p.format == null) {
                    return fail(p, PLAYM4_ORDER_ERROR);
                }
            }
            endOfPlay(port, p);
            return true;
        }
        synchronized (p) {
            if (p.format == null || p.isFile) {
                return fail(p, PLAYM4_ORDER_ERROR);
            }
            if (buf == null || len <= 0 || len > buf.length) {
                return fail(p, PLAYM4_PARA_OVER);
            }
        }
        StreamFormat.Packet packet = StreamFormat.parsePacket(buf, 0, len);
        decode(port, p, packet, buf, len);
        return true;
    }

    /** Shows one packet as a frame when it belongs to the opened stream. */
    private void decode(int port, Port p, StreamFormat.Packet packet, byte[] raw, int rawLen) {
        PlayerCallBack.PlayerDisplayCB displayCB;
        PlayerCallBack.PlayerPreRecordCB preRecordCB = null;
        byte[] header = null;
        SurfaceHolder holder;
        StreamFormat f;
        synchronized (p) {
            f = p.format;
            if (f == null || packet == null || p.paused || !f.serial.equals(packet.serial) || f.channel != packet.channel) {
                return;
            }
            p.frameNum++;
            p.last = packet;
            long now = System.currentTimeMillis();
            p.frameTimes.addLast(now);
            while (!p.frameTimes.isEmpty() && now - p.frameTimes.peekFirst() > 1000) {
                p.frameTimes.removeFirst();
            }
            displayCB = p.playing ? p.displayCB : null;
            holder = p.playing ? p.holder : null;
            if (p.preRecord && p.preRecordCB != null && raw != null) {
                preRecordCB = p.preRecordCB;
                if (!p.preRecordHeaderSent) {
                    header = f.header();
                    p.preRecordHeaderSent = true;
                }
            }
        }
        if (displayCB != null) {
            displayCB.onDisplay(port, packet.payload, packet.payload.length, f.width, f.height,
                    (int) (packet.timeMs % Integer.MAX_VALUE), 3, 0);
        }
        if (holder != null) {
            paint(holder, f, packet);
        }
        if (preRecordCB != null) {
            if (header != null) {
                preRecordCB.onPreRecord(port, header, header.length);
            }
            preRecordCB.onPreRecord(port, raw, rawLen);
        }
    }

    private static int colorOf(StreamFormat f) {
        int h = (f.serial + "/" + f.channel).hashCode();
        return Color.rgb(64 + (h & 0x7f), 64 + ((h >> 8) & 0x7f), 64 + ((h >> 16) & 0x7f));
    }

    /** Draws the frame: the stream's colour with a bar that moves with the sequence number. */
    private static void draw(Canvas c, int width, int height, StreamFormat f, StreamFormat.Packet packet) {
        c.drawColor(colorOf(f));
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        int x = (packet.seq * 8) % Math.max(1, width);
        c.drawRect(x, 0, x + width / 20f, height, paint);
    }

    private static void paint(SurfaceHolder holder, StreamFormat f, StreamFormat.Packet packet) {
        try {
            Canvas c = holder.lockCanvas();
            if (c != null) {
                draw(c, c.getWidth(), c.getHeight(), f, packet);
                holder.unlockCanvasAndPost(c);
            }
        } catch (RuntimeException e) {
            // the surface went away meanwhile; the frame is only not shown
        }
    }

    private void endOfPlay(int port, Port p) {
        PlayerCallBack.PlayerPlayEndCB cb;
        synchronized (p) {
            cb = p.endCB;
        }
        if (cb != null) {
            cb.onPlayEnd(port);
        }
    }

    // ---- play ----------------------------------------------------------------------------

    public boolean play(int port, SurfaceHolder holder) {
        Port p = port(port);
        if (p == null) {
            return false;
        }
        synchronized (p) {
            if (p.format == null) {
                return fail(p, PLAYM4_ORDER_ERROR);
            }
            p.holder = holder;
            p.playing = true;
            p.paused = false;
            if (p.isFile && p.fileThread == null) {
                p.fileThread = new Thread(() -> playFile(port, p), "stand-in player " + port);
                p.fileThread.start();
            }
            return true;
        }
    }

    public boolean stop(int port) {
        Port p = port(port);
        if (p == null) {
            return false;
        }
        Thread t;
        synchronized (p) {
            p.playing = false;
            t = p.fileThread;
            p.fileThread = null;
            p.notifyAll();
        }
        if (t != null && t != Thread.currentThread()) {
            try {
                t.join(2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return true;
    }

    public boolean pause(int port, int pause) {
        Port p = port(port);
        if (p == null) {
            return false;
        }
        synchronized (p) {
            if (!p.playing) {
                return fail(p, PLAYM4_ORDER_ERROR);
            }
            p.paused = pause != 0;
            p.notifyAll();
            return true;
        }
    }

    public boolean fast(int port) {
        return changeSpeed(port, 1);
    }

    public boolean slow(int port) {
        return changeSpeed(port, -1);
    }

    private boolean changeSpeed(int port, int step) {
        Port p = port(port);
        if (p == null) {
            return false;
        }
        synchronized (p) {
            if (!p.playing || Math.abs(p.speed + step) > 4) {
                return fail(p, PLAYM4_ORDER_ERROR);
            }
            p.speed += step;
            return true;
        }
    }

    /**
     * The region argument is ignored in this stub. Only the surface is stored, and later frames
     * are painted on it while playing.
     */
    public boolean setVideoWindow(int port, int region, SurfaceHolder holder) {
        return with(port, p -> p.holder = holder);
    }

    /**
     * The rectangle is checked in this stub but neither it nor holder is used. No region is shown,
     * while the SDK displays that part of the picture in the given window.
     */
    public boolean setDisplayRegion(int port, int regionNum, MPRect srcRect, SurfaceHolder holder, int enable) {
        Port p = port(port);
        if (p == null) {
            return false;
        }
        synchronized (p) {
            if (enable != 0 && (srcRect == null || srcRect.right <= srcRect.left || srcRect.bottom <= srcRect.top)) {
                return fail(p, PLAYM4_PARA_OVER);
            }
            return true;
        }
    }

    /**
     * In this stub the type and enable arguments are ignored and nothing is drawn. The call only
     * checks that the port is open, while the SDK turns rendering of the stream's private data on
     * or off.
     */
    public boolean renderPrivateData(int port, int type, int enable) {
        return port(port) != null;
    }

    /**
     * No audio is played in this stub. The call succeeds only if a stream or file is open on the
     * port, while the SDK starts sound output for the port.
     */
    public boolean playSound(int port) {
        Port p = port(port);
        if (p == null) {
            return false;
        }
        synchronized (p) {
            return p.format != null || fail(p, PLAYM4_ORDER_ERROR);
        }
    }

    /**
     * Nothing is stopped in this stub. It returns true for any open port and false for any other,
     * while the SDK stops the port's sound output.
     */
    public boolean stopSound(int port) {
        return port(port) != null;
    }

    /**
     * The sync argument is ignored in this stub. The call only checks the port, while the SDK sets
     * whether video is synchronised to audio.
     */
    public boolean syncToAudio(int port, int sync) {
        return port(port) != null;
    }

    public boolean setHardDecode(int port, int decodeType) {
        return with(port, p -> p.decodeType = decodeType);
    }

    /** Makes a change to an open port under its lock; false where the port is not open. */
    private boolean with(int port, java.util.function.Consumer<Port> change) {
        Port p = port(port);
        if (p == null) {
            return false;
        }
        synchronized (p) {
            change.accept(p);
            return true;
        }
    }

    // ---- callbacks -----------------------------------------------------------------------

    public boolean setDisplayCB(int port, PlayerCallBack.PlayerDisplayCB cb) {
        return with(port, p -> p.displayCB = cb);
    }

    public boolean setFileEndCB(int port, PlayerCallBack.PlayerPlayEndCB cb) {
        return with(port, p -> p.endCB = cb);
    }

    /**
     * The callback is never stored or called in this stub, so no intelligent-analysis overlay
     * reaches the caller, while the SDK registers it for the port.
     */
    public boolean setIVSDrawFunCallback(int port, PlayerCallBack.PlayerIVSDrawFunCB cb) {
        return port(port) != null;
    }

    public boolean setFileRefCB(int port, PlayerCallBack.PlayerFileRefCB cb) {
        return with(port, p -> p.refCB = cb);
    }

    public boolean setPreRecordFlag(int port, boolean flag) {
        return with(port, p -> {
            p.preRecord = flag;
            p.preRecordHeaderSent = false;
        });
    }

    public boolean setPreRecordCallBack(int port, PlayerCallBack.PlayerPreRecordCB cb) {
        return with(port, p -> p.preRecordCB = cb);
    }

    // ---- information ---------------------------------------------------------------------

    public int getCurrentFrameRate(int port) {
        Port p = port(port);
        if (p == null) {
            return 0;
        }
        synchronized (p) {
            long now = System.currentTimeMillis();
            int n = 0;
            for (long t : p.frameTimes) {
                if (now - t <= 1000) {
                    n++;
                }
            }
            return n;
        }
    }

    public int getCurrentFrameNum(int port) {
        Port p = port(port);
        if (p == null) {
            return -1;
        }
        synchronized (p) {
            return p.frameNum;
        }
    }

    public boolean getPictureSize(int port, MPInteger width, MPInteger height) {
        Port p = port(port);
        if (p == null) {
            return false;
        }
        synchronized (p) {
            if (p.format == null) {
                return fail(p, PLAYM4_ORDER_ERROR);
            }
            width.value = p.format.width;
            height.value = p.format.height;
            return true;
        }
    }

    /**
     * In this stub the result is always 0 for any port, open or not, because inputData shows each
     * packet at once and buffers nothing. The SDK reports the data still held in the port's source
     * buffer.
     */
    public int getSourceBufferRemain(int port) {
        return 0;
    }

    public int getDecoderType(int port) {
        Port p = port(port);
        if (p == null) {
            return -1;
        }
        synchronized (p) {
            return p.decodeType;
        }
    }

    /**
     * The result is a fixed number in this stub, the same for every call, and not the version of a
     * real library build.
     */
    public int getSdkVersion() {
        return 0x00010000;
    }

    /** The time carried by the frame shown last. */
    public boolean getSystemTime(int port, MPSystemTime time) {
        Port p = port(port);
        if (p == null) {
            return false;
        }
        long ms;
        synchronized (p) {
            if (p.last == null) {
                return fail(p, PLAYM4_ORDER_ERROR);
            }
            ms = p.last.timeMs;
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        time.year = c.get(Calendar.YEAR);
        time.month = c.get(Calendar.MONTH) + 1;
        time.day = c.get(Calendar.DAY_OF_MONTH);
        time.hour = c.get(Calendar.HOUR_OF_DAY);
        time.min = c.get(Calendar.MINUTE);
        time.sec = c.get(Calendar.SECOND);
        return true;
    }

    /** A JPEG of the frame shown last, written into buf; its size goes to jpegSize. */
    public boolean getJPEG(int port, byte[] buf, int bufSize, MPInteger jpegSize) {
        Port p = port(port);
        if (p == null) {
            return false;
        }
        StreamFormat f;
        StreamFormat.Packet last;
        synchronized (p) {
            f = p.format;
            last = p.last;
            if (f == null || last == null) {
                return fail(p, PLAYM4_ORDER_ERROR);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(f.width, f.height, Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap), f.width, f.height, f, last);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        bitmap.recycle();
        byte[] jpeg = out.toByteArray();
        if (buf == null || jpeg.length > Math.min(bufSize, buf.length)) {
            synchronized (p) {
                return fail(p, PLAYM4_BUF_OVER);
            }
        }
        System.arraycopy(jpeg, 0, buf, 0, jpeg.length);
        jpegSize.value = jpeg.length;
        return true;
    }

    // ---- fisheye -------------------------------------------------------------------------

    public boolean setFECDisplayParam(int port, int subPort, MPVR_FISH_PARAM param) {
        Port p = port(port);
        if (p == null) {
            return false;
        }
        synchronized (p) {
            if (param == null || param.zoom < 0) {
                return fail(p, PLAYM4_PARA_OVER);
            }
            return true;
        }
    }

    /**
     * The effect argument is ignored in this stub and no fisheye correction happens. The call only
     * checks that the port is open.
     */
    public boolean setFECDisplayEffect(int port, int subPort, int effect) {
        return port(port) != null;
    }

    // ---- local file ----------------------------------------------------------------------

    /** Opens a file written by a recording: an optional header, then packets. */
    public boolean openFile(int port, String path) {
        Port p = port(port);
        if (p == null) {
            return false;
        }
        byte[] data;
        try {
            data = Files.readAllBytes(new File(path).toPath());
        } catch (Exception e) {
            synchronized (p) {
                return fail(p, PLAYM4_OPEN_FILE_ERROR);
            }
        }
        int off = 0;
        StreamFormat f = StreamFormat.parseHeader(data, 0, data.length);
        if (f != null) {
            off = StreamFormat.HEADER_SIZE;
        }
        List<StreamFormat.Packet> packets = new ArrayList<StreamFormat.Packet>();
        while (off < data.length) {
            StreamFormat.Packet packet = StreamFormat.parsePacket(data, off, data.length - off);
            if (packet == null) {
                break;
            }
            if (f == null) {
                f = new StreamFormat(packet.serial, packet.channel, packet.streamType);
            }
            packets.add(packet);
            off += packet.length;
        }
        PlayerCallBack.PlayerFileRefCB refCB;
        synchronized (p) {
            if (f == null || packets.isEmpty()) {
                return fail(p, PLAYM4_OPEN_FILE_ERROR);
            }
            p.format = f;
            p.isFile = true;
            p.filePackets = packets;
            p.fileIndex = 0;
            refCB = p.refCB;
        }
        if (refCB != null) {
            refCB.onFileRefDone(port);
        }
        return true;
    }

    public boolean closeFile(int port) {
        Port p = port(port);
        if (p == null) {
            return false;
        }
        stop(port);
        synchronized (p) {
            if (p.format == null || !p.isFile) {
                return fail(p, PLAYM4_ORDER_ERROR);
            }
            p.format = null;
            p.filePackets = null;
            p.last = null;
            p.frameNum = 0;
            return true;
        }
    }

    private void playFile(int port, Port p) {
        while (true) {
            StreamFormat.Packet packet;
            long wait;
            synchronized (p) {
                while (p.playing && p.paused) {
                    try {
                        p.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                if (!p.playing || p.filePackets == null) {
                    return;
                }
                if (p.fileIndex >= p.filePackets.size()) {
                    break;
                }
                packet = p.filePackets.get(p.fileIndex++);
                int s = p.speed;
                wait = s >= 0 ? (1000 / p.format.frameRate) >> s : (1000 / p.format.frameRate) << -s;
            }
            decode(port, p, packet, null, 0);
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                return;
            }
        }
        endOfPlay(port, p);
    }

    /**
     * In this stub the length comes from the packet timestamps, as whole seconds rounded up. For
     * example, 0 ms to 2,500 ms gives 3.
     */
    public long getFileTime(int port) {
        Port p = port(port);
        if (p == null) {
            return -1;
        }
        synchronized (p) {
            if (p.filePackets == null) {
                fail(p, PLAYM4_ORDER_ERROR);
                return -1;
            }
            long span = p.filePackets.get(p.filePackets.size() - 1).timeMs - p.filePackets.get(0).timeMs;
            return (span + 999) / 1000;
        }
    }

    public int getPlayedTime(int port) {
        Port p = port(port);
        if (p == null) {
            return -1;
        }
        synchronized (p) {
            if (p.filePackets == null) {
                fail(p, PLAYM4_ORDER_ERROR);
                return -1;
            }
            if (p.last == null) {
                return 0;
            }
            return (int) ((p.last.timeMs - p.filePackets.get(0).timeMs) / 1000);
        }
    }

    public int getFileTotalFrames(int port) {
        Port p = port(port);
        if (p == null) {
            return -1;
        }
        synchronized (p) {
            if (p.filePackets == null) {
                fail(p, PLAYM4_ORDER_ERROR);
                return -1;
            }
            return p.filePackets.size();
        }
    }

    public boolean setCurrentFrameNum(int port, int frameNum) {
        Port p = port(port);
        if (p == null) {
            return false;
        }
        synchronized (p) {
            if (p.filePackets == null || frameNum < 0 || frameNum >= p.filePackets.size()) {
                return fail(p, PLAYM4_PARA_OVER);
            }
            p.fileIndex = frameNum;
            return true;
        }
    }
}
