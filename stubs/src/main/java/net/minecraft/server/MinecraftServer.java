// Stand-in for Minecraft 1.11.2's net.minecraft.server.MinecraftServer (not the real game): the server's worlds, players, commands and settings; as a command sender it is the console.
package net.minecraft.server;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.command.CommandHandler;
import net.minecraft.command.ICommandSender;
import net.minecraft.network.ServerStatusResponse;
import net.minecraft.server.management.PlayerList;
import net.minecraft.server.management.PlayerProfileCache;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityCommandBlock;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.DimensionManager;

public class MinecraftServer implements ICommandSender
{
	public WorldServer[] worlds = new WorldServer[0];
	private final PlayerList playerList = new PlayerList(this);
	private final PlayerProfileCache profileCache = new PlayerProfileCache();
	private final ServerStatusResponse statusResponse = new ServerStatusResponse();
	private final CommandHandler commandManager = new CommandHandler(this);
	private String motd = "A Minecraft Server";
	private boolean pvp = true;
	private boolean serverRunning = true;
	/** The world file the host loaded, written back by saveAllWorlds; null when none was given. */
	protected File worldFile;

	public PlayerList getPlayerList()
	{
		return playerList;
	}

	public PlayerProfileCache getPlayerProfileCache()
	{
		return profileCache;
	}

	public ServerStatusResponse getServerStatusResponse()
	{
		return statusResponse;
	}

	public CommandHandler getCommandManager()
	{
		return commandManager;
	}

	/** The world of that dimension, or the overworld when it is not loaded. */
	public WorldServer worldServerForDimension(int dimension)
	{
		WorldServer world = DimensionManager.getWorld(dimension);
		return world != null ? world : DimensionManager.getWorld(0);
	}

	public String getMOTD()
	{
		return motd;
	}

	public void setMOTD(String motd)
	{
		this.motd = motd;
	}

	public void setDifficultyForAllWorlds(EnumDifficulty difficulty)
	{
		for (WorldServer world : worlds)
		{
			world.getWorldInfo().setDifficulty(difficulty);
		}
	}

	public boolean isPVPEnabled()
	{
		return pvp;
	}

	public void setAllowPvp(boolean allowPvp)
	{
		this.pvp = allowPvp;
	}

	public boolean isDedicatedServer()
	{
		return false;
	}

	public boolean isSinglePlayer()
	{
		return false;
	}

	public boolean isServerRunning()
	{
		return serverRunning;
	}

	/** Ends the run: the server stops after the current tick or console line. */
	public void initiateShutdown()
	{
		serverRunning = false;
	}

	/** Writes the overworld's blocks back to the world file as setblock lines ordered by position (a command block's text is its command). */
	public void saveAllWorlds(boolean isSilent)
	{
		if (worldFile == null)
		{
			return;
		}
		WorldServer world = worlds[0];
		List<BlockPos> positions = new ArrayList<BlockPos>(world.getBlocks().keySet());
		positions.sort(Comparator.comparing(BlockPos::getY).thenComparing(BlockPos::getX).thenComparing(BlockPos::getZ));
		List<String> lines = new ArrayList<String>();
		for (BlockPos pos : positions)
		{
			IBlockState state = world.getBlockState(pos);
			TileEntity tileEntity = world.getTileEntity(pos);
			String text = tileEntity instanceof TileEntityCommandBlock ? " " + ((TileEntityCommandBlock) tileEntity).getCommandBlockLogic().getCommand()
					: state.getMeta() != 0 ? " " + state.getMeta() : "";
			lines.add(("setblock " + pos.getX() + " " + pos.getY() + " " + pos.getZ() + " " + state.getBlock().getRegistryName().getResourcePath() + text).trim());
		}
		try
		{
			Files.write(worldFile.toPath(), lines, StandardCharsets.UTF_8);
			if (!isSilent)
			{
				System.out.println("Saved the world to " + worldFile);
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public String getName()
	{
		return "Server";
	}

	/** Messages to the console print to standard output. */
	@Override
	public void sendMessage(ITextComponent component)
	{
		System.out.println(component.getUnformattedText());
	}
}
