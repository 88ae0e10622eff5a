/*
 * Stand-in for DragonMineZ's ConfigManager: reload reads config/dragonminez/races/, where each
 * folder that holds a character.json is a loaded race, named by its folder.
 */
package com.dragonminez.common.config;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.minecraftforge.fml.loading.FMLPaths;

public final class ConfigManager {

    private static List<String> loadedRaces = List.of();

    private ConfigManager() {
    }

    public static void reload() throws IOException {
        try (Stream<Path> folders = Files.list(FMLPaths.CONFIGDIR.get().resolve("dragonminez").resolve("races"))) {
            loadedRaces = folders.filter(folder -> Files.isRegularFile(folder.resolve("character.json")))
                    .map(folder -> folder.getFileName().toString()).sorted().toList();
        }
    }

    /** As raças que o último reload encontrou. */
    public static List<String> getLoadedRaces() {
        return loadedRaces;
    }
}
