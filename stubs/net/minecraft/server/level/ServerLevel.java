// Stand-in for Minecraft; prints the sounds and particles it would send.
package net.minecraft.server.level;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class ServerLevel extends Level {
    private final Set<BlockPos> solidBlocks = new HashSet<>();
    private long gameTime;

    public long getGameTime() {
        return gameTime;
    }

    public void tickTime() {
        gameTime++;
    }

    public void setSolidBlock(BlockPos pos) {
        solidBlocks.add(pos);
    }

    public Iterable<AABB> getBlockCollisions(Entity entity, AABB box) {
        // Treats every set block as a full cube, unlike Minecraft's per-block collision shapes.
        return solidBlocks.stream().map(pos -> new AABB(pos.x(), pos.y(), pos.z(), pos.x() + 1, pos.y() + 1, pos.z() + 1))
                .filter(box::intersects).toList();
    }

    public void playSound(Entity except, BlockPos pos, String sound, SoundSource source, float volume, float pitch) {
        // Only prints; Minecraft sends the sound to players.
        System.out.println("sound " + sound + " at " + pos);
    }

    public void sendParticles(ParticleTypes particle, double x, double y, double z, int count,
            double spreadX, double spreadY, double spreadZ, double speed) {
        System.out.printf("%d %s particles at (%.2f, %.2f, %.2f)%n", count, particle, x, y, z);
    }
}
