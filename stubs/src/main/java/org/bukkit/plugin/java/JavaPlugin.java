// Stand-in of the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

/**
 * A plug-in loaded from its jar by load(); its data folder is plugins/<name>/ under the server's
 * folder.
 */
public abstract class JavaPlugin implements Plugin {

    private Server server;
    private String name;
    private File dataFolder;
    private Logger logger;

    /**
     * Loads the jar's main class and hands it the server, its name and its data folder.
     */
    public static JavaPlugin load(Server server, File jar, String main, String name, File pluginsFolder) throws ReflectiveOperationException, IOException {
        // Bukkit's JavaPlugin has no static load; this builds the plug-in from its jar directly
        // instead of through a plugin loader.
        JavaPlugin plugin = new PluginClassLoader(jar, JavaPlugin.class.getClassLoader(), main).plugin;
        plugin.server = server;
        plugin.name = name;
        plugin.dataFolder = new File(pluginsFolder, name);
        plugin.logger = Logger.getLogger(name);
        return plugin;
    }

    public static JavaPlugin getProvidingPlugin(Class<?> clazz) {
        ClassLoader loader = clazz.getClassLoader();
        if (!(loader instanceof PluginClassLoader)) {
            throw new IllegalArgumentException(clazz + " is not provided by a plug-in");
        }
        return ((PluginClassLoader) loader).plugin;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public File getDataFolder() {
        return dataFolder;
    }

    @Override
    public Server getServer() {
        return server;
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    public InputStream getResource(String filename) {
        return getClass().getClassLoader().getResourceAsStream(filename);
    }

    /**
     * Copies a file of the jar into the data folder, keeping one that is there unless replace.
     */
    public void saveResource(String resourcePath, boolean replace) {
        File out = new File(dataFolder, resourcePath);
        // An existing file is kept silently here, whereas Bukkit logs a warning that it already
        // exists.
        if (out.exists() && !replace) {
            return;
        }
        try (InputStream in = getResource(resourcePath)) {
            if (in == null) {
                throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found");
            }
            out.getParentFile().mkdirs();
            Files.copy(in, out.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new IllegalStateException("Could not save " + out, e);
        }
    }

    @Override
    public void onEnable() {
    }

    @Override
    public void onDisable() {
    }
}
