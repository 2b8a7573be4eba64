/*
 * Checks Taldevan's listeners by running mobs through the example's hit and tick helpers on
 * stubbed entities, then asserting knockback, stun, health and persistent data. The static block
 * builds the mod once, so every test shares one mod and NeoForge.EVENT_BUS. JUnit's default of one
 * instance per test gives each test a fresh level, attacker and mob. Because tick advances the
 * level clock, each stunnedOnNextTick call uses up one tick, and the stun-length checks count on
 * that.
 */
package dev.taldevan;

import static dev.taldevan.example.WallSlamExample.hit;
import static dev.taldevan.example.WallSlamExample.tick;
import static net.neoforged.neoforge.common.NeoForge.EVENT_BUS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.EntityLeaveLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingKnockBackEvent;

import org.junit.jupiter.api.Test;

class TaldevanTest {
    private final ServerLevel level = new ServerLevel();
    /**
     * A spider is 1.4 wide and 0.9 tall, so at the origin its box spans x and z from -0.7 to 0.7.
     */
    private final EntityType spider = new EntityType("spider", 1.4F, 0.9F);
    private final LivingEntity attacker = new LivingEntity(spider, level);
    private final DamageSource melee = new DamageSource(attacker, attacker);
    private final Mob mob = new Mob(spider, level);

    static {
        new Taldevan(BusBuilder.builder().build());
    }

    // Mobs stand at the origin; the attacker is north, a wall south.
    TaldevanTest() {
        // This block fills z 1 to 2, which leaves 0.3 between the wall and the mob's box edge at z
        // 0.7.
        level.setSolidBlock(new BlockPos(0, 0, 1));
        attacker.setPos(0, 0, -1);
        attacker.setAttributeBaseValue(Attributes.ATTACK_DAMAGE, 7);
    }

    /**
     * A stun shows up here as the target being cleared during the single tick.
     */
    private boolean stunnedOnNextTick(Mob target) {
        target.setTarget(attacker);
        tick(level, 1, target);
        return target.getTarget() == null;
    }

    @Test
    void wallSlamDamagesAndStunsForTenTicksThenCoolsDown() {
        // The test sets a destination and a horizontal motion of 0.3 and 0.2 so it can see the
        // stun clear them.
        mob.getNavigation().moveTo(0, 0, -1);
        mob.setDeltaMovement(0.3, 0, 0.2);
        // The expected knockback is the 0.4 base plus 0.024 for each point of damage over 1: 0.4 +
        // 6 × 0.024 = 0.544.
        assertEquals(0.4 + (7 - 1) * 0.024, hit(mob, melee, 7), 1e-6);
        assertTrue(stunnedOnNextTick(mob) && mob.getNavigation().isDone());
        assertEquals(0, mob.getDeltaMovement().x + mob.getDeltaMovement().z);
        // These are ticks 2 to 9 after the hit. The next call is tick 10, which must still be
        // stunned, and tick 11 must be free.
        tick(level, 8, mob);
        assertTrue(stunnedOnNextTick(mob));
        assertFalse(stunnedOnNextTick(mob));
        hit(mob, melee, 7);
        tick(level, 1, mob);
        // Health should be 20 − 7 − 2.06 − 7 = 3.94, so the second hit, made right after the stun,
        // adds no second 2.06.
        assertEquals(20 - 7 - 2.06 - 7, mob.getHealth(), 1e-5);
    }

    @Test
    void hitInTheOpenLosesItsBonusThenLapses() {
        // At z -3 the mob's box spans -3.7 to -2.3, far from the wall at z 1.
        mob.setPos(0, 0, -3);
        hit(mob, melee, 7);
        tick(level, 2, mob);
        assertEquals(0.4F, EVENT_BUS.post(new LivingKnockBackEvent(mob, 0.4F)).getStrength());
        tick(level, 9, mob);
        // By now 11 ticks have passed since the hit. This block spans z -5 to -4, 0.3 behind the
        // mob's box, and health must stay at 20 − 7 = 13.
        level.setSolidBlock(new BlockPos(0, 0, -5));
        tick(level, 1, mob);
        assertEquals(13, mob.getHealth());
    }

    @Test
    void noStunAfterLeavingOrWithNoAi() {
        Mob noAi = new Mob(spider, level);
        noAi.setNoAi(true);
        hit(mob, melee, 7);
        hit(noAi, melee, 7);
        tick(level, 1, mob, noAi);
        EVENT_BUS.post(new EntityLeaveLevelEvent(mob));
        assertFalse(stunnedOnNextTick(mob) || stunnedOnNextTick(noAi));
        // Equal health shows that the noAi mob took the same damage as the mob that left.
        assertEquals(mob.getHealth(), noAi.getHealth());
    }

    @Test
    void joiningClearsLegacyMarkerAndItsNoAi() {
        // The mob gets both the key and noAi; the join event must remove both.
        mob.getPersistentData().putBoolean("TaldevanManagedStun", true);
        mob.setNoAi(true);
        EVENT_BUS.post(new EntityJoinLevelEvent(mob));
        assertFalse(mob.isNoAi() || mob.getPersistentData().contains("TaldevanManagedStun"));
    }

    @Test
    void noSlamForUnconfirmedSelfOrNonMobHits() {
        Mob blocked = new Mob(spider, level);
        Mob unconfirmed = new Mob(spider, level);
        Mob self = new Mob(spider, level);
        LivingEntity player = new LivingEntity(spider, level);
        // The blocked mob sees only the incoming event and never gets Pre or damage; the
        // unconfirmed mob gets an incoming 7 and then a hit of 0.
        EVENT_BUS.post(new LivingIncomingDamageEvent(blocked, melee, 7));
        EVENT_BUS.post(new LivingIncomingDamageEvent(unconfirmed, melee, 7));
        hit(unconfirmed, melee, 0);
        hit(self, new DamageSource(self, self), 7);
        hit(player, melee, 7);
        tick(level, 1, blocked, unconfirmed, self, player);
        // The sum must be 20 + 20 + 13 + 13 = 66, so no mob loses more than its own hit.
        assertEquals(20 + 20 + 13 + 13, blocked.getHealth() + unconfirmed.getHealth() + self.getHealth() + player.getHealth());
    }
}
