/*
 * Runs the cracked ice generation feature over squares of ice at y 62, either through chunk
 * decoration or by calling the feature directly with a seeded random, then counts cracked ice
 * between y 30 and 89 to check the biome, chunk and height limits and the patch-size rules.
 */
package net.tortalor;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.*;
import net.tortalor.block.ModBlocks;
import org.junit.jupiter.api.Test;

class WorldgenTest extends HostTest {
    private static class_3218 iced(class_5321<class_1959> biome, int from, int to) {
        class_3218 world = world(biome, false);
        // Fills an x-z square from from up to, but not including, to with class_2246.field_10295
        // at y 62.
        for (int x = from; x < to; x++) {
            for (int z = from; z < to; z++) world.method_8652(pos(x, 62, z), class_2246.field_10295.method_9564(), 3);
        }
        return world;
    }

    private static int cracked(class_3218 world, int from, int to) {
        int count = 0;
        for (int x = from; x < to; x++) {
            for (int z = from; z < to; z++) {
                for (int y = 30; y < 90; y++) if (world.method_8320(pos(x, y, z)).method_27852(ModBlocks.CRACKED_ICE)) count++;
            }
        }
        return count;
    }

    @Test
    void coldChunksGetPatchesAmongTheirIce() {
        // Rarity 100 here and 0 further down contrast a chunk that gets patches with one that gets
        // none.
        TortaLorMod.CONFIG.worldgenRarity = 100;
        class_3218 river = iced(class_1972.field_9463, -8, 24), plains = iced(class_1972.field_9451, -8, 24);
        // An ice block at y 40 inside the chunk checks the height limit.
        river.method_8652(pos(8, 40, 8), class_2246.field_10295.method_9564(), 3);
        river.decorateChunk(0, 0);
        plains.decorateChunk(0, 0);
        int inChunk = cracked(river, 0, 16);
        assertTrue(inChunk >= 1 && inChunk <= 96, "replaced " + inChunk);
        // The square reaches 8 blocks beyond chunk 0's range of 0 to 15 on each side, so equal
        // counts mean nothing changed outside it.
        assertEquals(inChunk, cracked(river, -8, 24), "nothing outside the chunk");
        assertTrue(river.method_8320(pos(8, 40, 8)).method_27852(class_2246.field_10295), "nothing outside y 50 to 80");
        assertEquals(0, cracked(plains, -8, 24));
        TortaLorMod.CONFIG.worldgenRarity = 0;
        class_3218 rare = iced(class_1972.field_9453, 0, 16);
        rare.decorateChunk(0, 0);
        assertEquals(0, cracked(rare, 0, 16));
    }

    /** Runs the feature on a square of ice and counts what it replaced. */
    private static int generate(int from, int to, int patchSize, long seed) {
        TortaLorMod.CONFIG.worldgenRarity = 100;
        TortaLorMod.CONFIG.patchSize = patchSize;
        class_3218 world = iced(class_1972.field_9463, from, to);
        // A fresh random with the given seed makes each run repeatable.
        class_5819 random = new class_5819();
        random.method_43052(seed);
        TortaLorMod.CRACKED_ICE_FEATURE.method_13151(new class_5821<>(world, random, pos(0, 0, 0)));
        return cracked(world, from, to);
    }

    @Test
    void patchCountTargetAndCap() {
        int mostFromOnePatch = 0, mostFromTwo = 0;
        for (long seed = 0; seed < 20; seed++) {
            // The 10 by 10 square holds 100 ice, the 16 by 16 square 256.
            mostFromOnePatch = Math.max(mostFromOnePatch, generate(3, 13, 5, seed));
            mostFromTwo = Math.max(mostFromTwo, generate(0, 16, 5, seed));
            int large = generate(0, 16, 1000, seed);
            // 15% of 256 is 38.4 and 30% is 76.8, giving the bounds 38 and 76.
            assertTrue(large >= 38 && large <= 76, "15 to 30% of 256, was " + large);
        }
        assertTrue(mostFromOnePatch <= 6, "one patch up to 150 ice: " + mostFromOnePatch);
        // With 100 ice a patch size of 5 yields at most 6 blocks, with 256 ice more than 6 and up
        // to 12, since a second patch is added above 150 ice.
        assertTrue(mostFromTwo > 6 && mostFromTwo <= 12, "two patches above 150 ice: " + mostFromTwo);
        // A 2 by 2 square with patch size 0 still gets exactly one block.
        assertEquals(1, generate(7, 9, 0, 1), "at least one block");
    }
}
