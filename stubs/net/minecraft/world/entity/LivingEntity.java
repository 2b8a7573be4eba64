// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private final Map<Attributes, Double> attributes = new EnumMap<>(Attributes.class);
    private float health = 20.0F;
    private int invulnerableTime;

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
        attributes.put(attribute, value);
    }

    public double getAttributeValue(Attributes attribute) {
        return attributes.getOrDefault(attribute, 0.0);
    }

    public DamageSources damageSources() {
        return new DamageSources();
    }

    public void setInvulnerableTime(int ticks) {
        invulnerableTime = ticks;
    }

    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (invulnerableTime > 0) {
            return false;
        }
        health -= amount;
        return true;
    }
}
