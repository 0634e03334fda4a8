// Stand-in for Minecraft's PlacedFeature (yarn net.minecraft.world.gen.feature.PlacedFeature); read from data files by the host.
package net.minecraft;

public class class_6796 {
}
