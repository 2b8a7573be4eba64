// Stand-in for Minecraft's EntityType.
package net.minecraft.world.entity;

public record EntityType(String name, float width, float height) {
    @Override
    public String toString() {
        return name;
    }
}
