/*
 * Contract for an in-memory set of OBLATIXDevice entries, added one by one or in bulk and looked
 * up or deleted by device serial; OBLATIXDeviceManager implements it.
 */
package com.dalsabex.visualintercom.manager.interfaces;

import com.dalsabex.visualintercom.entity.device.OBLATIXDevice;

import java.util.ArrayList;

public interface IEZVIZDeviceManager {
	boolean addDevice(OBLATIXDevice device);
	
	boolean addDeviceList(ArrayList<OBLATIXDevice> deviceList);
	
	boolean deleteDeviceByDeviceSerial(String deviceSerial);
	
	boolean clearAllDevice();
	
	ArrayList<OBLATIXDevice> getAllDeviceWithClone();
	
	OBLATIXDevice queryDeviceWithDeviceSerial(String deviceSerial);
}
