/*
 * Example start: does the host's part and no more. Loads the mod from the game folder given as the
 * argument (default run/) as Forge does, starts the server, then plays a scene on a stand-in level
 * and prints the damage before and after each event the mod changes.
 */
package com.peldavo.example;

import com.dragonminez.common.events.DMZEvent;
import com.dragonminez.common.init.entities.ki.AbstractKiProjectile;
import com.dragonminez.common.stats.StatsCapability;
import com.dragonminez.common.stats.StatsData;
import com.peldavo.cerealian.CerealianMod;
import com.peldavo.cerealian.eye.ScopeEvents;

import java.nio.file.Path;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

public final class Start {

    /**
     * false makes m_5776_ report a server-side level; CombatTest shows a client-side level leaving
     * ki damage at 10.
     */
    private static final Level LEVEL = new Level(false);
    /**
     * One type for all players, registered as minecraft:player; its 0.6 by 1.8 size sets the box
     * that Level.m_6443_ tests in its searches.
     */
    private static final EntityType PLAYER = type("minecraft", "player", 0.6f, 1.8f);

    private Start() {
    }

    public static void main(String[] args) throws Exception {
        ModLoader.loadMod(CerealianMod.class, Path.of(args.length > 0 ? args[0] : "run"));
        // CerealianModTest shows the server config is written and read at this start, so it comes
        // before every hit below.
        ModLoader.startServer();

        Player cerealian = player("Cerealian", 0);
        Player saiyan = player("Saiyan", 28);
        Player frostDemon = player("FrostDemon", -28);
        Player plain = player(null, 2);
        LivingEntity zombie = new LivingEntity(type("minecraft", "zombie", 0.6f, 1.95f), LEVEL);
        LivingEntity soldier = new LivingEntity(type("dragonminez", "saga_friezasoldier01", 0.6f, 1.8f), LEVEL);
        soldier.setPos(0, 0, 2);
        ArmorStand stand = new ArmorStand(type("minecraft", "armor_stand", 0.5f, 1.975f), LEVEL);
        stand.setPos(0, 0, -2);
        // An anonymous subclass because AbstractKiProjectile is abstract; this one blast is the
        // direct entity of every ki hit, and LEVEL.tick skips it because it is not a Player.
        AbstractKiProjectile blast = new AbstractKiProjectile(type("dragonminez", "ki_blast", 0.5f, 0.5f), LEVEL) { };

        // One zombie is moved for each shot and stays at 48 afterwards; CombatTest expects 10, 13
        // and 14 at 5, 28 and 48 blocks.
        for (int distance : new int[] {5, 28, 48}) {
            zombie.setPos(distance, 0, 0);
            ki("Ki do Cerealian no zombie a " + distance + " blocos", cerealian, zombie, blast);
        }
        ki("Ki do jogador sem raça no zombie a 48 blocos", plain, zombie, blast);
        melee("Corpo a corpo do Cerealian no zombie", cerealian, zombie);
        melee("Corpo a corpo do Cerealian no soldado do Freeza", cerealian, soldier);
        // The Saiyan at x=28 and the Frost Demon at x=-28 are both 28 blocks from the Cerealian at
        // the origin, since m_20270_ is the straight distance.
        ki("Ki do Cerealian no Saiyan a 28 blocos", cerealian, saiyan, blast);
        ki("Ki do Cerealian no Frost Demon a 28 blocos", cerealian, frostDemon, blast);

        // CombatTest finds the aim off after 19 crouched ticks and on after the 20th; each tick
        // posts START and END for every player in LEVEL, but only the Cerealian crouches.
        cerealian.setShiftKeyDown(true);
        for (int tick = 0; tick < 20; tick++) {
            LEVEL.tick();
        }
        System.out.printf("Agachado e parado 20 ticks: mira=%s, visão noturna=%s%n",
                ScopeEvents.isAiming(cerealian), cerealian.hasEffect(MobEffects.f_19611_));
        // names[i] labels all[i], so both arrays must keep one order.
        String[] names = {"Cerealian", "Saiyan", "Frost Demon", "jogador sem raça", "zombie", "soldado", "suporte"};
        LivingEntity[] all = {cerealian, saiyan, frostDemon, plain, zombie, soldier, stand};
        for (int i = 0; i < all.length; i++) {
            System.out.printf("  %s brilha: %s%n", names[i], all[i].hasEffect(MobEffects.f_19619_));
        }
        // CombatTest expects 16 for this 48-block shot while aiming, against 14 without the aim.
        ki("Ki do Cerealian com a mira fixa no zombie a 48 blocos", cerealian, zombie, blast);

        // Any nonzero movement followed by one tick clears the aim in CombatTest.
        cerealian.setDeltaMovement(new Vec3(0.2, 0, 0));
        LEVEL.tick();
        System.out.printf("Depois de se mexer: mira=%s%n", ScopeEvents.isAiming(cerealian));
        ki("Ki do Cerealian no zombie a 48 blocos", cerealian, zombie, blast);
    }

    private static EntityType type(String namespace, String path, float width, float height) {
        EntityType type = new EntityType(width, height);
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation(namespace, path), type);
        return type;
    }

    private static Player player(String race, double x) {
        Player player = new Player(PLAYER, LEVEL);
        player.setPos(x, 0, 0);
        StatsData stats = new StatsData();
        stats.getCharacter().setRaceName(race);
        player.attachCapability(StatsCapability.INSTANCE, stats);
        return player;
    }

    /**
     * In CombatTest a hit whose direct entity is the player itself stays at 10, so the blast as
     * direct entity is what marks this hit as ki.
     */
    private static void ki(String what, Player shooter, LivingEntity victim, AbstractKiProjectile blast) {
        LivingHurtEvent event = new LivingHurtEvent(victim, new DamageSource(blast, shooter), 10f);
        MinecraftForge.EVENT_BUS.post(event);
        System.out.printf("%s: 10 -> %.2f%n", what, event.getAmount());
    }

    /**
     * CombatTest expects a Cerealian's 20 to become 19 on a zombie and 22.8 on the
     * dragonminez:saga_friezasoldier01 type.
     */
    private static void melee(String what, Player attacker, LivingEntity victim) {
        DMZEvent.DamageModifyEvent event = new DMZEvent.DamageModifyEvent(attacker, victim, 20);
        MinecraftForge.EVENT_BUS.post(event);
        System.out.printf("%s: 20 -> %.2f%n", what, event.getAmount());
    }
}
