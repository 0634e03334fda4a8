package net.tortalor;

import net.tortalor.block.ModBlocks;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.minecraft.class_1921;

public class TortaLorClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Render layer setup is client-only, so it lives here rather than in TortaLorMod.
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.CRACKED_ICE, class_1921.method_23583());
    }
}
