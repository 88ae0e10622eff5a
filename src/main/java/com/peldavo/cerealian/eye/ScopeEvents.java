/*
 * Tracks, on the server, how long each Cerealian has been aiming. On every end-of-tick event a
 * player either loses their entry in AIM_TICKS or has it incremented. Once the count reaches
 * scopeAimTicks, the player counts as aiming. From then on, every REFRESH_TICKS ticks, the player
 * gets the effect gated by scopeNightVision and the nearest living entities in range are
 * re-highlighted. isAiming reads the same map so that SniperEyeEvents can scale its bonus, and
 * onLogout removes departed players.
 */
package com.peldavo.cerealian.eye;

import com.peldavo.cerealian.CerealianMod;
import com.peldavo.cerealian.config.CerealianConfig;
import com.peldavo.cerealian.race.CerealianRace;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * A mira: agachado e parado, o Cerealian fixa o olho direito.
 *
 * <p>Corre só do lado do servidor. Com a mira fixa, os seres vivos à volta
 * recebem o efeito Glowing e o bónus de distância ({@link SniperEyeEvents})
 * cresce.
 *
 * <p>Como o realce é um efeito, é visível a <b>todos</b> os jogadores, não
 * só ao Cerealian.
 */
@Mod.EventBusSubscriber(modid = CerealianMod.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ScopeEvents {

    /**
     * An absent entry reads as 0, so removing it is how every reset is done. The key is the value
     * returned by m_20148_.
     */
    private static final Map<UUID, Integer> AIM_TICKS = new HashMap<>();

    /** De quantos em quantos ticks refrescar o realce (o efeito dura mais). */
    private static final int REFRESH_TICKS = 10;

    /** Duração do Glowing por refrescar. */
    private static final int GLOW_DURATION = 30;

    /**
     * Compared directly against m_20184_().m_165925_() with no square root, so any value above
     * 0.0025 counts as moving and resets the aim.
     */
    private static final double STILL_SPEED_SQR = 0.0025D;

    private ScopeEvents() {
    }

    /** A mira está fixa agora? O dano à distância lê isto. */
    public static boolean isAiming(Player player) {
        if (!CerealianConfig.SERVER.scopeEnabled.get()) {
            return false;
        }
        // Returns false whenever the scope is disabled, even if a counter from earlier ticks is
        // still stored.
        return AIM_TICKS.getOrDefault(player.m_20148_(), 0) >= CerealianConfig.SERVER.scopeAimTicks.get();
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Acting only on the END phase makes the counter grow once per tick instead of twice.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        Player player = event.player;
        if (player.m_9236_().m_5776_()) {
            return;
        }
        // Só conta quem está agachado, parado e é Cerealian; senão a mira recomeça.
        if (!CerealianConfig.SERVER.scopeEnabled.get() || !player.m_6144_()
                || player.m_20184_().m_165925_() > STILL_SPEED_SQR
                || !CerealianRace.isCerealian(player)) {
            AIM_TICKS.remove(player.m_20148_());
            return;
        }
        // merge stores 1 on the first qualifying tick and adds 1 afterwards. The count keeps
        // growing for as long as the pose is held.
        int ticks = AIM_TICKS.merge(player.m_20148_(), 1, Integer::sum);
        int needed = CerealianConfig.SERVER.scopeAimTicks.get();
        // With needed = 20 and REFRESH_TICKS = 10, this fires at ticks 20, 30, 40 and so on.
        // GLOW_DURATION is 30, so each glow outlasts the gap before the next refresh and the
        // highlight never flickers off.
        if (ticks >= needed && (ticks - needed) % REFRESH_TICKS == 0) {
            if (CerealianConfig.SERVER.scopeNightVision.get()) {
                // Ambiente, sem partículas, com ícone.
                player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 220, 0, true, false, true));
            }
            highlightTargets(player);
        }
    }

    /** Põe os seres vivos à volta em destaque. */
    private static void highlightTargets(Player player) {
        int range = CerealianConfig.SERVER.scopeRange.get();
        // The inflated box is a cube; the squared-distance test in the filter trims it to a sphere
        // of radius range. range is cast to double before squaring.
        AABB box = player.m_20191_().m_82400_(range);
        List<LivingEntity> targets = player.m_9236_().m_6443_(LivingEntity.class, box,
                e -> e != player && e.m_6084_() && !(e instanceof ArmorStand)
                        && e.m_20280_(player) <= (double) range * range);
        // Os mais próximos primeiro.
        targets.sort(Comparator.comparingDouble(e -> e.m_20280_(player)));
        // Taking the min keeps the loop inside the list when fewer entities were found than
        // scopeMaxTargets.
        int max = Math.min(targets.size(), CerealianConfig.SERVER.scopeMaxTargets.get());
        for (int i = 0; i < max; i++) {
            targets.get(i).m_7292_(new MobEffectInstance(
                    MobEffects.f_19619_, GLOW_DURATION, 0, true, false, false));
        }
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Removing the entry here stops a player from logging back in already counted as aiming,
        // and keeps the map from growing.
        AIM_TICKS.remove(event.getEntity().m_20148_());
    }
}
