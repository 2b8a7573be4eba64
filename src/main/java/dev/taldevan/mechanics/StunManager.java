/*
 * Keeps mobs frozen for a few ticks by stopping their pathing, target and horizontal motion on
 * every tick until a recorded end time. apply sets or extends the end time, tick repeats the
 * interruption and expires the stun, and a mob joining or leaving a level loses its stun. apply,
 * tick, onEntityJoin and onEntityLeave also undo the legacy NoAI stun kept in persistent data.
 */
package dev.taldevan.mechanics;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public final class StunManager {
    private static final String LEGACY_MARKER = "TaldevanManagedStun";
    /**
     * The game tick at which each mob's stun ends.
     */
    private static final Map<Mob, Long> STUN_ENDS = new WeakHashMap<>();

    private StunManager() {
    }

    public static void apply(LivingEntity target, int durationTicks) {
        if (!(target instanceof Mob mob) || !(mob.level() instanceof ServerLevel level) || !mob.isAlive() || durationTicks <= 0) {
            return;
        }
        // Runs first, so a mob frozen by the legacy marker is unlocked and then stunned normally
        // instead of being skipped by the check below.
        restoreLegacyNoAi(mob);
        // Mobs that already have NoAI set are not stunned.
        if (mob.isNoAi()) {
            return;
        }

        // Durations above 10 ticks are cut to 10. merge keeps the later end, so a stun ending at
        // 115 is not shortened by a new one ending at 112.
        long expires = level.getGameTime() + Math.min(10, durationTicks);
        STUN_ENDS.merge(mob, expires, Math::max);
        interrupt(mob);
    }

    public static void tick(LivingEntity living) {
        if (!(living instanceof Mob mob)) {
            return;
        }
        if (!(mob.level() instanceof ServerLevel level)) {
            STUN_ENDS.remove(mob);
            return;
        }

        restoreLegacyNoAi(mob);
        Long until = STUN_ENDS.get(mob);
        if (until == null) {
            return;
        }
        // The stun ends on the tick that game time reaches the stored value: a 10-tick stun
        // applied at tick 100 is removed at tick 110.
        if (!mob.isAlive() || level.getGameTime() >= until) {
            STUN_ENDS.remove(mob);
            return;
        }

        // Repeated every tick, since a single stop does not keep the mob from choosing a new path
        // or target.
        interrupt(mob);
        // Sparks appear only on ticks with an even number of ticks left.
        if ((until - level.getGameTime()) % 2L == 0L) {
            level.sendParticles(ParticleTypes.ELECTRIC_SPARK, mob.getX(),
                    mob.getY() + mob.getBbHeight() + 0.12, mob.getZ(), 4, 0.23, 0.09, 0.23, 0.015);
        }
    }

    private static void interrupt(Mob mob) {
        mob.getNavigation().stop();
        mob.setTarget(null);
        // Vertical velocity is kept so the mob still falls.
        mob.setDeltaMovement(0.0, mob.getDeltaMovement().y, 0.0);
    }

    public static void onEntityJoin(Entity entity) {
        if (entity instanceof Mob mob && mob.level() instanceof ServerLevel) {
            // A stun never carries over when a mob enters a level.
            STUN_ENDS.remove(mob);
            restoreLegacyNoAi(mob);
        }
    }

    public static void onEntityLeave(Entity entity) {
        if (entity instanceof Mob mob && mob.level() instanceof ServerLevel) {
            STUN_ENDS.remove(mob);
            restoreLegacyNoAi(mob);
        }
    }

    /**
     * Clears the NoAI flag on mobs that carry the legacy stun marker, and removes the marker.
     */
    private static void restoreLegacyNoAi(Mob mob) {
        if (mob.getPersistentData().contains(LEGACY_MARKER)) {
            mob.getPersistentData().remove(LEGACY_MARKER);
            mob.setNoAi(false);
        }
    }

}
