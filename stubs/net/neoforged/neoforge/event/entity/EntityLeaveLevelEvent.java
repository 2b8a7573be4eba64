// Stand-in for NeoForge.
package net.neoforged.neoforge.event.entity;

import net.minecraft.world.entity.Entity;

public class EntityLeaveLevelEvent extends EntityEvent<Entity> {
    /**
     * Has no level, unlike NeoForge.
     */
    public EntityLeaveLevelEvent(Entity entity) {
        super(entity);
    }
}
