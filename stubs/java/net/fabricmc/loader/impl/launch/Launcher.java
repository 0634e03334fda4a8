// Stand-in for Fabric Loader's launcher (Knot): applies the mods' mixins, calls their entrypoints, runs a main class.
package net.fabricmc.loader.impl.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class Launcher {
    static ClassLoader loader;

    public static void main(String[] args) throws Throwable {
        ClassLoader classLoader = boot();
        if (args.length > 0) {
            Method main = classLoader.loadClass(args[0]).getMethod("main", String[].class);
            try {
                main.invoke(null, (Object) Arrays.copyOfRange(args, 1, args.length));
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }
    }

    public static synchronized ClassLoader boot() {
        if (loader == null) {
            try {
                start();
            } catch (Exception e) {
                throw new IllegalStateException("Fabric Loader stand-in failed to start", e);
            }
        }
        Thread.currentThread().setContextClassLoader(loader);
        return loader;
    }

    private static void start() throws Exception {
        ClassLoader parent = Launcher.class.getClassLoader();
        MixinBootstrap.init();
        List<JsonObject> mods = new ArrayList<>();
        Enumeration<URL> urls = parent.getResources("fabric.mod.json");
        while (urls.hasMoreElements()) {
            try (Reader reader = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                mods.add(mod);
                for (JsonElement config : array(mod, "mixins")) {
                    // Adds every mixin config, ignoring an object's environment field; Fabric
                    // Loader skips configs meant for the other side.
                    Mixins.addConfiguration(config.isJsonObject()
                            ? config.getAsJsonObject().get("config").getAsString() : config.getAsString());
                }
            }
        }
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        loader = new KnotClassLoader(parent, MixinServiceKnot.factory.createTransformer());
        runEntrypoints(mods, "main", "net.fabricmc.api.ModInitializer", "onInitialize");
        // Always runs main then client entrypoints and never server ones; Fabric Loader picks them
        // by the running side.
        runEntrypoints(mods, "client", "net.fabricmc.api.ClientModInitializer", "onInitializeClient");
    }

    private static void runEntrypoints(List<JsonObject> mods, String key, String type, String method) throws Exception {
        Method init = loader.loadClass(type).getMethod(method);
        for (JsonObject mod : mods) {
            for (JsonElement entrypoint : array(mod.getAsJsonObject("entrypoints"), key)) {
                // Takes only class names with a public no-argument constructor; Fabric Loader also
                // accepts adapter objects and Class::member references.
                init.invoke(loader.loadClass(entrypoint.getAsString()).getConstructor().newInstance());
            }
        }
    }

    private static Iterable<JsonElement> array(JsonObject object, String key) {
        return object != null && object.has(key) ? object.getAsJsonArray(key) : List.of();
    }
}
