/*
 * Builds the cracked-ice block from vanilla ice's properties and creates a block item for it. It
 * registers both under the same identifier, block in the block registry and item in the item
 * registry. Both are then exposed through two static fields, which stay null until registerBlocks
 * runs. Block-entity registration reads CRACKED_ICE and throws if that field is still unset.
 */
package net.tortalor.block;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2960;
import net.minecraft.class_3619;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

public class ModBlocks {
    public static class_2248 CRACKED_ICE;
    public static class_1792 CRACKED_ICE_ITEM;

    public static void registerBlocks() {
        // Create block with properties copied from vanilla ice
        class_2248 tortaLor = new TortaLorBlock(
                class_4970.class_2251.method_9630(class_2246.field_10295)
                        .method_50012(class_3619.field_15971)
                        .method_22488()
                        .method_9626(class_2498.field_11537)
                        .method_9632(0.4f)
        );

        // Create the corresponding item (for inventory representation)
        class_1792 tortaLorItem = new class_1747(tortaLor, new class_1792.class_1793());

        // Register block and item directly to registries
        class_2378.method_10230(class_7923.field_41175, class_2960.method_43902("cracked_ice", "cracked_ice"), tortaLor);
        // The item uses the same namespace and path as the block; only the target registry
        // differs.
        class_2378.method_10230(class_7923.field_41178, class_2960.method_43902("cracked_ice", "cracked_ice"), tortaLorItem);

        CRACKED_ICE = tortaLor;
        CRACKED_ICE_ITEM = tortaLorItem;
    }
}
