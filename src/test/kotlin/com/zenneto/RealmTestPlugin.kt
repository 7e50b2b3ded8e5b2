package com.zenneto

import org.junit.Assume.assumeTrue
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import java.nio.file.Files

/**
 * Robolectric plugin run before each test creates the app, which opens Realm at its start:
 * - the one shared machine check: Realm Kotlin's JVM library ships a native library for Linux
 *   x86-64 only, so on another machine the app's tests are skipped (plain JUnit tests still run);
 * - each test starts in an empty working folder, where Realm Kotlin keeps its files on the JVM, so
 *   no test sees what another one stored.
 */
class RealmTestPlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        val linux = System.getProperty("os.name").startsWith("Linux")
        assumeTrue("Realm Kotlin has no native library for this machine",
            !linux || System.getProperty("os.arch") in setOf("amd64", "x86_64"))
        System.setProperty("user.dir", Files.createTempDirectory("app-test").toString())
    }
}
