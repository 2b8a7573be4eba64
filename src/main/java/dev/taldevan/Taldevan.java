/*
 * Wires the wall-impact mechanic into the NeoForge game event bus. A melee hit on a mob is
 * recorded in ImpactTracker while its damage is incoming, confirmed once the final damage is
 * known, adds to the knockback that follows, and is resolved on later server ticks. A mob joining
 * or leaving a level has any running stun cleared in StunManager.
 */
package dev.taldevan;

import dev.taldevan.mechanics.ImpactTracker;
import dev.taldevan.mechanics.StunManager;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.EntityLeaveLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingKnockBackEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

@Mod(Taldevan.MOD_ID)
public final class Taldevan {
    public static final String MOD_ID = "taldevan";

    public Taldevan(IEventBus modBus) {
        NeoForge.EVENT_BUS.addListener(Taldevan::onIncomingDamage);
        NeoForge.EVENT_BUS.addListener(Taldevan::onMeleeHurt);
        NeoForge.EVENT_BUS.addListener(Taldevan::onKnockback);
        NeoForge.EVENT_BUS.addListener(Taldevan::onEntityTick);
        NeoForge.EVENT_BUS.addListener(Taldevan::onEntityJoin);
        NeoForge.EVENT_BUS.addListener(Taldevan::onEntityLeave);
    }

    /**
     * Canceled hits are not recorded. The amount here comes before armor and other reductions, and
     * onMeleeHurt replaces it with the reduced amount.
     */
    private static void onIncomingDamage(LivingIncomingDamageEvent event) {
        if (!event.isCanceled()) {
            ImpactTracker.onMeleeDamage(event.getEntity(), event.getSource(), event.getAmount());
        }
    }

    /**
     * Runs for every damage event, including zero and non-melee damage, because confirmMeleeDamage
     * discards the pending hit in those cases.
     */
    private static void onMeleeHurt(LivingDamageEvent.Pre event) {
        ImpactTracker.confirmMeleeDamage(event.getEntity(), event.getSource(), event.getNewDamage());
    }

    /**
     * The bonus is added to the vanilla strength only while a hit recorded this tick or the one
     * before is pending.
     */
    private static void onKnockback(LivingKnockBackEvent event) {
        float bonus = ImpactTracker.knockbackBonus(event.getEntity());
        if (bonus > 0.0F) {
            event.setStrength(event.getStrength() + bonus);
        }
    }

    /**
     * Post phase, server side only: this is the single per-tick driver for both impact detection
     * and stun expiry.
     */
    private static void onEntityTick(EntityTickEvent.Post event) {
        if (event.getEntity() instanceof LivingEntity living && living.level() instanceof ServerLevel) {
            ImpactTracker.tick(living);
        }
    }

    private static void onEntityJoin(EntityJoinLevelEvent event) {
        StunManager.onEntityJoin(event.getEntity());
    }

    private static void onEntityLeave(EntityLeaveLevelEvent event) {
        StunManager.onEntityLeave(event.getEntity());
    }
}
