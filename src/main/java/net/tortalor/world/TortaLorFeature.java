package net.tortalor.world;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;

import net.tortalor.TortaLorMod;
import net.tortalor.block.ModBlocks;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3031;
import net.minecraft.class_3111;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_5821;

/**
 * Turns part of the ice found in the origin's chunk into Cracked Ice, in one or two randomly grown
 * flat patches.
 */
public class TortaLorFeature extends class_3031<class_3111> {

    public TortaLorFeature() {
        super(class_3111.field_24893);
    }

    @Override
    public boolean method_13151(class_5821<class_3111> context) {
        // Respect global rarity
        float rarityPct = 7.0f;
        // Without a config, the defaults are 7 percent and 32.
        if (TortaLorMod.CONFIG != null) {
            rarityPct = TortaLorMod.CONFIG.worldgenRarity;
        }
        // nextFloat * 100 lies in [0, 100), so 7.0 lets about 7% of calls through; 100 or more
        // always passes.
        if (context.method_33654().method_43057() * 100.0f > rarityPct) return false;

        class_5281 world = context.method_33652();
        class_2338 origin = context.method_33655();

        // Find ice blocks within the chunk bounds (16x16 area)
        int chunkX = (origin.method_10263() >> 4) << 4;
        int chunkZ = (origin.method_10260() >> 4) << 4;

        // Collect all ice block positions in this chunk first
        List<class_2338> icePositions = new ArrayList<>();
        // Scans 16 x 16 x 31 = 7936 positions (y 50 to 80 inclusive); ice outside that band is
        // never touched.
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                // Scan from y=50 to y=80 for ice
                for (int y = 50; y <= 80; y++) {
                    class_2338 pos = new class_2338(chunkX + x, y, chunkZ + z);
                    if (world.method_8320(pos).method_27852(class_2246.field_10295)) {
                        icePositions.add(pos);
                    }
                }
            }
        }

        if (icePositions.isEmpty()) return false;

        int totalIce = icePositions.size();

        // Determine how much to replace based on total ice and configured patch size
        int configPatchSize = 32;
        if (TortaLorMod.CONFIG != null) {
            configPatchSize = TortaLorMod.CONFIG.patchSize;
        }

        // Target between 15% and 30% of total ice, but capped by patch size multiplier
        int targetReplaceCount = (int)(totalIce * (0.15f + context.method_33654().method_43057() * 0.15f));

        // Cap based on patch size - allow more blocks for larger patches
        int maxAllowedReplace = Math.min(totalIce, configPatchSize * 3);

        if (targetReplaceCount > maxAllowedReplace) {
            targetReplaceCount = maxAllowedReplace;
        }
        // Applied after the cap, so small chunks (5 ice * 0.15 = 0) and patch sizes of 0 or less
        // still replace one block.
        if (targetReplaceCount < 1) targetReplaceCount = 1;

        // Generate one or two growing patches (depending on total ice amount)
        Set<class_2338> replaced = new HashSet<>();
        int numPatches = totalIce > 150 ? 2 : 1;
        int budgetPerPatch = configPatchSize; // Base budget per patch on config patch size

        // Keeps each patch allowed at least one block when the config is 0 or negative.
        if (budgetPerPatch < 1) budgetPerPatch = 1;

        class_5819 random = context.method_33654();

        for (int p = 0; p < numPatches; p++) {
            if (replaced.size() >= targetReplaceCount) break;

            // pick a seed for this patch; prefer interior positions
            class_2338 center = null;
            for (int attempt = 0; attempt < 25; attempt++) {
                class_2338 candidate = icePositions.get(random.method_43048(totalIce));
                int relX = candidate.method_10263() - chunkX;
                int relZ = candidate.method_10260() - chunkZ;
                // Seeds at least 2 blocks from the chunk edge leave room to grow inside the chunk.
                if (relX < 2 || relX > 13 || relZ < 2 || relZ > 13) continue;
                if (replaced.contains(candidate)) continue;
                center = candidate;
                break;
            }
            // After 25 failed picks, take the first unreplaced position in scan order, ignoring
            // the interior rule.
            if (center == null) {
                for (class_2338 pos : icePositions) {
                    if (!replaced.contains(pos)) {
                        center = pos;
                        break;
                    }
                }
            }
            if (center == null) break;

            // Use BFS with probabilistic growth for blob-like shapes
            Queue<class_2338> queue = new LinkedList<>();
            Set<class_2338> visitedInPatch = new HashSet<>();

            queue.add(center);
            visitedInPatch.add(center);

            int patchCount = 0;
            // Variable per-patch size based on configured patch size with some randomness
            int maxPatchSize = budgetPerPatch + random.method_43048(Math.max(1, budgetPerPatch / 2));

            while (!queue.isEmpty() && replaced.size() < targetReplaceCount && patchCount < maxPatchSize) {
                class_2338 current = queue.poll();

                // Guards against counting a position twice.
                if (!replaced.contains(current)) {
                    // Flag 2 sends the change to clients without neighbour block updates.
                    world.method_8652(current, ModBlocks.CRACKED_ICE.method_9564(), 2);
                    replaced.add(current);
                    patchCount++;
                }

                // Check all 8 neighbors (including diagonals) for more organic shapes
                class_2338[] neighbors = new class_2338[] {
                        current.method_10095(),  // North
                        current.method_10072(),  // South
                        current.method_10078(),  // East
                        current.method_10067(),  // West
                        current.method_10095().method_10078(),  // NE
                        current.method_10095().method_10067(),  // NW
                        current.method_10072().method_10078(),  // SE
                        current.method_10072().method_10067()   // SW
                };

                // Shuffle neighbors for randomness
                for (int i = neighbors.length - 1; i > 0; i--) {
                    int j = random.method_43048(i + 1);
                    class_2338 temp = neighbors[i];
                    neighbors[i] = neighbors[j];
                    neighbors[j] = temp;
                }

                for (class_2338 neighbor : neighbors) {
                    // Keeps growth inside the scanned chunk; y needs no check because it never
                    // changes.
                    if (!visitedInPatch.contains(neighbor)
                            && neighbor.method_10263() >= chunkX && neighbor.method_10263() < chunkX + 16
                            && neighbor.method_10260() >= chunkZ && neighbor.method_10260() < chunkZ + 16) {

                        // Replaced blocks are no longer ice, so they are never queued again.
                        if (world.method_8320(neighbor).method_27852(class_2246.field_10295)) {
                            // Probabilistic growth: closer to center = higher chance
                            double dx = neighbor.method_10263() - center.method_10263();
                            double dz = neighbor.method_10260() - center.method_10260();
                            double distSq = dx * dx + dz * dz;
                            // radiusSq * 2.5 equals maxPatchSize, so the chance is 0.95 - distSq /
                            // maxPatchSize. Example for 40: distSq 1 gives 0.925, 16 gives 0.55,
                            // and above 33.2 the floor applies.
                            double radiusSq = maxPatchSize / 2.5;
                            double growthChance = 0.95f - (distSq / (radiusSq * 2.5));

                            growthChance = Math.max(0.12f, growthChance);

                            if (random.method_43057() < growthChance) {
                                queue.add(neighbor);
                                // A neighbour that fails its roll stays unvisited and can roll
                                // again from another block.
                                visitedInPatch.add(neighbor);
                            }
                        }
                    }
                }
            }
        }

        return !replaced.isEmpty();
    }
}
