/*
 * Reads a player's race name from the DMZ stats capability and lower-cases it, so callers can
 * compare it against fixed strings like CEREALIAN.
 */
package com.peldavo.cerealian.race;

import com.dragonminez.common.stats.StatsCapability;
import com.dragonminez.common.stats.StatsData;

import net.minecraft.world.entity.player.Player;

/**
 * Quem é Cerealian: lê a ra\u00e7a do jogador a partir das estatísticas do DMZ.
 */
public final class CerealianRace {

    public static final String CEREALIAN = "cerealian";

    private CerealianRace() {
    }

    /** A ra\u00e7a do jogador em minúsculas (ex.: «cerealian»). Vazio se não houver. */
    public static String of(Player player) {
        if (player == null) return "";
        // A null player, a missing capability and a null race name all yield the empty string, so
        // callers never receive null.
        return player.getCapability(StatsCapability.INSTANCE)
                .map((StatsData stats) -> {
                    String race = stats.getCharacter().getRaceName();
                    return race == null ? "" : race.toLowerCase();
                })
                .orElse("");
    }

    public static boolean isCerealian(Player player) {
        return CEREALIAN.equals(of(player));
    }
}
