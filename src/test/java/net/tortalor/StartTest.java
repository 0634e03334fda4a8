/*
 * Confirms start-up through the launcher: registrations, the biome feature, the config file, the
 * end-tick refreeze handler, the creative tab entry and the render layer. The settings tests cover
 * loading, defaults for missing fields, saving and rewriting a broken file, both in this process
 * and in a fresh JVM whose main method prints the loaded patch size.
 */
package net.tortalor;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.*;
import net.tortalor.block.ModBlocks;
import net.tortalor.block.entity.ModBlockEntities;
import net.tortalor.config.TortaLorConfig;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class StartTest extends HostTest {
    static class_2960 id(String path) {
        // Every registry id checked here lives in the cracked_ice namespace.
        return class_2960.method_43902("cracked_ice", path);
    }

    @Test
    void startRegistersEverythingThroughTheLauncher() {
        assertSame(TortaLorMod.CRACKED_ICE_FEATURE, class_7923.field_41144.method_10223(id("cracked_ice_generation")));
        assertSame(ModBlocks.CRACKED_ICE, class_7923.field_41175.method_10223(id("cracked_ice")));
        assertSame(ModBlocks.CRACKED_ICE_ITEM, class_7923.field_41178.method_10223(id("cracked_ice")));
        assertSame(ModBlockEntities.CRACKED_ICE_BLOCK_ENTITY, class_7923.field_41181.method_10223(id("cracked_ice_be")));
        assertTrue(class_1972.BIOMES.get(class_1972.field_9453).features.contains(TortaLorMod.CRACKED_ICE_PLACED_KEY));
        // Start-up writes the settings file under config in the working directory.
        assertTrue(new File("config/cracked_ice.json").isFile());
        class_3218 world = world();
        class_2338 pos = pos(0, 63, 0);
        world.method_8652(pos, class_2246.field_10382.method_9564(), 3);
        TortaLorMod.addCollapsedPosition(world, pos);
        // Firing the registered end-tick event 500 times, without ticking the world, is enough to
        // refreeze the tracked water.
        for (int i = 0; i < 500; i++) ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(world);
        assertSame(ModBlocks.CRACKED_ICE, world.method_8320(pos).method_26204(), "the end-tick handler refroze it");
        assertTrue(getClass().getClassLoader() != ClassLoader.getSystemClassLoader(), "tests run through the launcher");
    }

    @Test
    void creativeTabPutsTheItemRightAfterIce() {
        class_1792 other = new class_1792(new class_1792.class_1793());
        // A mutable list, because the event inserts into it.
        List<class_1792> entries = new ArrayList<>(List.of(class_1802.field_8426, other));
        // The modify event for group class_7706.field_40743 runs on the list and must put the
        // cracked ice item directly after class_1802.field_8426, ahead of other.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40743).invoker().modifyEntries(new FabricItemGroupEntries(entries));
        assertEquals(List.of(class_1802.field_8426, ModBlocks.CRACKED_ICE_ITEM, other), entries);
    }

    @Test
    void clientStartPutsTheBlockOnTheTranslucentLayer() {
        // The block's default state must map to the layer from class_1921.method_23583.
        assertSame(class_1921.method_23583(), class_4696.method_22715(ModBlocks.CRACKED_ICE.method_9564()));
    }

    @Test
    void settingsFileMissingEditedOrBroken(@TempDir Path dir) throws Exception {
        // Neither the subdirectory nor the file exists yet; loading creates them with defaults.
        File file = dir.resolve("sub/cracked_ice.json").toFile();
        assertEquals(32, TortaLorConfig.load(file).patchSize);
        assertTrue(Files.readString(file.toPath()).contains("\"worldgenRarity\": 7.0"));
        // A partial file: the fields it sets are read, the fields it leaves out keep their
        // defaults.
        Files.writeString(file.toPath(), "{\"patchSize\": 5, \"crackSpeedMultiplier\": 2.5}");
        TortaLorConfig edited = TortaLorConfig.load(file);
        assertEquals(5, edited.patchSize);
        assertEquals(2.5f, edited.crackSpeedMultiplier);
        assertEquals(1.0f, edited.regenerationSpeedMultiplier);
        edited.regenerationSpeedMultiplier = 0.5f;
        // Saving and loading again round-trips the changed value.
        edited.save(file);
        assertEquals(0.5f, TortaLorConfig.load(file).regenerationSpeedMultiplier);
        // Unparseable content falls back to defaults and the file is rewritten with them.
        Files.writeString(file.toPath(), "{ not json");
        assertEquals(32, TortaLorConfig.load(file).patchSize);
        assertTrue(Files.readString(file.toPath()).contains("\"patchSize\": 32"));
    }

    /** The README's start: a fresh JVM through the launcher, which runs main() below after the entrypoints. */
    @Test
    void startCommandReadsTheEditedFileAndRewritesABrokenOne(@TempDir Path dir) throws Exception {
        // The config sits under the temp dir, which becomes the child's working directory, so the
        // relative config path resolves there.
        Path config = Files.createDirectories(dir.resolve("config")).resolve("cracked_ice.json");
        Files.writeString(config, "{\"patchSize\": 5}");
        String out = start(dir);
        assertTrue(out.contains("Initializing Cracked Ice Fabric Mod...") && out.contains("registration completed successfully!"), out);
        assertTrue(out.contains("patchSize=5"), out);
        assertFalse(out.contains("ERROR"), out);
        Files.writeString(config, "[broken");
        // A broken file yields the default 32 in the child and is rewritten on disk.
        assertTrue(start(dir).contains("patchSize=32"));
        assertTrue(Files.readString(config).contains("\"patchSize\": 32"));
    }

    private static String start(Path dir) throws Exception {
        // Runs this JVM's java with the same classpath; stderr is merged into stdout so the ERROR
        // check sees both.
        Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                "net.fabricmc.loader.impl.launch.Launcher", StartTest.class.getName())
                .directory(dir.toFile()).redirectErrorStream(true).start();
        // Output is read to the end before waiting, so the child cannot stall on a full pipe.
        String out = new String(process.getInputStream().readAllBytes());
        // A non-zero exit fails with the child's output as the message.
        assertEquals(0, process.waitFor(), out);
        return out;
    }

    public static void main(String[] args) {
        // Prints the patch size as the mod's start-up loaded it from the settings file.
        System.out.println("patchSize=" + TortaLorMod.CONFIG.patchSize);
    }
}
