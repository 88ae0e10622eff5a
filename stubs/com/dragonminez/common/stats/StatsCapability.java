/*
 * Stand-in for DragonMineZ's StatsCapability: the capability under which a player holds its stats.
 */
package com.dragonminez.common.stats;

import net.minecraftforge.common.capabilities.Capability;

public class StatsCapability {

    public static final Capability<StatsData> INSTANCE = new Capability<>();
}
