/*
 * Checks through play that interacting with a farmer lifts your major_positive reputation to
 * another player's, and in no other listed case, and that a listener's field_5814 result ends
 * interactMob.
 */
package allaro.allaro

import allaro.allaro.callback.VillagerInteractCallback
import net.fabricmc.loader.Loader
import net.minecraft.*
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class AllaRoTest {
	/**
	 * start is lazy, so each per-test instance shares one initialization.
	 */
	init { Loader.start() }

	@Test
	fun `shares a farmer's cure discount`() = assertEquals(Triple(class_1269.SUCCESS, 15, 100), play(class_3852.FARMER, 20, 3))

	@Test
	fun `no profession, a higher player or other gossip change nothing`() {
		for (profession in listOf(class_3852.field_17051, class_3852.field_17062)) assertEquals(15, play(profession, 20, 3).third)
		// Own 30 weighs 150, already above the other's 100, so nothing changes.
		assertEquals(150, play(class_3852.FARMER, 20, 30).third)
		assertEquals(15, play(class_3852.FARMER, 20, 3, class_4139.TRADING).third)
	}

	@Test
	fun `a listener is asked once, and its FAIL ends interactMob`() {
		val you = class_1657()
		var calls = 0
		VillagerInteractCallback.EVENT.register { player, _ -> calls++; if (player == you) class_1269.field_5814 else class_1269.field_5811 }
		val villager = class_1646(class_3852.FARMER)
		assertEquals(class_1269.field_5814, villager.interactMob(you, class_1268.MAIN_HAND))
		// A null customer shows the villager's own body was skipped.
		assertNull(villager.customer)
		assertEquals(class_1269.SUCCESS, villager.interactMob(class_1657(), class_1268.MAIN_HAND))
		assertEquals(2, calls)
	}
}
