// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    public static final Server SERVER = new Server();

    public abstract void onEnable();

    public abstract void onDisable();

    public Server getServer() { return SERVER; }

    public File getDataFolder() { return new File("plugins/SpigotTyrant"); }

    public void saveDefaultConfig() {
        File file = new File(getDataFolder(), "config.yml");
        getDataFolder().mkdirs();
        try (var defaults = JavaPlugin.class.getResourceAsStream("/config.yml")) {
            if (!file.exists()) {
                Files.copy(defaults, file.toPath());
            }
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    public FileConfiguration getConfig() throws IOException {
        Map<String, Object> values = new Yaml().load(Files.readString(new File(getDataFolder(), "config.yml").toPath()));
        // Ignores deep and rereads the file each call, where Bukkit caches the config.
        return deep -> values;
    }

    public Logger getLogger() { return Logger.getLogger("SpigotTyrant"); }

    /**
     * Never null, unlike Bukkit for commands absent from plugin.yml.
     */
    public PluginCommand getCommand(String name) { return new PluginCommand(); }
}
