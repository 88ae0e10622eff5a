/*
 * Stand-in for Minecraft's DamageSource: what dealt the damage directly (a projectile, or the
 * attacker itself) and who caused it.
 */
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {

    private final Entity directEntity;
    private final Entity causingEntity;

    public DamageSource(Entity directEntity, Entity causingEntity) {
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    /** A entidade que tocou no alvo. */
    public Entity m_7640_() {
        return directEntity;
    }

    /** A entidade que causou o dano. */
    public Entity m_7639_() {
        return causingEntity;
    }
}
