/*
 * Jobs 3 and 4 on a fresh game folder: common setup copies the three race files from the jar, and
 * the server start reloads DragonMineZ once, after which it lists the race.
 */
package com.peldavo.cerealian.race;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dragonminez.common.config.ConfigManager;
import com.peldavo.cerealian.CerealianMod;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RaceInstallTest {

    @TempDir
    static Path game;

    static Path races;

    @BeforeAll
    static void load() throws Exception {
        ModLoader.loadMod(CerealianMod.class, game);
        races = game.resolve("config/dragonminez/races");
    }

    @Test
    void commonSetupCopiesTheRaceFilesFromTheJar() throws Exception {
        for (String name : new String[] {"character.json", "stats.json", "forms/wish.json"}) {
            // The expected bytes come from the jar resources under /racedata/cerealian/; a missing
            // resource gives null, and the test fails on it.
            try (InputStream in = getClass().getResourceAsStream("/racedata/cerealian/" + name)) {
                assertArrayEquals(in.readAllBytes(), Files.readAllBytes(races.resolve("cerealian").resolve(name)));
            }
        }
    }

    @Test
    void serverStartReloadsDmzOnceAfterTheInstall() throws Exception {
        // Loading and installing alone do not reload DragonMineZ; that waits for the server start.
        assertEquals(List.of(), ConfigManager.getLoadedRaces());
        ModLoader.startServer();
        assertEquals(List.of("cerealian"), ConfigManager.getLoadedRaces());

        // Adds a second race folder with a character.json, which a reload would list; the
        // unchanged list after the next start shows there was no second reload.
        Files.createDirectories(races.resolve("other"));
        Files.writeString(races.resolve("other/character.json"), "{}");
        ModLoader.startServer();
        assertEquals(List.of("cerealian"), ConfigManager.getLoadedRaces());
    }
}
