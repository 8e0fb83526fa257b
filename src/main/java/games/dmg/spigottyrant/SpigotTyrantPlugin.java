/*
 * Bukkit plugin entry point: on enable it validates settings and loads persisted state from
 * state.yml, disabling itself if either step fails. It then shares one clock, candidate selector
 * and random generator among the succession and maintenance services, both command executors, two
 * listeners and a repeating maintenance task. Managed role effects are restored before any command
 * or listener is registered. State is saved when dirty on a fixed timer and again on disable, and
 * the package-private accessors throw until enable has succeeded.
 */
package games.dmg.spigottyrant;

import java.io.IOException;
import java.time.Clock;
import java.util.Objects;
import java.util.logging.Level;
import java.util.random.RandomGenerator;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.java.JavaPlugin;

public final class SpigotTyrantPlugin extends JavaPlugin {
    /**
     * Stays null when validation fails, which is why the accessors and onDisable check it.
     */
    private PluginSettings settings;
    private TyrantStateManager stateManager;
    private TyrantPresentation tyrantPresentation;

    @Override
    public void onEnable() {
        // Writes the bundled config only when none exists, so getConfig below always has values to
        // read.
        saveDefaultConfig();

        try {
            // Only top-level keys are passed; an invalid value surfaces as
            // IllegalArgumentException and lands in the catch below.
            this.settings = PluginSettingsValidator.validate(PluginSettings.from(getConfig().getValues(false)));
            this.stateManager = new TyrantStateManager(
                    new YamlTyrantStateRepository(getDataFolder().toPath().resolve("state.yml")),
                    getLogger());
        } catch (IllegalArgumentException | IOException exception) {
            getLogger().log(Level.SEVERE, "Could not initialize Spigot Tyrant", exception);
            // Disabling runs onDisable with the fields possibly still null, and the return keeps
            // the rest of the wiring from using a null state manager.
            getServer().getPluginManager().disablePlugin(this);
            return;
        }

        Clock clock = Clock.systemUTC();
        RoleCandidateSelector candidateSelector = new RoleCandidateSelector();
        RandomGenerator random = RandomGenerator.getDefault();
        TyrantSuccessionService succession = new TyrantSuccessionService(
                candidateSelector,
                settings.candidateActivityWindow(),
                settings.pendingSelectionTimeout(),
                random);
        RoleMaintenanceService maintenance = new RoleMaintenanceService(
                candidateSelector,
                succession,
                settings.roleInactivity(),
                settings.candidateActivityWindow(),
                settings.pendingSelectionTimeout(),
                random);
        BukkitOnlinePlayerDirectory onlinePlayers = new BukkitOnlinePlayerDirectory();
        this.tyrantPresentation = new BukkitTyrantPresentation(getServer());
        ManagedRoleEffects managedEffects = new BukkitManagedRoleEffects(stateManager, tyrantPresentation);
        // Called before commands and listeners are registered, so no player interaction reaches
        // state before restoreAll has run.
        managedEffects.restoreAll();

        // getCommand returns null for a command not declared in plugin.yml, so missing metadata
        // fails enable here.
        PluginCommand tyrantCommand = Objects.requireNonNull(getCommand("tyrant"), "Missing tyrant command metadata");
        tyrantCommand.setExecutor(new TyrantCommand(
                stateManager,
                new TyrantProgressionService(),
                new ClassAssignmentService(),
                onlinePlayers,
                clock,
                new ParticipationService(settings.optOutDuration()),
                new RoleRelinquishmentService(succession, maintenance),
                tyrantPresentation));

        PluginCommand adminCommand = Objects.requireNonNull(getCommand("tyrantadmin"), "Missing tyrantadmin metadata");
        adminCommand.setExecutor(new TyrantAdminCommand(
                stateManager,
                new GameLifecycleService(),
                onlinePlayers,
                managedEffects,
                clock,
                candidateSelector,
                settings.candidateActivityWindow(),
                settings.pendingSelectionTimeout(),
                random));

        getServer().getPluginManager().registerEvents(new PlayerJoinListener(stateManager, clock, tyrantPresentation), this);
        getServer().getPluginManager().registerEvents(new TyrantDeathListener(
                stateManager,
                succession,
                tyrantPresentation,
                getServer(),
                clock), this);
        // Retry interval converted to server ticks (20 per second), at least one tick.
        long maintenanceTicks = Math.max(
                1L,
                Math.multiplyExact(settings.selectionRetryInterval().toSeconds(), 20L));
        // First run and period both use the computed tick count: a 30 second retry interval gives
        // 30 × 20 = 600 ticks, while a sub-second interval truncates to 0 seconds and is raised to
        // 1 tick.
        getServer().getScheduler().runTaskTimer(
                this,
                new RoleMaintenanceTask(stateManager, maintenance, tyrantPresentation, getServer(), clock),
                maintenanceTicks,
                maintenanceTicks);
        // Periodic save every 600 ticks.
        getServer().getScheduler().runTaskTimer(this, stateManager::saveIfDirty, 600L, 600L);

        getLogger().info("Spigot Tyrant enabled.");
    }

    @Override
    public void onDisable() {
        // Guarded because enable may have stopped before the presentation was created.
        if (tyrantPresentation != null) {
            tyrantPresentation.clear();
        }
        if (stateManager != null) {
            // Flushes changes made since the last 600-tick save.
            stateManager.saveIfDirty();
        }
    }

    /**
     * Throws rather than returning null when enable failed or has not run.
     */
    PluginSettings settings() {
        if (settings == null) {
            throw new IllegalStateException("Plugin settings are unavailable");
        }
        return settings;
    }

    TyrantStateManager stateManager() {
        if (stateManager == null) {
            throw new IllegalStateException("State manager is unavailable");
        }
        return stateManager;
    }
}
