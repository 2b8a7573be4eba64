/*
 * Turns a qualifying melee hit on a mob into a short window in which reaching a wall stuns and
 * hurts it. onMeleeDamage stores a Pending direction and precomputed values for each victim, and
 * confirmMeleeDamage recomputes them from the final damage and marks them confirmed. On each tick
 * within HIT_WINDOW of the hit, tick probes for a block just beyond the victim in that direction.
 * A wall contact plays effects, stuns the victim through StunManager, deals fly-into-wall damage
 * and starts a cooldown for that victim.
 */
package dev.taldevan.mechanics;

import java.util.Map;
import java.util.WeakHashMap;

import dev.taldevan.Taldevan;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.AABB;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ImpactTracker {
    /**
     * Ticks after the hit during which a wall impact can still fire. Elapsed values 0 through 11
     * are probed.
     */
    private static final int HIT_WINDOW = 11;
    /**
     * Minimum ticks between two wall impacts on the same victim, counted from the last impact.
     */
    private static final int COOLDOWN_TICKS = 12;
    /**
     * How far, in blocks, the bounding box is stretched in the hit direction to look for a wall.
     */
    private static final double WALL_REACH = 0.65;
    private static final Logger LOGGER = LoggerFactory.getLogger(Taldevan.MOD_ID);
    /**
     * Counts every trace call for as long as the class is loaded. Only the first 24 calls are
     * logged.
     */
    private static int traceCount;
    private static final Map<LivingEntity, Pending> PENDING = new WeakHashMap<>();
    private static final Map<LivingEntity, Long> COOLDOWNS = new WeakHashMap<>();

    private ImpactTracker() {
    }

    public static void onMeleeDamage(LivingEntity victim, DamageSource source, float damage) {
        // Only living mobs on the server that take positive damage qualify, so players and
        // client-side copies are never tracked.
        if (!(victim instanceof Mob) || !(victim.level() instanceof ServerLevel level) || damage <= 0.0F || !victim.isAlive()) {
            return;
        }
        // The attacker must be both the direct and the responsible entity, which rules out
        // projectiles, indirect damage and self-hits.
        if (!(source.getDirectEntity() instanceof LivingEntity attacker) || source.getEntity() != attacker || attacker == victim) {
            return;
        }
        long now = level.getGameTime();
        Long last = COOLDOWNS.get(victim);
        if (last != null && now - last < COOLDOWN_TICKS) {
            return;
        }
        // The direction is the horizontal vector from attacker to victim. If the two overlap
        // within 0.01 blocks, the attacker's horizontal look direction is used instead. A look
        // straight up or down leaves no direction, so the hit is dropped.
        double dx = victim.getX() - attacker.getX();
        double dz = victim.getZ() - attacker.getZ();
        double flat = Math.hypot(dx, dz);
        if (flat < 0.01) {
            dx = attacker.getLookAngle().x;
            dz = attacker.getLookAngle().z;
            flat = Math.hypot(dx, dz);
        }
        if (flat < 0.01) {
            return;
        }
        // Example: attack damage 7 and damage 7 give strength 7*0.65+7*0.35 = 7, impact damage
        // 0.45+7*0.23 = 2.06 and bonus (7-1)*0.024 = 0.144. Because strength is capped at 12,
        // impact damage never exceeds 3.21. Attack damage is floored at 1, so the bonus is never
        // negative.
        double attackDamage = Math.max(1.0, attacker.getAttributeValue(Attributes.ATTACK_DAMAGE));
        float strength = (float) Math.min(12.0, attackDamage * 0.65 + damage * 0.35);
        float impactDamage = Math.min(3.3F, Math.max(0.7F, 0.45F + strength * 0.23F));
        float knockbackBonus = Math.min(0.22F, Math.max(0.0F, (float) ((attackDamage - 1.0) * 0.024)));
        Pending prepared = new Pending(dx / flat, dz / flat, now, impactDamage, knockbackBonus, false);
        // Replaces any earlier pending hit, which restarts the window and clears the confirmed
        // flag.
        PENDING.put(victim, prepared);
        trace("incoming", victim, prepared, 0L);
    }

    public static void confirmMeleeDamage(LivingEntity victim, DamageSource source, float damage) {
        // Zero final damage or a non-living direct source drops the pending hit, so fully blocked
        // or absorbed hits never reach a wall.
        if (damage <= 0.0F || !(source.getDirectEntity() instanceof LivingEntity)) {
            PENDING.remove(victim);
            return;
        }
        // Re-runs every check with the reduced damage and overwrites the pending values. The
        // result is then marked confirmed so that tick starts probing.
        onMeleeDamage(victim, source, damage);
        Pending pending = PENDING.get(victim);
        if (pending != null) {
            Pending confirmed = new Pending(pending.directionX, pending.directionZ, pending.time, pending.impactDamage, pending.bonus, true);
            PENDING.put(victim, confirmed);
            trace("confirmed", victim, confirmed, 0L);
        }
    }

    private static void trace(String stage, LivingEntity victim, Pending pending, long elapsed) {
        if (traceCount++ < 24) {
            LOGGER.info("Taldevan diagnostic: stage={}, target={}, confirmed={}, elapsed={}, pos={}, dir=({}, {})",
                    stage, victim.getType(), pending.confirmed, elapsed, victim.blockPosition(), pending.directionX, pending.directionZ);
        }
    }

    public static float knockbackBonus(LivingEntity victim) {
        Pending pending = PENDING.get(victim);
        // Only a game-time difference of 0 or 1 from the recorded hit returns the bonus.
        return pending != null && victim.level() instanceof ServerLevel level
                && level.getGameTime() - pending.time <= 1L ? pending.bonus : 0.0F;
    }

    public static void tick(LivingEntity victim) {
        // Stuns advance for every server-side living entity, even ones with no pending hit.
        StunManager.tick(victim);
        Pending impact = PENDING.get(victim);
        if (impact == null) {
            return;
        }
        if (!(victim.level() instanceof ServerLevel level) || !victim.isAlive()) {
            PENDING.remove(victim);
            return;
        }
        long elapsed = level.getGameTime() - impact.time;
        // A negative elapsed value means the current game time is earlier than the recorded hit.
        // Either way the hit expires, and only confirmed hits are logged as finding no wall.
        if (elapsed < 0 || elapsed > HIT_WINDOW) {
            PENDING.remove(victim);
            if (impact.confirmed) {
                trace("no-wall", victim, impact, elapsed);
            }
            return;
        }
        // Unconfirmed hits keep their entry until they are confirmed or expire, but they are never
        // probed.
        if (!impact.confirmed) {
            return;
        }
        // The box is stretched only horizontally. Any block collision shape inside it counts as a
        // wall, for example a block within 0.65 blocks east of a mob pushed east.
        AABB probe = victim.getBoundingBox().expandTowards(impact.directionX * WALL_REACH, 0.0, impact.directionZ * WALL_REACH);
        if (!level.getBlockCollisions(victim, probe).iterator().hasNext()) {
            return;
        }
        // The pending entry is removed and the cooldown stamped before the damage is dealt. So
        // this impact fires once, and new melee hits on this victim are ignored for the next 12
        // ticks.
        PENDING.remove(victim);
        COOLDOWNS.put(victim, level.getGameTime());
        trace("impact", victim, impact, elapsed);
        showCollision(level, victim, impact);

        if (victim.isAlive()) {
            StunManager.apply(victim, 10);
            // Clearing the invulnerability left by the melee hit lets the wall damage land right
            // away.
            victim.setInvulnerableTime(0);
            victim.hurtServer(level, victim.damageSources().flyIntoWall(), impact.impactDamage);
        }
    }

    private static void showCollision(ServerLevel level, LivingEntity victim, Pending impact) {
        // Effects are centred 0.14 blocks toward the wall, at 55% of the victim's height.
        double x = victim.getX() + impact.directionX * 0.14;
        double y = victim.getY() + victim.getBbHeight() * 0.55;
        double z = victim.getZ() + impact.directionZ * 0.14;
        level.playSound(null, victim.blockPosition(), SoundEvents.GENERIC_EXPLODE.value(), SoundSource.HOSTILE, 0.95F, 1.42F);
        level.playSound(null, victim.blockPosition(), SoundEvents.STONE_BREAK, SoundSource.HOSTILE, 0.48F, 1.80F);
        level.sendParticles(ParticleTypes.EXPLOSION, x, y, z, 2, 0.07, 0.16, 0.07, 0.01);
        level.sendParticles(ParticleTypes.CLOUD, x, y, z, 32, 0.20, 0.35, 0.20, 0.085);
        level.sendParticles(ParticleTypes.ELECTRIC_SPARK, x, y + 0.20, z, 20, 0.27, 0.22, 0.27, 0.09);
        level.sendParticles(ParticleTypes.CRIT, x, y, z, 20, 0.27, 0.29, 0.27, 0.12);
    }

    /**
     * The direction is a horizontal unit vector, and time is the game tick of the hit.
     */
    private record Pending(double directionX, double directionZ, long time, float impactDamage, float bonus, boolean confirmed) {
    }
}
