// Stand-in for NeoForge.
package net.neoforged.neoforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.Event;

public abstract class EntityEvent<T extends Entity> extends Event {
    private final T entity;

    protected EntityEvent(T entity) {
        this.entity = entity;
    }

    public T getEntity() {
        return entity;
    }
}
