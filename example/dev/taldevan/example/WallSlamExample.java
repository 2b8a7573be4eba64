// The host's part: loads the mod, then hits a mob at a wall and one in the open.
package dev.taldevan.example;

import dev.taldevan.Taldevan;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingKnockBackEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

public final class WallSlamExample {
    private WallSlamExample() {
    }

    // One melee hit in the host's order; returns the knockback.
    public static float hit(LivingEntity victim, DamageSource source, float damage) {
        // The incoming-damage event is posted first, but hurtServer runs on every call whatever
        // listeners do with that event; the knockback event is posted last with a base of 0.4, and
        // the value returned is whatever strength the listeners leave on it.
        NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(victim, source, damage));
        NeoForge.EVENT_BUS.post(new LivingDamageEvent.Pre(victim, source, damage));
        victim.hurtServer((ServerLevel) victim.level(), source, damage);
        return NeoForge.EVENT_BUS.post(new LivingKnockBackEvent(victim, 0.4F)).getStrength();
    }

    /**
     * Each pass first advances the level's game time and then posts one post-tick event per
     * entity, in argument order, so listeners already see the new time; a ticks value of zero or
     * less posts nothing.
     */
    public static void tick(ServerLevel level, int ticks, LivingEntity... entities) {
        for (int i = 0; i < ticks; i++) {
            level.tickTime();
            for (LivingEntity entity : entities) {
                NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(entity));
            }
        }
    }

    public static void main(String[] args) {
        new Taldevan(BusBuilder.builder().build());
        ServerLevel level = new ServerLevel();
        // These two stacked blocks at x 2 make a wall two blocks tall. Mob 0 sits at x 1.5 with
        // the zombie's 0.6 width, so its box spans x 1.2 to 1.8 and leaves a gap of 0.2 to the
        // wall.
        level.setSolidBlock(new BlockPos(2, 0, 0));
        level.setSolidBlock(new BlockPos(2, 1, 0));
        EntityType zombie = new EntityType("zombie", 0.6F, 1.95F);
        LivingEntity attacker = new LivingEntity(zombie, level);
        attacker.setAttributeBaseValue(Attributes.ATTACK_DAMAGE, 7);
        Mob[] mobs = {new Mob(zombie, level), new Mob(zombie, level)};
        for (int i = 0; i < 2; i++) {
            // Mob 0 stands beside the wall and mob 1 stands in the open; the attacker stays at the
            // origin, between them.
            mobs[i].setPos(i == 0 ? 1.5 : -1.5, 0, 0);
            // Setting a destination makes isDone false, so the printed "path stopped" turns true
            // only once something calls stop on the navigation.
            mobs[i].getNavigation().moveTo(0, 0, 0);
            // The attacker is both the direct and the causing entity, and its attack damage of 7
            // matches the 7 dealt here.
            System.out.printf("mob %d hit: knockback %.3f%n", i, hit(mobs[i], new DamageSource(attacker, attacker), 7));
        }
        for (int tick = 1; tick <= 12; tick++) {
            tick(level, 1, mobs);
            for (int i = 0; i < 2; i++) {
                System.out.printf("tick %d, mob %d: health %.2f, path stopped %b%n",
                        tick, i, mobs[i].getHealth(), mobs[i].getNavigation().isDone());
            }
        }
    }
}
