// Stand-in for Fabric Loader's entrypoint.
package net.fabricmc.api

interface ModInitializer {
	fun onInitialize()
}
