/*
 * Stand-in for Forge's mod loading and server start, used by the example start and by the tests.
 * loadMod does what Forge does for a mod: constructs its @Mod class with its mod bus current,
 * subscribes on the Forge bus each of the mod's classes marked @Mod.EventBusSubscriber(bus = FORGE),
 * found by reading the mod's own class files, loads the COMMON configs from <game>/config and posts
 * FMLCommonSetupEvent, then runs the work it queued. startServer loads the SERVER configs from
 * <game>/world/serverconfig and posts ServerAboutToStartEvent. The mod loads once per JVM.
 */
package net.minecraftforge.fml;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerAboutToStartEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;

public final class ModLoader {

    private static Path gameDir;

    private ModLoader() {
    }

    /** Carrega o mod a partir da pasta do jogo dada, como o Forge: uma vez por JVM. */
    public static synchronized void loadMod(Class<?> modClass, Path game) throws Exception {
        if (gameDir != null) {
            throw new IllegalStateException("O mod já foi carregado nesta JVM.");
        }
        gameDir = game;
        FMLPaths.loadAbsolutePaths(game);
        ModLoadingContext.get().activeModId = modClass.getAnnotation(Mod.class).value();
        modClass.getConstructor().newInstance();

        Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        try (Stream<Path> files = Files.walk(root.resolve(modClass.getPackageName().replace('.', '/')))) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                String name = root.relativize(file).toString().replace(".class", "").replace('/', '.');
                Class<?> type = Class.forName(name, false, modClass.getClassLoader());
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber != null && subscriber.bus() == Mod.EventBusSubscriber.Bus.FORGE) {
                    MinecraftForge.EVENT_BUS.register(type);
                }
            }
        }

        loadConfigs(ModConfig.Type.COMMON, FMLPaths.CONFIGDIR.get());
        List<Runnable> work = new ArrayList<>();
        FMLJavaModLoadingContext.get().getModEventBus().post(new FMLCommonSetupEvent(work));
        work.forEach(Runnable::run);
    }

    /** Arranca o servidor: lê as configs SERVER do mundo e publica ServerAboutToStartEvent. */
    public static void startServer() throws Exception {
        loadConfigs(ModConfig.Type.SERVER, gameDir.resolve("world").resolve("serverconfig"));
        MinecraftForge.EVENT_BUS.post(new ServerAboutToStartEvent());
    }

    private static void loadConfigs(ModConfig.Type type, Path folder) throws Exception {
        for (ModConfig config : ModLoadingContext.get().getConfigs()) {
            if (config.type() == type) {
                config.spec().load(folder.resolve(config.fileName()));
            }
        }
    }
}
