package torvavex;

import org.bukkit.plugin.java.JavaPlugin;

import util.UpdateChecker;

public class Main extends JavaPlugin {
	
	@Override
	public void onEnable() {
		// Writes config.yml to the data folder only when it is not there yet
		saveDefaultConfig();
		getServer().getPluginManager().registerEvents(new XrayLogger(), this);
		getCommand("xraychat").setExecutor(new XrayChat());
		UpdateChecker.init(this);
	}
}
