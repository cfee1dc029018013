//Stand-in for the Bukkit API.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Server{
	List<Listener> listeners = new ArrayList<>();
	public Server getPluginManager(){
		return this;
	}
	public void registerEvents(Listener listener, JavaPlugin plugin){
		listeners.add(listener);
	}
	public void broadcastMessage(String message){
		print(message);
	}
	public static void print(String message){
		System.out.println(message.replaceAll("\u00a7.", ""));
	}
	//Calls the @EventHandler methods taking the event.
	boolean fire(Event event) throws Exception{
		for (Listener listener : listeners){
			for (Method method : listener.getClass().getMethods()){
				// Handlers run in whatever order getMethods gives, with priority ignored; Bukkit
				// calls them from LOWEST to MONITOR priority.
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)){
					method.invoke(listener, event);
				}
			}
		}
		return !event.isCancelled();
	}
	
	public static void main(String[] args) throws Exception{
		Server server = new Server();
		PluginDescriptionFile description = new PluginDescriptionFile(Server.class.getResourceAsStream("/plugin.yml"));
		Map<?, ?> commands = (Map<?, ?>) description.yml.get("commands");
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.yml.get("main")).newInstance();
		plugin.server = server;
		plugin.description = description;
		plugin.onEnable();
		Map<String, Player> players = new HashMap<>();
		CommandSender console = message -> print("[console] " + message);
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()){
			String line = in.nextLine(), name = line.split(" ")[0], action = line.substring(name.length()).trim();
			Player player = players.computeIfAbsent(name.matches("op|perm") ? action.split(" ")[0] : name, Player::new);
			if (name.equals("op")){
				player.op = true;
			} else if (name.equals("perm")){
				player.permissions.add(action.split(" ")[1]);
			} else if (action.startsWith("/")){
				String[] parts = action.substring(1).split(" +");
				if (commands.containsKey(parts[0])){
					plugin.onCommand(name.equals("console") ? console : player, new Command(parts[0]), parts[0], Arrays.copyOfRange(parts, 1, parts.length));
				}
			} else if (action.startsWith("sign ")){
				String[] lines = action.substring(5).split("\\|");
				if (server.fire(new SignChangeEvent(player, lines))){
					print(name + "'s sign: " + String.join("|", lines));
				}
			} else if (server.fire(new AsyncPlayerChatEvent(player, action))){
				server.broadcastMessage("<" + name + "> " + action);
			}
		}
		plugin.onDisable();
	}
}
