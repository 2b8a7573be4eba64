// Stand-in for Minecraft's ParticleTypes.
package net.minecraft.core.particles;

public enum ParticleTypes {
    EXPLOSION, CLOUD, ELECTRIC_SPARK, CRIT
}
