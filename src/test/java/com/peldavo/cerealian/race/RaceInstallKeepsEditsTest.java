/*
 * Job 3 with a race file the admin edited: it is kept as it was, and the missing ones are written.
 */
package com.peldavo.cerealian.race;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.peldavo.cerealian.CerealianMod;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RaceInstallKeepsEditsTest {

    @Test
    void anEditedFileIsKeptAndTheMissingOnesAreWritten(@TempDir Path game) throws Exception {
        Path race = game.resolve("config/dragonminez/races/cerealian");
        Files.createDirectories(race);
        // Only character.json exists before loading, inside a folder that is already there.
        Files.writeString(race.resolve("character.json"), "{\"edited\": true}");

        ModLoader.loadMod(CerealianMod.class, game);

        // The file is kept byte for byte while the two missing files are still written, so the
        // install checks each file rather than skipping the whole existing folder.
        assertEquals("{\"edited\": true}", Files.readString(race.resolve("character.json")));
        assertTrue(Files.isRegularFile(race.resolve("stats.json")));
        // Written into forms/, a subfolder that did not exist before.
        assertTrue(Files.isRegularFile(race.resolve("forms/wish.json")));
    }
}
