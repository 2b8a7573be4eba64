// Stand-in for Minecraft.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private final double[] attributes = new double[Attributes.values().length];
    private float health = 20.0F;

    public LivingEntity(EntityType type, Level level) {
        super(type, level);
    }

    public float getHealth() {
        return health;
    }

    public boolean isAlive() {
        return health > 0.0F;
    }

    public void setAttributeBaseValue(Attributes attribute, double value) {
        attributes[attribute.ordinal()] = value;
    }

    public double getAttributeValue(Attributes attribute) {
        return attributes[attribute.ordinal()];
    }

    public DamageSources damageSources() {
        return new DamageSources();
    }

    // No hurt cooldown is kept.
    public void setInvulnerableTime(int ticks) {
    }

    /**
     * Subtracts the whole amount with no armor or cooldown, unlike Minecraft's hurtServer.
     */
    public void hurtServer(ServerLevel level, DamageSource source, float amount) {
        health -= amount;
    }
}
