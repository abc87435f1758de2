/*
 * Runs VillagerInteractCallback listeners when a villager's interactMob is invoked, letting their
 * class_1269 result stop the rest of that method.
 */
package allaro.allaro.mixin;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1646;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import allaro.allaro.callback.VillagerInteractCallback;

@Mixin(class_1646.class)
public class VillagerInteractMixin {
    @Inject(at = @At("HEAD"), method = "interactMob", cancellable = true)
    private void onVillagerInteract(class_1657 player, class_1268 hand, CallbackInfoReturnable<class_1269> info) {
        // Casting through Object compiles because the mixin is merged into class_1646, so at
        // runtime this is the villager.
        class_1269 actionResult = VillagerInteractCallback.EVENT.invoker().interact(player, (class_1646)(Object)this);

        // Only field_5814 cancels; other results let interactMob continue.
        if (actionResult == class_1269.field_5814) {
            info.setReturnValue(actionResult);
        }
    }
}
