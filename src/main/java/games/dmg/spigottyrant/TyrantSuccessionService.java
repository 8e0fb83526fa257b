/*
 * Records bundle the candidate selector, durations and random source that the succession,
 * maintenance, relinquishment and participation services work from; RoleMaintenanceService and
 * RoleRelinquishmentService also hold a TyrantSuccessionService, so one instance can be shared.
 */
package games.dmg.spigottyrant;

import java.time.Duration;
import java.util.random.RandomGenerator;

record TyrantSuccessionService(RoleCandidateSelector selector, Duration activityWindow, Duration pendingTimeout,
        RandomGenerator random) {
}

record RoleMaintenanceService(RoleCandidateSelector selector, TyrantSuccessionService succession,
        Duration roleInactivity, Duration activityWindow, Duration pendingTimeout, RandomGenerator random) {
}

record RoleRelinquishmentService(TyrantSuccessionService succession, RoleMaintenanceService maintenance) {
}

record ParticipationService(Duration optOutDuration) {
}

final class RoleCandidateSelector {
}

final class TyrantProgressionService {
}

final class ClassAssignmentService {
}

final class GameLifecycleService {
}
