/*
 * Stand-in for Minecraft's MobEffectInstance: an effect given to an entity, with its duration,
 * amplifier, and ambient, particle and icon flags.
 */
package net.minecraft.world.effect;

public class MobEffectInstance {

    private final MobEffect effect;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible,
                             boolean showIcon) {
        this.effect = effect;
    }

    public MobEffect getEffect() {
        return effect;
    }
}
