package com.zenneto

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import java.nio.file.Files

/**
 * Robolectric plugin: each test starts in an empty working folder, which is where Realm Kotlin keeps
 * its files on the JVM, so no test sees what another one stored.
 */
class FreshFilesPerTest : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        System.setProperty("user.dir", Files.createTempDirectory("app-test").toString())
    }
}
