// Stand-in for Minecraft.
package net.minecraft.sounds;

import net.minecraft.core.Holder;

public final class SoundEvents {
    public static final Holder<String> GENERIC_EXPLODE = new Holder<>("entity.generic.explode");
    public static final String STONE_BREAK = "block.stone.break";

    private SoundEvents() {
    }
}
