/*
 * Stand-in for the entrance-card Bluetooth readers at the doors, and for the host's Bluetooth
 * side under Robolectric: NOT part of the app. A reader of the world (standin/world.json,
 * "readers") that is in range advertises on Robolectric's Bluetooth shadows, accepts the app's
 * GATT connection and answers the open-door command the app writes: a card of its "cards" opens
 * the door (counted in the world as "reader:<address>"), any other card is refused.
 *
 * The host calls attach(context) once after the application has started, and
 * putInRange(context, address) to bring a reader in range later.
 */
package standin;

import android.app.IntentService;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.shadows.ShadowPackageManager;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

public final class BleReader {

    // The reader's side of the door protocol: service 0xFFF0 advertised with the service data
    // [return type, random]; command characteristic 0xFFF1 (write) takes
    // [HEAD, CMD_OPEN_DOOR, n, card number (n bytes), random, checksum]; reply characteristic
    // 0xFFF2 (read) holds [HEAD, CMD_OPEN_DOOR, code, checksum]; checksum = XOR of the bytes before.
    private static final short SERVICE_16 = (short) 0xFFF0;
    private static final String BASE_UUID = "-0000-1000-8000-00805f9b34fb";
    private static final UUID SERVICE = UUID.fromString("0000fff0" + BASE_UUID);
    private static final UUID COMMAND = UUID.fromString("0000fff1" + BASE_UUID);
    private static final UUID REPLY = UUID.fromString("0000fff2" + BASE_UUID);
    private static final byte HEAD = (byte) 0xA5;
    private static final byte CMD_OPEN_DOOR = 0x01;
    private static final byte OK = 0;
    private static final byte CARD_REFUSED = 1;
    private static final byte VERIFY_FAILED = 2;
    private static final int RANDOM_LENGTH = 8;
    /** Return type of a reader that opens the door itself (0: it only passes the command on). */
    private static final int OPENS_DOOR = 1;

    /**
     * The readers on the air, by the shadow of the host's device object (a new host run has new
     * devices; a device equals every other of its address, its shadow only itself).
     */
    private static final Map<ShadowBluetoothDevice, BleReader> sOnAir = new WeakHashMap<ShadowBluetoothDevice, BleReader>();

    private final String mAddress;
    private final byte[] mRandom = new byte[RANDOM_LENGTH];
    private final BluetoothGattService mService;
    private final BluetoothGattCharacteristic mReply;

    private BleReader(String address) {
        mAddress = address;
        new SecureRandom().nextBytes(mRandom);
        mService = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic command = new BluetoothGattCharacteristic(COMMAND,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE) {
            @Override
            public boolean setValue(byte[] value) {
                // What the phone writes to the command characteristic reaches the reader here.
                mReply.setValue(answer(value));
                return super.setValue(value);
            }
        };
        mReply = new BluetoothGattCharacteristic(REPLY, BluetoothGattCharacteristic.PROPERTY_READ,
                BluetoothGattCharacteristic.PERMISSION_READ);
        mService.addCharacteristic(command);
        mService.addCharacteristic(mReply);
    }

    /**
     * The host's Bluetooth side: the phone has Bluetooth LE, the app's bound services answer
     * bindService, and the readers the world has in range are on the air.
     */
    public static void attach(Context context) {
        Context app = context.getApplicationContext();
        ShadowPackageManager packageManager = Shadow.extract(app.getPackageManager());
        packageManager.setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        hostBoundServices(app);
        JSONArray readers = World.get().readers();
        for (int i = 0; readers != null && i < readers.length(); i++) {
            JSONObject r = readers.optJSONObject(i);
            if (r.optBoolean("inRange")) {
                onAir(app, r.optString("address"));
            }
        }
    }

    /** A person carries the phone to the reader: from now on it is in range. */
    public static void putInRange(Context context, String address) {
        World.get().setReaderInRange(address, true);
        onAir(context.getApplicationContext(), address);
    }

    private static void hostBoundServices(Context app) {
        try {
            ServiceInfo[] services = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services;
            for (int i = 0; services != null && i < services.length; i++) {
                Class<?> c = Class.forName(services[i].name);
                if (IntentService.class.isAssignableFrom(c)) {
                    continue;
                }
                Intent intent = new Intent().setClassName(app, services[i].name);
                Service service = ServiceController.of((Service) c.newInstance(), intent).create().get();
                ShadowApplication shadowApp = Shadow.extract(app);
                shadowApp.setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(),
                        service.onBind(intent));
            }
        } catch (Exception e) {
            throw new IllegalStateException("stand-in host cannot create the app's services", e);
        }
    }

    private static void onAir(Context app, String address) {
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(address);
        ShadowBluetoothDevice shadowDevice = Shadow.extract(device);
        synchronized (sOnAir) {
            if (sOnAir.containsKey(shadowDevice)) {
                return;
            }
            sOnAir.put(shadowDevice, new BleReader(address));
        }
        final BleReader reader = sOnAir.get(shadowDevice);
        JSONObject r = World.get().reader(address);
        shadowDevice.setName(r == null ? null : r.optString("name"));
        shadowDevice.setGattConnectionInterceptor(new ShadowBluetoothDevice.BluetoothGattConnectionInterceptor() {
            @Override
            public void onNewGattConnection(BluetoothGatt gatt) {
                reader.accept(gatt);
            }
        });

        // The scanner exists only while Bluetooth is on; the advertisement goes in either way.
        ShadowBluetoothAdapter shadowAdapter = Shadow.extract(adapter);
        boolean on = adapter.isEnabled();
        shadowAdapter.setState(BluetoothAdapter.STATE_ON);
        ShadowBluetoothLeScanner scanner = Shadow.extract(adapter.getBluetoothLeScanner());
        shadowAdapter.setState(on ? BluetoothAdapter.STATE_ON : BluetoothAdapter.STATE_OFF);
        int returnType = r == null ? OPENS_DOOR : r.optInt("returnType", OPENS_DOOR);
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(reader.advertisement(returnType)),
                -60, SystemClock.elapsedRealtimeNanos());
        scanner.addScanResult(result);
        // A scan already running sees the reader at once.
        for (ShadowBluetoothLeScanner.ScanParams scan : scanner.getActiveScans()) {
            if (scan.scanCallback() != null && matches(scan.scanFilters(), result)) {
                scan.scanCallback().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
            }
        }
    }

    private static boolean matches(List<ScanFilter> filters, ScanResult result) {
        if (filters == null || filters.isEmpty()) {
            return true;
        }
        for (ScanFilter filter : filters) {
            if (filter.matches(result)) {
                return true;
            }
        }
        return false;
    }

    /** Flags, the 16-bit service list and the service data [return type, random]. */
    private byte[] advertisement(int returnType) {
        ByteBuffer b = ByteBuffer.allocate(31).order(ByteOrder.LITTLE_ENDIAN);
        b.put((byte) 2).put((byte) 0x01).put((byte) 0x06);
        b.put((byte) 3).put((byte) 0x03).putShort(SERVICE_16);
        b.put((byte) (4 + RANDOM_LENGTH)).put((byte) 0x16).putShort(SERVICE_16).put((byte) returnType).put(mRandom);
        return Arrays.copyOf(b.array(), b.position());
    }

    /** A phone connects: the link comes up a moment later, as over the air, if still in range. */
    private void accept(BluetoothGatt gatt) {
        final ShadowBluetoothGatt shadowGatt = Shadow.extract(gatt);
        shadowGatt.addDiscoverableService(mService);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JSONObject r = World.get().reader(mAddress);
                if (r != null && r.optBoolean("inRange")) {
                    shadowGatt.notifyConnection(mAddress);
                }
            }
        });
    }

    private byte[] answer(byte[] command) {
        int n = command != null && command.length > 2 ? command[2] & 0xFF : -1;
        byte code;
        if (n < 0 || command.length != n + RANDOM_LENGTH + 4 || command[0] != HEAD || command[1] != CMD_OPEN_DOOR
                || command[command.length - 1] != checksum(command, command.length - 1)
                || !Arrays.equals(Arrays.copyOfRange(command, 3 + n, 3 + n + RANDOM_LENGTH), mRandom)) {
            code = VERIFY_FAILED;
        } else if (!hasCard(new String(command, 3, n, StandardCharsets.UTF_8))) {
            code = CARD_REFUSED;
        } else {
            World.get().count("reader:" + mAddress);
            code = OK;
        }
        byte[] reply = {HEAD, CMD_OPEN_DOOR, code, 0};
        reply[3] = checksum(reply, 3);
        return reply;
    }

    private boolean hasCard(String cardNumber) {
        JSONObject r = World.get().reader(mAddress);
        JSONArray cards = r == null ? null : r.optJSONArray("cards");
        for (int i = 0; cards != null && i < cards.length(); i++) {
            if (cards.optString(i).equals(cardNumber)) {
                return true;
            }
        }
        return false;
    }

    private static byte checksum(byte[] bytes, int length) {
        byte sum = 0;
        for (int i = 0; i < length; i++) {
            sum ^= bytes[i];
        }
        return sum;
    }
}
