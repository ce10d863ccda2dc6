// Stand-in for the base class of Gradle's Kotlin DSL precompiled settings scripts, which no
// registry here serves: only the member that the script calls.
package org.gradle.kotlin.dsl.precompile.v1

import java.io.File

import org.gradle.api.initialization.Settings

open class PrecompiledSettingsScript(val target: Settings) {
  /**
   * Gradle returns a FileCollection resolved against the settings folder; this keeps paths as
   * given.
   */
  fun files(vararg paths: Any): List<File> = paths.map { File(it.toString()) }
}
