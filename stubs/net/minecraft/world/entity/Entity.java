/*
 * Stand-in for Minecraft's Entity: a thing in a level, with a position, a box around it, a movement
 * vector, a crouch state and an alive state, under the SRG names the mod uses. Constructing one
 * adds it to its level.
 */
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {

    private final EntityType type;
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private Vec3 deltaMovement = new Vec3(0, 0, 0);
    private boolean shiftKeyDown;
    private boolean alive = true;

    public Entity(EntityType type, Level level) {
        this.type = type;
        this.level = level;
        level.addFreshEntity(this);
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void setDeltaMovement(Vec3 movement) {
        deltaMovement = movement;
    }

    public void setShiftKeyDown(boolean down) {
        shiftKeyDown = down;
    }

    public void kill() {
        alive = false;
    }

    public Level m_9236_() {
        return level;
    }

    public EntityType m_6095_() {
        return type;
    }

    public UUID m_20148_() {
        return uuid;
    }

    /** Está agachado (shift)? */
    public boolean m_6144_() {
        return shiftKeyDown;
    }

    public boolean m_6084_() {
        return alive;
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public AABB m_20191_() {
        double half = type.width / 2;
        return new AABB(x - half, y, z - half, x + half, y + type.height, z + half);
    }

    /** Quadrado da distância até à outra entidade. */
    public double m_20280_(Entity other) {
        return (x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z);
    }

    public float m_20270_(Entity other) {
        return (float) Math.sqrt(m_20280_(other));
    }
}
