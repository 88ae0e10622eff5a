/*
 * Builds two Forge config specs once, in the static initializer. The server spec has three
 * sections: distance bonus, scope and survivor. The common spec holds the race-file install
 * switches. Each configure call runs a holder constructor against a fresh builder and returns both
 * the filled holder and the finished spec. The event classes read the holders' values through
 * get(), while CerealianMod registers the specs.
 */
package com.peldavo.cerealian.config;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Configuração do addon: valores de servidor e de instalação.
 */
public final class CerealianConfig {

    /**
     * SERVER and SERVER_SPEC come from the same Pair and must stay paired, because each value
     * handle in SERVER reads from the spec that defined it.
     */
    public static final Server SERVER;
    public static final ForgeConfigSpec SERVER_SPEC;
    public static final Common COMMON;
    public static final ForgeConfigSpec COMMON_SPEC;

    static {
        // configure passes the builder to Server::new and then builds the spec, so every define
        // call made in that constructor ends up inside SERVER_SPEC.
        Pair<Server, ForgeConfigSpec> server = new ForgeConfigSpec.Builder().configure(Server::new);
        SERVER = server.getLeft();
        SERVER_SPEC = server.getRight();

        Pair<Common, ForgeConfigSpec> common = new ForgeConfigSpec.Builder().configure(Common::new);
        COMMON = common.getLeft();
        COMMON_SPEC = common.getRight();
    }

    private CerealianConfig() {
    }

    /**
     * Só servidor: olho, mira e sobrevivente.
     */
    public static final class Server {

        // --- olho direito: distância ---
        public final ForgeConfigSpec.BooleanValue sniperEnabled;
        public final ForgeConfigSpec.DoubleValue sniperMinDistance;
        /**
         * Worked example with the defaults: a ki hit from 28 blocks gives (28 - 8) * 0.015 = 0.30,
         * which is under the 0.40 cap, so the damage is multiplied by 1.30.
         */
        public final ForgeConfigSpec.DoubleValue sniperBonusPerBlock;
        public final ForgeConfigSpec.DoubleValue sniperMaxBonus;
        /**
         * The upper bound of 0.9 keeps the melee multiplier (1 - penalty) at 0.1 or more, so melee
         * damage is reduced but never zeroed. SniperEyeEvents skips the multiplication when the
         * value is exactly 0.
         */
        public final ForgeConfigSpec.DoubleValue sniperMeleePenalty;

        // --- mira ---
        public final ForgeConfigSpec.BooleanValue scopeEnabled;
        /**
         * ScopeEvents treats the aim as fixed once its per-player counter reaches this value. With
         * the minimum of 1, a single qualifying tick is enough.
         */
        public final ForgeConfigSpec.IntValue scopeAimTicks;
        /**
         * ScopeEvents uses this both to grow the search box and, squared, as the distance limit.
         * The default of 64 therefore means entities within 64 blocks in a straight line, not
         * within a 64-block cube.
         */
        public final ForgeConfigSpec.IntValue scopeRange;
        /**
         * Caps how many entries of the nearest-first sorted list receive the effect. Any entities
         * farther away are left without it that refresh.
         */
        public final ForgeConfigSpec.IntValue scopeMaxTargets;
        public final ForgeConfigSpec.BooleanValue scopeNightVision;
        /**
         * The lower bound of 1.0 means the scope can never shrink the bonus. The multiplier scales
         * both the bonus and the cap, so the default cap rises from 0.40 to 0.60 while aiming.
         */
        public final ForgeConfigSpec.DoubleValue scopeSniperMultiplier;

        // --- sobrevivente ---
        public final ForgeConfigSpec.BooleanValue survivorEnabled;
        /**
         * The survivor bonuses are fractions of extra damage from 0 to 5, meaning up to +500%.
         */
        public final ForgeConfigSpec.DoubleValue survivorFriezaForceBonus;
        public final ForgeConfigSpec.DoubleValue survivorFrostDemonBonus;
        public final ForgeConfigSpec.DoubleValue survivorSaiyanBonus;
        /**
         * The validator only checks that each element is a String, so a misspelled or unknown
         * entity id is still accepted as a list entry.
         */
        public final ForgeConfigSpec.ConfigValue<List<? extends String>> survivorFriezaForceEntities;

        Server(ForgeConfigSpec.Builder builder) {
            // Text given to comment() is attached to the next define or push, and push opens a
            // named section. The keys below therefore live under olho_direito in the server config
            // file.
            builder.comment("Olho direito: o olho dos Cerealians ve a distancias enormes e acerta com",
                            "precisao de sniper. Ataques de ki ganham dano com a distancia ao alvo.")
                    .push("olho_direito");

            sniperEnabled = builder.define("sniperEnabled", true);
            sniperMinDistance = builder
                    .comment("Distancia, em blocos, a partir da qual o bonus comeca a contar.")
                    .defineInRange("sniperMinDistance", 8.0, 0.0, 256.0);
            sniperBonusPerBlock = builder
                    .comment("Dano extra de ki por cada bloco alem da distancia minima (0.015 = +1.5%).")
                    .defineInRange("sniperBonusPerBlock", 0.015, 0.0, 1.0);
            sniperMaxBonus = builder
                    .comment("Teto do bonus de distancia (0.40 = +40%).")
                    .defineInRange("sniperMaxBonus", 0.40, 0.0, 10.0);
            sniperMeleePenalty = builder
                    .comment("Dano a menos em corpo a corpo (0.05 = -5%). O Cerealian e um atirador,",
                            "nao um lutador de perto. 0 desliga.")
                    .defineInRange("sniperMeleePenalty", 0.05, 0.0, 0.9);

            // Each pop closes the section just pushed. Without it, the next push would nest mira
            // inside olho_direito and change every key path that follows.
            builder.pop();

            builder.comment("Mira: agachado e parado, o Cerealian fixa o olho direito. Os seres vivos a",
                            "volta ficam em destaque e os disparos de ki ganham ainda mais com a distancia.",
                            "Nota: o destaque (Glowing) e visivel a todos os jogadores, nao so ao Cerealian.")
                    .push("mira");

            scopeEnabled = builder.define("scopeEnabled", true);
            scopeAimTicks = builder
                    .comment("Ticks agachado e parado ate a mira ficar fixa (20 ticks = 1 s).")
                    .defineInRange("scopeAimTicks", 20, 1, 200);
            scopeRange = builder
                    .comment("Raio, em blocos, dos seres postos em destaque.")
                    .defineInRange("scopeRange", 64, 4, 256);
            scopeMaxTargets = builder
                    .comment("Seres em destaque no maximo (os mais proximos primeiro).")
                    .defineInRange("scopeMaxTargets", 24, 1, 256);
            scopeNightVision = builder
                    .comment("Dar visao noturna enquanto a mira esta fixa.")
                    .define("scopeNightVision", true);
            scopeSniperMultiplier = builder
                    .comment("Multiplicador do bonus do olho direito com a mira fixa (1.5 = bonus x1.5).")
                    .defineInRange("scopeSniperMultiplier", 1.5, 1.0, 10.0);

            builder.pop();

            builder.comment("Ultimo sobrevivente: o exercito do Freeza, com Saiyans na linha da frente,",
                            "arrasou o Planeta Cereal. O Cerealian luta com raiva contra eles.")
                    .push("sobrevivente");

            // survivorEnabled is the on/off switch for the whole sobrevivente section.
            survivorEnabled = builder.define("survivorEnabled", true);
            survivorFriezaForceBonus = builder
                    .comment("Dano extra contra NPCs do exercito do Freeza (0.20 = +20%).")
                    .defineInRange("survivorFriezaForceBonus", 0.20, 0.0, 5.0);
            survivorFrostDemonBonus = builder
                    .comment("Dano extra contra jogadores da raca Frost Demon.")
                    .defineInRange("survivorFrostDemonBonus", 0.15, 0.0, 5.0);
            survivorSaiyanBonus = builder
                    .comment("Dano extra contra jogadores da raca Saiyan.")
                    .defineInRange("survivorSaiyanBonus", 0.10, 0.0, 5.0);
            survivorFriezaForceEntities = builder
                    .comment("Entidades que contam como exercito do Freeza (ids de entidade).")
                    .defineList("survivorFriezaForceEntities", List.of(
                                    "dragonminez:saga_frieza_base",
                                    "dragonminez:saga_frieza_first",
                                    "dragonminez:saga_frieza_second",
                                    "dragonminez:saga_frieza_third",
                                    "dragonminez:saga_frieza_fp",
                                    "dragonminez:saga_mecha_frieza",
                                    "dragonminez:master_frieza",
                                    "dragonminez:saga_king_cold",
                                    "dragonminez:saga_cooler",
                                    "dragonminez:saga_cooler_5ta",
                                    "dragonminez:saga_metal_cooler",
                                    "dragonminez:saga_metal_cooler_core",
                                    "dragonminez:saga_friezasoldier01",
                                    "dragonminez:saga_friezasoldier02",
                                    "dragonminez:saga_friezasoldier03",
                                    "dragonminez:saga_cui",
                                    "dragonminez:saga_dodoria",
                                    "dragonminez:saga_zarbon",
                                    "dragonminez:saga_zarbont1",
                                    "dragonminez:saga_ginyu",
                                    "dragonminez:saga_ginyu_goku",
                                    "dragonminez:saga_recoome",
                                    "dragonminez:saga_burter",
                                    "dragonminez:saga_jeice",
                                    "dragonminez:saga_guldo"),
                            o -> o instanceof String);

            builder.pop();
        }
    }

    /**
     * Comum: instalação dos ficheiros da raca no DMZ.
     */
    public static final class Common {

        /**
         * These switches live in the COMMON spec rather than SERVER because Forge loads common
         * configs at mod loading. That makes them readable during common setup, when
         * RaceInstaller.install is queued; server configs are only loaded once a server starts.
         */
        public final ForgeConfigSpec.BooleanValue installRaceFiles;
        public final ForgeConfigSpec.BooleanValue reloadDmzAfterInstall;

        Common(ForgeConfigSpec.Builder builder) {
            builder.comment("Instalacao dos ficheiros da raca em config/dragonminez/races/cerealian/.")
                    .push("instalacao");

            // The default is true, so the race files are written on first run unless this is
            // turned off.
            installRaceFiles = builder
                    .comment("Escrever os ficheiros da raca Cerealian se ainda nao existirem.",
                            "Ficheiros ja existentes NUNCA sao sobrescritos: edita-os a vontade.",
                            "Com false, tens de os instalar a mao (ver README).")
                    .define("installRaceFiles", true);
            reloadDmzAfterInstall = builder
                    .comment("Pedir um reload das configs do DMZ quando os ficheiros acabaram de",
                            "ser escritos, para a raca aparecer logo no primeiro arranque em vez",
                            "de exigir /dmzreload.")
                    .define("reloadDmzAfterInstall", true);

            builder.pop();
        }
    }
}
