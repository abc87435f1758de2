/*
 * Exposes the non-public entries method of class_4136 so other code can stream its class_4138
 * elements.
 */
package allaro.allaro.mixin;

import java.util.stream.Stream;

import net.minecraft.class_4136;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_4136.class)
public interface VillagerGossipEntriesInvoker
{
    @Invoker("entries")
    Stream<class_4136.class_4138> invokeEntries();
}
