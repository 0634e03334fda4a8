/*
 * Registers the block entity type bound to the CRACKED_ICE block and stores it in the static field
 * that TortaLorBlockEntity's constructor passes to its superclass. It must run after
 * ModBlocks.registerBlocks, otherwise it throws IllegalStateException.
 */
package net.tortalor.block.entity;

import net.tortalor.block.ModBlocks;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModBlockEntities {
    public static class_2591<TortaLorBlockEntity> CRACKED_ICE_BLOCK_ENTITY;

    public static void registerBlockEntities() {
        // The block must exist before its block entity type can reference it
        if (ModBlocks.CRACKED_ICE == null) {
            throw new IllegalStateException("Cracked Ice block must be registered before block entity types.");
        }

        CRACKED_ICE_BLOCK_ENTITY = class_2378.method_10230(
                class_7923.field_41181,
                class_2960.method_43902("cracked_ice", "cracked_ice_be"),
                class_2591.class_2592.method_20528(TortaLorBlockEntity::new, ModBlocks.CRACKED_ICE).method_11034(null)
        );
    }
}
