/*
 * Job 4 switched off: with reloadDmzAfterInstall = false, a fresh install is not followed by a
 * DragonMineZ reload at server start.
 */
package com.peldavo.cerealian.race;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dragonminez.common.config.ConfigManager;
import com.peldavo.cerealian.CerealianMod;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RaceReloadOffTest {

    @Test
    void reloadDmzAfterInstallFalseLeavesDmzUnreloaded(@TempDir Path game) throws Exception {
        Files.createDirectories(game.resolve("config"));
        // Only the reload key is set and installing stays on, as the assertion below finds the
        // race files written.
        Files.writeString(game.resolve("config/cerealian-common.toml"), "[instalacao]\nreloadDmzAfterInstall = false\n");

        ModLoader.loadMod(CerealianMod.class, game);
        // This start is where a reload would happen after the fresh install.
        ModLoader.startServer();

        assertTrue(Files.isRegularFile(game.resolve("config/dragonminez/races/cerealian/character.json")));
        // An empty list after the start shows DragonMineZ was not reloaded, even though the race
        // was installed.
        assertEquals(List.of(), ConfigManager.getLoadedRaces());
    }
}
