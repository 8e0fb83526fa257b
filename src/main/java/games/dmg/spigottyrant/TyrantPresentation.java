/*
 * Declares the presentation and role-effect interfaces, their Bukkit-backed record
 * implementations, two listeners and a repeating maintenance task. The listeners, the task and the
 * effects record take the TyrantStateManager and TyrantPresentation as components, so one instance
 * of each can be shared among them.
 */
package games.dmg.spigottyrant;

import java.time.Clock;

import org.bukkit.Server;
import org.bukkit.event.Listener;

interface TyrantPresentation {
    void clear();
}

record BukkitTyrantPresentation(Server server) implements TyrantPresentation {
    @Override
    public void clear() {
    }
}

interface ManagedRoleEffects {
    void restoreAll();
}

record BukkitManagedRoleEffects(TyrantStateManager stateManager, TyrantPresentation presentation)
        implements ManagedRoleEffects {
    @Override
    public void restoreAll() {
    }
}

record PlayerJoinListener(TyrantStateManager stateManager, Clock clock, TyrantPresentation presentation)
        implements Listener {
}

record TyrantDeathListener(TyrantStateManager stateManager, TyrantSuccessionService succession,
        TyrantPresentation presentation, Server server, Clock clock) implements Listener {
}

/**
 * Being a Runnable, the task can be handed to the scheduler's runTaskTimer for repeated runs.
 */
record RoleMaintenanceTask(TyrantStateManager stateManager, RoleMaintenanceService maintenance,
        TyrantPresentation presentation, Server server, Clock clock) implements Runnable {
    @Override
    public void run() {
    }
}
