/*
 * Plugin entry point: on enable it prepares the config and registers PluginListener, which checks
 * chat and signs against the "censored" list. The addword, removeword and report commands edit
 * that list and save it at once, and the listener re-reads it on each check. Report counts live
 * only in memory and start empty on each enable.
 */
package com.norneren.swearnot;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class SwearNot extends JavaPlugin{
		
	//Instance of the logger to write to server console.
	public final Logger log = Logger.getLogger("Minecraft");
	
	//Points to the config file.
	public File configFile;
	
	//File input/output manager
	private FileManager fm;

	//Public Variables
	public String value;
	
	//How often each word has been reported.
	private Map<String, Integer> reports = new HashMap<>();

	public void onDisable(){		
		// Re-reads the file before saving; edits made through the commands were already saved when
		// they were made.
		this.reloadConfig();
		this.saveConfig();
		
		this.getLogger().info("Plugin has been disabled! ;(");
	}
	
	public void onEnable(){
		fm = new FileManager(this);
		fm.load();
		// The config is set up before the listener is built, because its constructor reads
		// swearNotText from the config.
		getConfig().options().copyDefaults(true);
		getConfig().options().copyHeader(true);
		this.saveDefaultConfig();
		
		 this.getServer().getPluginManager().registerEvents(new PluginListener(this), this);
		 
		 PluginDescriptionFile pdfFile = this.getDescription();
		 log.info( pdfFile.getName() + " " + " v" + pdfFile.getVersion() + " : Has been enabled");
				 
	}

	@EventHandler(priority = EventPriority.HIGH)
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		int freq = 0;
		if (sender instanceof Player){
			Player p = (Player) sender;
			// These argument checks run before the command name is looked at, so every command
			// needs exactly one word.
			if (args.length < 1){
				p.sendMessage(ChatColor.RED + "Please specify the word you wish to report");
				return false;
			}
			if (args.length > 1){
				p.sendMessage(ChatColor.RED + "Too many arguments, specify the precise word to report");
				return false;
			}
			// Needs operator status or the matching permission; List.remove drops only the first
			// entry equal to the argument, with case counted.
			if (cmd.getName().equalsIgnoreCase("removeword") && args.length == 1 && (p.isOp() || p.hasPermission("swearnot.remove"))){
				sender.sendMessage(ChatColor.BLUE + args[0].toUpperCase() + " was removed!");
				List<String> words = this.getConfig().getStringList("censored");
				words.remove(args[0]);
				this.getConfig().set("censored", words);
				this.getServer().broadcastMessage(ChatColor.WHITE + "<" + ChatColor.GRAY + "SwearNot" + ChatColor.WHITE + "> " + args[0].toUpperCase() + " was removed to the censor!");
				this.saveConfig();
				return true;
			} else if (cmd.getName().equalsIgnoreCase("addword") && args.length == 1 && ((p.isOp()) || p.hasPermission("swearnot.add"))){
					sender.sendMessage(ChatColor.BLUE + args[0].toUpperCase() + " was added!");
					List<String> words = this.getConfig().getStringList("censored");
					words.add(args[0]);
					this.getConfig().set("censored", words);
					this.getServer().broadcastMessage(ChatColor.WHITE + "<" + ChatColor.GRAY + "SwearNot" + ChatColor.WHITE + "> " + args[0].toUpperCase() + " was added to the censor!");
					this.saveConfig();
					return true;
				} else if (!cmd.getName().equalsIgnoreCase("report"))
					sender.sendMessage(ChatColor.RED + "You are not allowed to perform this command");
					
			// A denied addword or removeword gets the refusal above, fails this test and returns
			// false.
			if (cmd.getName().equalsIgnoreCase("report") && args.length == 1){
				p.sendMessage(ChatColor.BLUE + args[0].toUpperCase() + " was reported!");
				// Counts are kept per exact argument string: the first report of "darn" gives 1,
				// the second gives 2, which appends it to the list even if already there and
				// clears its count so counting starts over.
				freq = reports.merge(args[0], 1, Integer::sum);
				if (freq >= 2){
					List<String> words = this.getConfig().getStringList("censored");
					words.add(args[0]);
					this.getConfig().set("censored", words);
					this.getServer().broadcastMessage(ChatColor.WHITE + "<" + ChatColor.GRAY + "SwearNot" + ChatColor.WHITE + "> " + args[0] + " was added to the censor!");
					this.saveConfig();
					freq = 0;
					reports.remove(args[0]);
				}
				return true;
			}
		} else {
			// Console and other non-player senders are refused and the method returns false.
			sender.sendMessage("You must be a player!");
		}
		return false;
	}
}
