/*
 * Applies the plugin to a SettingsHost over a temporary root, checks the catalog copy it leaves
 * and the catalog it registers, and checks that an IOException escapes when the root is a plain
 * file.
 */
import java.io.File
import java.io.IOException

import host.SettingsHost
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class PrecompiledTomlPluginTest {
  @get:Rule val temp = TemporaryFolder()

  private val id = "com.javiersc.catalogs.precompiled-toml"

  @Test
  fun replacesTheCopyAndRegistersTheCatalog() {
    val toml = File(temp.root, "build/catalogs/libs.versions.toml")
    toml.parentFile.mkdirs()
    // Stale text already sits at the target path, so the equality check below fails if any of it
    // survives.
    toml.writeText("# older and longer text\n".repeat(20))
    val host = SettingsHost(temp.root)
    host.applyPlugin(id)
    assertEquals(File("src/main/resources/libs.versions.toml").readText(), toml.readText())
    assertEquals(mapOf("precompiledSettingsPluginTomlLibs" to listOf(toml)), host.catalogs)
  }

  @Test(expected = IOException::class)
  fun rethrowsTheScriptsOwnError() {
    // newFile creates a plain file, so the host's root is not a folder.
    SettingsHost(temp.newFile()).applyPlugin(id)
  }
}
