/*
 * Jobs 1 and 2: loading the mod registers both config specs and writes the common file; the server
 * start writes the server file, and an edited value is what the mod reads at the next start, while
 * one out of range is put back to its default.
 */
package com.peldavo.cerealian;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.peldavo.cerealian.config.CerealianConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CerealianModTest {

    @TempDir
    static Path game;

    @BeforeAll
    static void load() throws Exception {
        ModLoader.loadMod(CerealianMod.class, game);
    }

    @Test
    void loadingRegistersBothSpecsAndWritesTheCommonFile() throws Exception {
        // Collectors.toMap throws on a repeated key, so two configs of one type fail here, and the
        // equality check demands exactly one config of each type.
        Map<ModConfig.Type, Object> specs = ModLoadingContext.get().getConfigs().stream()
                .collect(Collectors.toMap(ModConfig::type, ModConfig::spec));
        assertEquals(Map.of(ModConfig.Type.SERVER, CerealianConfig.SERVER_SPEC,
                ModConfig.Type.COMMON, CerealianConfig.COMMON_SPEC), specs);
        String common = Files.readString(game.resolve("config/cerealian-common.toml"));
        assertTrue(common.contains("[instalacao]"), common);
        // Checks the comment line, the newline and the tab indent together, so rewording the
        // comment or changing the layout fails it.
        assertTrue(common.contains("#Com false, tens de os instalar a mao (ver README).\n\tinstallRaceFiles = true"),
                common);
    }

    @Test
    void serverStartReadsTheEditedServerFile() throws Exception {
        ModLoader.startServer();
        // This file exists only once the server has started.
        Path file = game.resolve("world/serverconfig/cerealian-server.toml");
        String server = Files.readString(file);
        for (String section : new String[] {"[olho_direito]", "[mira]", "[sobrevivente]"}) {
            assertTrue(server.contains(section), server);
        }
        assertTrue(CerealianConfig.SERVER.sniperEnabled.get());

        // One edit is valid and one is out of range; String.replace changes nothing when the text
        // does not match, so both searches depend on the file's exact spacing and defaults.
        Files.writeString(file, server.replace("sniperEnabled = true", "sniperEnabled = false")
                .replace("scopeRange = 64", "scopeRange = 1000"));
        ModLoader.startServer();

        assertFalse(CerealianConfig.SERVER.sniperEnabled.get());
        // The value 1000 is refused and the default 64 comes back, and the next line checks that
        // it is also written back to the file.
        assertEquals(64, CerealianConfig.SERVER.scopeRange.get());
        assertTrue(Files.readString(file).contains("scopeRange = 64"));
    }
}
