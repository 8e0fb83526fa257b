/*
 * Enables the plugin twice against plugins/SpigotTyrant/config.yml, first with an invalid file,
 * then with none.
 */
package games.dmg.spigottyrant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

public class SpigotTyrantPluginTest {
    @Test
    public void enableChecksConfig() throws Exception {
        Path config = Path.of("plugins/SpigotTyrant/config.yml");
        Files.createDirectories(config.getParent());
        // A zero duration should fail validation, so settings() must throw.
        Files.writeString(config, "role-inactivity: 0");
        SpigotTyrantPlugin plugin = new SpigotTyrantPlugin();
        plugin.onEnable();
        assertThrows(IllegalStateException.class, plugin::settings);
        // With the file gone, the bundled defaults apply, and their retry interval is expected to
        // be 30 seconds.
        Files.delete(config);
        plugin = new SpigotTyrantPlugin();
        plugin.onEnable();
        assertEquals(30, plugin.settings().selectionRetryInterval().toSeconds());
    }
}
