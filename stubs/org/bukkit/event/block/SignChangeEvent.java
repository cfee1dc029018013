//Stand-in for the Bukkit API.
package org.bukkit.event.block;

import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class SignChangeEvent extends Event{
	String[] lines;
	public SignChangeEvent(Player player, String[] lines){
		super(player);
		this.lines = lines;
	}
	public String[] getLines(){
		return lines;
	}
	public Block getBlock(){
		// Breaking only prints a note; Bukkit drops the sign block.
		return () -> Server.print("(the sign breaks)");
	}
}
