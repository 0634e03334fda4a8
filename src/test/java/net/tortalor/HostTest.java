/*
 * Builds the fixtures every test uses: seeded worlds, cracked ice placed at a chosen stage,
 * entities added with position and velocity, direct calls to a block's step handler and world
 * ticking, plus readers for stage and water.
 */
package net.tortalor;

import net.minecraft.*;
import net.tortalor.block.ModBlocks;
import net.tortalor.block.TortaLorBlock;
import net.tortalor.block.entity.TortaLorBlockEntity;
import net.tortalor.config.TortaLorConfig;
import org.junit.jupiter.api.BeforeEach;

/** Shared set-up: the mod was started by the launcher; each test gets default settings and fresh worlds. */
abstract class HostTest {
    /**
     * Counts worlds across all tests, so each one gets a distinct name.
     */
    private static int worlds;

    @BeforeEach
    void defaults() {
        // A new config before each test undoes multipliers a previous test changed.
        TortaLorMod.CONFIG = new TortaLorConfig();
    }

    static class_3218 world(class_5321<class_1959> biome, boolean ultrawarm) {
        class_3218 world = new class_3218("test" + worlds++, biome, ultrawarm);
        // A fixed seed makes chance-based counts repeat from run to run.
        world.field_9229.method_43052(42);
        return world;
    }

    static class_3218 world() {
        return world(class_1972.field_9463, false);
    }

    static class_2338 pos(int x, int y, int z) {
        return new class_2338(x, y, z);
    }

    static class_2338 ice(class_1937 world, int x, int y, int z, int stage) {
        class_2338 pos = pos(x, y, z);
        world.method_8652(pos, ModBlocks.CRACKED_ICE.method_9564().method_11657(TortaLorBlock.STAGE, stage), 3);
        return pos;
    }

    static int stage(class_1937 world, class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        // -1 when the spot holds anything else, water included, so a stage check fails once the
        // ice is gone.
        return state.method_27852(ModBlocks.CRACKED_ICE) ? state.method_11654(TortaLorBlock.STAGE) : -1;
    }

    static boolean water(class_1937 world, class_2338 pos) {
        return world.method_8320(pos).method_27852(class_2246.field_10382);
    }

    static TortaLorBlockEntity entity(class_1937 world, class_2338 pos) {
        return (TortaLorBlockEntity) world.method_8321(pos);
    }

    static <E extends class_1297> E at(E entity, double x, double y, double z, double vx, double vy, double vz) {
        entity.setPos(x, y, z);
        entity.setVelocity(vx, vy, vz);
        // The entity joins its world so that later ticks include it.
        entity.method_37908().method_8649(entity);
        return entity;
    }

    static void step(class_1937 world, class_2338 pos, class_1297 entity) {
        // Calls the handler of whatever block is at pos with its current state, without moving the
        // entity.
        world.method_8320(pos).method_26204().method_9591(world, pos, world.method_8320(pos), entity);
    }

    static void tick(class_3218 world, int ticks) {
        for (int i = 0; i < ticks; i++) world.method_18765(() -> true);
    }
}
