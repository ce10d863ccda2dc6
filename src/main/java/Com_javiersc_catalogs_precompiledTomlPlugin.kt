/*
 * Settings plugin that reflectively instantiates the precompiled settings script class, passing
 * the same Settings as both target and receiver, so the script's init block runs.
 */
import java.lang.reflect.InvocationTargetException

import org.gradle.api.Plugin
import org.gradle.api.initialization.Settings

@Suppress(
  "KDocMissingDocumentation",
  "PrivatePropertyName",
  "PropertyName",
  "FunctionName",
  "unused",
)
class Com_javiersc_catalogs_precompiledTomlPlugin : Plugin<Settings> {

  override fun apply(target: Settings): Unit =
    try {
      Class
        .forName("Com_javiersc_catalogs_precompiled_toml_settings_gradle")
        .getDeclaredConstructor(Settings::class.java, Settings::class.java)
        .newInstance(target, target)
        .let { }
    } catch (e: InvocationTargetException) {
      // Rethrows the exception the script's constructor threw, so builds report that cause rather
      // than the reflective wrapper.
      throw e.targetException
    }
}
