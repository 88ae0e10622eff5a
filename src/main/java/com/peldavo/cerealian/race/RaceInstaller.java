/*
 * Copies the race's JSON files from the jar into the DMZ races config folder. If anything was
 * copied, it asks DMZ to reload its configs when the server is about to start. install must run
 * before that event, because the installedNow flag it sets is what triggers the reload. The flag
 * is cleared on first use, so the reload happens at most once per install.
 */
package com.peldavo.cerealian.race;

import com.dragonminez.common.config.ConfigManager;
import com.peldavo.cerealian.CerealianMod;
import com.peldavo.cerealian.config.CerealianConfig;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraftforge.event.server.ServerAboutToStartEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Instala a ra\u00e7a no DMZ.
 *
 * <p>Os JSONs saem do jar para {@code config/dragonminez/races/cerealian/}
 * (só os que ainda não existem). Se algum foi escrito agora, o arranque do
 * servidor chama {@code ConfigManager.reload()} para o DMZ reler as ra\u00e7as.
 */
public final class RaceInstaller {

    /**
     * Each entry is resolved both under the jar folder racedata/cerealian and under the target
     * folder.
     */
    private static final List<String> FILES = List.of(
            "character.json",
            "stats.json",
            "forms/wish.json"
    );

    /** Só na primeira instalação vale a pena pôr o DMZ a reler. */
    private static boolean installedNow = false;

    private RaceInstaller() {
    }

    public static void install() {
        if (!CerealianConfig.COMMON.installRaceFiles.get()) {
            CerealianMod.LOGGER.info("installRaceFiles=false: a ra\u00e7a tem de ser instalada \u00e0 m\u00e3o.");
            return;
        }

        Path target = FMLPaths.CONFIGDIR.get()
                .resolve("dragonminez").resolve("races").resolve(CerealianRace.CEREALIAN);

        int written = 0;
        for (String name : FILES) {
            Path out = target.resolve(name);
            // Existing files are never overwritten, so edits in the config folder survive, and
            // only newly copied files count towards written.
            if (Files.exists(out)) continue;

            try (InputStream in = RaceInstaller.class.getResourceAsStream("/racedata/" + CerealianRace.CEREALIAN + "/" + name)) {
                // A resource missing from the jar is logged and skipped, and the other files are
                // still copied.
                if (in == null) {
                    CerealianMod.LOGGER.error("Falta {} dentro do jar do Cerealian.", name);
                    continue;
                }
                // Created per file so nested entries like forms/wish.json get their subfolder;
                // folders that already exist are accepted.
                Files.createDirectories(out.getParent());
                Files.copy(in, out);
                written++;
            } catch (IOException e) {
                CerealianMod.LOGGER.error("Não consegui escrever {}: {}", out, e.toString());
            }
        }

        if (written > 0) {
            installedNow = true;
            CerealianMod.LOGGER.info("Ra\u00e7a Cerealian instalada em {} ({} ficheiros).", target, written);
        } else {
            CerealianMod.LOGGER.info("Ra\u00e7a Cerealian já estava instalada em {}.", target);
        }
    }

    @SubscribeEvent
    public static void onServerAboutToStart(ServerAboutToStartEvent event) {
        if (!installedNow) return;
        // Cleared before the config check, so even with reload disabled the hint is logged only
        // once.
        installedNow = false;

        if (!CerealianConfig.COMMON.reloadDmzAfterInstall.get()) {
            CerealianMod.LOGGER.info("Ficheiros escritos agora. Corre /dmzreload para a ra\u00e7a aparecer.");
            return;
        }

        try {
            ConfigManager.reload();

            // Success is judged by whether DMZ now lists the race name, not by the reload call
            // returning.
            boolean ok = ConfigManager.getLoadedRaces().contains(CerealianRace.CEREALIAN);
            CerealianMod.LOGGER.info("Configs do DMZ recarregadas. Cerealian na lista de ra\u00e7as: {}.", ok);
            if (!ok) {
                CerealianMod.LOGGER.warn("O DMZ não listou a ra\u00e7a: confirma se config/dragonminez/races/"
                        + CerealianRace.CEREALIAN + "/ existe.");
            }
        } catch (Throwable t) {
            // Isto não pode comprometer o arranque.
            CerealianMod.LOGGER.error("Reload do DMZ falhou ({}). Corre /dmzreload à mão.", t.toString());
        }
    }
}
