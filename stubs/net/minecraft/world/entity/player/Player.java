/*
 * Stand-in for Minecraft's Player, with Forge's capabilities: the data attached to the player
 * under each capability.
 */
package net.minecraft.world.entity.player;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

public class Player extends LivingEntity {

    private final Map<Capability<?>, Object> capabilities = new HashMap<>();

    public Player(EntityType type, Level level) {
        super(type, level);
    }

    /**
     * Real Forge attaches capabilities through AttachCapabilitiesEvent; Player has no such method.
     */
    public <T> void attachCapability(Capability<T> capability, T data) {
        capabilities.put(capability, data);
    }

    @SuppressWarnings("unchecked")
    public <T> LazyOptional<T> getCapability(Capability<T> capability) {
        return LazyOptional.of((T) capabilities.get(capability));
    }
}
