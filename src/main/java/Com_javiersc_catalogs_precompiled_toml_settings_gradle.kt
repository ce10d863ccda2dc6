/*
 * Script class whose constructor copies the bundled libs.versions.toml resource into the root
 * project's build/catalogs folder and registers that copy as a version catalog. The Settings
 * object is both the script target and the implicit receiver, and all work happens in init, so
 * just constructing the class applies it.
 */
import java.io.File
import java.io.InputStream
import java.io.InputStreamReader

import kotlin.script.experimental.jvm.runCompiledScript
import kotlin.script.extensions.SamWithReceiverAnnotations

import org.gradle.api.initialization.Settings
import org.gradle.kotlin.dsl.GradleDsl
import org.gradle.kotlin.dsl.precompile.v1.PrecompiledSettingsScript

@SamWithReceiverAnnotations(
  "org.gradle.api.HasImplicitReceiver",
  "org.gradle.api.NonExtensible",
)
@Suppress(
  "KotlinRedundantDiagnosticSuppress",
  "AvoidComplexAdditiveExpressions",
  "AvoidComplexMultiplicativeExpression",
  "DEPRECATION",
  "RemoveRedundantSpreadOperator",
  "RemoveRedundantQualifierName",
  "RemoveExplicitSuperQualifier",
)
@GradleDsl
open class Com_javiersc_catalogs_precompiled_toml_settings_gradle(
  targetInstance: Settings,
  @JvmField val `$$implicitReceiver0`: Settings,
) : PrecompiledSettingsScript(targetInstance) {
  val folder: File
  val file: File
  val tomlInputStream: InputStream

  init {
    // The folder sits under the root project's build directory, and mkdirs also creates any
    // missing parent folders.
    folder = File("${`$$implicitReceiver0`.settings.rootProject.projectDir}/build/catalogs")
    if (!folder.exists()) {
      folder.mkdirs()
    }
    file = File(folder, "libs.versions.toml")
    if (!file.exists()) {
      file.createNewFile()
    }

    // The `!!` throws NullPointerException when the resource is absent from this class loader's
    // classpath.
    tomlInputStream =
      javaClass
        .classLoader
        .getResourceAsStream("libs.versions.toml")!!

    // The copy is overwritten on every construction, so edits to the file under build/catalogs do
    // not last.
    InputStreamReader(tomlInputStream, Charsets.UTF_8).use { inputStreamReader ->
      file.writeText(inputStreamReader.readText())
    }

    `$$implicitReceiver0`.dependencyResolutionManagement {
      versionCatalogs { create("precompiledSettingsPluginTomlLibs") { from(files(file.absolutePath)) } }
    }
  }
  companion object {
    /**
     * The main of the precompiled script.
     */
    @JvmStatic
    fun main(args: Array<String>) {
      runCompiledScript(
        Com_javiersc_catalogs_precompiled_toml_settings_gradle::class.java,
        *args
      )
    }
  }
}
