//Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender{
	public String name;
	public boolean op;
	public Set<String> permissions = new HashSet<>();
	public Player(String name){
		this.name = name;
	}
	public void sendMessage(String message){
		Server.print("[" + name + "] " + message);
	}
	public boolean isOp(){
		return op;
	}
	public boolean hasPermission(String permission){
		// Ops get no permissions here; in Bukkit, ops hold op-default permissions.
		return permissions.contains(permission);
	}
	public String getDisplayName(){
		return name;
	}
}
