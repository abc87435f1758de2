// Stand-in for Fabric Loader: a system class loader applying the mixins; main starts the mod, then the game.
package net.fabricmc.loader

import com.google.gson.JsonParser
import java.lang.ClassLoader.getSystemClassLoader as system
import net.fabricmc.api.ModInitializer
import org.objectweb.asm.ClassReader
import org.objectweb.asm.tree.ClassNode
import org.spongepowered.asm.launch.MixinBootstrap
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual
import org.spongepowered.asm.mixin.*
import org.spongepowered.asm.mixin.MixinEnvironment.Phase
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory
import org.spongepowered.asm.service.*

class Loader(parent: ClassLoader) : ClassLoader(parent) {
	override fun loadClass(name: String, resolve: Boolean): Class<*> =
		if (childFirst.none(name::startsWith)) super.loadClass(name, resolve)
		else findLoadedClass(name) ?: transformer.transformClassBytes(name, name, bytes(name)).let { defineClass(name, it, 0, it.size) }

	companion object {
		/**
		 * Only classes under these prefixes are defined here and run through Mixin, whereas Fabric
		 * Loader transforms any game or mod class it loads.
		 */
		private val childFirst = listOf("net.minecraft.", "net.fabricmc.fabric.", "allaro.")
		fun bytes(name: String) = system().getResourceAsStream(name.replace('.', '/') + ".class")?.readBytes() ?: throw ClassNotFoundException(name)
		private val mod by lazy { JsonParser().parse(system().getResourceAsStream("fabric.mod.json").reader()).asJsonObject }

		private val transformer by lazy {
			System.setProperty("mixin.service", LoaderMixinService::class.java.name)
			MixinBootstrap.init()
			mod["mixins"].asJsonArray.forEach { Mixins.addConfiguration(it.asString) }
			MixinEnvironment::class.java.getDeclaredMethod("gotoPhase", Phase::class.java).run {
				isAccessible = true
				invoke(null, Phase.DEFAULT)
			}
			(MixinService.getService() as LoaderMixinService).transformer()
		}

		private val started by lazy {
			for (main in mod["entrypoints"].asJsonObject["main"].asJsonArray)
				(Class.forName(main.asJsonObject["value"].asString, true, system()).getField("INSTANCE")[null] as ModInitializer).onInitialize() // "kotlin" adapter
		}

		fun start() = started

		@JvmStatic
		fun main(args: Array<String>) {
			start()
			Class.forName("net.minecraft.MinecraftKt", true, system()).getMethod("main", args.javaClass)(null, args)
		}
	}
}

class LoaderMixinService : MixinServiceAbstract(), IClassProvider, IClassBytecodeProvider {
	fun transformer() = getInternal(IMixinTransformerFactory::class.java).createTransformer()
	override fun getName() = "Loader"
	override fun isValid() = true
	override fun getClassProvider() = this
	override fun getBytecodeProvider() = this
	override fun getTransformerProvider() = null
	override fun getClassTracker() = null
	override fun getAuditTrail() = null
	override fun getPlatformAgents() = listOf<String>()
	override fun getPrimaryContainer() = ContainerHandleVirtual(name)
	override fun getResourceAsStream(n: String) = system().getResourceAsStream(n)
	override fun getClassPath() = arrayOf<java.net.URL>()
	override fun findClass(n: String) = findClass(n, true)
	override fun findClass(n: String, init: Boolean): Class<*> = Class.forName(n, init, system())
	override fun findAgentClass(n: String, init: Boolean) = findClass(n, init)
	override fun getClassNode(n: String) = getClassNode(n, true)
	override fun getClassNode(n: String, run: Boolean) = getClassNode(n, run, 0)
	override fun getClassNode(n: String, run: Boolean, flags: Int) = ClassNode().also { ClassReader(Loader.bytes(n)).accept(it, flags) }
}
