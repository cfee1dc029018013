package com.norneren.swearnot;

import java.io.File;

public class FileManager{
	SwearNot plugin;
	public FileManager(SwearNot plugin){
		this.plugin = plugin;
	}
	
	//Writes the default config if there is none, and loads it.
	public void load(){
		plugin.configFile = new File(plugin.getDataFolder(), "config.yml");
		// An existing config.yml is kept; reloadConfig then reads whatever is on disk.
		plugin.saveDefaultConfig();
		plugin.reloadConfig();
	}
}
