// Stand-in for Bukkit's PluginCommand.
package org.bukkit.command;

public final class PluginCommand extends Command {
    /**
     * Discards executor; Bukkit keeps it.
     */
    public void setExecutor(CommandExecutor executor) { }
}
