/*
 * A Robolectric shadow for DexFile in which construction and close do nothing. loadDex hands back
 * such a DexFile whatever paths and flags it gets. entries() answers the class names found in the
 * com/alibaba/android/arouter/routes package directories on the test class path. Every DexFile
 * thus lists the same names, whichever path it was built with.
 */
package com.belvaro.shipper.host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import dalvik.system.DexFile;

/**
 * Host part: under Robolectric there is no dex, so ARouter's scan of the app's dex files for its
 * generated route tables lists the route classes found on the class path instead.
 */
@Implements(DexFile.class)
public class ShadowDexFile {
    /**
     * Resource path of the routes package; its dotted form prefixes every name built below.
     */
    private static final String ROUTES = "com/alibaba/android/arouter/routes";

    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected static DexFile loadDex(String sourcePathName, String outputPathName, int flags) throws Exception {
        return new DexFile(sourcePathName);
    }

    @Implementation
    protected Enumeration<String> entries() throws Exception {
        List<String> names = new ArrayList<>();
        Enumeration<URL> dirs = getClass().getClassLoader().getResources(ROUTES);
        while (dirs.hasMoreElements()) {
            // Only files directly in each directory are listed; listFiles gives null for a
            // location that isn't a directory, treated as empty.
            File[] files = new File(dirs.nextElement().toURI()).listFiles();
            for (File f : files == null ? new File[0] : files) {
                if (f.getName().endsWith(".class")) {
                    // Path to class name: X.class in that directory becomes
                    // com.alibaba.android.arouter.routes.X.
                    names.add(ROUTES.replace('/', '.') + "." + f.getName().replace(".class", ""));
                }
            }
        }
        return Collections.enumeration(names);
    }

    @Implementation
    protected void close() {
    }
}
