// Stand-in for the DSL marker of Gradle's Kotlin DSL, which no registry here serves.
package org.gradle.kotlin.dsl

@DslMarker annotation class GradleDsl
