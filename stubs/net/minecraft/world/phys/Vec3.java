/*
 * Stand-in for Minecraft's Vec3: a vector, here an entity's movement per tick.
 */
package net.minecraft.world.phys;

public record Vec3(double x, double y, double z) {

    /** Quadrado da velocidade horizontal. */
    public double m_165925_() {
        return x * x + z * z;
    }
}
