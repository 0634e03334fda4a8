// Stand-in for Fabric Loader's FabricLoader (net.fabricmc.loader.api.FabricLoader).
package net.fabricmc.loader.api;

import java.nio.file.Path;

public interface FabricLoader {
    static FabricLoader getInstance() {
        return () -> Path.of(System.getProperty("user.dir"), "config");
    }

    Path getConfigDir();
}
