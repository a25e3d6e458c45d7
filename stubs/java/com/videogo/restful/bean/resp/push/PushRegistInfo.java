// Stand-in for the cloud SDK's response bean com.videogo.restful.bean.resp.push.PushRegistInfo, written from the shipped SDK sources that use it.
package com.videogo.restful.bean.resp.push;

public class PushRegistInfo {
}
