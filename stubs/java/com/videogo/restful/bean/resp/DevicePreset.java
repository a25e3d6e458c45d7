// Stand-in for the cloud SDK's response bean com.videogo.restful.bean.resp.DevicePreset, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.resp;

public class DevicePreset {
}
