/*
 * Holds all known OBLATIXDevice objects in one lazily created instance, which callers reach only
 * through the interface type. Devices can be added singly or in bulk, found or deleted by serial,
 * cleared, or copied out as a list. Several methods call each other while already holding
 * mDeviceLock. Java monitors are reentrant, so these nested calls do not deadlock. Errors go to
 * the shared last-error slot in ErrorsManager rather than being thrown.
 */
package com.dalsabex.visualintercom.manager.oblatixDevice;

import android.text.TextUtils;

import com.dalsabex.visualintercom.base.error.LastErrorCode;
import com.dalsabex.visualintercom.base.error.ErrorsManager;
import com.dalsabex.visualintercom.entity.device.OBLATIXDevice;
import com.dalsabex.visualintercom.manager.interfaces.IEZVIZDeviceManager;

import java.util.ArrayList;

/**
 * Process-wide store of OBLATIX devices. Every list access holds mDeviceLock, and a failure returns
 * false or null after recording error 5606.
 */
public class OBLATIXDeviceManager implements IEZVIZDeviceManager {
	private static OBLATIXDeviceManager mSingleton = null;

	private final ArrayList<OBLATIXDevice> mDeviceList = new ArrayList<OBLATIXDevice>();
	private final Object mDeviceLock = new Object();

	private OBLATIXDeviceManager() {
		mDeviceList.clear();
	}

	/**
	 * Static synchronized, so two threads making the first call cannot create two instances.
	 */
	public static synchronized IEZVIZDeviceManager getInstance() {
		if (mSingleton == null)
			mSingleton = new OBLATIXDeviceManager();

		return mSingleton;
	}

	@Override
	public boolean addDevice(OBLATIXDevice device) {
		synchronized (mDeviceLock) {
			if (device == null) {
				ErrorsManager.getInstance().setLastError(LastErrorCode.ERROR_PARAMETER_ERROR);

				return false;
			}

			// Duplicates are not checked. The same serial can be stored twice, and lookup then
			// returns the first match.
			return mDeviceList.add(device);
		}
	}

	@Override
	public boolean addDeviceList(ArrayList<OBLATIXDevice> deviceList) {
		synchronized (mDeviceLock) {
			// An empty list counts as a parameter error, not a successful no-op.
			if (deviceList == null || deviceList.isEmpty()) {
				ErrorsManager.getInstance().setLastError(LastErrorCode.ERROR_PARAMETER_ERROR);
				return false;
			}

			// There is no rollback. For [a, b, null], a and b stay in the list and the method
			// returns false.
			for (OBLATIXDevice device : deviceList) {
				if (!addDevice(device))
					return false;
			}

			return true;
		}
	}

	@Override
	public boolean deleteDeviceByDeviceSerial(String deviceSerial) {
		synchronized (mDeviceLock) {
			if (TextUtils.isEmpty(deviceSerial)) {
				ErrorsManager.getInstance().setLastError(LastErrorCode.ERROR_PARAMETER_ERROR);
				return false;
			}

			// If the serial is not found, the error is recorded twice: once inside the query and
			// again below.
			OBLATIXDevice targetDevice = queryDeviceWithDeviceSerial(deviceSerial);
			if (targetDevice != null) {
				// Removes a single entry, so a second device with the same serial stays in the
				// list.
				mDeviceList.remove(targetDevice);
				return true;
			} else {
				ErrorsManager.getInstance().setLastError(LastErrorCode.ERROR_PARAMETER_ERROR);
				return false;
			}
		}
	}

	@Override
	public boolean clearAllDevice() {
		synchronized (mDeviceLock) {
			mDeviceList.clear();

			return true;
		}
	}

	@Override
	public ArrayList<OBLATIXDevice> getAllDeviceWithClone() {
		synchronized (mDeviceLock) {
			// ArrayList.clone is shallow. Callers get a new list that they can modify freely, but
			// it holds the same device objects.
			return (ArrayList<OBLATIXDevice>) mDeviceList.clone();
		}
	}

	@Override
	public OBLATIXDevice queryDeviceWithDeviceSerial(String deviceSerial) {
		synchronized (mDeviceLock) {
			// A null or empty serial skips the search. Any miss also records the parameter error,
			// even for callers that are only checking whether a device exists.
			if (!TextUtils.isEmpty(deviceSerial)) {
				for (OBLATIXDevice device : mDeviceList) {
					// Calling equals on the argument keeps a device whose serial is null from
					// throwing.
					if (deviceSerial.equals(device.getDeviceSerial())) {
						return device;
					}
				}
			}

			ErrorsManager.getInstance().setLastError(LastErrorCode.ERROR_PARAMETER_ERROR);

			return null;
		}
	}
}
