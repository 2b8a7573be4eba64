// Stand-in for NeoForge.
package net.neoforged.neoforge.event.entity;

import net.minecraft.world.entity.Entity;

public class EntityJoinLevelEvent extends EntityEvent<Entity> {
    /**
     * Has no level, unlike NeoForge.
     */
    public EntityJoinLevelEvent(Entity entity) {
        super(entity);
    }
}
