/*
 * Jobs 5 to 9 on a stand-in level, with the mod loaded as the game loads it and every hit, tick and
 * logout posted on the Forge bus: the race read from DragonMineZ's stats, the sniper eye, the melee
 * penalty, the aim and the survivor bonus, with the rules each rests on. Each test starts the server
 * again, which reads the server file back and so undoes the values a test set.
 */
package com.peldavo.cerealian;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dragonminez.common.events.DMZEvent;
import com.dragonminez.common.init.entities.ki.AbstractKiProjectile;
import com.dragonminez.common.stats.StatsCapability;
import com.dragonminez.common.stats.StatsData;
import com.peldavo.cerealian.config.CerealianConfig;
import com.peldavo.cerealian.eye.ScopeEvents;
import com.peldavo.cerealian.race.CerealianRace;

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
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CombatTest {

    @TempDir
    static Path game;

    static final EntityType PLAYER = type("minecraft", "player");
    static final EntityType ZOMBIE = type("minecraft", "zombie");
    static final EntityType SOLDIER = type("dragonminez", "saga_friezasoldier01");
    static final EntityType KI_BLAST = type("dragonminez", "ki_blast");
    /**
     * Never registered, so it has no id in ForgeRegistries.ENTITY_TYPES; the survivor test expects
     * it to be treated like a zombie.
     */
    static final EntityType UNREGISTERED = new EntityType(0.6f, 1.8f);

    /**
     * By default JUnit makes a new instance for each test, so each test starts with an empty
     * level; player and mob use whatever level is current.
     */
    Level level = new Level(false);

    @BeforeAll
    static void load() throws Exception {
        ModLoader.loadMod(CerealianMod.class, game);
    }

    @BeforeEach
    void startServer() throws Exception {
        ModLoader.startServer();
    }

    @Test
    void raceIsReadLowerCasedFromDmzStats() {
        assertEquals("cerealian", CerealianRace.of(player("Cerealian", 0)));
        assertTrue(CerealianRace.isCerealian(player("CEREALIAN", 0)));
        // A null race name and a player with no StatsData attached both read as an empty string,
        // not as null.
        assertEquals("", CerealianRace.of(player(null, 0)));
        assertEquals("", CerealianRace.of(new Player(PLAYER, level)));
    }

    @Test
    void sniperEyeGrowsKiDamageWithDistanceUpToTheCap() {
        Player cerealian = player("Cerealian", 0);
        // The zombie at x=28 is 28 blocks from the player at the origin.
        assertEquals(13.0f, ki(cerealian, mob(ZOMBIE, 28)), 1e-4);
        assertEquals(14.0f, ki(cerealian, mob(ZOMBIE, 48)), 1e-4);
        assertEquals(10.0f, ki(cerealian, mob(ZOMBIE, 5)), 1e-4);
    }

    @Test
    void sniperEyeLeavesOtherHitsAlone() {
        Player cerealian = player("Cerealian", 0);
        LivingEntity zombie = mob(ZOMBIE, 28);
        // The player is both the direct entity and the cause, so this is not a ki hit and it stays
        // at 10.
        LivingHurtEvent punch = new LivingHurtEvent(zombie, new DamageSource(cerealian, cerealian), 10f);
        MinecraftForge.EVENT_BUS.post(punch);
        assertEquals(10.0f, punch.getAmount());
        assertEquals(10.0f, ki(player("Saiyan", 0), zombie));

        // Players and mobs made from here on belong to a client-side level, and ki builds its
        // blast in the shooter's level.
        level = new Level(true);
        assertEquals(10.0f, ki(player("Cerealian", 0), mob(ZOMBIE, 28)));

        // Reuses the server-side cerealian and zombie made before the level swap, so the switch is
        // the only difference from the 13 expected at 28 blocks.
        CerealianConfig.SERVER.sniperEnabled.set(false);
        assertEquals(10.0f, ki(cerealian, zombie));
    }

    @Test
    void meleePenaltyCutsCerealianMeleeAndZeroTurnsItOff() {
        Player cerealian = player("Cerealian", 0);
        LivingEntity zombie = mob(ZOMBIE, 2);
        assertEquals(19.0, melee(cerealian, zombie), 1e-9);
        assertEquals(20.0, melee(player("Saiyan", 0), zombie));

        CerealianConfig.SERVER.sniperMeleePenalty.set(0.0);
        assertEquals(20.0, melee(cerealian, zombie));
    }

    @Test
    void aimingGivesNightVisionHighlightsAndRaisesTheBonus() {
        Player cerealian = player("Cerealian", 0);
        cerealian.setShiftKeyDown(true);
        LivingEntity zombie = mob(ZOMBIE, 48);
        // A living entity that must still not glow, unlike the zombie.
        ArmorStand stand = new ArmorStand(type("minecraft", "armor_stand"), level);

        // Each tick posts START and END for every player; 19 motionless crouched ticks are not
        // enough, and the 20th starts the aim.
        ticks(19);
        assertFalse(ScopeEvents.isAiming(cerealian));
        assertFalse(glows(zombie));
        ticks(1);
        assertTrue(ScopeEvents.isAiming(cerealian));
        assertTrue(cerealian.hasEffect(MobEffects.f_19611_));
        assertTrue(glows(zombie));
        assertFalse(glows(stand));
        assertFalse(glows(cerealian));
        // Aiming at 48 blocks gives 16, against 14 without the aim in the distance test.
        assertEquals(16.0f, ki(cerealian, zombie), 1e-4);
    }

    @Test
    void aimResetsOnMovingStandingUpOrLoggingOut() {
        Player cerealian = player("Cerealian", 0);
        cerealian.setShiftKeyDown(true);
        ticks(20);
        cerealian.setDeltaMovement(new Vec3(0.1, 0, 0));
        ticks(1);
        assertFalse(ScopeEvents.isAiming(cerealian));

        // The aim is built up again without movement, so the single tick that follows tests
        // standing up on its own.
        cerealian.setDeltaMovement(new Vec3(0, 0, 0));
        ticks(20);
        cerealian.setShiftKeyDown(false);
        ticks(1);
        assertFalse(ScopeEvents.isAiming(cerealian));

        cerealian.setShiftKeyDown(true);
        ticks(20);
        assertTrue(ScopeEvents.isAiming(cerealian));
        // Logging out clears the aim at once, with no tick in between.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(cerealian));
        assertFalse(ScopeEvents.isAiming(cerealian));

        Player saiyan = player("Saiyan", 0);
        saiyan.setShiftKeyDown(true);
        ticks(20);
        assertFalse(ScopeEvents.isAiming(saiyan));
    }

    @Test
    void highlightTakesTheNearestLivingWithinTheSphere() {
        CerealianConfig.SERVER.scopeMaxTargets.set(2);
        player("Cerealian", 0).setShiftKeyDown(true);
        // The dead zombie at 5 blocks is the nearest, so with two targets allowed, the glows at 10
        // and 20 show that dead entities are skipped before counting.
        LivingEntity dead = mob(ZOMBIE, 5);
        dead.kill();
        LivingEntity near = mob(ZOMBIE, 10);
        LivingEntity middle = mob(ZOMBIE, 20);
        LivingEntity far = mob(ZOMBIE, 30);
        LivingEntity corner = mob(ZOMBIE, 50);
        // At (50, 0, 50) each axis offset of 50 is under the default scopeRange of 64, but the
        // distance is about 70.7, so only a spherical distance check leaves it dark.
        corner.setPos(50, 0, 50);

        ticks(20);
        assertTrue(glows(near) && glows(middle));
        assertFalse(glows(far) || glows(dead));

        CerealianConfig.SERVER.scopeMaxTargets.set(24);
        // The cap is raised while the player keeps aiming, and within 10 more ticks the zombie at
        // 30 glows too.
        ticks(10);
        assertTrue(glows(far));
        assertFalse(glows(corner));
    }

    @Test
    void survivorBonusAgainstFriezaForceAndRaces() {
        Player cerealian = player("Cerealian", 0);
        // The same hit gives 19 on a zombie, so 22.8 is the penalty and the survivor bonus
        // together; an unregistered type of the same size gets no bonus.
        assertEquals(22.8, melee(cerealian, mob(SOLDIER, 2)), 1e-9);
        assertEquals(19.0, melee(cerealian, mob(ZOMBIE, 2)), 1e-9);
        assertEquals(19.0, melee(cerealian, mob(UNREGISTERED, 2)), 1e-9);
        assertEquals(20.0, melee(player("Saiyan", 0), mob(SOLDIER, 2)));

        // At 5 blocks the sniper eye adds nothing, so 11 and 11.5 come from the race bonus alone;
        // a Human target gets none.
        assertEquals(11.0f, ki(cerealian, player("Saiyan", 5)), 1e-4);
        assertEquals(11.5f, ki(cerealian, player("FrostDemon", 5)), 1e-4);
        assertEquals(10.0f, ki(cerealian, player("Human", 5)));

        CerealianConfig.SERVER.survivorEnabled.set(false);
        // With the bonus off, the melee penalty still applies and gives 19.
        assertEquals(19.0, melee(cerealian, mob(SOLDIER, 2)), 1e-9);
    }

    static EntityType type(String namespace, String path) {
        EntityType type = new EntityType(0.6f, 1.8f);
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation(namespace, path), type);
        return type;
    }

    Player player(String race, double x) {
        Player player = new Player(PLAYER, level);
        player.setPos(x, 0, 0);
        StatsData stats = new StatsData();
        stats.getCharacter().setRaceName(race);
        player.attachCapability(StatsCapability.INSTANCE, stats);
        return player;
    }

    LivingEntity mob(EntityType type, double x) {
        LivingEntity mob = new LivingEntity(type, level);
        mob.setPos(x, 0, 0);
        return mob;
    }

    float ki(Player shooter, LivingEntity victim) {
        // An anonymous subclass because AbstractKiProjectile is abstract; it is built in the
        // shooter's level, and its constructor adds it to that level's entities.
        AbstractKiProjectile blast = new AbstractKiProjectile(KI_BLAST, shooter.m_9236_()) { };
        LivingHurtEvent event = new LivingHurtEvent(victim, new DamageSource(blast, shooter), 10f);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getAmount();
    }

    double melee(Player attacker, LivingEntity victim) {
        DMZEvent.DamageModifyEvent event = new DMZEvent.DamageModifyEvent(attacker, victim, 20);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getAmount();
    }

    void ticks(int count) {
        for (int i = 0; i < count; i++) {
            level.tick();
        }
    }

    /**
     * LivingEntity here offers no way to remove an effect, so once a glow is given it stays true
     * for the rest of the test.
     */
    static boolean glows(LivingEntity entity) {
        return entity.hasEffect(MobEffects.f_19619_);
    }
}
