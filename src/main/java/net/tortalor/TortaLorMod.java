/*
 * Tracks positions where ice has collapsed and later turns them back into cracked ice; it also
 * registers the mod's content at startup. addCollapsedPosition stores each position under a key
 * made of the position and its world, with a countdown in ticks. tickCollapsedPositions is hooked
 * to END_WORLD_TICK in onInitialize and runs every 20 ticks. It counts entries down and tries to
 * refreeze the ones that have expired. A single static map holds the entries for all worlds, and
 * each pass touches only the entries of the world being ticked. onInitialize sets CONFIG; until
 * then addCollapsedPosition uses a speed multiplier of 1.0.
 */
package net.tortalor;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.tortalor.block.ModBlocks;
import net.tortalor.block.entity.ModBlockEntities;
import net.tortalor.config.TortaLorConfig;
import net.tortalor.world.TortaLorFeature;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_1944;
import net.minecraft.class_1972;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2404;
import net.minecraft.class_2680;
import net.minecraft.class_2893;
import net.minecraft.class_2960;
import net.minecraft.class_3031;
import net.minecraft.class_3111;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.class_6796;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TortaLorMod implements ModInitializer {
    public static final String MOD_ID = "cracked_ice";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    public static TortaLorConfig CONFIG;

    /**
     * Map key that pairs a position with a world key, so the same coordinates in two worlds stay
     * separate entries; equals and hashCode both use the two fields.
     */
    public static class WorldBlockPos {
        public final class_2338 pos;
        public final class_5321<class_1937> worldKey;

        public WorldBlockPos(class_2338 pos, class_5321<class_1937> worldKey) {
            this.pos = pos.method_10062();
            this.worldKey = worldKey;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof WorldBlockPos that)) return false;
            return pos.equals(that.pos) && worldKey.equals(that.worldKey);
        }

        @Override
        public int hashCode() {
            return 31 * pos.hashCode() + worldKey.hashCode();
        }
    }

    /**
     * Countdown in ticks for each pending position. Being a ConcurrentHashMap, it lets the tick
     * pass put new values while it iterates over the entry set.
     */
    private static final ConcurrentHashMap<WorldBlockPos, Integer> COLLAPSED_POSITIONS = new ConcurrentHashMap<>();

    public static void addCollapsedPosition(class_1937 world, class_2338 pos) {
        if (world == null || world.method_8608()) return;
        // Once the map holds more than 2000 entries, one key is dropped before adding. The dropped
        // key is simply the first one the iterator yields, not necessarily the oldest.
        if (COLLAPSED_POSITIONS.size() > 2000) {
            Iterator<WorldBlockPos> it = COLLAPSED_POSITIONS.keySet().iterator();
            if (it.hasNext()) {
                COLLAPSED_POSITIONS.remove(it.next());
            }
        }
        float regSpeed = (CONFIG != null) ? CONFIG.regenerationSpeedMultiplier : 1.0f;
        // The delay is inversely proportional to the multiplier, which is clamped to at least
        // 0.05: a multiplier of 1.0 gives 100 ticks, 2.0 gives 50, and 0.01 or 0 is treated as
        // 0.05, giving 2000.
        int baseDelay = (int) (100.0f / (regSpeed <= 0.05f ? 0.05f : regSpeed));
        // Adds a random extra below baseDelay*3/2+200; with baseDelay 100 the bound is 350, so the
        // total lies between 100 and 449 ticks.
        int randomDelay = baseDelay + world.field_9229.method_43048(Math.max(1, (baseDelay * 3 / 2) + 200));
        // put replaces any existing entry, so a position that collapses again restarts its
        // countdown.
        COLLAPSED_POSITIONS.put(new WorldBlockPos(pos, world.method_27983()), randomDelay);
    }

    public static boolean isCollapsedPosition(class_1937 world, class_2338 pos) {
        if (world == null || world.method_8608()) return false;
        return COLLAPSED_POSITIONS.containsKey(new WorldBlockPos(pos, world.method_27983()));
    }

    public static void removeCollapsedPosition(class_1937 world, class_2338 pos) {
        if (world == null || world.method_8608()) return;
        COLLAPSED_POSITIONS.remove(new WorldBlockPos(pos, world.method_27983()));
    }

    public static void tickCollapsedPositions(class_3218 world) {
        // Process pending positions once every 20 ticks of the world's own clock.
        if (world.method_8510() % 20 != 0) return;
        if (COLLAPSED_POSITIONS.isEmpty()) return;

        class_5321<class_1937> currentWorldKey = world.method_27983();
        List<WorldBlockPos> toRefreeze = new ArrayList<>();
        List<WorldBlockPos> toRemove = new ArrayList<>();
        // Entries from other worlds are skipped, so each world counts down only its own positions,
        // on its own tick clock.
        for (Map.Entry<WorldBlockPos, Integer> entry : COLLAPSED_POSITIONS.entrySet()) {
            WorldBlockPos wpos = entry.getKey();
            if (!wpos.worldKey.equals(currentWorldKey)) continue;

            int ticksLeft = entry.getValue();
            // Matches the 20-tick spacing of passes.
            ticksLeft -= 20;
            // Expired entries stay in the map here; the refreeze pass below decides whether they
            // are removed or rescheduled.
            if (ticksLeft <= 0) {
                toRefreeze.add(wpos);
            } else {
                COLLAPSED_POSITIONS.put(wpos, ticksLeft);
            }
        }

        for (WorldBlockPos wpos : toRefreeze) {
            class_2338 pos = wpos.pos;
            // In an unloaded chunk the entry keeps its value at or below 0, so each later pass
            // subtracts 20, finds it expired again and retries until the chunk loads.
            if (!world.method_8393(pos.method_10263() >> 4, pos.method_10260() >> 4)) {
                continue; // Wait for the chunk to load before deciding
            }

            class_2680 state = world.method_8320(pos);
            // Only a full source block of this fluid, with level property 0, can be refrozen;
            // flowing water at the spot means waiting or clearing.
            boolean isWaterSource = state.method_27852(class_2246.field_10382) && state.method_11654(class_2404.field_11278) == 0;

            if (isWaterSource) {
                boolean isCold = world.method_23753(pos).comp_349().method_33599(pos);
                int blockLight = world.method_8314(class_1944.field_9282, pos);
                // Refreezes only when the biome check passes and the light is below 10, while
                // TortaLorBlock melts above 11. At a light of 10 or 11 the block neither melts nor
                // refreezes.
                if (isCold && blockLight < 10) {
                    world.method_8652(pos, ModBlocks.CRACKED_ICE.method_9564(), 3);
                    toRemove.add(wpos);
                } else {
                    // Rescheduled rather than removed, so the entry is retried after five more
                    // 20-tick passes.
                    COLLAPSED_POSITIONS.put(wpos, 100); // Check again in 5 seconds
                }
            } else {
                // The water block is gone (player broke it, or something other than water is there). Just clear this pending position.
                toRemove.add(wpos);
            }
        }
        
        // Removal waits until both loops have finished, so the entry set is not changed by
        // removals during iteration.
        for (WorldBlockPos wpos : toRemove) {
            COLLAPSED_POSITIONS.remove(wpos);
        }
    }



    public static final class_3031<class_3111> CRACKED_ICE_FEATURE = new TortaLorFeature();
    /**
     * Uses the same id, "cracked_ice_generation", as the feature registered in onInitialize, but
     * in a different registry.
     */
    public static final class_5321<class_6796> CRACKED_ICE_PLACED_KEY = class_5321.method_29179(
            class_7924.field_41245,
            class_2960.method_43902(MOD_ID, "cracked_ice_generation")
    );

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing Cracked Ice Fabric Mod...");

        // Any exception while loading falls back to a default TortaLorConfig, so CONFIG is
        // non-null after this block.
        try {
            File configFile = FabricLoader.getInstance().getConfigDir().resolve("cracked_ice.json").toFile();
            CONFIG = TortaLorConfig.load(configFile);
        } catch (Exception e) {
            LOGGER.error("Failed to load cracked ice configs, using defaults: " + e.getMessage());
            CONFIG = new TortaLorConfig();
        }

        class_2378.method_10230(
                class_7923.field_41144,
                class_2960.method_43902(MOD_ID, "cracked_ice_generation"),
                CRACKED_ICE_FEATURE
        );

        ModBlocks.registerBlocks();
        ModBlockEntities.registerBlockEntities();

        // Called for each server world at the end of its tick; the 20-tick gating is inside
        // tickCollapsedPositions.
        ServerTickEvents.END_WORLD_TICK.register(world -> {
            tickCollapsedPositions(world);
        });

        // Adds the placed feature to the five listed biomes at generation step field_13179.
        BiomeModifications.addFeature(
                BiomeSelectors.includeByKey(
                        class_1972.field_9435,
                        class_1972.field_9418,
                        class_1972.field_9463,
                        class_1972.field_35117,
                        class_1972.field_9453
                ),
                class_2893.class_2895.field_13179,
                CRACKED_ICE_PLACED_KEY
        );

        // Places the cracked ice item right after field_8426 in the field_40743 creative tab.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40743).register(entries -> {
            entries.addAfter(class_1802.field_8426, ModBlocks.CRACKED_ICE_ITEM);
        });

        LOGGER.info("Cracked Ice Mod registration completed successfully!");
    }
}
