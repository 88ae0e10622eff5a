/*
 * Stand-in for DragonMineZ's events: DamageModifyEvent is posted on the Forge bus for a melee hit,
 * and listeners may change its amount.
 */
package com.dragonminez.common.events;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public class DMZEvent extends Event {

    public static class DamageModifyEvent extends DMZEvent {

        private final Player attacker;
        private final LivingEntity victim;
        private double amount;

        public DamageModifyEvent(Player attacker, LivingEntity victim, double amount) {
            this.attacker = attacker;
            this.victim = victim;
            this.amount = amount;
        }

        public Player getAttacker() {
            return attacker;
        }

        public LivingEntity getVictim() {
            return victim;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }
    }
}
