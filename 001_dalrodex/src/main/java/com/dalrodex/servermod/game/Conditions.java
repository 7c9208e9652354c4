package com.dalrodex.servermod.game;

import com.dalrodex.md1api.registry.MCEntities;
import com.dalrodex.md1api.wrappers.IMCBlock;
import com.dalrodex.md1api.wrappers.IMCItem;
import com.dalrodex.servermod.api.BlockPlaces;
import com.dalrodex.servermod.api.TSListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3i;
import net.minecraft.world.GameType;
import net.minecraft.world.World;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;

/**
 * Class with helper functions to determine whether conditions have been met, for example whether a player is standing on a block or has broken a block.
 */
public class Conditions
{
	/**
	 * Reports whether someone in the current player group broke the given block during the event
	 * now being handled. Only the last caught event is examined, so this must be called while that
	 * event is current.
	 */
	public static boolean hasBrokenBlockAnywhere(IMCBlock blockToBreak)
	{
		List<EntityPlayer> players = GameManager.getLastPlayersUsed();
		boolean keepTry = false;
		// Check BreakEvents
		if (GameManager.getLastEventCaught() instanceof BlockEvent.BreakEvent)
		{
			BlockEvent.BreakEvent event = (BlockEvent.BreakEvent)GameManager.getLastEventCaught();
			if (players.contains(event.getPlayer()) && event.getState().func_177230_c() == blockToBreak.getBlock())
				return true;
		}
		// Left-clicks are checked as well because a block with a func_176195_g value of 0 breaks
		// in a single click. This path skips off-hand clicks and players with the creative flag
		// that inCreativeMode also reads.
		if (GameManager.getLastEventCaught() instanceof PlayerInteractEvent.LeftClickBlock)
		{
			PlayerInteractEvent.LeftClickBlock event = (PlayerInteractEvent.LeftClickBlock)GameManager.getLastEventCaught();
			if (event.getHand() == EnumHand.MAIN_HAND && !event.getEntityPlayer().field_71075_bZ.field_75098_d)
			{
				IBlockState state = event.getWorld().func_180495_p(event.getPos());
				// Gives false when block breaking is off and the block is not in
				// listBreakableBlocks, so a forbidden break never counts.
				if (!GameInfo.isCanBreakBlocks() && !GameInfo.listBreakableBlocks.contains(state.func_177230_c()))
					return false;
				if (state.func_177230_c() == blockToBreak.getBlock() && state.func_177230_c().func_176195_g(state, event.getWorld(), event.getPos()) == 0.0f && players.contains(event.getEntityPlayer()))
					return true;
			}
		}
		return false;
	}

	/**
	 * Any player in the group counts if the floored x and z match a spot and the floored bottom of
	 * their bounding box is from the spot's height up to 2 above it. For a spot at height 64, feet
	 * between 64.0 and 66.99 count.
	 */
	public static boolean isStandingOnBlock(String positionName)
	{
		List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
		List<EntityPlayer> players = GameManager.getLastPlayersUsed();
		for (EntityPlayer player : players)
		{
         for (BlockPos pos : listPos)
         {
            if (MathHelper.func_76128_c((double)player.field_70165_t) == pos.func_177958_n() && MathHelper.func_76128_c((double)player.field_70161_v) == pos.func_177952_p() && MathHelper.func_76128_c((double)player.func_174813_aQ().field_72338_b) >= pos.func_177956_o() && MathHelper.func_76128_c((double)player.func_174813_aQ().field_72338_b) <= pos.func_177956_o() + 2) // Second one for fence
					return true;
         }
      }
		return false;
	}

	/**
	 * Same position test as isStandingOnBlock, but the player also needs upward motion above 0.2,
	 * so a player standing still does not count.
	 */
	public static boolean isJumpingOnBlock(String positionName)
	{
		List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
		List<EntityPlayer> players = GameManager.getLastPlayersUsed();
      for (EntityPlayer player : players)
      {
         for (BlockPos pos : listPos)
         {
			if (MathHelper.func_76128_c((double)player.field_70165_t) == pos.func_177958_n() && MathHelper.func_76128_c((double)player.field_70161_v) == pos.func_177952_p() && MathHelper.func_76128_c((double)player.func_174813_aQ().field_72338_b) >= pos.func_177956_o() && MathHelper.func_76128_c((double)player.func_174813_aQ().field_72338_b) <= pos.func_177956_o() + 2 && player.field_70181_x > 0.2) // Second one for fence
	               return true;
         }
      }
		return false;
	}

	/**
	 * Same position test as isStandingOnBlock, but the player must also be sneaking.
	 */
	public static boolean isSneakingOnBlock(String positionName)
	{
		List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
		List<EntityPlayer> players = GameManager.getLastPlayersUsed();
      for (EntityPlayer player : players)
      {
         for (BlockPos pos : listPos)
         {
			if (MathHelper.func_76128_c((double)player.field_70165_t) == pos.func_177958_n() && MathHelper.func_76128_c((double)player.field_70161_v) == pos.func_177952_p() && MathHelper.func_76128_c((double)player.func_174813_aQ().field_72338_b) >= pos.func_177956_o() && MathHelper.func_76128_c((double)player.func_174813_aQ().field_72338_b) <= pos.func_177956_o() + 2 && player.func_70093_af()) // Second one for fence
	               return true;
         }
      }
		return false;
	}

	/**
	 * True only when the last event is a death of an entityClass instance, including subclasses,
	 * and the killer returned by func_76346_g is in the current group. Deaths with no source
	 * entity never count.
	 */
	public static boolean mobDestroyed(Class entityClass)
	{
		entityClass = MCEntities.convert(entityClass); // In case using a wrapper, making sure the generic mobs still are found
		/* Requires an EntityClass */

		if (GameManager.getLastEventCaught() instanceof LivingDeathEvent)
		{
			LivingDeathEvent event = (LivingDeathEvent)GameManager.getLastEventCaught();
			// Check that the player killed the mob
			if (event.getSource().func_76346_g() != null && entityClass.isAssignableFrom((event.getEntity()).getClass()))
				if (GameManager.getLastPlayersUsed().contains(event.getSource().func_76346_g()))
				{
					TSListener.peek(71, "first", entityClass, GameManager.getLastOwnerUsed());
					return true;
				}
		}
		return false;
	}

	/**
	 * Attributes are read in pairs: a WrapperAttrib followed by its number. A number that is not a
	 * Float, Double or Integer is compared as 0.0, and a WrapperAttrib in last place with no value
	 * is ignored. Every check must pass, and an empty list passes.
	 */
	public static boolean mobDestroyedWithAttribute(Class entityClass, Object... attributes)
	{
		entityClass = MCEntities.convert(entityClass); // In case using a wrapper, making sure the generic mobs still are found
		/* Attributes:
			String - the mob's name to look for
			SharedMonsterAttributes.WrapperAttrib, number - an attribute and the value it must have
		 */
		/* Requires an EntityClass */
		if (GameManager.getLastEventCaught() instanceof LivingDeathEvent)
		{
			LivingDeathEvent event = (LivingDeathEvent)GameManager.getLastEventCaught();
			// Check that the player killed the mob
			if (event.getSource().func_76346_g() != null && event.getEntity().getClass().isAssignableFrom(entityClass))
				if (GameManager.getLastPlayersUsed().contains(event.getSource().func_76346_g()))
					if (event.getEntity() instanceof EntityLivingBase)
					{
						// Check attribs
						boolean failedCheck = false;
						for (int i = 0; i < attributes.length; i++)
						{
							Object obj = attributes[i];
							if (obj instanceof SharedMonsterAttributes.WrapperAttrib)
							{
								IAttribute attribute = SharedMonsterAttributes.convert((SharedMonsterAttributes.WrapperAttrib)obj);
								if (i + 1 < attributes.length) // Get the value
								{
									double valueOfAttribute = 0.0d;
									if (attributes[i + 1] instanceof Float)
										valueOfAttribute = ((Float)attributes[i + 1]).floatValue();
									else if (attributes[i + 1] instanceof Double)
										valueOfAttribute = ((Double)attributes[i + 1]).doubleValue();
									else if (attributes[i + 1] instanceof Integer)
										valueOfAttribute = ((Integer)attributes[i + 1]).intValue();
									if (((EntityLivingBase)event.getEntity()).func_110148_a(attribute).func_111126_e() != valueOfAttribute)
										failedCheck = true;
								}
							}
							else if (obj instanceof String)
							{
								String name = (String)obj;
								// A String attribute must equal the mob's func_95999_t value
								// exactly.
								if (!event.getEntity().func_95999_t().equals(name))
									failedCheck = true;
							}
						}
						if (failedCheck)
							return false;
						return true;
					}
		}
		return false;
	}

	/**
	 * True only while the caught event is the death of a member of the current group.
	 */
	public static boolean playerDied()
	{
		if (GameManager.getLastEventCaught() instanceof LivingDeathEvent)
		{
			LivingDeathEvent event = (LivingDeathEvent)GameManager.getLastEventCaught();
			// Check that a player died
			if (GameManager.getLastPlayersUsed().contains(event.getEntity()))
			{
				TSListener.peek(73, "first", GameManager.getLastOwnerUsed());
				return true;
			}
		}
		return false;
	}

    public static EntityPlayer getPlayerDied()
    {
        if (GameManager.getLastEventCaught() instanceof LivingDeathEvent)
        {
            LivingDeathEvent event = (LivingDeathEvent)GameManager.getLastEventCaught();
            // Check that a player died
            if (GameManager.getLastPlayersUsed().contains(event.getEntity()))
            {
				TSListener.peek(73, "first", GameManager.getLastOwnerUsed());
                // The cast holds because the group list holds only players.
                return (EntityPlayer)event.getEntity();
            }
        }
        return null;
    }
	public static boolean hasKilledEnemyPlayer()
	{
		return (getKilledEnemyPlayer() != null);
	}

    public static EntityPlayer getKilledEnemyPlayer()
    {
        if (GameManager.getLastEventCaught() instanceof LivingDeathEvent)
        {
            LivingDeathEvent event = (LivingDeathEvent)GameManager.getLastEventCaught();
			return getPlayerIfEnemy(event.getSource().func_76346_g(), event.getEntity());
		}
		return null;
	}
	/**
	 * The killer must be in the current group and the victim must be a player. Teams are compared
	 * by identity. A player with no team is an enemy of everyone, so a teamless player killing
	 * themselves also counts.
	 */
	private static EntityPlayer getPlayerIfEnemy(Entity sourceEntity, Entity targetEntity)
	{
		if (sourceEntity != null && GameManager.getLastPlayersUsed().contains(sourceEntity))
        {
        	EntityPlayer sourcePlayer = ((EntityPlayer)sourceEntity);
        	TeamData sourceTeam = GameManager.getPlayersTeam(sourcePlayer);
        	if (targetEntity instanceof EntityPlayer)
        	{
        		EntityPlayer targetPlayer = ((EntityPlayer)targetEntity);
        		TeamData targetTeam = GameManager.getPlayersTeam(targetPlayer);
        		if (sourceTeam == null || targetTeam == null || sourceTeam != targetTeam)
        		{
        			return targetPlayer; // Enemy Killed
				}
			}
        }
		return null;
	}
	/*
			Only checks for main-hand right-clicks; sneaking isn't checked.
		*/
	public static boolean didRightClickBlock(String positionName)
	{
		List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
		if (GameManager.getLastEventCaught() instanceof PlayerInteractEvent.RightClickBlock)
		{
			PlayerInteractEvent.RightClickBlock event = (PlayerInteractEvent.RightClickBlock)GameManager.getLastEventCaught();
			if (event.getHand() == EnumHand.MAIN_HAND)
         {
            for (BlockPos pos : listPos)
            {
               if (event.getPos().func_177958_n() == pos.func_177958_n() && event.getPos().func_177952_p() == pos.func_177952_p() && event.getPos().func_177956_o() >= pos.func_177956_o() && GameManager.getLastPlayersUsed().contains(event.getEntityPlayer()))
                     return true;
            }
         }
		}
		return false;
	}
	/**
	 * A player counts as out if dead or in the lobby. An empty group counts as entirely dead.
	 */
	public static boolean isEntireGroupDead()
	{
		List<EntityPlayer> players = GameManager.getLastPlayersUsed();
		for (EntityPlayer player : players)
		{
			PlayerData data = GameManager.playerManager.getPlayerData(player);
			if (!player.field_70128_L && !data.inLobby)
				return false;
		}
		return true;
	}
	public static boolean isPlayerNearBlockPos(BlockPos pos, int radius)
	{
		return isGroupInArea(pos, radius, false);
	}
	public static boolean isTeamNearBlockPos(BlockPos pos, int radius)
	{
		return isGroupInArea(pos, radius, true);
	}
	public static boolean isPlayerNear(String positionName, int radius)
	{
		return isGroupInArea(positionName, radius, false);
	}
	public static boolean isTeamNear(String positionName, int radius)
	{
		return isGroupInArea(positionName, radius, true);
	}
	/**
	 * A player counts as in range of a spot by straight-line distance: with radius 3, a player 2
	 * blocks across and 2 up is about 2.83 away and counts. With needAll, every player must be in
	 * range of every named spot. Otherwise one player near any spot is enough. With no players, or
	 * no spots, needAll gives true and the other mode gives false.
	 */
	public static boolean isGroupInArea(String positionName, int radius, boolean needAll)
	{
		boolean atLeastOneIn = false;
		boolean allIn = true;
		List<EntityPlayer> players = GameManager.getLastPlayersUsed();
		List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
      for (BlockPos pos : listPos)
      {
         for (EntityPlayer player : players)
         {
            if (Math.sqrt(player.func_174818_b(pos)) > radius)
               allIn = false;
            else
               atLeastOneIn = true;
         }
      }
		if (needAll)
			return allIn;
		return atLeastOneIn;
	}
	private static boolean isGroupInArea(BlockPos pos, int radius, boolean needAll)
	{
		boolean atLeastOneIn = false;
		boolean allIn = true;
		List<EntityPlayer> players = GameManager.getLastPlayersUsed();
      for (EntityPlayer player : players)
      {
         if (Math.sqrt(player.func_174818_b(pos)) > radius)
            allIn = false;
         else
            atLeastOneIn = true;
      }
		if (needAll)
			return allIn;
		return atLeastOneIn;
	}
   /*
       Assumes one chest and no double chest.
    */
	public static boolean doesChestContain(String positionName, IMCItem item)
	{
		// All world lookups in this class read dimension 0.
		World world = DimensionManager.getWorld(0);
		List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
		for (BlockPos pos : listPos)
		{
			Block block = world.func_180495_p(pos).func_177230_c();
			// Climbs from the spot until a field_150486_ae block is found or height 256 is
			// reached. Only the first chest found is checked, and later spots are not looked at.
			while (block != Blocks.field_150486_ae && pos.func_177956_o() < 256)
			{
				pos = pos.func_177982_a(0, 1, 0);
				block = world.func_180495_p(pos).func_177230_c();
			}
			if (world.func_180495_p(pos).func_177230_c() == Blocks.field_150486_ae)
			{
				TileEntityChest chest = (TileEntityChest) world.func_175625_s(pos);
				/* What is in the Chest */
				boolean hasItem = false;
				for (int i = 0; i < chest.func_70302_i_(); i++)
				{
					ItemStack stack = chest.func_70301_a(i);
					if (!stack.func_190926_b() && stack.func_77973_b() == item.getItem())
					{
						hasItem = true;
					}
				}
				return hasItem;
			}
		}
		return false;
	}

	/**
	 * True if the block appears anywhere in the column from the spot up to height 256.
	 */
	public static boolean isBlockAtPos(String positionName, IMCBlock block)
	{
		World world = DimensionManager.getWorld(0);
		List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
		for (BlockPos pos : listPos)
		{
			Block blockFind = world.func_180495_p(pos).func_177230_c();
			while (blockFind != block.getBlock() && pos.func_177956_o() < 256)
			{
				pos = pos.func_177982_a(0, 1, 0);
				blockFind = world.func_180495_p(pos).func_177230_c();
			}
			if (world.func_180495_p(pos).func_177230_c() == block.getBlock())
			{
				return true;
			}
		}
		return false;
	}

	public static boolean isMobInArea(String positionName, Class entityClass, int range)
	{
		entityClass = MCEntities.convert(entityClass);
		World world = DimensionManager.getWorld(0);
		List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
		int returnVal = 0;
		for (BlockPos pos : listPos)
		{
			// The box is a single point at the block's minimum corner grown by range on every
			// axis. For pos (10,64,10) and range 3 it spans 7 to 13, 61 to 67, 7 to 13.
			AxisAlignedBB axis = new AxisAlignedBB(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p()).func_72314_b(range, range, range);
			List listEntities = world.func_72872_a(entityClass, axis);
			if (listEntities.size() > 0)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Live arrows found are removed, so each arrow is counted only once. The first spot holding
	 * any arrows decides the result, even if all of them are already dead.
	 */
	public static boolean isArrowInArea(String positionName, int range)
	{
		World world = DimensionManager.getWorld(0);
		List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
		int returnVal = 0;
		for (BlockPos pos : listPos)
		{
			AxisAlignedBB axis = new AxisAlignedBB(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p()).func_72314_b(range, range, range);
			List listEntities = world.func_72872_a(EntityArrow.class, axis);
			if (listEntities.size() > 0)
			{
				boolean foundAlive = false;
				for (Object obj : listEntities)
				{
					if (obj instanceof Entity && !((Entity)obj).field_70128_L)
					{
						foundAlive = true;
						((Entity)obj).func_70106_y(); // Remove the arrow once it has been found
					}
				}
				return foundAlive;
			}
		}
		return false;
	}

	public static boolean isMobInAreaWithAttributes(String positionName, Class entityClass, int range, SharedMonsterAttributes.WrapperAttrib attribute, float valueOfAttribute)
	{
		entityClass = MCEntities.convert(entityClass);
		IAttribute mcAttribute = SharedMonsterAttributes.convert(attribute);
		World world = DimensionManager.getWorld(0);
		List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
		int returnVal = 0;
		for (BlockPos pos : listPos)
		{
			AxisAlignedBB axis = new AxisAlignedBB(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p()).func_72314_b(range, range, range);
			List listEntities = world.func_72872_a(entityClass, axis);
			for (Object entity : listEntities)
			{
				if (entity instanceof EntityLivingBase && ((EntityLivingBase)entity).func_110148_a(mcAttribute).func_111126_e() == valueOfAttribute)
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * The world advances 20 ticks per second, so with seconds = 5 this is true on ticks that are
	 * multiples of 100. It is true on that single tick only, so it must be polled every tick. Zero
	 * seconds throws ArithmeticException.
	 */
	public static boolean secondsGoneBy(int seconds)
	{
		TSListener.peek(41, seconds);
		TSListener.peek(51, seconds);
		World world = DimensionManager.getWorld(0);
		return world.func_82737_E() % (20 * seconds) == 0;
	}

	public static boolean secondsGoneByForEnum(int seconds, Enum enumToUse)
	{
		int ticks = 20 * seconds;
		return isTimerAtZero(enumToUse, ticks);
	}

	/**
	 * The first call for an enum stores val as both the value and the rate and returns false. When
	 * the stored value reads 0, it is reset to val and true is returned once. This method never
	 * counts the value down.
	 */
	private static boolean isTimerAtZero(Enum enumSelect, int val)
	{
		HashMap<Enum, Integer> listTimersVal = new HashMap<Enum, Integer>();
		HashMap<Enum, Integer> listTimersRate = new HashMap<Enum, Integer>();
		if (GameManager.getLastOwnerUsed() instanceof TeamData)
		{
			listTimersVal = ((TeamData)GameManager.getLastOwnerUsed()).listTimersVal;
			listTimersRate = ((TeamData)GameManager.getLastOwnerUsed()).listTimersRate;
		}
		else if (GameManager.getLastOwnerUsed() instanceof PlayerData)
		{
			listTimersVal = ((PlayerData)GameManager.getLastOwnerUsed()).listTimersVal;
			listTimersRate = ((PlayerData)GameManager.getLastOwnerUsed()).listTimersRate;
		}
		if (!listTimersVal.containsKey(enumSelect))
		{
			listTimersVal.put(enumSelect, val);
			listTimersRate.put(enumSelect, val);
			return false;
		}
		boolean atZero = listTimersVal.get(enumSelect).intValue() == 0;
		if (atZero)
			listTimersVal.put(enumSelect, val);
		return atZero;
	}

	public static boolean cheatEntered(String cheatName)
	{
		// Prefix match, so the last cheat only has to begin with cheatName.
		if (GameManager.getLastCheatUsed().startsWith(cheatName))
		{
			TSListener.peek(113, "first", GameManager.getLastOwnerUsed(), cheatName);
			return true;
		}
		return false;
	}

    /**
     * Only the first player in the group is checked.
     */
    public static boolean inCreativeMode()
    {
        if (GameManager.getLastPlayersUsed().size() > 0)
        {
        	if (((EntityPlayer)GameManager.getLastPlayersUsed().get(0)).field_71075_bZ.field_75098_d)
        		return true;
        }
        return false;
    }

	/**
	 * Reads the spot itself rather than the spot above, moves 3 down, then accepts feet from that
	 * height down to 5 lower. For a spot at 70, floored feet from 62 to 67 count.
	 */
	public static boolean isStandingUnderBlock(String positionName)
	{
		List<BlockPos> listPos = BlockPlaces.getBlockSpot(positionName);
		List<EntityPlayer> players = GameManager.getLastPlayersUsed();
         for (EntityPlayer player : players)
         {
            for (BlockPos pos : listPos)
            {
               Vec3i vec = new Vec3i(0,-3,0);
               pos = pos.func_177971_a(vec);
				if (MathHelper.func_76128_c((double)player.field_70165_t) == pos.func_177958_n() && MathHelper.func_76128_c((double)player.field_70161_v) == pos.func_177952_p() && MathHelper.func_76128_c((double)player.func_174813_aQ().field_72338_b) <= pos.func_177956_o() && MathHelper.func_76128_c((double)player.func_174813_aQ().field_72338_b) >= pos.func_177956_o() - 5)
					return true;
			}
		}
		return false;
	}
	/**
	 * Checks if a mob is standing on a block, equivalent to <code>isStandingOnBlock</code>, but for an entity, the mob can be moving on their own, but the block checked is to stand
	 * directly on top of the block.
	 * @param positionName The block to check is standing on top of.
	 * @param entityClass The entity to look for.
     * @return boolean to say whether entity is standing on block
	 */
	public static boolean isMobStandingOnBlock(String positionName, Class entityClass)
	{
		entityClass = MCEntities.convert(entityClass);
		World world = DimensionManager.getWorld(0);
		List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
		// Candidates come from a box 3 around the spot. The mob's feet may sit anywhere from the
		// spot's height up to the top of that box.
		int findRange = 3;
		for (BlockPos pos : listPos)
		{
			AxisAlignedBB axis = new AxisAlignedBB(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p()).func_72314_b(findRange, findRange, findRange);
			List listEntities = world.func_72872_a(entityClass, axis);
			if (listEntities.size() > 0)
			{
				for (Object obj : listEntities)
				{
					Entity ent = (Entity)obj;
					// Check if touching block or higher
					if (MathHelper.func_76128_c((double)ent.field_70165_t) == pos.func_177958_n() && MathHelper.func_76128_c((double)ent.field_70161_v) == pos.func_177952_p() && MathHelper.func_76128_c((double)ent.func_174813_aQ().field_72338_b) >= pos.func_177956_o())
						return true;
				}
			}
		}
		return false;
	}
	/*
		Returns true if a block was newly placed at the named position
	 */
	public static boolean didPlaceBlockOn(String positionName)
	{
		return didPlaceSpecificBlockOn(positionName, null);
	}

	/**
	 * Each spot keeps two entries in the owner's "cache" tag: a placed flag and a cached height. A
	 * cached height of 0 reads as unset, so a spot at height 0 is scanned again on every call. A
	 * placed flag is never cleared here, so each spot counts only once.
	 */
	public static boolean didPlaceSpecificBlockOn(String positionName, IMCBlock block)
	{
		World world = DimensionManager.getWorld(0);
		NBTTagCompound nbtOwner = GameManager.getLastOwnerUsed().getOwnerNBT();
		NBTTagCompound nbtCache = nbtOwner.func_74775_l("cache");
		List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
		boolean returnVal = false;
		for (BlockPos pos : listPos)
		{
			String tagName = positionName + " placed " + pos.toString();
			String tagNameCache = positionName + " placedCache " + pos.toString();
			boolean placed = nbtCache.func_74767_n(tagName);
			int yVal = nbtCache.func_74762_e(tagNameCache);
			// If this is first loop, find the y value instantly to check next time
			if (yVal == 0)
			{
				Block blockz = world.func_180495_p(pos).func_177230_c();
				// The first scan caches the height of the first field_150350_a block above the
				// spot. Later calls look only at that height.
				while (blockz != Blocks.field_150350_a && pos.func_177956_o() < 256)
				{
					pos = pos.func_177982_a(0, 1, 0);
					blockz = world.func_180495_p(pos).func_177230_c();
				}
				nbtCache.func_74768_a(tagNameCache, pos.func_177956_o());
			}
			else
			{
				pos = new BlockPos(pos.func_177958_n(), yVal, pos.func_177952_p());
			}
			Block checkBlock = world.func_180495_p(pos).func_177230_c();
			// Didn't place this block yet, so it counts!
			if ((block != null && checkBlock == block.getBlock() || block == null && checkBlock != Blocks.field_150350_a) && !placed)
			{
				// There was a block at this point they placed
				// Record that this block was just placed to check it later, prevent duplicates
				nbtCache.func_74757_a(tagName, true);
				returnVal = true;
				// Stops after the first newly placed spot, so at most one spot is marked per call.
				break;
			}
		}
		// Writes the tag back so that a cache newly made by func_74775_l is kept on the owner.
		nbtOwner.func_74782_a("cache", nbtCache);
		return returnVal;
	}

	/**
	 * Get amount of items in the chests at the named position.
	 */
	public static int getChestCount(String positionName)
	{
		World world = DimensionManager.getWorld(0);
		List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
		int chestStackCount = 0;
		for (BlockPos pos : listPos)
		{
			Block block = world.func_180495_p(pos).func_177230_c();
			while (block != Blocks.field_150486_ae && pos.func_177956_o() < 256)
			{
				pos = pos.func_177982_a(0, 1, 0);
				block = world.func_180495_p(pos).func_177230_c();
			}
			if (world.func_180495_p(pos).func_177230_c() == Blocks.field_150486_ae)
			{
				TileEntityChest chest = (TileEntityChest) world.func_175625_s(pos);
				/* What is in the Chest */
				for (int i = 0; i < chest.func_70302_i_(); i++)
				{
					ItemStack stack = chest.func_70301_a(i);
					if (!stack.func_190926_b())
						chestStackCount += stack.func_190916_E();
				}
			}
		}
		TSListener.peek(52, chestStackCount);
		return chestStackCount;
	}

	/**
	 * Checks if the players' inventories have just grown to the given count of a block.
	 */
	public static boolean blocksInInventory(IMCBlock blockToFind, int count)
	{
		// Converts the block to its item form and uses the item rules.
		return itemsInInventory(new Item(net.minecraft.item.Item.func_150898_a(blockToFind.getBlock())), count);
	}
	// True only when the count has increased since the last check and now equals the given count
	public static boolean itemsInInventory(IMCItem itemToFind, int count)
	{
		World world = DimensionManager.getWorld(0);
		NBTTagCompound nbtOwner = GameManager.getLastOwnerUsed().getOwnerNBT();
		NBTTagCompound nbtCache = nbtOwner.func_74775_l("cache");
		String tagName = GameManager.getLastOwnerUsed().toString() + " count " + itemToFind.getItem().func_77658_a();
		int lastCount = nbtCache.func_74762_e(tagName);
		int curCount = 0;
		List<EntityPlayer> players = GameManager.getLastPlayersUsed();
		for (EntityPlayer player : players)
		{
			for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++)
			{
				ItemStack stack = player.field_71071_by.func_70301_a(i);
				if (!stack.func_190926_b() && stack.func_77973_b() == itemToFind.getItem())
					curCount += stack.func_190916_E();
			}
		}
		// Store it
		nbtCache.func_74768_a(tagName, curCount);
		nbtOwner.func_74782_a("cache", nbtCache);
		// See if they've incremented their count
		if (curCount > lastCount && curCount == count)
		{
			int diffCount = curCount - lastCount;
			TSListener.peek(110, itemToFind);
			return true;
		}
		return false;
	}

    public static int getMobCount(String positionName, int range, Class entityClass)
	{
		entityClass = MCEntities.convert(entityClass);
		World world = DimensionManager.getWorld(0);
		List<Object> listEntities = new ArrayList<Object>();
		List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
		for (BlockPos pos : listPos)
		{
			AxisAlignedBB axis = new AxisAlignedBB(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p()).func_72314_b(range, range, range);
			// Watch out for duplicates
			List entities = world.func_72872_a(entityClass, axis);
			for (Object obj : entities)
			{
				if (!listEntities.contains(obj))
					listEntities.add(obj);
			}
		}
		return listEntities.size();
	}

    /**
     * Needs exactly one player in the group. Any other known player who is present, not dead, not
     * in the lobby and not a spectator makes this false.
     */
    public static boolean isPlayerLastAlive()
	{
		List<EntityPlayer> players = GameManager.getLastPlayersUsed();
		if (players.size() != 1)
			return false;
		EntityPlayer playerToCheck = players.get(0);
		PlayerData thisPlayerData = GameManager.playerManager.getPlayerData(playerToCheck);

		// Check that this player is still in the game
		for (PlayerData player : GameManager.playerManager.listPlayers())
		{
			if (player.getPlayerObject() != null && thisPlayerData != player)
			{
				// Checks if the other players are spectators rather than playing.
				if (!player.getPlayerObject().field_70128_L && !player.inLobby && player.getPlayerObject().field_71134_c.func_73081_b() != GameType.SPECTATOR)
				{
					return false; // They are alive!
				}
			}
		}
		return true; // Is last player
    }

	/**
	 * Cancels an item toss, passing in the item to look for in the item stack.
     * @param itemAndMetadata item then amount then metadata
     */
	public static boolean didPlayerTossItem(Object... itemAndMetadata)
	{
		try
		{
			if (!(GameManager.getLastEventCaught() instanceof ItemTossEvent))
				return false;
			ItemTossEvent event = (ItemTossEvent)GameManager.getLastEventCaught();
			ItemStack itemStack = null;
			if (itemAndMetadata[0] instanceof IMCItem)
				itemStack = new ItemStack(((IMCItem)itemAndMetadata[0]).getItem());
			else if (itemAndMetadata[0] instanceof IMCBlock)
				itemStack = new ItemStack(((IMCBlock)itemAndMetadata[0]).getBlock());
			boolean metaUsed = false;
			if (itemAndMetadata.length > 2)
			{
				itemStack.func_190920_e((Integer)itemAndMetadata[1]);
				itemStack.func_77964_b((Integer)itemAndMetadata[2]);
				metaUsed = true;
			}
			else if (itemAndMetadata.length > 1)
			{
				itemStack.func_190920_e((Integer)itemAndMetadata[1]);
			}
			if (event.getEntityItem().func_92059_d().func_77973_b() != null && event.getEntityItem().func_92059_d().func_77973_b() == itemStack.func_77973_b())
			{
				if (!metaUsed || metaUsed && event.getEntityItem().func_92059_d().func_77952_i() == itemStack.func_77952_i())
				{
					// Meta Match
					event.setCanceled(true);
					return true; // Tossed the item, the toss has been cancelled.
				}
			}
		} catch (Exception e)
		{
			GameManager.logException(e);
		}
		return false;
	}
    
    public static boolean playerLeft()
    {
    	return (getPlayerLeft() != null);
    }

	public static EntityPlayer getPlayerLeft()
	{
		// Counts only when the player logging out is in the current group.
		if (GameManager.getLastEventCaught() instanceof PlayerEvent.PlayerLoggedOutEvent)
		{
			PlayerEvent.PlayerLoggedOutEvent event = (PlayerEvent.PlayerLoggedOutEvent)GameManager.getLastEventCaught();
			if (GameManager.getLastPlayersUsed().contains(event.player))
				return event.player;
		}
		return null;
	}
}
