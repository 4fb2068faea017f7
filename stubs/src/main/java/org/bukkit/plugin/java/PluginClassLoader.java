// Stand-in of the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;

/**
 * Loads one plug-in jar. Classes in the jar come first, so a copy of the plug-in's classes on the
 * server's own class path (as in a test run) is never used instead of the jar's.
 */
public final class PluginClassLoader extends URLClassLoader {

    final JavaPlugin plugin;

    PluginClassLoader(File jar, ClassLoader parent, String main) throws ReflectiveOperationException, MalformedURLException {
        super(new URL[] {jar.toURI().toURL()}, parent);
        this.plugin = Class.forName(main, true, this).asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        // Looks in the jar before the parent, unlike Bukkit's plugin class loader, which asks the
        // parent first and then other plug-ins' loaders.
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded == null) {
                try {
                    loaded = findClass(name);
                } catch (ClassNotFoundException e) {
                    loaded = super.loadClass(name, false);
                }
            }
            if (resolve) {
                resolveClass(loaded);
            }
            return loaded;
        }
    }

    @Override
    public URL getResource(String name) {
        URL own = findResource(name);
        return own != null ? own : super.getResource(name);
    }
}
