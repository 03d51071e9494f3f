// Stand-in for the Bukkit API: XSeries loads it; nothing here uses a species.
package org.bukkit;

public enum TreeSpecies {
}
