/*
 * When a player interacts with a villager, copies the villager's largest field_18427 gossip value
 * about any target onto that player. The code reads the entries through a mixin invoker, compares
 * weighted values, divides out the type's weight and writes back a one-entry gossip list.
 */
package allaro.allaro.listener

import java.util.Comparator
import java.util.Optional
import net.minecraft.class_1269
import net.minecraft.class_1646
import net.minecraft.class_1657
import net.minecraft.class_2487
import net.minecraft.class_2499
import net.minecraft.class_3850
import net.minecraft.class_3852
import net.minecraft.class_4136
import net.minecraft.class_4139
import org.apache.logging.log4j.LogManager
import org.apache.logging.log4j.Logger
import allaro.allaro.callback.VillagerInteractCallback
import allaro.allaro.mixin.VillagerGossipEntriesInvoker

class VillagerTradeUpdateListener : VillagerInteractCallback {
    companion object {
        private val LOG: Logger = LogManager.getLogger(VillagerTradeUpdateListener::class.java)
        private const val TARGET = "Target"
        private const val TYPE = "Type"
        private const val VALUE = "Value"
    }

    override fun interact(player: class_1657, villager: class_1646): class_1269 {
        val data: class_3850 = villager.method_7231()
        val profession: class_3852 = data.method_16924()
        // Villagers with profession field_17051 or field_17062 are skipped and go straight to the
        // return.
        if (
            profession != class_3852.field_17051 &&
            profession != class_3852.field_17062
        ) {
            val gossip: class_4136 = villager.method_21651()
            // Pick the strongest major-positive gossip this villager holds about any player
            val entries = gossip as VillagerGossipEntriesInvoker
            // With no field_18427 entries the Optional is empty, so the villager is left
            // unchanged.
            val optional: Optional<class_4136.class_4138> = entries.invokeEntries()
                .filter { e -> e.comp_1181() == class_4139.field_18427 }
                .max(Comparator.comparingInt { e: class_4136.class_4138 -> e.method_19083() })
            if (optional.isPresent) {
                val maxEntry: class_4136.class_4138 = optional.get()
                val majorPositiveGossipWeighted: Int = maxEntry.method_19083()
                // This is the player's own field_18427 total, found through its method_5667 key.
                val currentMajorPositiveGossipWeighted: Int =
                    gossip.method_19073(player.method_5667()) { g -> g == class_4139.field_18427 }
                // A write happens only for a strictly larger maximum. If the player already holds
                // an equal or higher value, nothing is written.
                if (majorPositiveGossipWeighted > currentMajorPositiveGossipWeighted) {
                    // Stored gossip values are unweighted, so undo the type's weight
                    val majorPositiveGossipUnweighted: Int =
                        majorPositiveGossipWeighted / maxEntry.comp_1181().field_18431
                    // This builds one compound with Type, Value and Target keys, the form that
                    // method_21650 is given here.
                    val list = class_2499()
                    val tag = class_2487()
                    tag.method_10582(TYPE, class_4139.field_18427.field_18430)
                    tag.method_10569(VALUE, majorPositiveGossipUnweighted)
                    tag.method_25927(TARGET, player.method_5667())
                    list.add(tag)
                    villager.method_21650(list)
                }
            }
        }
        // Every path returns field_5811, so the invoker keeps calling the later listeners.
        return class_1269.field_5811
    }
}
