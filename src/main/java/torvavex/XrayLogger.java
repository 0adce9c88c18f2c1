package torvavex;

import java.lang.reflect.Constructor;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

import util.Messages;
import util.Messages.Message;
import util.ReflectionUtils;
import util.UpdateChecker;
import util.UpdateChecker.UpdateReason;

/**
 * Listens for ore breaks, quits and joins. A break of one of seven ore types may broadcast a
 * message, and it always adds to a per-player count in the plugin config under
 * blocks_mined.<player name>.<ore key>, e.g. blocks_mined.Steve.diamond_ore: 3.
 */
public class XrayLogger implements Listener{
	
	// Instantiate variables
	private Main plugin = Main.getPlugin(Main.class);
	private XrayChat xrayChat = new XrayChat();
	private Messages messages = new Messages();

	@EventHandler
	public void onOreMine(BlockBreakEvent e) {
		Player p = e.getPlayer();
		Block b = e.getBlock();
		
		// When the list is present, a break in any listed world is ignored entirely, with no
		// message and no count. An empty list matches no world, so breaks in every world go on to
		// the ore checks.
		if(plugin.getConfig().getStringList("disabled-worlds") != null) {
			List<String> disabledworlds = plugin.getConfig().getStringList("disabled-worlds");
			// The match ignores case and uses the player's world name, so "World_Nether" in config
			// matches a world named "world_nether".
			if(disabledworlds.stream().anyMatch(world -> world.equalsIgnoreCase(p.getWorld().getName()))) {
				// Disabled world detected so don't run
				return;
				
			} else {
				// Begin Ore Message Sender
				
				// Diamond
				if(b.getType() == Material.DIAMOND_ORE) {
					// Only the exact, case-sensitive value "enabled" under messages.diamond_ore
					// sends the broadcast. Any other value silences it, but the count below still
					// runs. Every ore branch follows this pattern with its own key.
					if(plugin.getConfig().getString("messages." + "diamond_ore").equals("enabled")) {
						
						// Handle Oretype and replace the underscore with a space
						String oretype = b.getType().toString().toLowerCase().replace('_', ' ');
						
						// Send Messages
						
						// Create the broadcast message
						String message = ChatColor.translateAlternateColorCodes('&', messages.getMessage(Message.BLOCK_MINED)
								.replace("{player}", p.getName())
								.replace("{ore}", oretype)
								// Location uses a string builder to make the x,y,z text
								.replace("{location}", new StringBuilder("X: ")
										.append(b.getLocation().getBlockX())
										.append(", Y: ")
										.append(b.getLocation().getBlockY())
										.append(", Z: ")
										.append(b.getLocation().getBlockZ()).toString()));
						
						// Send the message to the chat if enabled
						xrayChat.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
					}
					// The ore has met the requisites so add to the log either way
					logPlayerToConfig(p, "diamond_ore");
					
				} else if (b.getType() == Material.EMERALD_ORE) {
					// The Message.BLOCK_MINED template gets every {player}, {ore} and {location}
					// replaced. For example, Steve breaking EMERALD_ORE at 12, 11, -305 gives ore
					// "emerald ore" and location "X: 12, Y: 11, Z: -305". Colour codes written
					// with '&' are converted after the substitution.
					if(plugin.getConfig().getString("messages." + "emerald_ore").equals("enabled")) {
						
						// Handle Oretype and replace the underscore with a space
						String oretype = b.getType().toString().toLowerCase().replace('_', ' ');
						
						// Send Messages
						
						// Create the broadcast message
						String message = ChatColor.translateAlternateColorCodes('&', messages.getMessage(Message.BLOCK_MINED)
								.replace("{player}", p.getName())
								.replace("{ore}", oretype)
								// Location uses a string builder to make the x,y,z text
								.replace("{location}", new StringBuilder("X: ")
										.append(b.getLocation().getBlockX())
										.append(", Y: ")
										.append(b.getLocation().getBlockY())
										.append(", Z: ")
										.append(b.getLocation().getBlockZ()).toString()));

						// Send the message to the chat if enabled
						xrayChat.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
					}
					// The ore has met the requisites so add to the log either way
					logPlayerToConfig(p, "emerald_ore");
					
				} else if(b.getType() == Material.GOLD_ORE) {
					if(plugin.getConfig().getString("messages." + "gold_ore").equals("enabled")) {
						
						// Handle Oretype and replace the underscore with a space
						String oretype = b.getType().toString().toLowerCase().replace('_', ' ');
						
						// Send Messages
						
						// Create the broadcast message
						String message = ChatColor.translateAlternateColorCodes('&', messages.getMessage(Message.BLOCK_MINED)
								.replace("{player}", p.getName())
								.replace("{ore}", oretype)
								// Location uses a string builder to make the x,y,z text
								.replace("{location}", new StringBuilder("X: ")
										.append(b.getLocation().getBlockX())
										.append(", Y: ")
										.append(b.getLocation().getBlockY())
										.append(", Z: ")
										.append(b.getLocation().getBlockZ()).toString()));

						// Send the message to the chat if enabled
						xrayChat.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
					}
					// The ore has met the requisites so add to the log either way
					logPlayerToConfig(p, "gold_ore");
					
				} else if(b.getType() == Material.LAPIS_ORE) {
					if(plugin.getConfig().getString("messages." + "lapis_ore").equals("enabled")) {
						
						// Handle Oretype and replace the underscore with a space
						String oretype = b.getType().toString().toLowerCase().replace('_', ' ');
						
						// Send Messages
						
						// Create the broadcast message
						String message = ChatColor.translateAlternateColorCodes('&', messages.getMessage(Message.BLOCK_MINED)
								.replace("{player}", p.getName())
								.replace("{ore}", oretype)
								// Location uses a string builder to make the x,y,z text
								.replace("{location}", new StringBuilder("X: ")
										.append(b.getLocation().getBlockX())
										.append(", Y: ")
										.append(b.getLocation().getBlockY())
										.append(", Z: ")
										.append(b.getLocation().getBlockZ()).toString()));

						// Send the message to the chat if enabled
						xrayChat.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
					}
					// The ore has met the requisites so add to the log either way
					logPlayerToConfig(p, "lapis_ore");
					
				} else if(b.getType() == Material.REDSTONE_ORE) {
					if(plugin.getConfig().getString("messages." + "redstone_ore").equals("enabled")) {
						
						// Handle Oretype and replace the underscore with a space
						String oretype = b.getType().toString().toLowerCase().replace('_', ' ');
						
						// Send Messages
						
						// Create the broadcast message
						String message = ChatColor.translateAlternateColorCodes('&', messages.getMessage(Message.BLOCK_MINED)
								.replace("{player}", p.getName())
								.replace("{ore}", oretype)
								// Location uses a string builder to make the x,y,z text
								.replace("{location}", new StringBuilder("X: ")
										.append(b.getLocation().getBlockX())
										.append(", Y: ")
										.append(b.getLocation().getBlockY())
										.append(", Z: ")
										.append(b.getLocation().getBlockZ()).toString()));

						// Send the message to the chat if enabled
						xrayChat.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
					}
					// The ore has met the requisites so add to the log either way
					logPlayerToConfig(p, "redstone_ore");
					
				} else if(b.getType() == Material.IRON_ORE) {
					if(plugin.getConfig().getString("messages." + "iron_ore").equals("enabled")) {
						
						// Handle Oretype and replace the underscore with a space
						String oretype = b.getType().toString().toLowerCase().replace('_', ' ');
						
						// Send Messages
						
						// Create the broadcast message
						String message = ChatColor.translateAlternateColorCodes('&', messages.getMessage(Message.BLOCK_MINED)
								.replace("{player}", p.getName())
								.replace("{ore}", oretype)
								// Location uses a string builder to make the x,y,z text
								.replace("{location}", new StringBuilder("X: ")
										.append(b.getLocation().getBlockX())
										.append(", Y: ")
										.append(b.getLocation().getBlockY())
										.append(", Z: ")
										.append(b.getLocation().getBlockZ()).toString()));

						// Send the message to the chat if enabled
						xrayChat.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
					}
					// The ore has met the requisites so add to the log either way
					logPlayerToConfig(p, "iron_ore");
					
				} else if(b.getType() == Material.COAL_ORE) {
					// COAL_ORE is the last type checked. Any other material leaves the event with
					// no message and no count.
					if(plugin.getConfig().getString("messages." + "coal_ore").equals("enabled")) {
						
						// Handle Oretype and replace the underscore with a space
						String oretype = b.getType().toString().toLowerCase().replace('_', ' ');
						
						// Send Messages
						
						// Create the broadcast message
						String message = ChatColor.translateAlternateColorCodes('&', messages.getMessage(Message.BLOCK_MINED)
								.replace("{player}", p.getName())
								.replace("{ore}", oretype)
								// Location uses a string builder to make the x,y,z text
								.replace("{location}", new StringBuilder("X: ")
										.append(b.getLocation().getBlockX())
										.append(", Y: ")
										.append(b.getLocation().getBlockY())
										.append(", Z: ")
										.append(b.getLocation().getBlockZ()).toString()));

						// Send the message to the chat if enabled
						xrayChat.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
					}
					// The ore has met the requisites so add to the log either way
					logPlayerToConfig(p, "coal_ore");
					
				}
			}
		} else {
			// Ore Message sender if disabledworlds is null
			
			// Diamond
			if(b.getType() == Material.DIAMOND_ORE) {
				// This is the same seven-ore handling as above, used when the disabled-worlds list
				// is null, so no world is skipped on this path.
				if(plugin.getConfig().getString("messages." + "diamond_ore").equals("enabled")) {
					
					// Handle Oretype and replace the underscore with a space
					String oretype = b.getType().toString().toLowerCase().replace('_', ' ');
					
					// Send Messages
					
					// Create the broadcast message
					String message = ChatColor.translateAlternateColorCodes('&', messages.getMessage(Message.BLOCK_MINED)
							.replace("{player}", p.getName())
							.replace("{ore}", oretype)
							// Location uses a string builder to make the x,y,z text
							.replace("{location}", new StringBuilder("X: ")
									.append(b.getLocation().getBlockX())
									.append(", Y: ")
									.append(b.getLocation().getBlockY())
									.append(", Z: ")
									.append(b.getLocation().getBlockZ()).toString()));
					
					// Send the message to the chat if enabled
					xrayChat.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
				}
				// The ore has met the requisites so add to the log either way
				logPlayerToConfig(p, "diamond_ore");
				
			} else if (b.getType() == Material.EMERALD_ORE) {
				if(plugin.getConfig().getString("messages." + "emerald_ore").equals("enabled")) {
					
					// Handle Oretype and replace the underscore with a space
					String oretype = b.getType().toString().toLowerCase().replace('_', ' ');
					
					// Send Messages
					
					// Create the broadcast message
					String message = ChatColor.translateAlternateColorCodes('&', messages.getMessage(Message.BLOCK_MINED)
							.replace("{player}", p.getName())
							.replace("{ore}", oretype)
							// Location uses a string builder to make the x,y,z text
							.replace("{location}", new StringBuilder("X: ")
									.append(b.getLocation().getBlockX())
									.append(", Y: ")
									.append(b.getLocation().getBlockY())
									.append(", Z: ")
									.append(b.getLocation().getBlockZ()).toString()));

					// Send the message to the chat if enabled
					xrayChat.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
				}
				// The ore has met the requisites so add to the log either way
				logPlayerToConfig(p, "emerald_ore");
				
			} else if(b.getType() == Material.GOLD_ORE) {
				if(plugin.getConfig().getString("messages." + "gold_ore").equals("enabled")) {
					
					// Handle Oretype and replace the underscore with a space
					String oretype = b.getType().toString().toLowerCase().replace('_', ' ');
					
					// Send Messages
					
					// Create the broadcast message
					String message = ChatColor.translateAlternateColorCodes('&', messages.getMessage(Message.BLOCK_MINED)
							.replace("{player}", p.getName())
							.replace("{ore}", oretype)
							// Location uses a string builder to make the x,y,z text
							.replace("{location}", new StringBuilder("X: ")
									.append(b.getLocation().getBlockX())
									.append(", Y: ")
									.append(b.getLocation().getBlockY())
									.append(", Z: ")
									.append(b.getLocation().getBlockZ()).toString()));

					// Send the message to the chat if enabled
					xrayChat.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
				}
				// The ore has met the requisites so add to the log either way
				logPlayerToConfig(p, "gold_ore");
				
			} else if(b.getType() == Material.LAPIS_ORE) {
				if(plugin.getConfig().getString("messages." + "lapis_ore").equals("enabled")) {
					
					// Handle Oretype and replace the underscore with a space
					String oretype = b.getType().toString().toLowerCase().replace('_', ' ');
					
					// Send Messages
					
					// Create the broadcast message
					String message = ChatColor.translateAlternateColorCodes('&', messages.getMessage(Message.BLOCK_MINED)
							.replace("{player}", p.getName())
							.replace("{ore}", oretype)
							// Location uses a string builder to make the x,y,z text
							.replace("{location}", new StringBuilder("X: ")
									.append(b.getLocation().getBlockX())
									.append(", Y: ")
									.append(b.getLocation().getBlockY())
									.append(", Z: ")
									.append(b.getLocation().getBlockZ()).toString()));

					// Send the message to the chat if enabled
					xrayChat.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
				}
				// The ore has met the requisites so add to the log either way
				logPlayerToConfig(p, "lapis_ore");

			} else if(b.getType() == Material.REDSTONE_ORE) {
				if(plugin.getConfig().getString("messages." + "redstone_ore").equals("enabled")) {
					
					// Handle Oretype and replace the underscore with a space
					String oretype = b.getType().toString().toLowerCase().replace('_', ' ');
					
					// Send Messages
					
					// Create the broadcast message
					String message = ChatColor.translateAlternateColorCodes('&', messages.getMessage(Message.BLOCK_MINED)
							.replace("{player}", p.getName())
							.replace("{ore}", oretype)
							// Location uses a string builder to make the x,y,z text
							.replace("{location}", new StringBuilder("X: ")
									.append(b.getLocation().getBlockX())
									.append(", Y: ")
									.append(b.getLocation().getBlockY())
									.append(", Z: ")
									.append(b.getLocation().getBlockZ()).toString()));

					// Send the message to the chat if enabled
					xrayChat.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
				}
				// The ore has met the requisites so add to the log either way
				logPlayerToConfig(p, "redstone_ore");
				
			} else if(b.getType() == Material.IRON_ORE) {
				if(plugin.getConfig().getString("messages." + "iron_ore").equals("enabled")) {
					
					// Handle Oretype and replace the underscore with a space
					String oretype = b.getType().toString().toLowerCase().replace('_', ' ');
					
					// Send Messages
					
					// Create the broadcast message
					String message = ChatColor.translateAlternateColorCodes('&', messages.getMessage(Message.BLOCK_MINED)
							.replace("{player}", p.getName())
							.replace("{ore}", oretype)
							// Location uses a string builder to make the x,y,z text
							.replace("{location}", new StringBuilder("X: ")
									.append(b.getLocation().getBlockX())
									.append(", Y: ")
									.append(b.getLocation().getBlockY())
									.append(", Z: ")
									.append(b.getLocation().getBlockZ()).toString()));

					// Send the message to the chat if enabled
					xrayChat.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
				}
				// The ore has met the requisites so add to the log either way
				logPlayerToConfig(p, "iron_ore");
				
			} else if(b.getType() == Material.COAL_ORE) {
				if(plugin.getConfig().getString("messages." + "coal_ore").equals("enabled")) {
					
					// Handle Oretype and replace the underscore with a space
					String oretype = b.getType().toString().toLowerCase().replace('_', ' ');
					
					// Send Messages
					
					// Create the broadcast message
					String message = ChatColor.translateAlternateColorCodes('&', messages.getMessage(Message.BLOCK_MINED)
							.replace("{player}", p.getName())
							.replace("{ore}", oretype)
							// Location uses a string builder to make the x,y,z text
							.replace("{location}", new StringBuilder("X: ")
									.append(b.getLocation().getBlockX())
									.append(", Y: ")
									.append(b.getLocation().getBlockY())
									.append(", Z: ")
									.append(b.getLocation().getBlockZ()).toString()));

					// Send the message to the chat if enabled
					xrayChat.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
				}
				// The ore has met the requisites so add to the log either way
				logPlayerToConfig(p, "coal_ore");
				
			}
		}
	}
	
	/**
	 * Drops the leaving player from chat-members so the name does not stay listed after logout.
	 * The config is saved only when the name was present, so a quit by a non-member writes
	 * nothing.
	 */
	@EventHandler
	public void onPlayerLeave(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		
		// Remove player from chat-members when player logs out
		if(plugin.getConfig().getStringList("chat-members") != null) {
			if(plugin.getConfig().getStringList("chat-members").contains(p.getName())) {
				List<String> members = plugin.getConfig().getStringList("chat-members");
				// remove takes out only the first matching entry, so a name listed twice stays
				// once.
				members.remove(p.getName());
				// The edited list is written back with set so the removal reaches the config, and
				// saveConfig then writes it to disk.
				plugin.getConfig().set("chat-members", members);
				plugin.saveConfig();
			}
		}
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		// Only operators receive the update check result.
		if(p.isOp()) {
			// Update Checker
			UpdateChecker.get().requestUpdateCheck().whenComplete((result, exception) -> {
				// When a newer release exists, a clickable chat component is sent instead of the
				// plain reason messages below.
				if (result.requiresUpdate()) {
					// This is a JSON chat component. %s is filled with the newest version,
					// clicking it opens the download page, and hovering shows "Download".
					String text = "[\"\",{\"text\":\"§8[§bTorvaVex§8]§r §7Click here to download version §b%s\",\"clickEvent\":{\"action\":\"open_url\",\"value\":\"https://www.spigotmc.org/resources/torvavex.75628/\"},\"hoverEvent\":{\"action\":\"show_text\",\"value\":[\"\",{\"text\":\"§eDownload\"}]}}]";
					String packet_text = String.format(text, result.getNewestVersion());
					
					try {
						// The packet is built by reflection on server-internal classes. The static
						// method "a" of IChatBaseComponent.ChatSerializer is called with the JSON
						// text, and its result goes to the PacketPlayOutChat constructor. A
						// missing class or method throws, which the catch below handles.
						Constructor<?> chatConstructor = ReflectionUtils.getNMSClass("PacketPlayOutChat").getConstructor(ReflectionUtils.getNMSClass("IChatBaseComponent"));
			            Object chatComponent = ReflectionUtils.getNMSClass("IChatBaseComponent.ChatSerializer").getMethod("a", String.class).invoke(null, packet_text);
			            Object packet = chatConstructor.newInstance(chatComponent);
			            
						// The sound plays in the world at the player's location at volume 10, so
						// players nearby hear it as well.
						p.getWorld().playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 10, 0f);
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&bTorvaVex&8]&r &7A new version is available!"));
						// The packet is sent after the plain notice, so the clickable line appears
						// below it.
						ReflectionUtils.sendPacket(p, packet);
						
						// Returning skips the reason messages, which would otherwise also be sent.
						// If anything in the try throws, the trace is printed and the operator still
						// gets the plain notice, not a could-not-check line.
						return;
						
					} catch (Exception e1) {
						e1.printStackTrace();
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&bTorvaVex&8]&r &7A new version is available!"));
						return;
					}
				}
						
				// Handle the remaining update check results
				UpdateReason reason = result.getReason();
				if (reason == UpdateReason.UP_TO_DATE) {
					p.sendMessage(String.format(ChatColor.translateAlternateColorCodes('&', "&8[&bTorvaVex&8]&r &7Your version of TorvaVex &b(%s) &7is up to date!"), result.getNewestVersion()));
				} else if (reason == UpdateReason.UNRELEASED_VERSION) {
					// Shows the installed version from plugin.yml rather than the checked one. The
					// next line shows the public version.
					p.sendMessage(String.format(ChatColor.translateAlternateColorCodes('&', "&8[&bTorvaVex&8]&r &7Your version of TorvaVex &b(%s) &7is more recent than the one publicly available. Are you on a dev build?"), plugin.getDescription().getVersion()));
					p.sendMessage(String.format(ChatColor.translateAlternateColorCodes('&', "&8[&bTorvaVex&8]&r &7Latest public version: &b%s"), result.getNewestVersion()));
				} else {
					// Any other reason is printed by its enum name.
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&bTorvaVex&8]&r &7Could not check for a new version of TorvaVex. Reason: " + reason));
				}
			});
		}
	}
	
	/**
	 * Adds 1 to blocks_mined.<player name>.<oretype>, creating the player and ore keys at 1 when
	 * absent, and saves the config after each change. Only the seven ore keys passed by onOreMine
	 * are counted; any other string changes nothing. Counts are keyed by name, so a renamed player
	 * starts again from zero.
	 */
	public void logPlayerToConfig(Player p, String oretype) {
		// Log player block break to config
			if(plugin.getConfig().getConfigurationSection("blocks_mined") != null) {
				// getKeys(false) lists only the direct children of blocks_mined, which are player
				// names, not their ore keys.
				if(plugin.getConfig().getConfigurationSection("blocks_mined").getKeys(false).contains(p.getName())){
					// Each ore key below is handled the same way, and the branches differ only in
					// the string compared.
					if(oretype.equals("diamond_ore")) {
						if(plugin.getConfig()
								.getConfigurationSection(new StringBuilder("blocks_mined.")
										.append(p.getName())
										.toString())
								.getKeys(false)
								.contains(oretype)) {
							
							// Player has mined this type of ore before, find out how many blocks have been mined and add 1
							int blocksmined = plugin.getConfig().getInt(new StringBuilder("blocks_mined.")
									.append(p.getName())
									.append(".")
									.append(oretype)
									.toString());
							
							// Add 1 to blocks mined
							plugin.getConfig().set(new StringBuilder("blocks_mined.")
									.append(p.getName())
									.append(".")
									.append(oretype)
									.toString(),
									blocksmined + 1);
							// Every counted break writes the whole config file to disk.
							plugin.saveConfig();
							
						} else {
							// Player has not mined this type of ore before so add this ore type as 1
							plugin.getConfig().set(new StringBuilder("blocks_mined.")
									.append(p.getName())
									.append(".")
									.append(oretype)
									.toString(),
									1);
							plugin.saveConfig();
						}
					} else if(oretype.equals("emerald_ore")) {
						if(plugin.getConfig()
								.getConfigurationSection(new StringBuilder("blocks_mined.")
										.append(p.getName())
										.toString())
								.getKeys(false)
								.contains(oretype)) {
							
							// Player has mined this type of ore before, find out how many blocks have been mined and add 1
							int blocksmined = plugin.getConfig().getInt(new StringBuilder("blocks_mined.")
									.append(p.getName())
									.append(".")
									.append(oretype)
									.toString());
							
							// Add 1 to blocks mined
							plugin.getConfig().set(new StringBuilder("blocks_mined.")
									.append(p.getName())
									.append(".")
									.append(oretype)
									.toString(),
									blocksmined + 1);
							plugin.saveConfig();
							
						} else {
							// Player has not mined this type of ore before so add this ore type as 1
							plugin.getConfig().set(new StringBuilder("blocks_mined.")
									.append(p.getName())
									.append(".")
									.append(oretype)
									.toString(),
									1);
							plugin.saveConfig();
						}
					} else if(oretype.equals("gold_ore")) {
						if(plugin.getConfig()
								.getConfigurationSection(new StringBuilder("blocks_mined.")
										.append(p.getName())
										.toString())
								.getKeys(false)
								.contains(oretype)) {
							
							// Player has mined this type of ore before, find out how many blocks have been mined and add 1
							int blocksmined = plugin.getConfig().getInt(new StringBuilder("blocks_mined.")
									.append(p.getName())
									.append(".")
									.append(oretype)
									.toString());
							
							// Add 1 to blocks mined
							plugin.getConfig().set(new StringBuilder("blocks_mined.")
									.append(p.getName())
									.append(".")
									.append(oretype)
									.toString(),
									blocksmined + 1);
							plugin.saveConfig();
							
						} else {
							// Player has not mined this type of ore before so add this ore type as 1
							plugin.getConfig().set(new StringBuilder("blocks_mined.")
									.append(p.getName())
									.append(".")
									.append(oretype)
									.toString(),
									1);
							plugin.saveConfig();
						}
					} else if(oretype.equals("lapis_ore")) {
						if(plugin.getConfig()
								.getConfigurationSection(new StringBuilder("blocks_mined.")
										.append(p.getName())
										.toString())
								.getKeys(false)
								.contains(oretype)) {
							
							// Player has mined this type of ore before, find out how many blocks have been mined and add 1
							int blocksmined = plugin.getConfig().getInt(new StringBuilder("blocks_mined.")
									.append(p.getName())
									.append(".")
									.append(oretype)
									.toString());
							
							// Add 1 to blocks mined
							plugin.getConfig().set(new StringBuilder("blocks_mined.")
									.append(p.getName())
									.append(".")
									.append(oretype)
									.toString(),
									blocksmined + 1);
							plugin.saveConfig();
							
						} else {
							// Player has not mined this type of ore before so add this ore type as 1
							plugin.getConfig().set(new StringBuilder("blocks_mined.")
									.append(p.getName())
									.append(".")
									.append(oretype)
									.toString(),
									1);
							plugin.saveConfig();
						}
					} else if(oretype.equals("redstone_ore")) {
						if(plugin.getConfig()
								.getConfigurationSection(new StringBuilder("blocks_mined.")
										.append(p.getName())
										.toString())
								.getKeys(false)
								.contains(oretype)) {
							
							// Player has mined this type of ore before, find out how many blocks have been mined and add 1
							int blocksmined = plugin.getConfig().getInt(new StringBuilder("blocks_mined.")
									.append(p.getName())
									.append(".")
									.append(oretype)
									.toString());
							
							// Add 1 to blocks mined
							plugin.getConfig().set(new StringBuilder("blocks_mined.")
									.append(p.getName())
									.append(".")
									.append(oretype)
									.toString(),
									blocksmined + 1);
							plugin.saveConfig();
							
						} else {
							// Player has not mined this type of ore before so add this ore type as 1
							plugin.getConfig().set(new StringBuilder("blocks_mined.")
									.append(p.getName())
									.append(".")
									.append(oretype)
									.toString(),
									1);
							plugin.saveConfig();
						}
					} else if(oretype.equals("iron_ore")) {
						if(plugin.getConfig()
								.getConfigurationSection(new StringBuilder("blocks_mined.")
										.append(p.getName())
										.toString())
								.getKeys(false)
								.contains(oretype)) {
							
							// Player has mined this type of ore before, find out how many blocks have been mined and add 1
							int blocksmined = plugin.getConfig().getInt(new StringBuilder("blocks_mined.")
									.append(p.getName())
									.append(".")
									.append(oretype)
									.toString());
							
							// Add 1 to blocks mined
							plugin.getConfig().set(new StringBuilder("blocks_mined.")
									.append(p.getName())
									.append(".")
									.append(oretype)
									.toString(),
									blocksmined + 1);
							plugin.saveConfig();
							
						} else {
							// Player has not mined this type of ore before so add this ore type as 1
							plugin.getConfig().set(new StringBuilder("blocks_mined.")
									.append(p.getName())
									.append(".")
									.append(oretype)
									.toString(),
									1);
							plugin.saveConfig();
						}
					} else if(oretype.equals("coal_ore")) {
						if(plugin.getConfig()
								.getConfigurationSection(new StringBuilder("blocks_mined.")
										.append(p.getName())
										.toString())
								.getKeys(false)
								.contains(oretype)) {
							
							// Player has mined this type of ore before, find out how many blocks have been mined and add 1
							int blocksmined = plugin.getConfig().getInt(new StringBuilder("blocks_mined.")
									.append(p.getName())
									.append(".")
									.append(oretype)
									.toString());
							
							// Add 1 to blocks mined
							plugin.getConfig().set(new StringBuilder("blocks_mined.")
									.append(p.getName())
									.append(".")
									.append(oretype)
									.toString(),
									blocksmined + 1);
							plugin.saveConfig();
							
						} else {
							// Player has not mined this type of ore before so add this ore type as 1
							plugin.getConfig().set(new StringBuilder("blocks_mined.")
									.append(p.getName())
									.append(".")
									.append(oretype)
									.toString(),
									1);
							plugin.saveConfig();
						}
					}
				} else if (!plugin.getConfig()
								.getConfigurationSection("blocks_mined")
								.getKeys(false)
								.contains(p.getName())) {
					
					// This user has not mined before, add type of ore to the log
					
					if(oretype.equals("diamond_ore")) {
						plugin.getConfig().set(new StringBuilder("blocks_mined.")
								.append(p.getName())
								.append(".")
								.append(oretype)
								.toString(),
								1);
						plugin.saveConfig();
					} else if(oretype.equals("emerald_ore")) {
						plugin.getConfig().set(new StringBuilder("blocks_mined.")
								.append(p.getName())
								.append(".")
								.append(oretype)
								.toString(),
								1);
						plugin.saveConfig();
					} else if(oretype.equals("gold_ore")) {
						plugin.getConfig().set(new StringBuilder("blocks_mined.")
								.append(p.getName())
								.append(".")
								.append(oretype)
								.toString(),
								1);
						plugin.saveConfig();
					} else if(oretype.equals("lapis_ore")) {
						plugin.getConfig().set(new StringBuilder("blocks_mined.")
								.append(p.getName())
								.append(".")
								.append(oretype)
								.toString(),
								1);
						plugin.saveConfig();
					} else if(oretype.equals("redstone_ore")) {
						plugin.getConfig().set(new StringBuilder("blocks_mined.")
								.append(p.getName())
								.append(".")
								.append(oretype)
								.toString(),
								1);
						plugin.saveConfig();
					} else if(oretype.equals("iron_ore")) {
						plugin.getConfig().set(new StringBuilder("blocks_mined.")
								.append(p.getName())
								.append(".")
								.append(oretype)
								.toString(),
								1);
						plugin.saveConfig();
					} else if(oretype.equals("coal_ore")) {
						plugin.getConfig().set(new StringBuilder("blocks_mined.")
								.append(p.getName())
								.append(".")
								.append(oretype)
								.toString(),
								1);
						plugin.saveConfig();
					}
				}
			} else {
				
				// Player has not mined anything before, add the ore type to the log
				
				if(oretype.equals("diamond_ore")) {
					// No blocks_mined section exists yet, so a single set on the dotted path
					// creates blocks_mined, the player's section and the ore key at once.
					plugin.getConfig().set(new StringBuilder("blocks_mined.")
							.append(p.getName())
							.append(".")
							.append(oretype)
							.toString(),
							1);
					plugin.saveConfig();
				} else if(oretype.equals("emerald_ore")) {
					plugin.getConfig().set(new StringBuilder("blocks_mined.")
							.append(p.getName())
							.append(".")
							.append(oretype)
							.toString(),
							1);
					plugin.saveConfig();
				} else if(oretype.equals("gold_ore")) {
					plugin.getConfig().set(new StringBuilder("blocks_mined.")
							.append(p.getName())
							.append(".")
							.append(oretype)
							.toString(),
							1);
					plugin.saveConfig();
				} else if(oretype.equals("lapis_ore")) {
					plugin.getConfig().set(new StringBuilder("blocks_mined.")
							.append(p.getName())
							.append(".")
							.append(oretype)
							.toString(),
							1);
					plugin.saveConfig();
				} else if(oretype.equals("redstone_ore")) {
					plugin.getConfig().set(new StringBuilder("blocks_mined.")
							.append(p.getName())
							.append(".")
							.append(oretype)
							.toString(),
							1);
					plugin.saveConfig();
				} else if(oretype.equals("iron_ore")) {
					plugin.getConfig().set(new StringBuilder("blocks_mined.")
							.append(p.getName())
							.append(".")
							.append(oretype)
							.toString(),
							1);
					plugin.saveConfig();
				} else if(oretype.equals("coal_ore")) {
					plugin.getConfig().set(new StringBuilder("blocks_mined.")
							.append(p.getName())
							.append(".")
							.append(oretype)
							.toString(),
							1);
					plugin.saveConfig();
				}
				// After the ore type is added to the log, exit void and return to the ore block mined event
			}
		}
}
