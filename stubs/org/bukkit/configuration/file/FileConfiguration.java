//Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.util.*;

public class FileConfiguration{
	public Map<String, Object> values = new LinkedHashMap<>(), defaults;
	public boolean copyDefaults;
	public FileConfiguration options(){
		return this;
	}
	public void copyDefaults(boolean value){
		copyDefaults = value;
	}
	//The stand-in writes no comments, so no header.
	public void copyHeader(boolean value){
	}
	public Object get(String path){
		return values.getOrDefault(path, defaults.get(path));
	}
	public String getString(String path){
		return (String) get(path);
	}
	public boolean getBoolean(String path){
		return Boolean.TRUE.equals(get(path));
	}
	public List<String> getStringList(String path){
		// A missing path throws here; Bukkit returns an empty list.
		return new ArrayList<>((List<String>) get(path));
	}
	public void set(String path, Object value){
		values.put(path, value);
	}
}
