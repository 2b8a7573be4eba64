// Stand-in for Minecraft.
package net.minecraft.world.damagesource;

public class DamageSources {
    public DamageSource flyIntoWall() {
        // Has no damage type, unlike Minecraft's.
        return new DamageSource(null, null);
    }
}
