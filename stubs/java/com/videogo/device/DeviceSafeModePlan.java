// Stand-in for the cloud SDK's data bean com.videogo.device.DeviceSafeModePlan, written from the shipped SDK sources that use it.
package com.videogo.device;

public class DeviceSafeModePlan {
}
