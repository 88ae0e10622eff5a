/*
 * Changes damage dealt by Cerealian players. onKiHit raises LivingHurtEvent damage from ki
 * projectiles by a fraction that grows with distance. onMelee cuts the amount carried by every
 * DragonMineZ DamageModifyEvent whose attacker is a Cerealian. distanceBonus does the arithmetic
 * and calls ScopeEvents.isAiming, so the scope's tick counter feeds directly into the ki bonus.
 * Both handlers are turned off by the single sniperEnabled switch.
 */
package com.peldavo.cerealian.eye;

import com.dragonminez.common.events.DMZEvent;
import com.dragonminez.common.init.entities.ki.AbstractKiProjectile;
import com.peldavo.cerealian.CerealianMod;
import com.peldavo.cerealian.config.CerealianConfig;
import com.peldavo.cerealian.race.CerealianRace;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * O olho direito do Cerealian enxerga a enormes distâncias e acerta com a
 * precisão de um sniper: quanto mais longe do alvo, mais dano, até um teto.
 */
@Mod.EventBusSubscriber(modid = CerealianMod.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class SniperEyeEvents {

    private SniperEyeEvents() {
    }

    /**
     * Ataques de ki de um Cerealian ganham dano com a distância ao alvo.
     */
    @SubscribeEvent
    public static void onKiHit(LivingHurtEvent event) {
        if (!CerealianConfig.SERVER.sniperEnabled.get()) {
            return;
        }
        LivingEntity victim = event.getEntity();
        if (victim.m_9236_().m_5776_()) {
            return;
        }
        // Só conta dano causado diretamente por um projétil de ki.
        if (!(event.getSource().m_7640_() instanceof AbstractKiProjectile)) {
            return;
        }
        // The pattern binds the shooter for the checks below. Hits on oneself are excluded so a
        // Cerealian never boosts damage to themself.
        if (!(event.getSource().m_7639_() instanceof Player shooter) || shooter == victim) {
            return;
        }
        if (!CerealianRace.isCerealian(shooter)) {
            return;
        }
        double bonus = distanceBonus(shooter, victim);
        if (bonus > 0D) {
            // Example: 10 damage with a 0.30 bonus becomes 10 * 1.30 = 13.0.
            event.setAmount((float) (event.getAmount() * (1D + bonus)));
        }
    }

    /**
     * Dano modificado pelo DMZ: o Cerealian perde uma parte em corpo a corpo.
     */
    @SubscribeEvent
    public static void onMelee(DMZEvent.DamageModifyEvent event) {
        if (!CerealianConfig.SERVER.sniperEnabled.get()) {
            return;
        }
        Player attacker = event.getAttacker();
        if (attacker == null || attacker.m_9236_().m_5776_()) {
            return;
        }
        if (!CerealianRace.isCerealian(attacker)) {
            return;
        }
        double penalty = CerealianConfig.SERVER.sniperMeleePenalty.get();
        if (penalty > 0D) {
            // Example with the default 0.05 penalty: 20 damage becomes 20 * 0.95 = 19.0.
            event.setAmount(event.getAmount() * (1D - penalty));
        }
    }

    /**
     * Bónus de 0 até ao teto, em função da distância ao alvo.
     */
    public static double distanceBonus(Player shooter, LivingEntity victim) {
        // Example: at 48 blocks with a minimum of 8, extra = 40 and bonus = 40 * 0.015 = 0.60,
        // which the 0.40 cap cuts to 0.40. While aiming with x1.5, the bonus becomes 0.90 and the
        // cap 0.60, so the result is 0.60.
        double extra = shooter.m_20270_(victim) - CerealianConfig.SERVER.sniperMinDistance.get();
        if (extra <= 0D) {
            return 0D;
        }
        double bonus = extra * CerealianConfig.SERVER.sniperBonusPerBlock.get();
        double cap = CerealianConfig.SERVER.sniperMaxBonus.get();
        // Com a mira fixa, o bónus e o teto crescem pelo multiplicador da mira.
        if (ScopeEvents.isAiming(shooter)) {
            double scope = CerealianConfig.SERVER.scopeSniperMultiplier.get();
            bonus *= scope;
            cap *= scope;
        }
        return Math.min(bonus, cap);
    }
}
