/*
 * Turns a config map into five durations given in whole seconds, and a validator rejects the
 * record if any of them is zero or negative. Because a missing or non-number key reads as zero,
 * running validate after from also catches absent keys.
 */
package games.dmg.spigottyrant;

import java.time.Duration;
import java.util.List;
import java.util.Map;

record PluginSettings(Duration candidateActivityWindow, Duration pendingSelectionTimeout, Duration roleInactivity,
        Duration optOutDuration, Duration selectionRetryInterval) {

    static PluginSettings from(Map<String, Object> values) {
        return new PluginSettings(seconds(values, "candidate-activity-window"),
                seconds(values, "pending-selection-timeout"), seconds(values, "role-inactivity"),
                seconds(values, "opt-out-duration"), seconds(values, "selection-retry-interval"));
    }

    // A missing or non-number value reads as zero.
    private static Duration seconds(Map<String, Object> values, String key) {
        // longValue drops fractions, so 2.9 gives two seconds and 0.5 gives zero, which validate
        // then rejects.
        return values.get(key) instanceof Number number ? Duration.ofSeconds(number.longValue()) : Duration.ZERO;
    }
}

final class PluginSettingsValidator {
    static PluginSettings validate(PluginSettings settings) {
        for (Duration duration : List.of(settings.candidateActivityWindow(), settings.pendingSelectionTimeout(),
                settings.roleInactivity(), settings.optOutDuration(), settings.selectionRetryInterval())) {
            if (duration.isZero() || duration.isNegative()) {
                throw new IllegalArgumentException("Durations in config.yml must be positive");
            }
        }
        // Returns the same instance, so the calls can nest.
        return settings;
    }
}
