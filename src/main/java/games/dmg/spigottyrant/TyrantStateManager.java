/*
 * Keeps plugin state as a YAML-shaped map loaded once from a file, and writes it back only when
 * its YAML dump differs from the last loaded or saved text, which catches changes at any depth.
 */
package games.dmg.spigottyrant;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.yaml.snakeyaml.Yaml;

final class TyrantStateManager {
    private final YamlTyrantStateRepository repository;
    private final Logger logger;
    private final Map<String, Object> state;
    private String saved;

    TyrantStateManager(YamlTyrantStateRepository repository, Logger logger) throws IOException {
        this.repository = repository;
        this.logger = logger;
        this.state = repository.load();
        // The baseline is taken at load, so an unchanged fresh manager writes nothing.
        this.saved = new Yaml().dump(state);
    }

    void saveIfDirty() {
        String current = new Yaml().dump(state);
        try {
            if (!current.equals(saved)) {
                repository.save(state);
                // Set only after a successful write, so a failed save stays dirty and is retried
                // on the next call.
                saved = current;
            }
        } catch (IOException exception) {
            logger.log(Level.SEVERE, "Could not save " + repository.file(), exception);
        }
    }
}

record YamlTyrantStateRepository(Path file) {
    Map<String, Object> load() throws IOException {
        return Files.exists(file) ? new Yaml().load(Files.readString(file)) : new HashMap<>();
    }

    void save(Map<String, Object> state) throws IOException {
        Files.writeString(file, new Yaml().dump(state));
    }
}
