/*
 * Replaces ARouter's ClassUtils.getFileNameByPackageName under Robolectric. It turns the package
 * name into a resource path, asks the class loader for every class path root that holds that
 * directory, and collects the fully qualified names of the .class files lying directly in it.
 * Plain directories and jar files are both read; any other URL protocol is passed over. The names
 * go into a set, so a class found under two roots is listed once.
 */
package com.taltalio.host;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Host part for Robolectric: on a device ARouter lists the classes of its route package by
 * scanning the APK's dex files. The JVM has no dex, so this lists them from the class path.
 */
@Implements(className = "com.alibaba.android.arouter.utils.ClassUtils", isInAndroidSdk = false)
public class ShadowARouterClassUtils {

    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws IOException {
        Set<String> names = new HashSet<>();
        // getResources takes slash-separated paths, so "com.a.b" becomes "com/a/b".
        String path = packageName.replace('.', '/');
        Enumeration<URL> roots = ShadowARouterClassUtils.class.getClassLoader().getResources(path);
        while (roots.hasMoreElements()) {
            URL url = roots.nextElement();
            if ("file".equals(url.getProtocol())) {
                // The URL path is percent-encoded, so a space arrives as "%20" and must be decoded
                // before File can find the directory. listFiles gives null when the path is not a
                // readable directory, which the next line skips.
                File[] files = new File(URLDecoder.decode(url.getPath(), StandardCharsets.UTF_8.name())).listFiles();
                if (files == null) continue;
                for (File f : files) {
                    if (f.getName().endsWith(".class")) {
                        // Only direct children are taken, with no descent into subdirectories; the
                        // last 6 characters (".class") are cut, so "Foo.class" becomes
                        // "com.a.b.Foo".
                        names.add(packageName + "." + f.getName().substring(0, f.getName().length() - 6));
                    }
                }
            } else if ("jar".equals(url.getProtocol())) {
                try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        String n = e.nextElement().getName();
                        // Keeps entries inside the package itself: "com/a/b/X.class" passes, while
                        // "com/a/b/c/Y.class" is dropped because a further '/' turns up after the
                        // prefix.
                        if (n.startsWith(path + "/") && n.endsWith(".class") && n.indexOf('/', path.length() + 1) < 0) {
                            names.add(n.substring(0, n.length() - 6).replace('/', '.'));
                        }
                    }
                }
            }
        }
        // Empty when no root holds the package.
        return names;
    }
}
