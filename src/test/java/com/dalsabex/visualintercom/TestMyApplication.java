package com.dalsabex.visualintercom;

import com.dalsabex.visualintercom.base.constant.OBLATIXConstant;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import standin.BleReader;

/**
 * The application Robolectric creates for the tests and the start (it picks "Test" + the manifest's
 * application class). Robolectric creates it anew for each test in one class loader, where a phone
 * starts a new process, so the singletons that earlier tests made are dropped first. The public hosts
 * of OBLATIXConstant point at this machine before the app's own onCreate starts its work, so nothing
 * contacts a public host. After it, the host's Bluetooth carries the stand-in readers.
 */
public class TestMyApplication extends MyApplication {

    private static final String[] PACKAGES = { "com/dalsabex/", "com/videogo/", "com/hikvision/",
            "com/oblatix/", "org/MediaPlayer/", "standin/" };

    @Override
    public void onCreate() {
        freshProcess();
        OBLATIXConstant.API_URL = "http://localhost";
        OBLATIXConstant.WEB_URL = "http://localhost";
        OBLATIXConstant.HTTP_URL = "http://localhost/api/device/transmission";
        OBLATIXConstant.OBLATIX_SERVER_ADDRESS = "localhost";
        super.onCreate();
        BleReader.attach(this);
    }

    /**
     * Drops every singleton (a static field holding an instance of its own class, its interface or
     * a subclass) of the classes already initialised, as a new process has none; each is made again
     * when first asked for.
     */
    private void freshProcess() {
        try {
            Path root = Paths.get("target", "classes");
            List<String> names;
            try (Stream<Path> files = Files.walk(root)) {
                names = files.map(p -> root.relativize(p).toString())
                        .filter(n -> n.endsWith(".class") && Stream.of(PACKAGES).anyMatch(n::startsWith))
                        .collect(Collectors.toList());
            }
            Field unsafeField = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
            unsafeField.setAccessible(true);
            sun.misc.Unsafe unsafe = (sun.misc.Unsafe) unsafeField.get(null);
            for (String n : names) {
                Class<?> c = Class.forName(n.substring(0, n.length() - 6).replace('/', '.'), false, getClassLoader());
                if (unsafe.shouldBeInitialized(c)) {
                    continue;
                }
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) && !Modifier.isFinal(m) && f.getType() != Object.class
                            && (f.getType().isAssignableFrom(c) || c.isAssignableFrom(f.getType()))) {
                        f.setAccessible(true);
                        f.set(null, null);
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
