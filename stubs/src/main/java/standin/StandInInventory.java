// Stand-in for a Bukkit server's player inventory: 36 slots of at most 64, where a stack of 0 is empty.
package standin;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

final class StandInInventory implements PlayerInventory {
	private final ItemStack[] slots = new ItemStack[36];

	public int getSize() {
		return slots.length;
	}

	/** The stored stack itself, so that a change to it changes the slot. */
	public ItemStack getItem(int index) {
		return slots[index] == null || slots[index].getAmount() <= 0 ? null : slots[index];
	}

	public boolean contains(Material material) {
		for (int i = 0; i < slots.length; i++) if (getItem(i) != null && getItem(i).getType() == material) return true;
		return false;
	}

	public int firstEmpty() {
		for (int i = 0; i < slots.length; i++) if (getItem(i) == null) return i;
		return -1;
	}

	/** Fills stacks of the same material first, then empty slots; returns what did not fit. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int n = 0; n < items.length; n++) {
			int amount = items[n].getAmount();
			for (int pass = 0; pass < 2; pass++) {
				for (int i = 0; i < slots.length && amount > 0; i++) {
					if (pass == 1 && getItem(i) == null) slots[i] = new ItemStack(items[n].getType(), 0);
					if (slots[i] == null || slots[i].getType() != items[n].getType()) continue;
					int add = Math.min(amount, 64 - slots[i].getAmount());
					slots[i].setAmount(slots[i].getAmount() + add);
					amount -= add;
				}
			}
			if (amount > 0) left.put(n, new ItemStack(items[n].getType(), amount));
		}
		return left;
	}

	public ItemStack getItemInHand() {
		return getItem(0) == null ? new ItemStack(Material.AIR) : getItem(0);
	}
}
