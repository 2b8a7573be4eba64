// Stand-in for NeoForge.
package net.neoforged.neoforge.event.tick;

import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.event.entity.EntityEvent;

public final class EntityTickEvent {
    private EntityTickEvent() {
    }

    public static class Post extends EntityEvent<Entity> {
        public Post(Entity entity) {
            super(entity);
        }
    }
}
