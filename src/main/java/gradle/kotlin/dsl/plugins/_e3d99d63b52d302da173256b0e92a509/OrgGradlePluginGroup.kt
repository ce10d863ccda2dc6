package gradle.kotlin.dsl.plugins._e3d99d63b52d302da173256b0e92a509

import org.gradle.api.Generated
import org.gradle.plugin.use.PluginDependenciesSpec

@Generated
class OrgGradlePluginGroup(internal val plugins: PluginDependenciesSpec)
