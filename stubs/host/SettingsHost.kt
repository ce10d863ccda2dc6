// Stand-in for the Gradle host, which can't be had here: a Settings for a root project folder
// that answers the members the plugin calls and throws UnsupportedOperationException for the rest.
package host

import java.io.File
import java.lang.reflect.Proxy
import java.util.Properties

import org.gradle.api.Action
import org.gradle.api.Plugin
import org.gradle.api.initialization.ProjectDescriptor
import org.gradle.api.initialization.Settings
import org.gradle.api.initialization.resolve.DependencyResolutionManagement
import org.gradle.api.initialization.resolve.MutableVersionCatalogContainer
import org.gradle.api.initialization.dsl.VersionCatalogBuilder

private inline fun <reified T> unsupported(): T =
  Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
    throw UnsupportedOperationException(method.name)
  } as T

class SettingsHost(private val rootDir: File) : Settings by unsupported() {
  /** Each catalog's name with what it was made from. */
  val catalogs = linkedMapOf<String, Any>()

  override fun getSettings() = this

  override fun getRootProject(): ProjectDescriptor =
    object : ProjectDescriptor by unsupported() {
      override fun getProjectDir() = rootDir
    }

  override fun dependencyResolutionManagement(action: Action<in DependencyResolutionManagement>) =
    action.execute(object : DependencyResolutionManagement by unsupported() {
      override fun versionCatalogs(spec: Action<in MutableVersionCatalogContainer>) =
        spec.execute(object : MutableVersionCatalogContainer by unsupported() {
          override fun create(name: String, action: Action<in VersionCatalogBuilder>) =
            object : VersionCatalogBuilder by unsupported() {
              override fun from(notation: Any) { catalogs[name] = notation }
            }.also { action.execute(it) }
        })
    })

  /** Applies a settings plugin by its id, as Gradle finds it through its descriptor. */
  fun applyPlugin(id: String) {
    val descriptor = Properties()
    // An unknown id throws NullPointerException here, where Gradle reports an unknown plugin
    // instead.
    javaClass.classLoader.getResourceAsStream("META-INF/gradle-plugins/$id.properties")!!.use(descriptor::load)
    @Suppress("UNCHECKED_CAST")
    (Class.forName(descriptor.getProperty("implementation-class")).getDeclaredConstructor()
      .newInstance() as Plugin<Settings>).apply(this)
  }
}

fun main(args: Array<String>) {
  val host = SettingsHost(File(args[0]))
  host.applyPlugin(args[1])
  host.catalogs.forEach { (name, from) -> println("$name from $from") }
}
