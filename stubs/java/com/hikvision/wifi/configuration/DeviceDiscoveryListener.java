/*
 * Stand-in for the Wi-Fi configuration library's DeviceDiscoveryListener (NOT part of the app):
 * the type of the listener the app would hand to the cloud SDK's Wi-Fi setup, which the app never
 * starts; no member of it is used.
 */
package com.hikvision.wifi.configuration;

public interface DeviceDiscoveryListener {
}
