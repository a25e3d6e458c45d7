package com.dalsabex.visualintercom;

import com.dalsabex.visualintercom.base.constant.OBLATIXConstant;

/**
 * The application Robolectric creates for the tests and the start (it picks "Test" + the manifest's
 * application class): the public hosts of OBLATIXConstant point at this machine before the app's own
 * onCreate starts its work, so nothing contacts a public host.
 */
public class TestMyApplication extends MyApplication {

    @Override
    public void onCreate() {
        OBLATIXConstant.API_URL = "http://localhost";
        OBLATIXConstant.WEB_URL = "http://localhost";
        OBLATIXConstant.HTTP_URL = "http://localhost/api/device/transmission";
        OBLATIXConstant.OBLATIX_SERVER_ADDRESS = "localhost";
        super.onCreate();
    }
}
