// Stand-in for LaunchWrapper's blackboard, where Mixin keeps its global properties.
package net.minecraft.launchwrapper

class LaunchClassLoader

object Launch {
	@JvmField val classLoader = LaunchClassLoader()
	@JvmField val blackboard: MutableMap<String, Any> = HashMap()
}
