// Stand-in for Minecraft.
package net.minecraft.world.entity;

public record EntityType(String name, float width, float height) {
}
