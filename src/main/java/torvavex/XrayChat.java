package torvavex;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * The xray chat: the players named under chat-members in the plugin config. Ore alerts go to the
 * members who are online, and /xraychat lets a player join or leave it.
 */
public class XrayChat implements CommandExecutor {
	
	private Main plugin = Main.getPlugin(Main.class);
	
	public void sendMessage(String message) {
		for(String name : plugin.getConfig().getStringList("chat-members")) {
			// Members who are offline are skipped
			Player member = Bukkit.getPlayerExact(name);
			if(member != null) {
				member.sendMessage(message);
			}
		}
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// The command toggles: a member leaves, anyone else joins
		List<String> members = plugin.getConfig().getStringList("chat-members");
		String change;
		if(members.remove(sender.getName())) {
			change = "left";
		} else {
			members.add(sender.getName());
			change = "joined";
		}
		plugin.getConfig().set("chat-members", members);
		plugin.saveConfig();
		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&aXrayChat&8]&f You have " + change + " the xray chat."));
		return true;
	}
}
