/*
 * Holds tuning multipliers and world-generation numbers, read from and written to a pretty-printed
 * JSON file with Gson. If the file is missing, unparsable or holds JSON null, load writes the
 * defaults over it and returns them.
 */
package net.tortalor.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

public class TortaLorConfig {
    public float crackSpeedMultiplier = 1.0f;
    public float regenerationSpeedMultiplier = 1.0f;

    public float worldgenRarity = 7.0f;
    public int patchSize = 32;

    public static TortaLorConfig load(File file) {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        if (file.exists()) {
            try (FileReader reader = new FileReader(file)) {
                TortaLorConfig cfg = gson.fromJson(reader, TortaLorConfig.class);
                // A parse or read error is swallowed and falls through to rewriting the file with
                // defaults.
                if (cfg != null) return cfg;
            } catch (Exception ignored) {}
        }
        TortaLorConfig defaults = new TortaLorConfig();
        // Any write failure is ignored, and the defaults are still returned.
        try {
            file.getParentFile().mkdirs();
            try (FileWriter writer = new FileWriter(file)) {
                gson.toJson(defaults, writer);
            }
        } catch (Exception ignored) {}
        return defaults;
    }

    /**
     * Overwrites the file with the current field values; any error is silently dropped.
     */
    public void save(File file) {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        try {
            file.getParentFile().mkdirs();
            try (FileWriter writer = new FileWriter(file)) {
                gson.toJson(this, writer);
            }
        } catch (Exception ignored) {}
    }
}
