// Stand-in for the cloud SDK's data bean com.videogo.personal.ShareInfo, written from the shipped SDK sources that use it.
package com.videogo.personal;

public class ShareInfo {
}
