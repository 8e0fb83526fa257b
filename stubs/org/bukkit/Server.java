// Stand-in for Bukkit's Server.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import games.dmg.spigottyrant.SpigotTyrantPlugin;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public final class Server {
    public final List<Runnable> tasks = new ArrayList<>();

    public Server getPluginManager() { return this; }

    public Server getScheduler() { return this; }

    public void registerEvents(Listener listener, JavaPlugin plugin) { }

    public void disablePlugin(JavaPlugin plugin) { plugin.onDisable(); }

    /**
     * Only stores the task; Bukkit instead runs it every period ticks after delay.
     */
    public void runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) { tasks.add(task); }

    public static void main(String[] args) {
        JavaPlugin plugin = new SpigotTyrantPlugin();
        plugin.onEnable();
        JavaPlugin.SERVER.tasks.forEach(Runnable::run);
        plugin.onDisable();
    }
}
