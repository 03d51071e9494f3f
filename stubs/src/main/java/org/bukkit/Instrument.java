// Stand-in for the Bukkit API: XSeries loads it; nothing here plays a note.
package org.bukkit;

public enum Instrument {
}
