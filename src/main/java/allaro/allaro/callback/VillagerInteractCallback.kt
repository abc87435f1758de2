/*
 * Declares an array-backed Fabric event for villager interactions. Its invoker calls each
 * registered listener in turn and returns the first result that is not class_1269.field_5811.
 */
package allaro.allaro.callback

import net.fabricmc.fabric.api.event.Event
import net.fabricmc.fabric.api.event.EventFactory
import net.minecraft.class_1269
import net.minecraft.class_1646
import net.minecraft.class_1657

fun interface VillagerInteractCallback {
	companion object {
		@JvmField
		val EVENT: Event<VillagerInteractCallback> = EventFactory.createArrayBacked(VillagerInteractCallback::class.java) { listeners ->
			object : VillagerInteractCallback {
				override fun interact(player: class_1657, villager: class_1646): class_1269 {
					for (listener in listeners) {
						val result: class_1269 = listener.interact(player, villager)
						if (result != class_1269.field_5811) return result
					}
					// With no listeners, or when every listener returns field_5811, the invoker
					// returns field_5811 itself.
					return class_1269.field_5811
				}
			}
		}
	}

	fun interact(player: class_1657, villager: class_1646): class_1269
}
