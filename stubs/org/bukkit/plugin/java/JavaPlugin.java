//Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin{
	public Server server;
	public PluginDescriptionFile description;
	FileConfiguration config;
	public abstract void onEnable();
	public abstract void onDisable();
	public abstract boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);
	public Server getServer(){
		return server;
	}
	public PluginDescriptionFile getDescription(){
		return description;
	}
	public Logger getLogger(){
		return Logger.getLogger(description.getName());
	}
	public File getDataFolder(){
		return new File("plugins", description.getName());
	}
	File file(){
		return new File(getDataFolder(), "config.yml");
	}
	public FileConfiguration getConfig(){
		if (config == null){
			reloadConfig();
		}
		return config;
	}
	public void reloadConfig(){
		config = new FileConfiguration();
		config.defaults = new Yaml().load(getClass().getResourceAsStream("/config.yml"));
		try (Reader in = Files.newBufferedReader(file().toPath())){
			config.values = new Yaml().load(in);
		} catch (IOException e){
			//No config.yml yet.
		}
	}
	public void saveConfig(){
		if (getConfig().copyDefaults){
			config.defaults.forEach(config.values::putIfAbsent);
		}
		write(config.values);
	}
	public void saveDefaultConfig(){
		if (!file().exists()){
			// Dumps the parsed defaults, losing comments and layout; Bukkit copies the bundled
			// config.yml file as it is.
			write(getConfig().defaults);
		}
	}
	void write(Map<String, Object> values){
		getDataFolder().mkdirs();
		try (Writer out = Files.newBufferedWriter(file().toPath())){
			new Yaml().dump(values, out);
		} catch (IOException e){
			// Bukkit logs a failed save instead of throwing.
			throw new UncheckedIOException(e);
		}
	}
}
