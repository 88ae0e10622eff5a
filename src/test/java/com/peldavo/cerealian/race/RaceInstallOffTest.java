/*
 * Job 3 switched off: with installRaceFiles = false in the common file, nothing is written.
 */
package com.peldavo.cerealian.race;

import static org.junit.jupiter.api.Assertions.assertFalse;

import com.peldavo.cerealian.CerealianMod;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RaceInstallOffTest {

    @Test
    void installRaceFilesFalseWritesNothing(@TempDir Path game) throws Exception {
        Files.createDirectories(game.resolve("config"));
        // Written before loadMod so that the first load already reads false; the file holds only
        // this one key.
        Files.writeString(game.resolve("config/cerealian-common.toml"), "[instalacao]\ninstallRaceFiles = false\n");

        ModLoader.loadMod(CerealianMod.class, game);

        // Not even the config/dragonminez folder is created.
        assertFalse(Files.exists(game.resolve("config/dragonminez")));
    }
}
