// Stand-in for Minecraft: the villager and its gossip, under the names the mod calls, and a main.
package net.minecraft

import java.util.UUID

enum class class_1268 { MAIN_HAND }
enum class class_1269 { field_5811, field_5814, SUCCESS }
enum class class_3852(val id: String) { field_17051("none"), field_17062("nitwit"), FARMER("farmer") }
enum class class_4139(val field_18430: String, val field_18431: Int) { field_18427("major_positive", 5), TRADING("trading", 1) }
class class_3850(private val profession: class_3852) { fun method_16924() = profession }
/**
 * Built from a bare UUID, unlike Minecraft's player, which needs a world and a profile.
 */
class class_1657(private val uuid: UUID = UUID.randomUUID()) { fun method_5667() = uuid }
class class_2499 : ArrayList<class_2487>()

class class_2487 : HashMap<String, Any>() {
	fun method_10582(k: String, v: String) = put(k, v)
	fun method_10569(k: String, v: Int) = put(k, v)
	fun method_25927(k: String, v: UUID) = put(k, v)
}

class class_4136 : HashMap<Pair<UUID, class_4139>, Int>() {
	private fun entries() = map { (key, value) -> class_4138(key.first, key.second, value) }.stream()
	fun method_19073(target: UUID, filter: (class_4139) -> Boolean) =
		entries().filter { it.target == target && filter(it.comp_1181()) }.mapToInt { it.method_19083() }.sum()

	class class_4138(val target: UUID, private val type: class_4139, private val value: Int) {
		fun comp_1181() = type
		fun method_19083() = value * type.field_18431
	}
}

class class_1646(private val profession: class_3852) {
	private val gossip = class_4136()
	var customer: class_1657? = null
	fun method_7231() = class_3850(profession)
	fun method_21651() = gossip
	fun method_21650(tags: class_2499) = tags.forEach { tag ->
		gossip[tag["Target"] as UUID to class_4139.values().first { it.field_18430 == tag["Type"] }] = tag["Value"] as Int
	}

	/**
	 * Only records the customer and returns SUCCESS, whereas Minecraft's villager also checks its
	 * own state and opens trading.
	 */
	fun interactMob(player: class_1657, hand: class_1268) = class_1269.SUCCESS.also { customer = player }
}

// You interact with a villager holding gossip about another player and major_positive gossip about you.
fun play(profession: class_3852, other: Int, own: Int, type: class_4139 = class_4139.field_18427): Triple<class_1269, Int, Int> {
	val you = class_1657()
	val villager = class_1646(profession)
	val gossip = villager.method_21651()
	gossip[UUID.randomUUID() to type] = other
	gossip[you.method_5667() to class_4139.field_18427] = own
	val reputation = { gossip.method_19073(you.method_5667()) { it == class_4139.field_18427 } }
	val before = reputation()
	return Triple(villager.interactMob(you, class_1268.MAIN_HAND), before, reputation())
}

fun main(args: Array<String>) = println(play(class_3852.values().first { it.id == args[0] }, args[1].toInt(), args[2].toInt())
	.let { (result, before, after) -> "interactMob: $result; your major_positive reputation: $before -> $after" })
