/*
 * Two Bukkit command executors carry the services, clock, settings and random source they are
 * built with as record components, and their onCommand methods return false for every input
 * without reading them. BukkitOnlinePlayerDirectory has no members and is passed to both as a
 * component.
 */
package games.dmg.spigottyrant;

import java.time.Clock;
import java.time.Duration;
import java.util.random.RandomGenerator;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

record TyrantCommand(TyrantStateManager stateManager, TyrantProgressionService progression,
        ClassAssignmentService classAssignment, BukkitOnlinePlayerDirectory onlinePlayers, Clock clock,
        ParticipationService participation, RoleRelinquishmentService relinquishment,
        TyrantPresentation presentation) implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Bukkit treats a false return as wrong usage and sends the sender the command's usage
        // message.
        return false;
    }
}

record TyrantAdminCommand(TyrantStateManager stateManager, GameLifecycleService lifecycle,
        BukkitOnlinePlayerDirectory onlinePlayers, ManagedRoleEffects managedEffects, Clock clock,
        RoleCandidateSelector candidateSelector, Duration candidateActivityWindow, Duration pendingSelectionTimeout,
        RandomGenerator random) implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }
}

final class BukkitOnlinePlayerDirectory {
}
