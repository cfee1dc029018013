//Stand-in for the Bukkit API.
package org.bukkit;

public enum ChatColor{
	BLUE, GRAY, RED, WHITE;
	public String toString(){
		return "\u00a7" + "97cf".charAt(ordinal());
	}
}
