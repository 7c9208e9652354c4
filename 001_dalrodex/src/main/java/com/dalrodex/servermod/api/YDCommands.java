package com.dalrodex.servermod.api;

import com.dalrodex.servermod.game.Actions;
import com.dalrodex.servermod.game.GameManager;
import com.dalrodex.servermod.game.PlayerData;
import com.dalrodex.servermod.game.TeamData;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.Iterator;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.monster.IMob;
import net.minecraft.entity.passive.EntityAmbientCreature;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;

public class YDCommands{

/**
 * Commands exist only once the server-starting event has fired.
 */
public static void registerCommands(FMLServerStartingEvent event){
	event.registerServerCommand(new CommandGameReset());
	event.registerServerCommand(new CommandTPLobby());
	event.registerServerCommand(new CommandTPBase());
	event.registerServerCommand(new CommandCB());
	event.registerServerCommand(new CommandHurt());
	event.registerServerCommand(new CommandHunger());
	event.registerServerCommand(new CommandCB());
	event.registerServerCommand(new CommandGiveCommandBlock());
	event.registerServerCommand(new CommandLag());
	event.registerServerCommand(new CommandReloadCode());
	event.registerServerCommand(new CommandResetMap());
	event.registerServerCommand(new CommandPVP());
	event.registerServerCommand(new CommandReload());
	event.registerServerCommand(new CommandClearMobs());
	event.registerServerCommand(new CommandClearPotions());
	event.registerServerCommand(new CommandSaveMap());
	event.registerServerCommand(new CommandExit());
	event.registerServerCommand(new CommandUpdate());
	event.registerServerCommand(new CommandBackupMap());
	event.registerServerCommand(new CommandReloadCommandBlocks());
	event.registerServerCommand(new CommandGetLocalIP());
}

/**
 * Defaults shared by all commands below. Each subclass overrides the name and the execute method.
 */
public static class YDCommandBase extends CommandBase{

	@Override
	public String func_71517_b() {
		return "";
	}

	@Override
	public int func_82362_a() {
		// Every command here inherits this value, since none of the subclasses override it.
		return 2;
	}

	@Override
	public String func_71518_a(ICommandSender sender) {
		return "";
	}

	public String getCommandUsage(ICommandSender sender) {
		return "";
	}

	@Override
	public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
	}

	@Override
	public boolean func_82358_a(String args[], int ind){
		// Reports true only for argument index 0.
		return ind==0;
	}

}

public static class CommandGameReset extends YDCommandBase{

	@Override
	public String func_71517_b() {
		return "resetgame";
	}

	@Override
	public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
		// Credits are reset by reflection, so only a public field named "credits" is found. Any
		// failure is swallowed and that player keeps their credits, but the rest of their reset
		// still runs.
		for (PlayerData data : GameManager.playerManager.listPlayers()) {
    		// Players without a live player object are skipped entirely, credits included.
    		if (data.getPlayerObject() == null) {continue;}
    		try{
				Class c = data.getClass();
				Field creditsField = c.getField("credits");
				creditsField.set(data, GameManager.startingCredits);
			}catch(Exception e){}
    		data.getPlayerObject().func_70674_bp();
    		data.getPlayerObject().func_70691_i(20);
			data.getPlayerObject().func_71024_bL().func_75122_a(20 ,20f);
    		data.getPlayerObject().field_71071_by.func_174888_l();
    		data.getPlayerObject().field_71069_bz.func_75142_b();
    	}
    	// Team points are cleared only after every player is reset, and the game-over trigger runs
    	// last.
    	for (TeamData teamData : GameManager.teamManager.listTeams) {
    		teamData.points = 0;
    	}
		GameManager.triggerGameOver();
	}

}

public static class CommandTPLobby extends YDCommandBase{

	@Override
	public String func_71517_b() {
		return "lobby";
	}

	@Override
	public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
		// Console and other non-player senders get no effect and no reply.
		if (sender instanceof EntityPlayerMP) {
			PlayerData pdata = GameManager.playerManager.getPlayerData((EntityPlayerMP)sender);
			GameManager.setLastOwnerUsed(pdata);
			Actions.teleportPlayers("lobby");
		}
	}

}

public static class CommandTPBase extends YDCommandBase{

	@Override
	public String func_71517_b() {
		return "arena";
	}

	@Override
	public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
		if (sender instanceof EntityPlayerMP) {
			PlayerData pdata = GameManager.playerManager.getPlayerData((EntityPlayerMP)sender);
			GameManager.setLastOwnerUsed(pdata);
			Actions.teleportPlayers("base");
		}
	}

}

public static class CommandCB extends YDCommandBase{

	@Override
	public String func_71517_b() {
		return "tpcb";
	}

	@Override
	public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
		// With no argument, nothing happens.
		if (args.length > 0) {
			// Must be run by a player. The cast throws for any other sender before anyone is
			// teleported.
			GameManager.playerManager.getPlayerData((EntityPlayerMP)sender);
			Actions.teleportPlayers(args[0]);
		}
	}

}

public static class CommandHurt extends YDCommandBase{

	@Override
	public String func_71517_b() {
		return "hurt";
	}

	@Override
	public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {

		((EntityPlayerMP)sender).func_70606_j(4);

	}

}

public static class CommandHunger extends YDCommandBase{

	@Override
	public String func_71517_b() {
		return "hunger";
	}

	@Override
	public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {

		((EntityPlayerMP)sender).func_71024_bL().func_75114_a(4);

	}

}

public static class CommandGiveCommandBlock extends YDCommandBase{

	@Override
	public String func_71517_b() {
		return "cb";
	}

	@Override
	public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {

		((EntityPlayerMP)sender).field_71071_by.func_70441_a(new ItemStack(Blocks.field_150483_bI, 64));

	}

}

public static class CommandLag extends YDCommandBase{

	@Override
	public String func_71517_b() {
		return "lag";
	}

	@Override
	public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
		if (args.length > 0) {
			try{
				// The parsed value is only written to standard output. Text or numbers outside the
				// int range reply "invalid number".
				int lagVal = Integer.parseInt(args[0]);
				System.out.println("Lag value: "+lagVal);
			}catch(Exception e){
				sender.func_145747_a(new TextComponentString("invalid number"));
			}
		}else{
			sender.func_145747_a(new TextComponentString("Type /lag followed by the number to tell us how much lag there is, choose a range between 0 and 10, eg: /lag 6"));
		}
	}

}

public static class CommandReloadCode extends YDCommandBase{

	@Override
	public String func_71517_b() {
		return "reload-code";
	}

	@Override
	public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
		// This only marks a reload as pending. The error reply appears only if setting that mark
		// throws.
		try{GameManager.setUpdateCodePending();}catch(Exception e){
			sender.func_145747_a(new TextComponentString("Error reloading code"));
		}
	}

}

public static class CommandResetMap extends YDCommandBase{

	@Override
	public String func_71517_b() {
		return "reset-map";
	}

	@Override
	public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
		try{
			// Unloads in this order. If one call throws, the later dimensions are not attempted.
			DimensionManager.unloadWorld(-1);
			DimensionManager.unloadWorld(0);
			DimensionManager.unloadWorld(1);
		}catch(Exception e){
			sender.func_145747_a(new TextComponentString("Error unloading map"));
		}
	}

}

public static class CommandPVP extends YDCommandBase{

	@Override
	public String func_71517_b() {
		return "pvp";
	}

	@Override
	public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
		// PVP is turned on only when the first argument is exactly "true", which is
		// case-sensitive. No argument or any other text turns it off.
		FMLCommonHandler.instance().getMinecraftServerInstance().func_71188_g(args.length>0 && args[0].equals("true"));
		// Broadcasts the value read back from the server, not the argument that was given.
		FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_148539_a(new TextComponentString("PVP set to: "+FMLCommonHandler.instance().getMinecraftServerInstance().func_71219_W()));
	}

}

public static class CommandReload extends YDCommandBase{

	@Override
	public String func_71517_b() {
		return "ydReload";
	}

	@Override
	public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
		GameManager.setupGameRules();
	}

}

public static class CommandClearMobs extends YDCommandBase{

	@Override
	public String func_71517_b() {
		return "clearmobs";
	}

	@Override
	public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
		// Always sweeps dimension 0, whatever dimension the player is in.
		World world = DimensionManager.getWorld(0);
		Chunk chunk;
		Entity ent;
		try{
			if(sender instanceof EntityPlayer){
				EntityPlayer player = (EntityPlayer)sender;
				// Sweeps a 16 by 16 block of chunks, since x and z each run from -8 to 7. A player
				// at x = 100 (column 6) covers columns -2 to 13.
				int radius = 8;
				for(int x = -radius; x < radius; x++){
					for(int z = -radius; z < radius; z++){
						chunk = world.func_72964_e(((int)player.field_70165_t / 16) + x, ((int)player.field_70161_v / 16) + z);
						for(int k = 0; k < chunk.func_177429_s().length; k++){
							Iterator iterator = chunk.func_177429_s()[k].iterator();

							while (iterator.hasNext()){
								ent = (Entity)iterator.next();
								// Matches anything implementing IMob or extending EntityCreature
								// or EntityAmbientCreature. Players match none of these.
								if(IMob.class.isAssignableFrom(ent.getClass()) ||
								   EntityCreature.class.isAssignableFrom(ent.getClass()) ||
								   EntityAmbientCreature.class.isAssignableFrom(ent.getClass())){
									GameManager.dbg("killing entity: "+ent);
									ent.func_70106_y();
								}
							}
						}
					}
				}
			}
		}catch(Exception e){e.printStackTrace();}
	}
}

public static class CommandClearPotions extends YDCommandBase{

	@Override
	public String func_71517_b() {
		return "clearpotions";
	}

	@Override
	public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
		// Same rule: only a player sender is recorded and affected.
		if (sender instanceof EntityPlayerMP) {
			PlayerData pdata = GameManager.playerManager.getPlayerData((EntityPlayerMP)sender);
			GameManager.setLastOwnerUsed(pdata);
			pdata.getPlayerObject().func_70674_bp();
		}
	}

}

public static class CommandSaveMap extends YDCommandBase{

	@Override
	public String func_71517_b() {
		return "savemap";
	}

	@Override
	public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
		try{
		// The world is saved before the script runs, so the script sees the current world on disk.
		GameManager.forceMCSave();
		GameManager.callScript("savemap", false);
		}catch(Exception e){e.printStackTrace();}
	}

}

public static class CommandExit extends YDCommandBase{

	@Override
	public String func_71517_b() {
		return "exit";
	}

	@Override
	public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
		try{
			// Only dedicated servers exit. Other servers get a reply and nothing else happens.
			if(FMLCommonHandler.instance().getMinecraftServerInstance().func_71262_S()){
				GameManager.msgAll("Map will be saved in 15 seconds. Don't shutdown or you may lose your map changes!");
				GameManager.performFullExit(0);
			}else{
				sender.func_145747_a(new TextComponentString("This command only works for dedicated servers!"));
			}
		}catch(Exception e){e.printStackTrace();}
	}

}

public static class CommandUpdate extends YDCommandBase{

	@Override
	public String func_71517_b() {
		return "update";
	}

	@Override
	public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
		try{
			GameManager.callScript("update", false);
		}catch(Exception e){e.printStackTrace();}
	}

}

public static class CommandBackupMap extends YDCommandBase{

	@Override
	public String func_71517_b() {
		return "backupmap";
	}

	@Override
	public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
		try{
			// The flag is set before saving, so it stays true even if the save or the script
			// throws.
			GameManager.manualBackupUsed = true;
			GameManager.forceMCSave();
			GameManager.callScript("backupmap", false);
		}catch(Exception e){e.printStackTrace();}
	}

}

public static class CommandReloadCommandBlocks extends YDCommandBase{

	@Override
	public String func_71517_b() {
		return "reloadblocks";
	}

	@Override
	public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
		try{
			// The success reply is sent only if loading returns normally. On failure the sender
			// gets no reply, and the stack trace is printed.
			BlockPlaces.initializeGameData();
			sender.func_145747_a(new TextComponentString("Command block locations updated!"));
		}catch(Exception e){e.printStackTrace();}
	}

}

public static class CommandGetLocalIP extends YDCommandBase{

	@Override
	public String func_71517_b() {
		return "serverip";
	}

	@Override
	public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
		try{
			InetAddress net = UtilNet.getLocalHostLANAddress();
			String ip = net.getHostAddress();
			sender.func_145747_a(new TextComponentString("Your server IP is: "+ip));
		}catch(Exception e){
			// If the exception has no message, the reply ends in "null".
			sender.func_145747_a(new TextComponentString("Error trying to find your server IP: "+e.getMessage()));
			e.printStackTrace();
		}
	}

}

}
