/*
 * Raises damage from Cerealian players against Frost Demon and Saiyan players and against
 * configured entity types. Melee and ki hits arrive through separate events. Both handlers pass
 * attacker and victim to bonus, and a positive result multiplies the event amount by one plus that
 * bonus. Rates and the entity list are read from the server config on every hit.
 */
package com.peldavo.cerealian.legacy;

import com.dragonminez.common.events.DMZEvent;
import com.dragonminez.common.init.entities.ki.AbstractKiProjectile;
import com.peldavo.cerealian.CerealianMod;
import com.peldavo.cerealian.config.CerealianConfig;
import com.peldavo.cerealian.race.CerealianRace;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * O «Survivor»: dano extra contra adversários específicos.
 *
 * <p>Regras em {@link #bonus}.
 *
 * <p>Só corre no servidor.
 *
 * <ul>
 *   <li>{@code event.getAttacker()} pode ser {@code null}; há guarda para isso.</li>
 *   <li>Usa duas classes de evento: {@code DamageModifyEvent} para o
 *       corpo-a-corpo e {@code LivingHurtEvent} para o ki.</li>
 * </ul>
 */
@Mod.EventBusSubscriber(modid = CerealianMod.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class SurvivorEvents {

    private SurvivorEvents() {
    }

    /** Corpo-a-corpo (ataques do DMZ). */
    @SubscribeEvent
    public static void onDamageModify(DMZEvent.DamageModifyEvent event) {
        Player attacker = event.getAttacker();
        // The null test must come first, because the second test calls into the attacker.
        if (attacker == null || attacker.m_9236_().m_5776_()) return;

        double bonus = bonus(attacker, event.getVictim());
        if (bonus > 0.0) {
            // With a bonus of 0.25, an 8-point hit becomes 8 × 1.25 = 10; a zero or negative bonus
            // leaves the amount as it was.
            event.setAmount(event.getAmount() * (1.0 + bonus));
        }
    }

    /** Ki: projéteis disparados por um jogador. */
    @SubscribeEvent
    public static void onKiHit(LivingHurtEvent event) {
        LivingEntity victim = event.getEntity();
        if (victim.m_9236_().m_5776_()) return;

        // Only hits whose m_7640_() is a ki projectile and whose m_7639_() is a player go on to
        // the bonus.
        if (!(event.getSource().m_7640_() instanceof AbstractKiProjectile)) return;
        if (!(event.getSource().m_7639_() instanceof Player shooter)) return;

        double bonus = bonus(shooter, victim);
        if (bonus > 0.0) {
            event.setAmount((float) (event.getAmount() * (1.0 + bonus)));
        }
    }

    /** @return bónus a somar (0.25 = +25%), ou 0 se não houver regra. */
    private static double bonus(Player attacker, LivingEntity victim) {
        // Self-damage and a missing victim earn nothing; after that, a disabled feature or a
        // non-Cerealian attacker also gives 0.
        if (victim == null || victim == attacker) return 0.0;
        if (!CerealianConfig.SERVER.survivorEnabled.get()) return 0.0;
        if (!CerealianRace.isCerealian(attacker)) return 0.0;

        // Player victims are judged only by race and never reach the entity list. CerealianRace.of
        // never returns null, so the switch cannot meet null.
        if (victim instanceof Player target) {
            return switch (CerealianRace.of(target)) {
                case "frostdemon" -> CerealianConfig.SERVER.survivorFrostDemonBonus.get();
                case "saiyan"     -> CerealianConfig.SERVER.survivorSaiyanBonus.get();
                default           -> 0.0;
            };
        }

        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(victim.m_6095_());
        // Entries must match the full id string in the form namespace:path; an unregistered type
        // gives a null id and so 0.
        if (id != null
                && CerealianConfig.SERVER.survivorFriezaForceEntities.get().contains(id.toString())) {
            return CerealianConfig.SERVER.survivorFriezaForceBonus.get();
        }

        return 0.0;
    }
}
