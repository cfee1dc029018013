/*
 * Checks chat messages and sign text against the "censored" list in the plugin config. Both event
 * handlers call swearFilter, which reads that list on each call, so commands that edit it take
 * effect at once. A matching chat message is cancelled and rebroadcast with a placeholder, and a
 * matching sign is cancelled and its block broken.
 */
package com.norneren.swearnot;

import java.util.regex.Pattern;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class PluginListener implements Listener{
	SwearNot plugin;
	String swearNotText;
	public PluginListener(SwearNot plugin){
		this.plugin = plugin;
		// Read only here, so a later change to swearNotText in the config is not seen by this
		// listener.
		swearNotText = plugin.getConfig().getString("swearNotText");
	}
		
	@EventHandler
	public void onSignChange(SignChangeEvent event){
		for (String line : event.getLines()){
			
			// The first matching line cancels the change, breaks the sign block so it drops, and
			// ends the loop so the player gets one notice.
			if (swearFilter(line)){
				event.setCancelled(true);
				event.getPlayer().sendMessage(ChatColor.WHITE + "<" + ChatColor.GRAY + "SwearNot" + ChatColor.WHITE + "> " + swearNotText);
				event.getBlock().breakNaturally();
				break;
			}
		}
	}
	
	@EventHandler(priority=EventPriority.HIGH)
		public void onChat(AsyncPlayerChatEvent event) {
			Player p = event.getPlayer();
			// With OpNotChecked true, operators bypass the filter; otherwise every sender is
			// checked.
			if (plugin.getConfig().getBoolean("OpNotChecked")){
				if (this.swearFilter(event.getMessage()) && !p.isOp()) {
					event.setCancelled(true);
					plugin.getServer().broadcastMessage("<" + event.getPlayer().getDisplayName() + "> &$%@");
					event.getPlayer().sendMessage(ChatColor.WHITE + "<" + ChatColor.GRAY + "SwearNot" + ChatColor.WHITE + "> " + swearNotText);
				}
			} else if (!plugin.getConfig().getBoolean("OpNotChecked")){
				if (this.swearFilter(event.getMessage())) {
					event.setCancelled(true);
					plugin.getServer().broadcastMessage("<" + event.getPlayer().getDisplayName() + "> &$%@");
					event.getPlayer().sendMessage(ChatColor.WHITE + "<" + ChatColor.GRAY + "SwearNot" + ChatColor.WHITE + "> " + swearNotText);
				}
			}
			}
			
			public boolean swearFilter(String msg) {
					if (plugin.getConfig().getStringList("censored") != null ) {
						String wordsin[] = plugin.getConfig().getStringList("censored").toArray(new String[0]); 
					boolean stop = false;
					 for (int j = 0; j < wordsin.length; j++) 
					 { 
					     // Strips spaces and the characters ^ / _ ! ~ so split-up words still
					     // match; for example "d a_r!n" becomes "darnDONE", which contains a
					     // censored "darn".
					     String newString = msg.replaceAll(" ", "").replaceAll("\\^", "").replaceAll("/", "").replaceAll("_", "").replaceAll("!", "").replaceAll("~", "").concat("DONE"); 
					     while (!stop) 
					     { 
					         if (newString.endsWith("DONE")) 
					         { 
					             stop = true; 
					         } 
					         else 
					         { 
					             newString = newString.toUpperCase();
					             for (char ch : newString.toCharArray()) { 
					                 if (Character.isLetter(ch)) 
					                 {newString.replace(String.valueOf(ch), ""); 
	
					                 } 
					             } 
					         } 
					     } 
					     
					     String word = wordsin[j]; 
					     // Pattern.quote turns each censored entry into a literal,
					     // case-insensitive substring test, so regex characters in the config have
					     // no special meaning.
					     if (Pattern.compile(Pattern.quote(word), Pattern.CASE_INSENSITIVE).matcher(newString).find())  
					     { 
					         return true;
					     } 
					 }
					}
					if (plugin.getConfig().getStringList("censored") != null) {
						// Reached only when no list entry matched; these compare the whole
						// message, so a longer message containing one of them does not match here.
						if (msg.equalsIgnoreCase("ass") || msg.equalsIgnoreCase("fak") || msg.equalsIgnoreCase("fuc") || msg.equalsIgnoreCase("fuk") ||  msg.equalsIgnoreCase("fac")) {
							return true;
						}
						return false;
						}
					return false;
		}
}
