/*
 * Registers a VillagerTradeUpdateListener on VillagerInteractCallback.EVENT when the mod
 * initializes, so that listener receives dispatched villager interactions.
 */
package allaro.allaro

import net.fabricmc.api.ModInitializer
import allaro.allaro.callback.VillagerInteractCallback
import allaro.allaro.listener.VillagerTradeUpdateListener

object AllaRo : ModInitializer {
    private const val MOD_ID: String = "our_villager_discounts"

    override fun onInitialize() {
        VillagerInteractCallback.EVENT.register(VillagerTradeUpdateListener())
    }
}
