/*
 * Loads and saves a ModConfig as pretty-printed JSON at one path. load falls back to a new default
 * config when the file is missing, unreadable or parses to null, and sanitizes whatever it
 * returns. Read and write failures only log a warning, so neither method throws for I/O or parse
 * errors.
 */
package dev.omen.donutbalance;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

public final class ConfigStore {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private final Path file;

    public ConfigStore(Path file) {
        this.file = file;
    }

    public ModConfig load() {
        ModConfig config = null;
        if (Files.exists(file)) {
            try (Reader reader = Files.newBufferedReader(file)) {
                config = GSON.fromJson(reader, ModConfig.class);
            } catch (IOException | JsonParseException exception) {
                DonutDailyBalanceClient.LOGGER.warn("Could not read {}: {}", file, exception.getMessage());
            }
        }
        // Gson gives null for an empty file or a literal null, and a caught exception also leaves
        // null, so all of these reach the default here.
        if (config == null) {
            config = new ModConfig();
        }
        config.sanitize();
        return config;
    }

    public void save(ModConfig config) {
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(config));
        } catch (IOException exception) {
            DonutDailyBalanceClient.LOGGER.warn("Could not save {}: {}", file, exception.getMessage());
        }
    }
}
