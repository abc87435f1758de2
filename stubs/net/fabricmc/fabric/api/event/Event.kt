// Stand-in for Fabric API's events.
package net.fabricmc.fabric.api.event

class Event<T>(private var listeners: Array<T>, private val factory: (Array<T>) -> T) {
	private var invoker = factory(listeners)
	fun invoker() = invoker
	/**
	 * Unlike Fabric API, there is no lock or null check here.
	 */
	fun register(listener: T) {
		listeners += listener
		invoker = factory(listeners)
	}
}

object EventFactory {
	fun <T> createArrayBacked(type: Class<T>, factory: (Array<T>) -> T) = Event(java.lang.reflect.Array.newInstance(type, 0) as Array<T>, factory)
}
