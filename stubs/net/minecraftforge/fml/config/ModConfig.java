/*
 * Stand-in for Forge's ModConfig: a config spec registered by a mod, with its type and the file it
 * is loaded from.
 */
package net.minecraftforge.fml.config;

import net.minecraftforge.common.ForgeConfigSpec;

public record ModConfig(Type type, ForgeConfigSpec spec, String fileName) {

    public enum Type { COMMON, SERVER }
}
