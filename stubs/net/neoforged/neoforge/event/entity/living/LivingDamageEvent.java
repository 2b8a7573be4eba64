// Stand-in for NeoForge.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.event.entity.EntityEvent;

public final class LivingDamageEvent {
    private LivingDamageEvent() {
    }

    /**
     * Lacks NeoForge's setNewDamage, so listeners cannot change the damage.
     */
    public static class Pre extends EntityEvent<LivingEntity> {
        private final DamageSource source;
        private final float newDamage;

        public Pre(LivingEntity entity, DamageSource source, float newDamage) {
            super(entity);
            this.source = source;
            this.newDamage = newDamage;
        }

        public DamageSource getSource() {
            return source;
        }

        public float getNewDamage() {
            return newDamage;
        }
    }
}
