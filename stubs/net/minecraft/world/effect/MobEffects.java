/*
 * Stand-in for Minecraft's MobEffects, under the SRG names the mod uses.
 */
package net.minecraft.world.effect;

public class MobEffects {

    /** Visão noturna. */
    public static final MobEffect f_19611_ = new MobEffect();

    /** Brilho (Glowing). */
    public static final MobEffect f_19619_ = new MobEffect();
}
