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
 * Every check here reads state that GameManager set before the call: the last event caught, the
 * last players used and the last owner. A result is only meaningful right after that state is set,
 * and a check that does not match the current event type returns false or null.
 */
/**
 * Class with helper functions to determine whether conditions have been met, for example whether a player is standing on a block or has broken a block.
 */
public class Conditions {

    /*
     Checks for block broken anywhere
     */
    /**
     * Reports whether someone in the current player group broke the given block during the event
     * now being handled. Only the last caught event is examined, so this must be called while that
     * event is current.
     */
    public static boolean hasBrokenBlockAnywhere(IMCBlock blockToBreak) {
        List<EntityPlayer> players = GameManager.getLastPlayersUsed();

        boolean keepTry = false;

        // Check BreakEvents
        if (GameManager.getLastEventCaught() instanceof BlockEvent.BreakEvent) {
            BlockEvent.BreakEvent event = (BlockEvent.BreakEvent) GameManager.getLastEventCaught();
            if (players.contains(event.getPlayer())) {
                if (event.getState().getBlock() == blockToBreak.getBlock()) {
                    return true;
                }
            }
        }

        /*
         Checks for clicking on soft blocks instead
         */
        // Left-clicks are checked as well because a block with a getBlockHardness value of 0 breaks
        // in a single click. This path skips off-hand clicks and players with the creative flag
        // that inCreativeMode also reads.
        if (GameManager.getLastEventCaught() instanceof PlayerInteractEvent.LeftClickBlock) {
            PlayerInteractEvent.LeftClickBlock event = (PlayerInteractEvent.LeftClickBlock) GameManager.getLastEventCaught();
            // Off-hand clicks and creative players are ignored on this path.
            if (event.getHand() == EnumHand.MAIN_HAND && !event.getEntityPlayer().capabilities.isCreativeMode) {
                IBlockState state = event.getWorld().getBlockState(event.getPos());
                // When breaking is disabled and the block is not in the breakable list, a click
                // does not count.
                // Gives false when block breaking is off and the block is not in
                // listBreakableBlocks, so a forbidden break never counts.
                if (!GameManager.gameInfo.isCanBreakBlocks() && !GameManager.gameInfo.listBreakableBlocks.contains(state.getBlock())) {
                    return false;
                }

                if (state.getBlock() == blockToBreak.getBlock()) {
                    keepTry = true;
                }

                // A block with zero hardness counts as broken on a left-click alone.
                if (keepTry && state.getBlock().getBlockHardness(state, event.getWorld(), event.getPos()) == 0.0F) {
                    if (players.contains(event.getEntityPlayer())) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /*
    Checks if player is standing on a block
     */
    /**
     * Any player in the group counts if the floored x and z match a spot and the floored bottom of
     * their bounding box is from the spot's height up to 2 above it. For a spot at height 64, feet
     * between 64.0 and 66.99 count.
     */
    public static boolean isStandingOnBlock(String positionName) {
        List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
        List<EntityPlayer> players = GameManager.getLastPlayersUsed();
        for (EntityPlayer player : players) {
            for (BlockPos pos : listPos) {
                if (MathHelper.floor(player.posX) == pos.getX() && MathHelper.floor(player.posZ) == pos.getZ()) {
                    // The floored feet height must be within the spot's Y to Y + 2. For example,
                    // spot Y 64 and feet at 65.5 floor to 65, which matches.
                    if (MathHelper.floor(player.getEntityBoundingBox().minY) >= pos.getY() && MathHelper.floor(player.getEntityBoundingBox().minY) <= pos.getY() + 2) { // Second one for fence
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /*
     Checks if player is jumping on top of a block
     */
    /**
     * Same position test as isStandingOnBlock, but the player also needs upward motion above 0.2,
     * so a player standing still does not count.
     */
    public static boolean isJumpingOnBlock(String positionName) {
        List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
        List<EntityPlayer> players = GameManager.getLastPlayersUsed();
        for (EntityPlayer player : players) {
            for (BlockPos pos : listPos) {
                if (MathHelper.floor(player.posX) == pos.getX() && MathHelper.floor(player.posZ) == pos.getZ()) {
                    if (MathHelper.floor(player.getEntityBoundingBox().minY) >= pos.getY() && MathHelper.floor(player.getEntityBoundingBox().minY) <= pos.getY() + 2) { // Second one for fence
                        // Only an upward speed above 0.2 counts as a jump.
                        if (player.motionY > 0.2) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    /*
     Checks if player is sneaking on top of a block
     */
    /**
     * Same position test as isStandingOnBlock, but the player must also be sneaking.
     */
    public static boolean isSneakingOnBlock(String positionName) {
        List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
        List<EntityPlayer> players = GameManager.getLastPlayersUsed();
        for (EntityPlayer player : players) {
            for (BlockPos pos : listPos) {
                if (MathHelper.floor(player.posX) == pos.getX() && MathHelper.floor(player.posZ) == pos.getZ()) {
                    if (MathHelper.floor(player.getEntityBoundingBox().minY) >= pos.getY() && MathHelper.floor(player.getEntityBoundingBox().minY) <= pos.getY() + 2) { // Second one for fence
                        if (player.isSneaking()) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    /*
    Checks if mob has been destroyed
     */
    /**
     * True only when the last event is a death of an entityClass instance, including subclasses,
     * and the killer returned by getEntity is in the current group. Deaths with no source
     * entity never count.
     */
    public static boolean mobDestroyed(Class entityClass) {
        entityClass = MCEntities.convert(entityClass); // In case using a wrapper, making sure the generic mobs still are found
        /* Requires an EntityClass */
        if (GameManager.getLastEventCaught() instanceof LivingDeathEvent) {
            LivingDeathEvent event = (LivingDeathEvent) GameManager.getLastEventCaught();

            // Check that the player killed the mob
            if (event.getSource().getEntity() != null) {
                // Subclasses of entityClass count as a match.
                if (entityClass.isAssignableFrom(event.getEntity().getClass())) {

                    if (GameManager.getLastPlayersUsed().contains(event.getSource().getEntity())) {
                        TSListener.peek(71, "first", entityClass, GameManager.getLastOwnerUsed());
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /*
    Checks if mob has been destroyed with certain attributes
    Parameter:
    Object... attributes - Attribute, Level of Attribute, Name of Custom Name Tag
     */
    /**
     * Attributes are read in pairs: a WrapperAttrib followed by its number. A number that is not a
     * Float, Double or Integer is compared as 0.0, and a WrapperAttrib in last place with no value
     * is ignored. Every check must pass, and an empty list passes.
     */
    public static boolean mobDestroyedWithAttribute(Class entityClass, Object... attributes) {
        entityClass = MCEntities.convert(entityClass); // In case using a wrapper, making sure the generic mobs still are found
        /* Attributes:
            String - the mob's name to look for
            SharedMonsterAttributes.WrapperAttrib, number - an attribute and the value it must have
         */
        /* Requires an EntityClass */
        if (GameManager.getLastEventCaught() instanceof LivingDeathEvent) {
            LivingDeathEvent event = (LivingDeathEvent) GameManager.getLastEventCaught();

            // Check that the player killed the mob
            if (event.getSource().getEntity() != null) {
                // The killed entity's runtime class must be entityClass or a subclass of it.
                if (!entityClass.isAssignableFrom(event.getEntity().getClass())) {
                    return false;
                }

                if (GameManager.getLastPlayersUsed().contains(event.getSource().getEntity())) {
                    if (event.getEntity() instanceof EntityLivingBase) {
                        // Check attribs
                        boolean failedCheck = false;

                        // The arguments are read in order. An attribute is compared with the next
                        // element, and a String is compared with the custom name tag. Every pair
                        // must match; for example (attr, 20, "Bob") needs the attribute to equal
                        // exactly 20.0 and the name to be "Bob". A value that is not Float, Double
                        // or Integer compares as 0.0. A trailing attribute with no value is
                        // skipped. Empty arguments return true.
                        for (int i = 0; i < attributes.length; i++) {
                            Object obj = attributes[i];

                            if (obj instanceof SharedMonsterAttributes.WrapperAttrib) {
                                IAttribute attribute = SharedMonsterAttributes.convert((SharedMonsterAttributes.WrapperAttrib) obj);
                                if (i + 1 < attributes.length) { // Get the value
                                    double valueOfAttribute = 0.0D;
                                    if (attributes[i + 1] instanceof Float) {
                                        valueOfAttribute = (float) attributes[i + 1];
                                    } else if (attributes[i + 1] instanceof Double) {
                                        valueOfAttribute = (double) attributes[i + 1];
                                    } else if (attributes[i + 1] instanceof Integer) {
                                        valueOfAttribute = (int) attributes[i + 1];
                                    }
                                    if (((EntityLivingBase) event.getEntity()).getEntityAttribute(attribute).getAttributeValue() != valueOfAttribute) {
                                        failedCheck = true;
                                    }
                                }
                            } else if (obj instanceof String) {
                                String name = (String) obj;
                                // A String attribute must equal the mob's getCustomNameTag value
                                // exactly.
                                if (!event.getEntity().getCustomNameTag().equals(name)) {
                                    failedCheck = true;
                                }
                            }
                        }

                        if (failedCheck) {
                            return false;
                        } else {
                            return true;
                        }

                    }
                }
            }
        }

        return false;
    }

    /*
    Checks if a player of the current team has died
     */
    /**
     * True only while the caught event is the death of a member of the current group.
     */
    public static boolean playerDied() {
        // Check that a player died
        return getPlayerDied() != null;
    }

    /*
    Returns player of current team that has died
     */
    public static EntityPlayer getPlayerDied() {
        if (GameManager.getLastEventCaught() instanceof LivingDeathEvent) {
            LivingDeathEvent event = (LivingDeathEvent) GameManager.getLastEventCaught();
            // Check that a player died
            if (GameManager.getLastPlayersUsed().contains(event.getEntity())) {
                TSListener.peek(73, "first", GameManager.getLastOwnerUsed());
                // The cast holds because the group list holds only players.
                return (EntityPlayer) event.getEntity();
            }
        }

        return null;
    }


    /*
    Checks if player has killed a member of another team
     */
    public static boolean hasKilledEnemyPlayer() {
        return getKilledEnemyPlayer() != null;
    }

    /*
    Returns an enemy player
     */
    public static EntityPlayer getKilledEnemyPlayer() {
        if (GameManager.getLastEventCaught() instanceof LivingDeathEvent) {
            LivingDeathEvent event = (LivingDeathEvent) GameManager.getLastEventCaught();
            return getPlayerIfEnemy(event.getSource().getEntity(), event.getEntity());
        }

        return null;
    }

    /**
     * The killer must be in the current group and the victim must be a player. Teams are compared
     * by identity. A player with no team is an enemy of everyone, so a teamless player killing
     * themselves also counts.
     */
    private static EntityPlayer getPlayerIfEnemy(Entity sourceEntity, Entity targetEntity) {
        if (sourceEntity != null && GameManager.getLastPlayersUsed().contains(sourceEntity)) {
            EntityPlayer sourcePlayer = (EntityPlayer) sourceEntity;
            TeamData sourceTeam = GameManager.getPlayersTeam(sourcePlayer);
            if (targetEntity instanceof EntityPlayer) {
                EntityPlayer targetPlayer = (EntityPlayer) targetEntity;
                TeamData targetTeam = GameManager.getPlayersTeam(targetPlayer);
                // The target counts as an enemy unless both teams are known and are the same
                // object. A player with no team therefore counts as an enemy, including a teamless
                // player killing themself.
                if (!(sourceTeam != null && targetTeam != null && sourceTeam == targetTeam)) {
                    return targetPlayer; // Enemy Killed
                }
            }
        }

        return null;
    }

    /*
    Checks if player right-clicked a specific block
     */
    /*
        Only checks for main-hand right-clicks; sneaking isn't checked.
     */
    public static boolean didRightClickBlock(String positionName) {
        List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
        if (GameManager.getLastEventCaught() instanceof PlayerInteractEvent.RightClickBlock) {
            PlayerInteractEvent.RightClickBlock event = (PlayerInteractEvent.RightClickBlock) GameManager.getLastEventCaught();
            if (event.getHand() == EnumHand.MAIN_HAND) {
                for (BlockPos pos : listPos) {
                    if (event.getPos().getX() == pos.getX() && event.getPos().getZ() == pos.getZ()) {
                        // Any height at or above the spot in the same column counts.
                        if (event.getPos().getY() >= pos.getY()) {
                            if (GameManager.getLastPlayersUsed().contains(event.getEntityPlayer())) {
                                return true;
                            }
                        }
                    }
                }
            }
        }

        return false;
    }

    /*
    Checks if all members of a group are dead
     */
    /**
     * A player counts as out if dead or in the lobby. An empty group counts as entirely dead.
     */
    public static boolean isEntireGroupDead() {
        List<EntityPlayer> players = GameManager.getLastPlayersUsed();
        for (EntityPlayer player : players) {
            PlayerData data = GameManager.playerManager.getPlayerData(player);
            // Players in the lobby count as dead. An empty group returns true.
            if (!player.isDead && !data.inLobby) {
                return false;
            }
        }

        return true;
    }

    /*
    Checks if player has gone near specific location
     */
    public static boolean isPlayerNearBlockPos(BlockPos pos, int radius) {
        return isGroupInArea(pos, radius, false);
    }

    /*
    Checks if team has gone near specific location
     */
    public static boolean isTeamNearBlockPos(BlockPos pos, int radius) {
        return isGroupInArea(pos, radius, true);
    }

    /*
    Checks if player has gone near specific location
     */
    public static boolean isPlayerNear(String positionName, int radius) {
        return isGroupInArea(positionName, radius, false);
    }

    /*
    Checks if team has gone near specific location
     */
    public static boolean isTeamNear(String positionName, int radius) {
        return isGroupInArea(positionName, radius, true);
    }

    /*
    Checks if a player/team has gone near specific location
     */
    /**
     * A player counts as in range of a spot by straight-line distance: with radius 3, a player 2
     * blocks across and 2 up is about 2.83 away and counts. With needAll, every player must be in
     * range of every named spot. Otherwise one player near any spot is enough. With no players, or
     * no spots, needAll gives true and the other mode gives false.
     */
    public static boolean isGroupInArea(String positionName, int radius, boolean needAll) {
        boolean atLeastOneIn = false;
        boolean allIn = true;
        List<EntityPlayer> players = GameManager.getLastPlayersUsed();
        List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
        // With needAll, every player must be within radius of every spot, not just one of them.
        // Without it, any player near any spot is enough. Empty spot or player lists make needAll
        // true and the any-player form false. For example, radius 5 and an offset of (3, 4, 0)
        // gives a distance of exactly 5, which counts as inside.
        for (BlockPos pos : listPos) {
            for (EntityPlayer player : players) {
                if (Math.sqrt(player.getDistanceSq(pos)) > radius) {
                    allIn = false;
                } else {
                    atLeastOneIn = true;
                }
            }
        }

        if (needAll) {
            return allIn;
        } else {
            return atLeastOneIn;
        }
    }

    /*
    Checks if a player/team has gone near specific location
     */
    private static boolean isGroupInArea(BlockPos pos, int radius, boolean needAll) {
        boolean atLeastOneIn = false;
        boolean allIn = true;
        List<EntityPlayer> players = GameManager.getLastPlayersUsed();
        for (EntityPlayer player : players) {
            if (Math.sqrt(player.getDistanceSq(pos)) > radius) {
                allIn = false;
            } else {
                atLeastOneIn = true;
            }
        }

        if (needAll) {
            return allIn;
        } else {
            return atLeastOneIn;
        }
    }

    /*
    Checks if the chest at a position contains a specific item
     */
    /*
        Assumes one chest and no double chest.
     */
    public static boolean doesChestContain(String positionName, IMCItem item) {
        // Only dimension 0 is searched.
        // All world lookups in this class read dimension 0.
        World world = DimensionManager.getWorld(0);
        List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
        for (BlockPos pos : listPos) {
            Block block = world.getBlockState(pos).getBlock();
            // The scan climbs the column until it finds a chest or reaches y 256. The method
            // returns after the first spot where a chest is found, so later spots are not checked.
            // Climbs from the spot until a CHEST block is found or height 256 is
            // reached. Only the first chest found is checked, and later spots are not looked at.
            while (block != Blocks.CHEST && pos.getY() < 256) {
                pos = pos.add(0, 1, 0);
                block = world.getBlockState(pos).getBlock();
            }

            if (world.getBlockState(pos).getBlock() == Blocks.CHEST) {
                TileEntityChest chest = (TileEntityChest) world.getTileEntity(pos);
                /* What is in the Chest */
                boolean hasItem = false;
                for (int i = 0; i < chest.getSizeInventory(); i++) {
                    ItemStack stack = chest.getStackInSlot(i);
                    if (!stack.isEmpty()) {
                        if (stack.getItem() == item.getItem()) {
                            hasItem = true;
                        }
                    }

                }
                return hasItem;
            }
        }

        return false;
    }

    /*
    Checks if block is at position, roughly, by scanning upwards to y 256
     */
    /**
     * True if the block appears anywhere in the column from the spot up to height 256.
     */
    public static boolean isBlockAtPos(String positionName, IMCBlock block) {
        World world = DimensionManager.getWorld(0);
        List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
        for (BlockPos pos : listPos) {
            Block blockFind = world.getBlockState(pos).getBlock();
            // Any matching block at or above the spot in the same column counts.
            while (blockFind != block.getBlock() && pos.getY() < 256) {
                pos = pos.add(0, 1, 0);
                blockFind = world.getBlockState(pos).getBlock();
            }

            if (world.getBlockState(pos).getBlock() == block.getBlock()) {
                return true;
            }
        }

        return false;
    }

    /*
    Checks if a mob is within range of a specific location
     */
    public static boolean isMobInArea(String positionName, Class entityClass, int range) {
        entityClass = MCEntities.convert(entityClass);
        World world = DimensionManager.getWorld(0);
        List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
        for (BlockPos pos : listPos) {
            // The box starts as a single point at the spot's corner and is widened by range.
            // The box is a single point at the block's minimum corner grown by range on every
            // axis. For pos (10,64,10) and range 3 it spans 7 to 13, 61 to 67, 7 to 13.
            List listEntities = world.getEntitiesWithinAABB(entityClass, new AxisAlignedBB(pos.getX(), pos.getY(), pos.getZ(), pos.getX(), pos.getY(), pos.getZ()).expand(range, range, range));
            if (listEntities.size() > 0) {
                return true;
            }
        }

        return false;
    }

    /*
    Checks if arrow has landed in a position area
     */
    /**
     * Live arrows found are removed, so each arrow is counted only once. The first spot holding
     * any arrows decides the result, even if all of them are already dead.
     */
    public static boolean isArrowInArea(String positionName, int range) {
        World world = DimensionManager.getWorld(0);
        List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
        for (BlockPos pos : listPos) {
            List listEntities = world.getEntitiesWithinAABB(EntityArrow.class, new AxisAlignedBB(pos.getX(), pos.getY(), pos.getZ(), pos.getX(), pos.getY(), pos.getZ()).expand(range, range, range));
            if (listEntities.size() > 0) {
                boolean foundAlive = false;
                for (Object obj : listEntities) {
                    if (obj instanceof Entity) {
                        if (!((Entity) obj).isDead) {
                            // Matched arrows are killed, so each arrow is counted once. The method
                            // returns after the first spot with any arrows, which is false if all
                            // of them were already dead.
                            foundAlive = true;
                            ((Entity) obj).setDead(); // Remove the arrow once it has been found
                        }
                    }
                }
                return foundAlive;
            }
        }

        return false;
    }

    /*
    Checks if a mob with a specific attribute value is within range of a location
     */
    public static boolean isMobInAreaWithAttributes(String positionName, Class entityClass, int range, SharedMonsterAttributes.WrapperAttrib attribute, float valueOfAttribute) {
        entityClass = MCEntities.convert(entityClass);
        IAttribute mcAttribute = SharedMonsterAttributes.convert(attribute);
        World world = DimensionManager.getWorld(0);
        List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
        for (BlockPos pos : listPos) {
            List listEntities = world.getEntitiesWithinAABB(entityClass, new AxisAlignedBB(pos.getX(), pos.getY(), pos.getZ(), pos.getX(), pos.getY(), pos.getZ()).expand(range, range, range));
            for (Object entity : listEntities) {
                if (entity instanceof EntityLivingBase) {
                    // The attribute is compared at the float precision of the value given.
                    if ((float) ((EntityLivingBase) entity).getEntityAttribute(mcAttribute).getAttributeValue() == valueOfAttribute) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /*
    Checks if xx number of seconds has gone by
     */
    /**
     * The world advances 20 ticks per second, so with seconds = 5 this is true on ticks that are
     * multiples of 100. It is true on that single tick only, so it must be polled every tick. Zero
     * seconds throws ArithmeticException.
     */
    public static boolean secondsGoneBy(int seconds) {
        TSListener.peek(41, seconds);
        TSListener.peek(51, seconds);
        World world = DimensionManager.getWorld(0);
        // There are 20 ticks per second, so seconds = 5 is true on every world tick divisible by
        // 100. The result is true only if the call lands on that exact tick, and seconds = 0
        // divides by zero.
        return world.getTotalWorldTime() % (20 * seconds) == 0;
    }

    /*
    Checks if xx number of seconds has gone by
     */
    public static boolean secondsGoneByForEnum(int seconds, Enum enumToUse) {
        int ticks = 20 * seconds;
        return isTimerAtZero(enumToUse, ticks);
    }

    /**
     * The first call for an enum stores val as both the value and the rate and returns false. When
     * the stored value reads 0, it is reset to val and true is returned once. This method never
     * counts the value down.
     */
    private static boolean isTimerAtZero(Enum enumToUse, int val) {
        HashMap<Enum, Integer> listTimersVal = new HashMap<>();
        HashMap<Enum, Integer> listTimersRate = new HashMap<>();

        // For an owner that is neither TeamData nor PlayerData, the maps are fresh locals. Timer
        // state is then never kept, and every call returns false.
        if (GameManager.getLastOwnerUsed() instanceof TeamData) {
            listTimersVal = ((TeamData) GameManager.getLastOwnerUsed()).listTimersVal;
            listTimersRate = ((TeamData) GameManager.getLastOwnerUsed()).listTimersRate;
        } else if (GameManager.getLastOwnerUsed() instanceof PlayerData) {
            listTimersVal = ((PlayerData) GameManager.getLastOwnerUsed()).listTimersVal;
            listTimersRate = ((PlayerData) GameManager.getLastOwnerUsed()).listTimersRate;
        }

        // The first call for an enum only registers the timer with val and returns false. This
        // method never decrements the value; it reports true only when the stored value is exactly
        // 0, and then reloads it with val.
        if (!listTimersVal.containsKey(enumToUse)) {
            listTimersVal.put(enumToUse, val);
            listTimersRate.put(enumToUse, val);
            return false;
        } else {
            boolean atZero = listTimersVal.get(enumToUse) == 0;
            if (atZero) {
                listTimersVal.put(enumToUse, val);
            }
            return atZero;
        }
    }

    /*
    Checks if player has entered a cheat command
     */
    public static boolean cheatEntered(String cheatName) {
        // This is a prefix match, so a name "fly" also matches "flyfast".
        // Prefix match, so the last cheat only has to begin with cheatName.
        if (GameManager.getLastCheatUsed().startsWith(cheatName)) {
            TSListener.peek(113, "first", GameManager.getLastOwnerUsed(), cheatName);
            return true;
        }

        return false;
    }

    /*
    Checks if player is in creative mode
     */
    /**
     * Only the first player in the group is checked.
     */
    public static boolean inCreativeMode() {
        // Only the first player of the group is checked.
        if (GameManager.getLastPlayersUsed().size() > 0 && GameManager.getLastPlayersUsed().get(0).capabilities.isCreativeMode) {
            return true;
        }

        return false;
    }

    /*
    Checks if player is under a block
     */
    /**
     * Reads the spot itself rather than the spot above, moves 3 down, then accepts feet from that
     * height down to 5 lower. For a spot at 70, floored feet from 62 to 67 count.
     */
    public static boolean isStandingUnderBlock(String positionName) {
        List<BlockPos> listPos = BlockPlaces.getBlockSpot(positionName);
        List<EntityPlayer> players = GameManager.getLastPlayersUsed();
        for (EntityPlayer player : players) {
            for (BlockPos pos : listPos) {
                // This uses the spot itself rather than the spot above, moved down 3. For spot Y
                // 70, feet that floor to 62 through 67 count.
                pos = pos.add(new Vec3i(0, -3, 0));
                if (MathHelper.floor(player.posX) == pos.getX() && MathHelper.floor(player.posZ) == pos.getZ()) {
                    if (MathHelper.floor(player.getEntityBoundingBox().minY) <= pos.getY() && MathHelper.floor(player.getEntityBoundingBox().minY) >= pos.getY() - 5) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /*
    Checks if a mob is standing on a block
     */
    /**
     * Checks if a mob is standing on a block, equivalent to <code>isStandingOnBlock</code>, but for an entity, the mob can be moving on their own, but the block checked is to stand
     * directly on top of the block.
     * @param positionName The block to check is standing on top of.
     * @param entityClass The entity to look for.
     * @return boolean to say whether entity is standing on block
     */
    public static boolean isMobStandingOnBlock(String positionName, Class entityClass) {
        entityClass = MCEntities.convert(entityClass);
        World world = DimensionManager.getWorld(0);
        List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
        // The search box only gathers candidates. A match still needs the exact column and feet at
        // or above the spot.
        // Candidates come from a box 3 around the spot. The mob's feet may sit anywhere from the
        // spot's height up to the top of that box.
        int findRange = 3;
        for (BlockPos pos : listPos) {
            List listEntities = world.getEntitiesWithinAABB(entityClass, new AxisAlignedBB(pos.getX(), pos.getY(), pos.getZ(), pos.getX(), pos.getY(), pos.getZ()).expand(findRange, findRange, findRange));
            if (listEntities.size() > 0) {
                for (Object obj : listEntities) {
                    Entity ent = (Entity) obj;
                    if (MathHelper.floor(ent.posX) == pos.getX() && MathHelper.floor(ent.posZ) == pos.getZ()) {
                        // Check if touching block or higher
                        if (MathHelper.floor(ent.getEntityBoundingBox().minY) >= pos.getY()) {
                            return true;
                        }
                    }

                }
            }
        }

        return false;
    }

    /*
    Checks if any block has been placed on a position
     */
    /*
        Returns true if a block was newly placed at the named position
     */
    public static boolean didPlaceBlockOn(String positionName) {
        return didPlaceSpecificBlockOn(positionName, null);
    }

    /*
    Checks if a specific block has been placed on a position
     */
    /**
     * Each spot keeps two entries in the owner's "cache" tag: a placed flag and a cached height. A
     * cached height of 0 reads as unset, so a spot at height 0 is scanned again on every call. A
     * placed flag is never cleared here, so each spot counts only once.
     */
    public static boolean didPlaceSpecificBlockOn(String positionName, IMCBlock block) {
        World world = DimensionManager.getWorld(0);
        NBTTagCompound nbtOwner = GameManager.getLastOwnerUsed().getOwnerNBT();
        NBTTagCompound nbtCache = nbtOwner.getCompoundTag("cache");
        List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
        boolean returnVal = false;
        for (BlockPos pos : listPos) {
            // Both cache keys use the spot's original position, before the upward scan moves pos.
            // So each spot keeps one placed flag and one cached height per owner.
            String tagName = positionName + " placed " + pos.toString();
            String tagNameCache = positionName + " placedCache " + pos.toString();
            boolean placed = nbtCache.getBoolean(tagName);
            int yVal = nbtCache.getInteger(tagNameCache);

            // A cached height of 0 means "not yet scanned", so a real surface at y 0 is rescanned
            // on every call. The scan stops at the first air block at or above the spot, capped at
            // y 256.
            // If this is first loop, find the y value instantly to check next time
            if (yVal == 0) {
                Block blockz = world.getBlockState(pos).getBlock();
                // The first scan caches the height of the first AIR block above the
                // spot. Later calls look only at that height.
                while (blockz != Blocks.AIR && pos.getY() < 256) {
                    pos = pos.add(0, 1, 0);
                    blockz = world.getBlockState(pos).getBlock();
                }

                nbtCache.setInteger(tagNameCache, pos.getY());
            } else {
                pos = new BlockPos(pos.getX(), yVal, pos.getZ());
            }

            Block checkBlock = world.getBlockState(pos).getBlock();
            if ((block != null && checkBlock == block.getBlock()) || (block == null && checkBlock != Blocks.AIR)) {
                // A spot reports a placement only once per owner, because the placed flag is never
                // cleared here.
                // Didn't place this block yet, so it counts!
                if (!placed) {
                    // There was a block at this point they placed
                    // Record that this block was just placed to check it later, prevent duplicates
                    nbtCache.setBoolean(tagName, true);
                    returnVal = true;
                    // Only the first newly filled spot is reported. Other new spots are picked up
                    // by later calls.
                    // Stops after the first newly placed spot, so at most one spot is marked per call.
                    break;
                }
            }
        }

        // The cache tag is written back because getCompoundTag hands out a fresh empty tag when
        // none exists, and edits to that tag would otherwise be lost.
        // Writes the tag back so that a cache newly made by getCompoundTag is kept on the owner.
        nbtOwner.setTag("cache", nbtCache);
        return returnVal;
    }

    /*
    Gets how many items are in the chests at a position
     */
    /**
     * Get amount of items in the chests at the named position.
     */
    public static int getChestCount(String positionName) {
        World world = DimensionManager.getWorld(0);
        List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
        int chestStackCount = 0;
        for (BlockPos pos : listPos) {
            Block block = world.getBlockState(pos).getBlock();
            // Unlike doesChestContain, this sums the chests at every spot. Two spots whose scans
            // reach the same chest count it twice.
            while (block != Blocks.CHEST && pos.getY() < 256) {
                pos = pos.add(0, 1, 0);
                block = world.getBlockState(pos).getBlock();
            }

            if (world.getBlockState(pos).getBlock() == Blocks.CHEST) {
                TileEntityChest chest = (TileEntityChest) world.getTileEntity(pos);
                /* What is in the Chest */
                for (int i = 0; i < chest.getSizeInventory(); i++) {
                    ItemStack stack = chest.getStackInSlot(i);
                    if (!stack.isEmpty()) {
                        chestStackCount += stack.getCount();
                    }
                }
            }
        }

        TSListener.peek(52, chestStackCount);
        return chestStackCount;
    }

    /**
     * Checks if the players' inventories have just grown to the given count of a block.
     */
    public static boolean blocksInInventory(IMCBlock blockToFind, int count) {
        // Item here is this package's wrapper, so the game's Item is named in full.
        // Converts the block to its item form and uses the item rules.
        return itemsInInventory(new Item(net.minecraft.item.Item.getItemFromBlock(blockToFind.getBlock())), count);
    }

    /*
    Checks if specific item has been placed in inventory xx amount of times
     */
    // True only when the count has increased since the last check and now equals the given count
    public static boolean itemsInInventory(IMCItem itemToFind, int count) {
        NBTTagCompound nbtOwner = GameManager.getLastOwnerUsed().getOwnerNBT();
        NBTTagCompound nbtCache = nbtOwner.getCompoundTag("cache");
        // The cache key combines the owner's toString with the item's unlocalized name and the
        // count, so each owner tracks each item and count separately.
        String tagName = GameManager.getLastOwnerUsed().toString() + " count " + itemToFind.getItem().getUnlocalizedName() + " " + count;
        int lastCount = nbtCache.getInteger(tagName);
        int curCount = 0;
        List<EntityPlayer> players = GameManager.getLastPlayersUsed();
        for (EntityPlayer player : players) {
            for (int i = 0; i < player.inventory.getSizeInventory(); i++) {
                ItemStack stack = player.inventory.getStackInSlot(i);
                if (!stack.isEmpty()) {
                    if (stack.getItem() == itemToFind.getItem()) {
                        curCount += stack.getCount();
                    }
                }

            }
        }

        // The stored count is updated before the comparison on every call, so the next call
        // compares against this total.
        // Store it
        nbtCache.setInteger(tagName, curCount);

        nbtOwner.setTag("cache", nbtCache);
        // The total must rise and land exactly on count. With count 5: going from 3 to 5 is true,
        // staying at 5 is false, and going from 4 to 6 is false.
        // See if they've incremented their count
        if (curCount > lastCount && curCount == count) {
            TSListener.peek(110, itemToFind);
            return true;
        }

        return false;
    }


    /*
    Gets a count of how many of a specific mob is in an area
     */
    public static int getMobCount(String positionName, int range, Class entityClass) {
        entityClass = MCEntities.convert(entityClass);
        World world = DimensionManager.getWorld(0);
        List<Object> listEntities = new ArrayList<Object>();
        List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
        for (BlockPos pos : listPos) {
            // Watch out for duplicates
            List entities = world.getEntitiesWithinAABB(entityClass, new AxisAlignedBB(pos.getX(), pos.getY(), pos.getZ(), pos.getX(), pos.getY(), pos.getZ()).expand(range, range, range));
            for (Object obj : entities) {
                // Overlapping search areas would otherwise count the same entity more than once.
                if (!listEntities.contains(obj)) {
                    listEntities.add(obj);
                }
            }
        }

        return listEntities.size();
    }

    /*
    Checks if just one player is left alive
     */
    /**
     * Needs exactly one player in the group. Any other known player who is present, not dead, not
     * in the lobby and not a spectator makes this false.
     */
    public static boolean isPlayerLastAlive() {
        List<EntityPlayer> players = GameManager.getLastPlayersUsed();
        // Exactly one player must be in the group. Other players count as out if they are offline,
        // dead, in the lobby or spectating.
        if (players.size() != 1) {
            return false;
        }

        EntityPlayer playerToCheck = players.get(0);
        PlayerData thisPlayerData = GameManager.playerManager.getPlayerData(playerToCheck);

        // Check that this player is still in the game
        for (PlayerData player : GameManager.playerManager.listPlayers()) {
            if (player.getPlayerObject() != null) {
                if (thisPlayerData != player && !player.getPlayerObject().isDead && !player.inLobby) {
                    // Checks if the other players are spectators rather than playing.
                    if (player.getPlayerObject().interactionManager.getGameType() != GameType.SPECTATOR) {
                        return false; // They are alive!
                    }
                }
            }
        }

        return true; // Is last player
    }

    /**
     * Cancels an item toss, passing in the item to look for in the item stack.
     * @param itemAndMetadata item then amount then metadata
     */
    public static boolean didPlayerTossItem(Object... itemAndMetadata) {
        try {
            if (GameManager.getLastEventCaught() instanceof ItemTossEvent) {
                ItemTossEvent event = (ItemTossEvent) GameManager.getLastEventCaught();

                ItemStack itemStack = null;

                // The first argument must be an IMCItem or IMCBlock. Anything else, or no
                // arguments at all, ends in the catch block and returns false.
                if (itemAndMetadata[0] instanceof IMCItem) {
                    itemStack = new ItemStack(((IMCItem) itemAndMetadata[0]).getItem());
                } else if (itemAndMetadata[0] instanceof IMCBlock) {
                    itemStack = new ItemStack(((IMCBlock) itemAndMetadata[0]).getBlock());
                }
                boolean metaUsed = false;
                // The count at index 1 is set on the stack but not compared. Only the item, and
                // with three arguments the damage, decide the match.
                if (itemAndMetadata.length > 2) {
                    itemStack.setCount((int) itemAndMetadata[1]);
                    itemStack.setItemDamage((int) itemAndMetadata[2]);
                    metaUsed = true;
                } else if (itemAndMetadata.length > 1) {
                    itemStack.setCount((int) itemAndMetadata[1]);
                }
                if (event.getEntityItem().getEntityItem().getItem() != null && GameManager.getLastPlayersUsed().contains(event.getPlayer())) {
                    if (event.getEntityItem().getEntityItem().getItem() == itemStack.getItem()) {
                        if (!metaUsed || event.getEntityItem().getEntityItem().getItemDamage() == itemStack.getItemDamage()) {
                            // Meta Match
                            // A match also cancels the toss event.
                            event.setCanceled(true);
                            return true; // Tossed the item, the toss has been cancelled.
                        }
                    }
                }
            }
        } catch (Exception e) {
            GameManager.logException(e);
        }

        return false;
    }

    /*
    Checks if a player of the current team has logged out/disconnected
     */
    public static boolean playerLeft() {
        return getPlayerLeft() != null;
    }

    /*
    Returns player of current team that has logged out
     */
    public static EntityPlayer getPlayerLeft() {
        // Counts only when the player logging out is in the current group.
        if (GameManager.getLastEventCaught() instanceof PlayerEvent.PlayerLoggedOutEvent) {
            PlayerEvent.PlayerLoggedOutEvent event = (PlayerEvent.PlayerLoggedOutEvent) GameManager.getLastEventCaught();
            if (GameManager.getLastPlayersUsed().contains(event.player)) {
                return event.player;
            }
        }

        return null;
    }
}
