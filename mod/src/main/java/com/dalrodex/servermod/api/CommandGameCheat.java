/*
 * Registers a "cheat" command that any sender may run. For player senders only, the joined
 * arguments are stored in GameManager as the last cheat, with that player's data as its owner. The
 * player's data is then updated and TSListener.peek runs. The stored cheat is cleared afterwards.
 * Exceptions from the update or peek are reported to the sender instead of thrown.
 */
package com.dalrodex.servermod.api;

import com.dalrodex.servermod.game.GameManager;
import com.dalrodex.servermod.game.PlayerData;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;

public class CommandGameCheat extends CommandBase {

	@Override
	public int getRequiredPermissionLevel() {
		return 0;
	}

	@Override
	public boolean checkPermission(MinecraftServer server, ICommandSender sender) {
		return true;
	}

	@Override
	public String getUsage(ICommandSender sender) {
		return "";
	}
	
	@Override
	public String getName() {
		return "cheat";
	}
	
	@Override
	public void execute(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
		String cheat = "";
		for (String arg : args) {
			// Each argument gets a trailing space that is trimmed later, so args {"give","gold"}
			// become "give gold".
			cheat = cheat + arg + " ";
		}
		if(sender instanceof EntityPlayerMP) {
			GameManager.setLastCheatUsed(cheat.trim());
			PlayerData pdata = GameManager.playerManager.getPlayerData((EntityPlayerMP)sender);
			GameManager.setLastOwnerUsed(pdata);
			try {
				pdata.onUpdate();
				TSListener.peek(113,"second", pdata);
			}
			catch(Exception e)
			{
				sender.sendMessage(new TextComponentString("Error running cheat"));
			}
			GameManager.setLastCheatUsed("");
		}
		
	}
	
	@Override
	public boolean isUsernameIndex(String[] args, int index) {
		// Only the first argument is treated as a player name.
		if(index == 0) return true;
		else
		return false;
		
	}

}
