// Stand-in for Fabric Loader's launcher (Knot): boots it for JUnit, so tests load through its class loader.
package net.fabricmc.loader.impl.launch;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

public class KnotSessionListener implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        Thread.currentThread().setContextClassLoader(Launcher.boot());
    }
}
