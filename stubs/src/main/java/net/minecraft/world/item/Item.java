// Stand-in for Minecraft's Item: the members the mod overrides or calls; Forge's hooks come from IForgeItem.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.extensions.IForgeItem;

public class Item implements IForgeItem {
    private final int maxDamage;

    public Item(Properties properties) {
        maxDamage = properties.maxDamage;
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return new InteractionResultHolder<>(player.m_21120_(hand), false);
    }

    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    /**
     * The bar hooks return fixed values here; Minecraft shows the bar when the stack is damaged
     * and derives width and colour from the damage.
     */
    public boolean m_142522_(ItemStack stack) {
        return false;
    }

    public int m_142158_(ItemStack stack) {
        return 0;
    }

    public int m_142159_(ItemStack stack) {
        return 0;
    }

    public int getMaxDamage(ItemStack stack) {
        return maxDamage;
    }

    public static class Properties {
        int maxDamage;

        /**
         * Ignored here; Minecraft stores it.
         */
        public Properties m_41487_(int maxStackSize) {
            return this;
        }

        public Properties m_41503_(int maxDamage) {
            this.maxDamage = maxDamage;
            return this;
        }

        public Properties m_41486_() {
            return this;
        }
    }
}
