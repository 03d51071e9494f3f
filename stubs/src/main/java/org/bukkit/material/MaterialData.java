// Stand-in for the Bukkit API: the legacy data of a block.
package org.bukkit.material;

public class MaterialData {
}
