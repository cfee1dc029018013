/*
 * Runs the plugin end to end: each test feeds scripted lines to Server.main, compares everything
 * it printed, and reads back the config.yml the plugin wrote. The @Before step deletes that file,
 * so every test starts from the bundled defaults, while runs inside one test see whatever config
 * the earlier runs saved.
 */
package com.norneren.swearnot;

import static org.junit.Assert.assertEquals;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.*;

public class SwearNotTest{
	File config = new File("plugins/SwearNot/config.yml");
	/**
	 * After a censored chat from a, its text shows as &$%@ and then the sender gets the warning.
	 */
	String warning = "[a] <SwearNot> Please do not swear!\n", warned = "&$%@\n" + warning;
	
	@Before
	public void clear(){
		config.delete();
	}
	
	//Plays the lines on the stand-in server; returns what it printed.
	public String run(String... lines) throws Exception{
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
		System.setOut(new PrintStream(out));
		Server.main(null);
		System.setOut(console);
		return out.toString();
	}
	
	public String censored() throws IOException{
		// Takes everything after "censored: ", so this relies on that key being dumped last and in
		// flow style.
		return new String(Files.readAllBytes(config.toPath())).split("censored: ")[1];
	}
	
	@Test
	public void enableWritesTheDefaultConfig() throws Exception{
		run();
		assertEquals("[damn, crap]\n", censored());
	}
	
	@Test
	public void chatWithACensoredWordIsCancelled() throws Exception{
		// D_a^M!n is still caught as damn, so case and the signs between letters are ignored.
		assertEquals("<a> hi\n<a> " + warned, run("a hi", "a D_a^M!n ~/ it"));
		Files.write(config.toPath(), "OpNotChecked: true\n".getBytes());
		// With only OpNotChecked in the file, the word list falls back to the defaults; op b chats
		// freely while a is caught.
		assertEquals("<b> damn\n<a> " + warned, run("op b", "b damn", "a damn"));
	}
	
	@Test
	public void signWithACensoredLineIsBroken() throws Exception{
		assertEquals(warning + "(the sign breaks)\na's sign: hi|there\n", run("a sign hi|you crap", "a sign hi|there"));
	}
	
	@Test
	public void addAndRemoveWordChangeTheCensor() throws Exception{
		assertEquals("[b] HECK was added!\n<SwearNot> HECK was added to the censor!\n<a> " + warned, run("op b", "b /addword heck", "a heck"));
		assertEquals("[damn, crap, heck]\n", censored());
		assertEquals("[a] HECK was removed!\n<SwearNot> HECK was removed to the censor!\n<a> heck\n", run("perm a swearnot.remove", "a /removeword heck", "a heck"));
		assertEquals("[damn, crap]\n", censored());
	}
	
	@Test
	public void wordCommandsRefuseBadSendersAndArguments() throws Exception{
		// b has no op or permission in this run, so the argument checks come before the permission
		// check.
		assertEquals("[a] You are not allowed to perform this command\n[b] Please specify the word you wish to report\n"
			+ "[b] Too many arguments, specify the precise word to report\n[console] You must be a player!\n",
			run("a /addword heck", "b /addword", "b /report x y", "console /report x"));
	}
	
	@Test
	public void secondReportOfAWordCensorsIt() throws Exception{
		// One report of heck leaves it uncensored; the second report adds it to the list.
		assertEquals("[a] HECK was reported!\n[b] X was reported!\n<a> heck\n[b] HECK was reported!\n<SwearNot> heck was added to the censor!\n<a> " + warned,
			run("a /report heck", "b /report x", "a heck", "b /report heck", "a heck"));
		assertEquals("[damn, crap, heck]\n", censored());
	}
}
