// Stand-in for Minecraft 1.11.2's dedicated-server console, net.minecraft.server.dedicated.ConsoleLines (not the real game, which has no such class): the console verbs of host.md, each posting the Forge event the real server posts.
package net.minecraft.server.dedicated;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.mojang.authlib.GameProfile;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.projectile.EntitySnowball;
import net.minecraft.entity.projectile.EntityTippedArrow;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemSnowball;
import net.minecraft.item.ItemStack;
import net.minecraft.scoreboard.Score;
import net.minecraft.scoreboard.ScoreObjective;
import net.minecraft.scoreboard.ScorePlayerTeam;
import net.minecraft.scoreboard.Scoreboard;
import net.minecraft.server.management.PlayerList;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityBanner;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.tileentity.TileEntityCommandBlock;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EntityDamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.LivingSpawnEvent;
import net.minecraftforge.event.entity.player.ArrowLooseEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.event.entity.player.PlayerEvent.BreakSpeed;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.network.NetworkCheckHandler;
import net.minecraftforge.fml.relauncher.Side;

class ConsoleLines
{
	private final DedicatedServer server;

	ConsoleLines(DedicatedServer server)
	{
		this.server = server;
	}

	private WorldServer world()
	{
		return server.worlds[0];
	}

	private static boolean post(Event event)
	{
		return MinecraftForge.EVENT_BUS.post(event);
	}

	void handle(String line)
	{
		if (line.isEmpty())
		{
			return;
		}
		String[] w = line.split(" +");
		EntityPlayerMP player = w[0].endsWith(":") ? onlinePlayer(w[0].substring(0, w[0].length() - 1)) : null;
		if (player != null)
		{
			chat(player, line.substring(w[0].length()).trim());
			return;
		}
		player = w.length > 1 ? server.getPlayerList().getPlayerByUsername(w[0]) : null;
		if (player != null)
		{
			act(player, w);
			return;
		}
		switch (w[0])
		{
			case "setblock":
				setBlock(line.split(" +", 6));
				break;
			case "join":
				join(w[1]);
				break;
			case "leave":
				player = onlinePlayer(w[1]);
				post(new PlayerEvent.PlayerLoggedOutEvent(player));
				server.getPlayerList().playerLoggedOut(player);
				server.getPlayerList().sendMessage(new TextComponentString(player.getName() + " left the game"));
				break;
			case "spawn":
				spawn(w);
				break;
			case "explode":
				world().newExplosion(null, d(w[1]), d(w[2]), d(w[3]), 4.0F, false, true);
				break;
			case "wait":
				server.runTicks(Integer.parseInt(w[1]));
				break;
			case "show":
				show(w);
				break;
			case "stop":
				server.initiateShutdown();
				break;
			default:
				server.getCommandManager().executeCommand(server, line);
		}
	}

	private EntityPlayerMP onlinePlayer(String name)
	{
		EntityPlayerMP player = server.getPlayerList().getPlayerByUsername(name);
		if (player == null)
		{
			throw new IllegalArgumentException("no player " + name + " online");
		}
		return player;
	}

	private static double d(String number)
	{
		return Double.parseDouble(number);
	}

	private static BlockPos pos(String[] w, int at)
	{
		return new BlockPos(Integer.parseInt(w[at]), Integer.parseInt(w[at + 1]), Integer.parseInt(w[at + 2]));
	}

	private static Block block(String name)
	{
		Block block = Block.getBlockFromName(name);
		if (block == null)
		{
			throw new IllegalArgumentException("unknown block " + name);
		}
		return block;
	}

	/** An item by registry name, or the item of a block by that name. */
	private static ItemStack stack(String name, int count)
	{
		Item item = Item.REGISTRY.getObject(new ResourceLocation(name));
		return new ItemStack(item != null ? item : Item.getItemFromBlock(block(name)), count);
	}

	/** setblock x y z block [meta | command text]: the text of a command block is its command. */
	void setBlock(String[] w)
	{
		BlockPos pos = pos(w, 1);
		Block block = block(w[4]);
		String text = w.length > 5 ? w[5] : "";
		boolean commandBlock = block == Blocks.COMMAND_BLOCK;
		world().setBlockState(pos, block.getStateFromMeta(!commandBlock && text.matches("\\d+") ? Integer.parseInt(text) : 0));
		if (commandBlock)
		{
			((TileEntityCommandBlock) world().getTileEntity(pos)).getCommandBlockLogic().setCommand(text);
		}
	}

	/** A stand-in client logs in: every mod's network check must accept it, and while the whitelist is on it must be whitelisted or op; it enters at the top block of the spawn column. */
	private void join(String name)
	{
		if (server.getPlayerList().getPlayerByUsername(name) != null)
		{
			throw new IllegalArgumentException(name + " is already online");
		}
		for (Object mod : server.mods)
		{
			for (Method method : mod.getClass().getMethods())
			{
				try
				{
					// The check gets an empty mod map, as from a client with no mods; the game
					// passes the mods the client lists.
					if (method.isAnnotationPresent(NetworkCheckHandler.class) && !(Boolean) method.invoke(mod, new HashMap<String, String>(), Side.CLIENT))
					{
						System.out.println(name + " was refused by " + mod.getClass().getName());
						return;
					}
				}
				catch (ReflectiveOperationException e)
				{
					throw new IllegalStateException(e);
				}
			}
		}
		GameProfile profile = server.getPlayerProfileCache().getGameProfileForUsername(name);
		PlayerList list = server.getPlayerList();
		if (list.isWhiteListEnabled() && !list.getWhitelistedPlayers().hasEntry(profile) && !list.getOppedPlayers().hasEntry(profile))
		{
			System.out.println(name + " was refused: You are not white-listed on this server!");
			return;
		}
		EntityPlayerMP player = new EntityPlayerMP(world(), profile);
		placeAtSpawn(player);
		server.getPlayerList().initializeConnectionToPlayer(player);
		server.getPlayerList().sendMessage(new TextComponentString(name + " joined the game"));
		post(new PlayerEvent.PlayerLoggedInEvent(player));
	}

	/** On top of the highest block in the spawn point's column (at the spawn point when the column is empty). */
	private void placeAtSpawn(EntityPlayerMP player)
	{
		BlockPos spawn = world().getSpawnPoint();
		int y = 255;
		while (y > 0 && world().getBlockState(new BlockPos(spawn.getX(), y - 1, spawn.getZ())).getBlock() == Blocks.AIR)
		{
			y--;
		}
		player.setPosition(spawn.getX() + 0.5, y > 0 ? y : spawn.getY(), spawn.getZ() + 0.5);
	}

	/** A chat line; with a leading slash it is a command run by the player. */
	private void chat(EntityPlayerMP player, String text)
	{
		if (text.startsWith("/"))
		{
			server.getCommandManager().executeCommand(player, text);
			return;
		}
		ServerChatEvent event = new ServerChatEvent(new TextComponentString("<" + player.getName() + "> " + text));
		if (!post(event))
		{
			server.getPlayerList().sendMessage(event.getComponent());
		}
	}

	/** NAME verb ...: what the player's client would make the server do. */
	private void act(EntityPlayerMP player, String[] w)
	{
		WorldServer world = world();
		switch (w[1])
		{
			case "click":
				if (w.length == 4)
				{
					interact(player, entity(Integer.parseInt(w[3])));
				}
				else if (w[2].equals("left"))
				{
					post(new PlayerInteractEvent.LeftClickBlock(player, pos(w, 3)));
				}
				else
				{
					post(new PlayerInteractEvent.RightClickBlock(player, EnumHand.MAIN_HAND, pos(w, 3)));
				}
				break;
			case "break":
				breakBlock(player, pos(w, 2));
				break;
			case "place":
				BlockPos pos = pos(w, 3);
				IBlockState old = world.getBlockState(pos);
				IBlockState state = block(w[2]).getDefaultState();
				world.setBlockState(pos, state);
				if (post(new BlockEvent.PlaceEvent(world, state)))
				{
					world.setBlockState(pos, old);
				}
				break;
			case "attack":
				attack(player, entity(Integer.parseInt(w[2])));
				break;
			case "die":
				player.attackEntityFrom(new DamageSource("outOfWorld"), Float.MAX_VALUE);
				break;
			case "respawn":
				respawn(player);
				break;
			case "pickup":
				EntityItem item = new EntityItem(world, player.posX, player.posY, player.posZ, stack(w[2], w.length > 3 ? Integer.parseInt(w[3]) : 1));
				world.spawnEntity(item);
				if (!post(new EntityItemPickupEvent(player, item)) && player.inventory.addItemStackToInventory(item.getEntityItem()))
				{
					item.setDead();
				}
				break;
			case "toss":
				ItemStack held = player.inventory.getCurrentItem();
				if (!held.isEmpty())
				{
					ItemStack tossed = held.copy();
					tossed.setCount(1);
					held.shrink(1);
					EntityItem thrown = new EntityItem(world, player.posX, player.posY + player.getEyeHeight() - 0.3, player.posZ, tossed);
					if (!post(new ItemTossEvent(thrown, player)))
					{
						world.spawnEntity(thrown);
					}
				}
				break;
			case "shoot":
				shoot(player);
				break;
			case "throw":
				throwSnowball(player);
				break;
			case "hold":
				player.inventory.setInventorySlotContents(player.inventory.currentItem, stack(w[2], w.length > 3 ? Integer.parseInt(w[3]) : 1));
				break;
			case "move":
				player.setPosition(d(w[2]), d(w[3]), d(w[4]));
				break;
			case "jump":
				player.motionY = 0.42D;
				break;
			case "sneak":
				player.setSneaking(!player.isSneaking());
				break;
			default:
				throw new IllegalArgumentException("unknown verb " + w[1]);
		}
	}

	/** Digging: the left click, a tick unless the block breaks at once, the break speed (unless creative), the break itself, then the drops (unless creative). */
	private void breakBlock(EntityPlayerMP player, BlockPos pos)
	{
		WorldServer world = world();
		IBlockState state = world.getBlockState(pos);
		if (state.getBlock() == Blocks.AIR)
		{
			throw new IllegalArgumentException("no block at " + pos);
		}
		boolean creative = player.capabilities.isCreativeMode;
		if (post(new PlayerInteractEvent.LeftClickBlock(player, pos)))
		{
			return;
		}
		if (!creative && state.getBlock().getBlockHardness(state, world, pos) > 0.0F)
		{
			// One tick stands for the whole dig, and BreakSpeed starts at 1.0; in the game digging
			// takes ticks in proportion to the block's hardness over the dig speed.
			server.runTicks(1);
		}
		BreakSpeed speed = new BreakSpeed(player, state, 1.0F);
		if (!creative && (post(speed) || speed.getNewSpeed() <= 0))
		{
			return;
		}
		if (post(new BlockEvent.BreakEvent(world, state, player)))
		{
			return;
		}
		world.setBlockState(pos, Blocks.AIR.getDefaultState());
		if (!creative)
		{
			post(new BlockEvent.HarvestDropsEvent(world, state));
			// Always one item of the broken block itself, with its meta, whatever the
			// HarvestDropsEvent handlers did; the game drops the block's own drops (stone gives
			// cobblestone) as left in the event's list.
			world.spawnEntity(new EntityItem(world, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, new ItemStack(Item.getItemFromBlock(state.getBlock()), 1, state.getMeta())));
		}
	}

	private Entity entity(int id)
	{
		for (Entity entity : world().loadedEntityList)
		{
			if (entity.getEntityId() == id)
			{
				return entity;
			}
		}
		throw new IllegalArgumentException("no entity " + id);
	}

	/** The player hits a loaded entity; with PvP off other players take no hit. */
	private void attack(EntityPlayerMP player, Entity target)
	{
		if (!post(new AttackEntityEvent(player, target)) && (!(target instanceof EntityPlayerMP) || server.isPVPEnabled()))
		{
			// Every hit deals 1.0 whatever is held; the game's player hit adds the held weapon's
			// attack damage and scales it by the attack cooldown.
			target.attackEntityFrom(new EntityDamageSource("player", player), 1.0F);
		}
	}

	/** A right click on an entity: unless cancelled, one of the held items goes to its hand (kept by the player in creative). */
	private void interact(EntityPlayerMP player, Entity target)
	{
		ItemStack held = player.inventory.getCurrentItem();
		if (!post(new PlayerInteractEvent.EntityInteractSpecific(player, EnumHand.MAIN_HAND, target)) && !held.isEmpty())
		{
			ItemStack one = held.copy();
			one.setCount(1);
			if (!player.capabilities.isCreativeMode)
			{
				held.shrink(1);
			}
			// Any entity takes the item into its main hand here; in the game a right click on an
			// entity does whatever that entity's own interaction code does.
			target.setItemStackToSlot(EntityEquipmentSlot.MAINHAND, one);
		}
	}

	/** spawn ENTITY x y z (zombie, item_frame, ...): a living entity comes only if the natural spawner's CheckSpawn is not denied. */
	private void spawn(String[] w)
	{
		String name = "Entity";
		for (String part : w[1].split("_"))
		{
			name += Character.toUpperCase(part.charAt(0)) + part.substring(1);
		}
		for (String kind : new String[] { "monster", "passive", "item", "boss" })
		{
			Entity entity;
			try
			{
				entity = (Entity) Class.forName("net.minecraft.entity." + kind + "." + name).getConstructor(World.class).newInstance(world());
			}
			catch (ClassNotFoundException e)
			{
				continue;
			}
			catch (ReflectiveOperationException e)
			{
				throw new IllegalStateException(e);
			}
			entity.setPosition(d(w[2]), d(w[3]), d(w[4]));
			if (entity instanceof EntityLiving)
			{
				LivingSpawnEvent.CheckSpawn check = new LivingSpawnEvent.CheckSpawn((EntityLiving) entity);
				post(check);
				if (check.getResult() == Event.Result.DENY)
				{
					return;
				}
			}
			world().spawnEntity(entity);
			return;
		}
		throw new IllegalArgumentException("unknown entity " + w[1]);
	}

	/** A dead player comes back at the spawn with full health and food and no effects. */
	private void respawn(EntityPlayerMP player)
	{
		if (!player.isDead)
		{
			throw new IllegalArgumentException(player.getName() + " is not dead");
		}
		// The same entity, keeping its id, comes back; the game builds a new player entity on
		// respawn.
		player.isDead = false;
		player.setHealth(player.getMaxHealth());
		player.getFoodStats().setFoodLevel(20);
		player.clearActivePotions();
		player.extinguish();
		player.fallDistance = 0;
		placeAtSpawn(player);
		post(new PlayerEvent.PlayerRespawnEvent(player));
	}

	/** Letting go of a drawn bow: unless the event is cancelled an arrow flies along the look. */
	private void shoot(EntityPlayerMP player)
	{
		ItemStack bow = player.inventory.getCurrentItem();
		if (bow.getItem() != Items.BOW)
		{
			throw new IllegalArgumentException(player.getName() + " holds no bow");
		}
		if (post(new ArrowLooseEvent(player, bow)))
		{
			return;
		}
		EntityTippedArrow arrow = new EntityTippedArrow(world());
		arrow.setLocationAndAngles(player.posX, player.posY + player.getEyeHeight() - 0.1, player.posZ, player.rotationYaw, player.rotationPitch);
		// Always a full draw at speed 3.0, and no arrow is taken; the game scales speed by draw
		// time and, unless creative or Infinity, needs and uses up an arrow.
		launch(arrow, player, 3.0);
	}

	/** Sends a projectile along the player's look at the given speed. */
	private void launch(Entity projectile, EntityPlayerMP player, double speed)
	{
		double yaw = Math.toRadians(player.rotationYaw);
		double pitch = Math.toRadians(player.rotationPitch);
		projectile.motionX = -Math.sin(yaw) * Math.cos(pitch) * speed;
		projectile.motionY = -Math.sin(pitch) * speed;
		projectile.motionZ = Math.cos(yaw) * Math.cos(pitch) * speed;
		world().spawnEntity(projectile);
	}

	/** Right-clicking with a snowball: one leaves the held stack (unless creative) and flies along the look. */
	private void throwSnowball(EntityPlayerMP player)
	{
		ItemStack held = player.inventory.getCurrentItem();
		if (!(held.getItem() instanceof ItemSnowball))
		{
			throw new IllegalArgumentException(player.getName() + " holds no snowball");
		}
		if (!player.capabilities.isCreativeMode)
		{
			held.shrink(1);
		}
		launch(new EntitySnowball(world(), player), player, 1.5);
	}

	/** show NAME | x y z | entities | scoreboard */
	private void show(String[] w)
	{
		WorldServer world = world();
		if (w.length == 4)
		{
			BlockPos pos = pos(w, 1);
			IBlockState state = world.getBlockState(pos);
			TileEntity tileEntity = world.getTileEntity(pos);
			String extra = "";
			if (tileEntity instanceof TileEntityCommandBlock)
			{
				extra = " command '" + ((TileEntityCommandBlock) tileEntity).getCommandBlockLogic().getCommand() + "' name '"
						+ ((TileEntityCommandBlock) tileEntity).getCommandBlockLogic().getName() + "'";
			}
			else if (tileEntity instanceof TileEntityChest)
			{
				List<ItemStack> items = new ArrayList<ItemStack>();
				for (int i = 0; i < ((TileEntityChest) tileEntity).getSizeInventory(); i++)
				{
					if (!((TileEntityChest) tileEntity).getStackInSlot(i).isEmpty())
					{
						items.add(((TileEntityChest) tileEntity).getStackInSlot(i));
					}
				}
				extra = " holds " + items;
			}
			else if (tileEntity instanceof TileEntityBanner)
			{
				extra = " color " + ((TileEntityBanner) tileEntity).getBaseColor();
			}
			System.out.println(pos + ": " + state.getBlock().getRegistryName() + " meta " + state.getMeta() + extra);
		}
		else if (w[1].equals("entities"))
		{
			for (Entity entity : world.loadedEntityList)
			{
				System.out.println(entity.getEntityId() + " " + entity.getClass().getSimpleName() + " '" + entity.getName() + "' at "
						+ entity.posX + " " + entity.posY + " " + entity.posZ + (entity instanceof EntityLivingBase ? " health " + ((EntityLivingBase) entity).getHealth() : "")
						+ (entity.isDead ? " dead" : ""));
			}
		}
		else if (w[1].equals("scoreboard"))
		{
			Scoreboard scoreboard = world.getScoreboard();
			for (ScorePlayerTeam team : scoreboard.getTeams())
			{
				System.out.println("team " + team.getRegisteredName() + " '" + team.getTeamName() + "' prefix '" + team.getColorPrefix() + "' color " + team.getChatFormat()
						+ " friendlyFire " + team.getAllowFriendlyFire() + " members " + team.getMembershipCollection());
			}
			for (ScoreObjective objective : scoreboard.getScoreObjectives())
			{
				List<String> scores = new ArrayList<String>();
				for (Score score : scoreboard.getScores(objective).values())
				{
					scores.add(score.getPlayerName() + "=" + score.getScorePoints());
				}
				System.out.println("objective " + objective.getName() + " '" + objective.getDisplayName() + "' " + scores);
			}
			for (int slot = 0; Scoreboard.getObjectiveDisplaySlot(slot) != null; slot++)
			{
				if (scoreboard.getObjectiveInDisplaySlot(slot) != null)
				{
					System.out.println("display " + Scoreboard.getObjectiveDisplaySlot(slot) + ": " + scoreboard.getObjectiveInDisplaySlot(slot).getName());
				}
			}
		}
		else
		{
			EntityPlayerMP player = onlinePlayer(w[1]);
			System.out.println(player.getName() + " id " + player.getEntityId() + " at " + player.posX + " " + player.posY + " " + player.posZ + " health "
					+ player.getHealth() + "/" + player.getMaxHealth() + " food " + player.getFoodStats().getFoodLevel() + " mode "
					+ player.interactionManager.getGameType() + (player.isDead ? " dead" : "") + " effects " + player.getActivePotionEffects());
			List<String> items = new ArrayList<String>();
			for (int i = 0; i < player.inventory.mainInventory.size(); i++)
			{
				if (!player.inventory.mainInventory.get(i).isEmpty())
				{
					items.add(i + (i == player.inventory.currentItem ? "(held)" : "") + "=" + player.inventory.mainInventory.get(i));
				}
			}
			System.out.println("  inventory " + items);
		}
	}
}
