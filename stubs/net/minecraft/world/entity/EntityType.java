/*
 * Stand-in for Minecraft's EntityType: a kind of entity with the size of its box; its id is what
 * ForgeRegistries.ENTITY_TYPES maps it to.
 */
package net.minecraft.world.entity;

public class EntityType {

    final float width;
    final float height;

    public EntityType(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
