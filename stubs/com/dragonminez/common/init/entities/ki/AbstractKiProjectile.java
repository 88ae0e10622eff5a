/*
 * Stand-in for DragonMineZ's AbstractKiProjectile: the entity a ki blast is.
 */
package com.dragonminez.common.init.entities.ki;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class AbstractKiProjectile extends Entity {

    protected AbstractKiProjectile(EntityType type, Level level) {
        super(type, level);
    }
}
