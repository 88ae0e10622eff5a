/*
 * Mod entry point: the constructor registers both config specs, hooks setup on the mod bus and
 * registers RaceInstaller's handlers on the Forge bus. Race installation waits for common setup,
 * where enqueueWork defers RaceInstaller.install until the queued work runs after this mod's setup
 * listener.
 */
package com.peldavo.cerealian;

import com.peldavo.cerealian.config.CerealianConfig;
import com.peldavo.cerealian.race.RaceInstaller;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Ponto de entrada do addon Cerealian para o DragonMineZ.
 */
@Mod(CerealianMod.MODID)
public class CerealianMod {

    public static final String MODID = "cerealian";
    public static final Logger LOGGER = LogManager.getLogger("Cerealian");

    public CerealianMod() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Configs primeiro, para o Forge as gerir antes de os valores serem lidos.
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, CerealianConfig.SERVER_SPEC);
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, CerealianConfig.COMMON_SPEC);

        modBus.addListener(this::setup);

        // Registering the class rather than an instance means Forge only picks up its static
        // @SubscribeEvent methods.
        MinecraftForge.EVENT_BUS.register(RaceInstaller.class);

        LOGGER.info("Cerealian 1.0.0 carregado (addon DragonMineZ 2.1+).");
    }

    private void setup(FMLCommonSetupEvent event) {
        // Enfileirado: a instalação da raca corre na thread principal.
        event.enqueueWork(RaceInstaller::install);
    }
}
