// Stand-in for Minecraft.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private Vec3 destination;

    public void moveTo(double x, double y, double z) {
        // Only records the point; Minecraft plans a path.
        destination = new Vec3(x, y, z);
    }

    public boolean isDone() {
        return destination == null;
    }

    public void stop() {
        destination = null;
    }
}
