/*
 * Ice block with a STAGE property from 0 to 4 and a block entity that builds up cracking stress
 * from entities on it. On contact, an entity is sorted into a weight category, and its weight and
 * speed become a stress multiplier. That multiplier goes to each TortaLorBlockEntity under the
 * entity's footprint. Falls and extreme-weight entities call collapseBlock directly. Melting,
 * breaking without silk touch and collapsing replace the block with water, or remove it in an
 * ultrawarm dimension, and register the position with TortaLorMod for later refreezing. The ticker
 * passes each tick on to TortaLorBlockEntity.tick.
 */
package net.tortalor.block;

import java.util.List;

import net.tortalor.TortaLorMod;
import net.tortalor.block.entity.TortaLorBlockEntity;
import net.tortalor.block.entity.ModBlockEntities;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1296;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1420;
import net.minecraft.class_1422;
import net.minecraft.class_1428;
import net.minecraft.class_1430;
import net.minecraft.class_1439;
import net.minecraft.class_1440;
import net.minecraft.class_1451;
import net.minecraft.class_1452;
import net.minecraft.class_1453;
import net.minecraft.class_1456;
import net.minecraft.class_1463;
import net.minecraft.class_1472;
import net.minecraft.class_1493;
import net.minecraft.class_1496;
import net.minecraft.class_1501;
import net.minecraft.class_1510;
import net.minecraft.class_1528;
import net.minecraft.class_1549;
import net.minecraft.class_1559;
import net.minecraft.class_1570;
import net.minecraft.class_1584;
import net.minecraft.class_1589;
import net.minecraft.class_1593;
import net.minecraft.class_1614;
import net.minecraft.class_1621;
import net.minecraft.class_1628;
import net.minecraft.class_1634;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_1944;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2350;
import net.minecraft.class_2373;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2758;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_3701;
import net.minecraft.class_3726;
import net.minecraft.class_4019;
import net.minecraft.class_4760;
import net.minecraft.class_4970;
import net.minecraft.class_5136;
import net.minecraft.class_5558;
import net.minecraft.class_5819;
import net.minecraft.class_7102;
import net.minecraft.class_7110;
import net.minecraft.class_7260;
import net.minecraft.class_7298;
import net.minecraft.class_8153;

import org.jetbrains.annotations.Nullable;

public class TortaLorBlock extends class_2373 implements class_2343 {
    /**
     * Stage 4 is the fall-through state: it has an empty collision shape and applies the in-water
     * effects instead of adding stress.
     */
    public static final class_2758 STAGE = class_2758.method_11867("stage", 0, 4);

    protected TortaLorBlock(class_4970.class_2251 settings) {
        super(settings);
        // New blocks start at stage 0, the uncracked state.
        method_9590(this.field_10647.method_11664().method_11657(STAGE, 0));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(STAGE);
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // Each block gets its own block entity, which holds the stress for that position.
        return new TortaLorBlockEntity(pos, state);
    }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // An empty shape at stage 4 lets entities sink through the block.
        if (state.method_11654(STAGE) == 4) {
            return class_259.method_1073();
        }
        return super.method_9549(state, world, pos, context);
    }

    @Override
    public float method_9575(class_2680 state, class_1922 world, class_2338 pos) {
        return 1.0F;
    }

    @Override
    public boolean method_9522(class_2680 state, class_2680 stateFrom, class_2350 direction) {
        if (stateFrom.method_27852(class_2246.field_10295)) {
            return true;
        }
        return super.method_9522(state, stateFrom, direction);
    }

    @Override
    public void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        // Random ticks melt the block only when this light value is 12 or more; TortaLorMod
        // refreezes only below 10.
        if (world.method_8314(class_1944.field_9282, pos) > 11) {
            melt(state, world, pos);
        }
    }

    /**
     * In an ultrawarm dimension the block is just removed. Otherwise the position is registered
     * first, then a water source is set and a neighbour update is sent from pos. A failure while
     * registering is swallowed, so the block still turns to water.
     */
    protected void melt(class_2680 state, class_1937 world, class_2338 pos) {
        if (world.method_8597().comp_644()) {
            world.method_8650(pos, false);
        } else {
            try {
                TortaLorMod.addCollapsedPosition(world, pos);
            } catch (Exception ignore) {}
            world.method_8501(pos, class_2246.field_10382.method_9564());
            world.method_8492(pos, class_2246.field_10382, pos);
        }
    }

    @Override
    public void method_9556(class_1937 world, class_1657 player, class_2338 pos, class_2680 state, @Nullable class_2586 blockEntity, class_1799 tool) {
        // When method_7337 holds for the player, the method returns with no drop and no water.
        if (player != null && player.method_7337()) return;

        boolean hasSilkTouch = false;
        try {
            // An exception while reading the enchantment level counts as no silk touch.
            hasSilkTouch = class_1890.method_8225(class_1893.field_9099, tool) > 0;
        } catch (Exception ignore) {}

        if (hasSilkTouch) {
            // Only with silk touch is anything dropped; the other branch drops nothing.
            class_2248.method_9511(state, world, pos, blockEntity, player, tool);
        } else {
            class_2680 below = world.method_8320(pos.method_10074());
            // Without silk touch, the block turns to water only if the block below passes
            // method_51367 or method_51176; otherwise it is just gone.
            if (below.method_51367() || below.method_51176()) {
                melt(state, world, pos);
            }
        }
    }

    @Override
    public void method_9591(class_1937 world, class_2338 pos, class_2680 state, class_1297 entity) {
        // On the client only the parent behaviour runs; all cracking and collapsing happen on the
        // server.
        if (world.field_9236) {
            super.method_9591(world, pos, state, entity);
            return;
        }

        int currentStage = state.method_11654(STAGE);

        // Handle falling through water/gaps
        if (currentStage >= 4) {
            applyInWaterEffects(entity);
            return;
        }

        // Validate if entity cares about ice
        if (!shouldAffectIce(entity)) {
            // Entities that are neither class_1657 nor class_1309 get only the parent behaviour.
            super.method_9591(world, pos, state, entity);
            return;
        }

        // Frost walker check
        if (entity instanceof class_1309 living) {
            if (hasFrostWalker(living)) {
                // Returns before calling super, so frost walkers skip the parent behaviour as well
                // as cracking.
                return;
            }
        }

        // Sneaking protects
        if (entity.method_5715()) {
            // Sneaking adds no stress; each contact has a 4% chance of a quiet sound at pitch 0.5.
            if (world.field_9229.method_43057() < 0.04f) {
                world.method_8396(null, pos, class_3417.field_14583, class_3419.field_15245, 0.15f, 0.5f);
            }
            return;
        }

        // weight categorization
        int weightCategory = 2; // 0: light, 1: medium, 2: default, 3: heavy, 4: extreme
        double speed = entity.method_18798().method_37267();
        // Counts as sprinting either through method_5624 or when the velocity length exceeds 0.22.
        boolean isSprinting = entity.method_5624() || speed > 0.22;

        // The lists are tested in the order 0, 1, 4, 3, and the first match wins. Any class_1296
        // for which method_6109 holds is therefore medium before the heavy and extreme lists are
        // checked. Slimes and magma cubes count as light only at a size of 1 or less.
        if (entity instanceof class_1428 || entity instanceof class_1463 || entity instanceof class_1453 || entity instanceof class_7102 ||
            entity instanceof class_1614 || entity instanceof class_1559 || entity instanceof class_1634 || entity instanceof class_7298 ||
            entity instanceof class_1420 || entity instanceof class_7110 || entity instanceof class_1422 ||
            (entity instanceof class_1621 slime && slime.method_7152() <= 1) ||
            (entity instanceof class_1589 magma && magma.method_7152() <= 1)) {
            weightCategory = 0;
        } else if (entity instanceof class_1472 || entity instanceof class_1452 || entity instanceof class_1493 || entity instanceof class_4019 ||
                   entity instanceof class_3701 || entity instanceof class_1451 || entity instanceof class_1593 || entity instanceof class_1628 ||
                   entity instanceof class_1549 || (entity instanceof class_1296 ageable && ageable.method_6109())) {
            weightCategory = 1;
        } else if (entity instanceof class_7260 || entity instanceof class_1528 || entity instanceof class_1510 || entity instanceof class_8153 ||
                   entity instanceof class_1570) {
            weightCategory = 4;
        } else if (entity instanceof class_1430 || entity instanceof class_1496 || entity instanceof class_1501 || entity instanceof class_1456 ||
                   entity instanceof class_1440 || entity instanceof class_1584 || entity instanceof class_4760 || entity instanceof class_5136 ||
                   entity instanceof class_1439) {
            weightCategory = 3;
        }

        // Players standing still press only lightly
        if (entity instanceof class_1657 && speed < 0.01) {
            // This runs after the lists, so it overrides any category a player got above.
            weightCategory = 1;
        }

        if (weightCategory == 0) {
            super.method_9591(world, pos, state, entity);
            return;
        }

        if (weightCategory == 4) {
            // Extreme weight skips gradual cracking
            collapseBlock(world, pos, state);
            super.method_9591(world, pos, state, entity);
            return;
        }

        // Compute stress multiplier
        float weightMultiplier = 1.0f;
        if (weightCategory == 1) weightMultiplier = 0.25f;
        else if (weightCategory == 2) weightMultiplier = 1.0f;
        else if (weightCategory == 3) weightMultiplier = 3.5f;

        // Example: a default-weight entity at speed 0.3 gets speedFactor 1.35; since 0.3 > 0.22
        // counts as sprinting, that becomes 2.43, for a multiplier of 2.43. A standing player gets
        // 0.25 × 0.2 = 0.05.
        float speedFactor = (float)(speed * 4.5);
        // The floor of 0.2 means even a motionless entity adds some stress.
        if (speedFactor < 0.2f) speedFactor = 0.2f;
        if (isSprinting) speedFactor *= 1.8f;

        final float finalStressMultiplier = weightMultiplier * speedFactor;

        // Apply crack to contact area
        class_238 box = entity.method_5829();
        // Spans every block between the entity's minimum and maximum x and z, 0.15 below its feet.
        // An entity straddling several blocks therefore stresses all of them.
        class_2338.method_20437(
                class_2338.method_49637(box.field_1323, box.field_1322 - 0.15, box.field_1321),
                class_2338.method_49637(box.field_1320, box.field_1322 - 0.15, box.field_1324)
        ).forEach(targetPos -> {
            class_2680 targetState = world.method_8320(targetPos);
            // Positions that hold some other block, or that lack a TortaLorBlockEntity, are
            // skipped.
            if (targetState.method_26204() instanceof TortaLorBlock) {
                class_2586 be = world.method_8321(targetPos);
                if (be instanceof TortaLorBlockEntity iceBE) {
                    iceBE.resetStressTimer();
                    iceBE.addCrackingStress(finalStressMultiplier, isSprinting, true);
                }
            }
        });

        super.method_9591(world, pos, state, entity);
    }

    @Override
    public void method_9554(class_1937 world, class_2680 state, class_2338 pos, class_1297 entity, float fallDistance) {
        if (!world.field_9236) {
            // On the server, any positive fall onto a block below stage 4 collapses it at once,
            // unless the entity has frost walker. The parent is called afterwards on both sides.
            if (fallDistance > 0.0f && state.method_11654(STAGE) < 4) {
                if (shouldAffectIce(entity)) {
                    if (!(entity instanceof class_1309 living) || !hasFrostWalker(living)) {
                        collapseBlock(world, pos, state);
                    }
                }
            }
        }
        super.method_9554(world, state, pos, entity, fallDistance);
    }

    /**
     * True for class_1657 or class_1309 instances; false for null or anything else.
     */
    private boolean shouldAffectIce(class_1297 entity) {
        if (entity == null) return false;
        if (entity instanceof class_1657) return true;
        return entity instanceof class_1309;
    }

    private void applyInWaterEffects(class_1297 entity) {
        if (entity instanceof class_1309 living) {
            // Applies effect field_5909 for 100 ticks at amplifier 1 and raises method_32317 to at
            // least 140, never lowering it.
            living.method_6092(new class_1293(class_1294.field_5909, 100, 1));
            int maxAir = 140;
            living.method_32317(Math.max(living.method_32312(), maxAir));
        }
    }

    private boolean hasFrostWalker(class_1309 entity) {
        try {
            class_1799 boots = entity.method_6118(class_1304.field_6166);
            // An empty item in slot field_6166 means no frost walker; the level is then read for
            // the entity, and any exception also counts as none.
            if (boots.method_7960()) return false;
            return class_1890.method_8203(class_1893.field_9122, entity) > 0;
        } catch (Exception e) {}
        return false;
    }

    public static void collapseBlock(class_1937 world, class_2338 pos, class_2680 state) {
        // Collapse instantly
        try {
            // Registered before the block changes, so the refreeze countdown exists even if a
            // later step fails.
            TortaLorMod.addCollapsedPosition(world, pos);
        } catch (Exception ignore) {}
        // Like melt, an ultrawarm dimension gets no water.
        if (world.method_8597().comp_644()) {
            world.method_8650(pos, false);
        } else {
            world.method_8652(pos, class_2246.field_10382.method_9564(), 3);
        }
        
        // Sound and particle effects
        world.method_8396(null, pos, class_3417.field_15081, class_3419.field_15245, 1.2f, 0.6f);
        world.method_8396(null, pos, class_3417.field_14810, class_3419.field_15248, 0.8f, 1.0f);
        
        // Particles spawn within ±0.5 of the block centre in x and z, and from 0.8 to 1.2 above
        // the block's base.
        double px = pos.method_10263() + 0.5;
        double py = pos.method_10264() + 0.8;
        double pz = pos.method_10260() + 0.5;
        // Only server handlers call this, so the particles are sent from the server world.
        for (int i = 0; i < 24; i++) {
            ((class_3218) world).method_14199(class_2398.field_28013,
                    px + (world.field_9229.method_43058() - 0.5),
                    py + world.field_9229.method_43058() * 0.4,
                    pz + (world.field_9229.method_43058() - 0.5),
                    0, 0.0, 0.12, 0.0, 1.0);
        }

        // Also collapse the cracked ice under entities standing on this block
        try {
            // The box reaches 1.5 beyond the block horizontally, from 0.5 below to 2.5 above. The
            // entities found are then narrowed to those overlapping this block's column.
            class_238 searchBox = new class_238(
                    pos.method_10263() - 1.5, pos.method_10264() - 0.5, pos.method_10260() - 1.5,
                    pos.method_10263() + 2.5, pos.method_10264() + 2.5, pos.method_10260() + 2.5
            );
            List<class_1297> entities = world.method_8335(null, searchBox);
            if (entities != null) {
                for (class_1297 entity : entities) {
                    if (entity != null && (entity instanceof class_1657 || entity instanceof class_1309)) {
                        class_238 entityBox = entity.method_5829();
                        boolean intersectsX = entityBox.field_1323 < pos.method_10263() + 1.0 && entityBox.field_1320 > pos.method_10263();
                        boolean intersectsZ = entityBox.field_1321 < pos.method_10260() + 1.0 && entityBox.field_1324 > pos.method_10260();
                        // Example: for ice at y=64, an entity standing on it has its feet at 65,
                        // which is ≤ 65.5, so it qualifies.
                        boolean isCloseY = entityBox.field_1322 <= pos.method_10264() + 1.5 && entityBox.field_1325 >= pos.method_10264() - 0.5;
                        if (intersectsX && intersectsZ && isCloseY) {
                            // Every block at the collapsed block's height under a qualifying
                            // entity's footprint becomes water if it is this block below stage 4.
                            // An entity straddling two ice blocks therefore drops through both.
                            int minBlockX = class_3532.method_15357(entityBox.field_1323);
                            // A box edge exactly on a whole number, such as a max x of 11.0, still
                            // includes block 11.
                            int maxBlockX = class_3532.method_15357(entityBox.field_1320);
                            int minBlockZ = class_3532.method_15357(entityBox.field_1321);
                            int maxBlockZ = class_3532.method_15357(entityBox.field_1324);
                            int blockY = pos.method_10264();
                            for (int ex = minBlockX; ex <= maxBlockX; ex++) {
                                for (int ez = minBlockZ; ez <= maxBlockZ; ez++) {
                                    class_2338 targetPos = new class_2338(ex, blockY, ez);
                                    class_2680 borderState = world.method_8320(targetPos);
                                    if (borderState.method_26204() instanceof TortaLorBlock && borderState.method_11654(STAGE) < 4) {
                                        try {
                                            TortaLorMod.addCollapsedPosition(world, targetPos);
                                        } catch (Exception ignore) {}
                                        world.method_8652(targetPos, class_2246.field_10382.method_9564(), 3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ignore) {}
    }

    @Nullable
    private static <E extends class_2586, A extends class_2586> class_5558<A> validateTicker(class_2591<A> givenType, class_2591<E> expectedType, class_5558<? super E> ticker) {
        // Returns null for any other block entity type, so only TortaLorBlockEntity gets a
        // ticker.
        return expectedType == givenType ? (class_5558<A>) ticker : null;
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // No side check here, so the same ticker is returned for any world whose block entity type
        // matches CRACKED_ICE_BLOCK_ENTITY.
        return validateTicker(type, ModBlockEntities.CRACKED_ICE_BLOCK_ENTITY,
                (tickWorld, tickPos, tickState, tickBlockEntity) ->
                        TortaLorBlockEntity.tick(tickWorld, tickPos, tickState, tickBlockEntity));
    }
}
