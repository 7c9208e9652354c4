/*
 * Holds one team's state for a team game: members as PlayerData, points, color, an NBT store,
 * named countdown timers and capture-the-flag tracking. TeamManager forwards tick and catchEvent
 * here. Each records this team, and the event or null, in GameManager, then calls the overridable
 * onUpdate only when shouldUpdate allows; that cap is shared by both paths within one world tick.
 * The team named "All Players" counts as global: it alone runs the pregame countdown, and
 * getOtherTeam skips it. isFlagTaken clears this team's banner once an opposing player stands near
 * it and remembers that player, and isFlagCaptured restores the banner when that player reaches
 * the opposing team's flag spot.
 */
package com.dalrodex.servermod.game;

import com.dalrodex.md1api.wrappers.MCBlock;
import com.dalrodex.servermod.api.BlockPlaces;
import com.dalrodex.servermod.api.IOwnerData;
import com.dalrodex.servermod.api.TSListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityBanner;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.eventhandler.Event;

public class TeamData implements IOwnerData {

    /**
     * Used only in the "team <id>" fallback names of getTeamName and getTeamDisplayName.
     */
    public int teamID = 0;
    public String teamNameDisplay = "";
    public String teamName = ""; //internal name, ie for TeamBase
    public int points = 0;
    public ChatColors teamColor;
    public NBTTagCompound nbtData = new NBTTagCompound();

    public List<PlayerData> listMembers = new ArrayList<PlayerData>();

    /**
     * Name looked up through BlockPlaces for this team's banner; isInArea and replaceBlockIfNearby
     * work on the spots above it.
     */
    public String flagPositionName = "";
    /**
     * UUID of the opposing player who took this team's flag; cleared on capture or once that
     * player is no longer found online.
     */
    public UUID flagCarrier;

    // Seconds left in the countdown before the game starts
    public int secondsCurrentCountdownForPregame = 0;
    public HashMap<Enum, Integer> listTimersVal = new HashMap<Enum, Integer>(); // timer is removed once it reaches -1
    /**
     * Only the keys matter in tick: a timer counts down only while its key is here, and the stored
     * rate value is never read there.
     */
    public HashMap<Enum, Integer> listTimersRate = new HashMap<Enum, Integer>();

    //Caps how many updates may run within one world tick.
    public int maxUpdatesForTick = 1;
    /**
     * Count of updates already granted in the world tick held by trackingTick; shouldUpdate resets
     * the count when the world time moves on.
     */
    public int curUpdatesForTick = 0;
    public long trackingTick = 0;

    /**
     * Both constructors set the same three fields; only the argument order differs.
     */
    public TeamData(String parInternalName, ChatColors teamColor, String parDisplayName) {
        this.teamNameDisplay = parDisplayName;
        this.teamColor = teamColor;
        this.teamName = parInternalName;
    }

    public TeamData(String parInternalName, String parDisplayName, ChatColors parTeamColor) {
        this.teamNameDisplay = parDisplayName;
        this.teamColor = parTeamColor;
        this.teamName = parInternalName;
    }

    /**
     * Maps the team color to the int passed on to Actions.setBlockBannerAtPos in isFlagCaptured.
     * Colors without a branch return 0, and BLUE and DARK_BLUE both give 4.
     */
    public int getBannerColor() {
        if (teamColor == ChatColors.BLACK) {
            return 0;
        } else if (teamColor == ChatColors.RED) {
            return 1;
        } else if (teamColor == ChatColors.DARK_GREEN) {
            return 2;
        } else if (teamColor == ChatColors.DARK_BLUE) {
            return 4;
        } else if (teamColor == ChatColors.DARK_PURPLE) {
            return 5;
        } else if (teamColor == ChatColors.DARK_AQUA) {
            return 6;
        } else if (teamColor == ChatColors.GRAY) {
            return 7;
        } else if (teamColor == ChatColors.DARK_GRAY) {
            return 8;
        } else if (teamColor == ChatColors.GREEN) {
            return 10;
        } else if (teamColor == ChatColors.YELLOW) {
            return 11;
        } else if (teamColor == ChatColors.BLUE) {
            return 4;
        } else if (teamColor == ChatColors.LIGHT_PURPLE) {
            return 13;
        } else if (teamColor == ChatColors.WHITE) {
            return 15;
        }

        return 0;
    }

    /**
     * Unlike getTeamBase, this uses the raw internal name with no fallback. With teamName "" and
     * teamID 2 it returns "Base", while getTeamBase returns "team 2Base".
     */
    public String getTeamSpawn() { //meant to be overriden
        return teamName + "Base";
    }

    public String getTeamNameInternal() { // untranslated, main team name, used as spawnpoint prefix for team base
        return teamName;
    }

    public void setTeamNameInternal(String teamNameInternal) {
        this.teamName = teamNameInternal;
    }

    /**
     * Returns the first team in TeamManager's list that is neither global nor this one, so with
     * several such teams the result depends on list order; returns null when there is none.
     */
    public TeamData getOtherTeam() {
        for (TeamData team : GameManager.teamManager.listTeams) {
            if (this instanceof TeamData) {
                if (team.isGlobalTeam() == false) {
                    if (this == team) {
                    } else {
                        return team;
                    }
                }
            }
        }

        return null;
    }

    /**
     * This and isOtherTeamsFlagCaptured dereference getOtherTeam directly and throw when no
     * opposing team exists.
     */
    public boolean isOtherTeamsFlagTaken() {
        return getOtherTeam().isFlagTaken();
    }

    public boolean isOtherTeamsFlagCaptured() {
        return getOtherTeam().isFlagCaptured();
    }

    public boolean isFlagTaken() {
        // Looks within 2 blocks of the flag spot; only a standing banner there counts, and it is
        // replaced with air.
        EntityPlayer flagTaker = replaceBlockIfNearby(flagPositionName, 2, Blocks.STANDING_BANNER, Blocks.AIR);

        if (flagTaker != null) { //if flag is currently being carried by enemy
            // Marks the take in the "cache" compound of the owner NBT, which clearCache swaps for
            // an empty one.
            NBTTagCompound nbtCache = getOwnerNBT().getCompoundTag("cache");
            nbtCache.setBoolean("flag_taken", true);
            flagCarrier = flagTaker.getGameProfile().getId();
            return true;
        }
        return false;
    }

    /**
     * Checks the player recorded by isFlagTaken. If they are still online and within 2 blocks of
     * the opposing team's flag spot, this team's banner is put back in its color and the carrier
     * is cleared, so the next capture needs a fresh take.
     */
    public boolean isFlagCaptured() {
        if (flagCarrier != null) {
            EntityPlayer player = FMLCommonHandler.instance().getMinecraftServerInstance().getPlayerList().getPlayerByUUID(flagCarrier);

            if (player != null) {
                if (isInArea(player, getOtherTeam().flagPositionName, 2)) {
                    Actions.setBlockBannerAtPos(flagPositionName, getBannerColor());
                    flagCarrier = null;
                    return true;
                }
            } else {
                flagCarrier = null; //thief logged out
            }
        }
        return false;
    }

    /**
     * Walks each spot above positionName and, for each spot, the online players of the opposing
     * team; the first one within range of any spot of that name decides the result. If targetBlock
     * is set and the block at the current spot differs, returns null at once without trying later
     * spots. Otherwise the replacement is placed, and if the spot then holds a banner tile,
     * extraParams[0] sets its banner item damage, so that case needs at least one extra param.
     * Returns the player found, or null.
     */
    public EntityPlayer replaceBlockIfNearby(String positionName, int range, Block targetBlock, Block replacementBlock, int... extraParams) {
        List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);

        for (BlockPos pos : listPos) {
            List<EntityPlayer> players = getOtherTeam().getPlayerInstanceList();

            for (EntityPlayer player : players) {
                if (isInArea(player, positionName, range)) {
                    // Dimension 0, the same world getWorld returns.
                    World world = DimensionManager.getWorld(0);
                    if (targetBlock != null) { //test for if its right block type
                        if (!(world.getBlockState(pos).getBlock() == targetBlock)) {
                            return null; //only behaves if you actually took the flag
                        }
                    }
                    if (replacementBlock != null) {
                        Actions.setBlockAtPos(positionName, new MCBlock(replacementBlock));
                        TileEntity tEnt = world.getTileEntity(pos);
                        if (tEnt instanceof TileEntityBanner) {
                            TileEntityBanner tBan = (TileEntityBanner) tEnt;
                            tBan.setItemValues(new ItemStack(Items.BANNER, 1, extraParams[0]), false);
                        }
                    }
                    return player;
                }
            }
        }
        return null;
    }

    /**
     * True when the player is within parRadius of at least one spot; no spots gives false. Example
     * with radius 2: a squared distance of 4 gives 2 and counts, while 5 gives about 2.24 and does
     * not.
     */
    private static boolean isInArea(EntityPlayer player, String positionName, int parRadius) {
        boolean atLeastOneIn = false;
        List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);

        for (BlockPos pos : listPos) {
            if (Math.sqrt(player.getDistanceSq(pos)) <= parRadius) {
                atLeastOneIn = true;
            }
        }

        return atLeastOneIn;
    }

    @Override
    public NBTTagCompound getOwnerNBT() {
        return this.nbtData;
    }

    @Override
    public List<EntityPlayer> getPlayerInstanceList() {
        List<EntityPlayer> list = new ArrayList<EntityPlayer>();

        for (PlayerData data : listMembers) {
            EntityPlayer player = data.getPlayerObject();
            if (player != null) {
                list.add(player);
            }
        }

        return list;
    }

    /**
     * Returns the live member list itself, so changes made through it change the team.
     */
    public List<PlayerData> getPlayerList() {
        return this.listMembers;
    }

    @Override
    public World getWorld() {
        return DimensionManager.getWorld(0);
    }

    /**
     * Changes only the display name; getTeamName and isGlobalTeam keep using the internal name.
     */
    public void setTeamName(String parName) {
        this.teamNameDisplay = parName;
    }

    public String getOtherTeamName() {
        return getOtherTeam().getTeamName();
    }

    /**
     * Falls back to "team " plus teamID when the internal name is empty; for example, teamID 3
     * gives "team 3".
     */
    public String getTeamName() { // oh god why did i name it this :(
        if (!teamName.equals("")) {
            return teamName;
        } else {
            return "team " + teamID;
        }
    }

    public String getTeamDisplayName() { // oh god why did i name it this :(
        if (!teamNameDisplay.equals("")) {
            return teamNameDisplay;
        } else {
            return "team " + teamID;
        }
    }

    /**
     * Adds the player's PlayerData only if listMembers does not already contain it, so repeated
     * joins never duplicate a member.
     */
    public void addMember(EntityPlayerMP parPlayer) {
        PlayerData data = GameManager.playerManager.getPlayerData(parPlayer);

        if (!listMembers.contains(data)) {
            listMembers.add(data);
        }
    }

    public void removeMember(EntityPlayerMP parPlayer) {
        // Removes one matching entry; nothing changes if the player isn't a member.
        listMembers.remove(GameManager.playerManager.getPlayerData(parPlayer));
    }

    /**
     * True on every call made during a tick whose world time is a multiple of 20, such as 40 or 60
     * but not 41. At 20 ticks a second, that is once a second.
     */
    public boolean ifASecondHasGoneBy() {
        return getWorld().getTotalWorldTime() % 20 == 0; // every 20 ticks
    }

    @Override
    public void tick() { //one of 2, either triggers on tick or on event, depending on trigger
        // The owner and event context is set before onUpdate so conditions it evaluates read this
        // team and no event.
        // Clears the event so onUpdate can tell a tick run from an event run (catchEvent sets it).
        GameManager.setLastEventCaught(null);
        GameManager.setLastOwnerUsed(this);

        // Only the global team runs the countdown. Each time Conditions.secondsGoneBy(1) holds,
        // the count drops by one before its title shows, so a start of 3 shows 2, 1 and 0. On the
        // next tick at 0 it announces the start, lists the teams and triggers the game; a start of
        // 0 triggers at once.
        if (this.isGlobalTeam()) {
            if (GameManager.isPreGameActive()) {
                if (secondsCurrentCountdownForPregame > 0) {
                    if (Conditions.secondsGoneBy(1)) {
                        secondsCurrentCountdownForPregame--;
                        Actions.displayTitleToAll("", GameInfo.messageForPregameCountdown.replace("[time]", String.valueOf(secondsCurrentCountdownForPregame)));
                    }
                } else {
                    Actions.displayTitleToAll("Game started!", "");
                    displayTeamInfo();
                    GameManager.triggerStartGame();
                }
            }
        }

        if (shouldUpdate()) {
            TSListener.peek(101, "first", points); //timing
            onUpdate();
            TSListener.peek(101, "third", points);
        }
        TSListener.peek(71, "second", points); //timing
        TSListener.peek(73, "second", points); //timing
        // Each tick, every timer with a rate loses 1. A value of 2 becomes 1, then 0, then -1, and
        // at -1 the timer is removed from both maps. Every key in listTimersRate needs a value in
        // listTimersVal, or unboxing the missing value throws. The iterator's remove avoids a
        // concurrent modification error.
        //timer tick
        Iterator<Map.Entry<Enum, Integer>> it = listTimersRate.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Enum, Integer> entry = it.next();
            int curVal = listTimersVal.get(entry.getKey());
            if (curVal >= 0) {
                curVal--;
                listTimersVal.put(entry.getKey(), curVal); //replaces value in memory
            }
            if (curVal == -1) {
                listTimersVal.remove(entry.getKey());
                it.remove();
            }
        }
    }

    public void catchEvent(Event parEvent) {
        GameManager.setLastEventCaught(parEvent);
        GameManager.setLastOwnerUsed(this);

        // Shares the per-tick update budget with tick, so events can be skipped when that budget
        // is used up.
        //limit the number of updates per tick
        if (shouldUpdate()) {
            TSListener.peek(101, "first", points); //timing
            onUpdate();
            TSListener.peek(101, "third", points);
        }
        TSListener.peek(71, "second", points); //timing
        TSListener.peek(73, "second", points); //timing
    }

    /**
     * Counts calls per world tick. The first call in a new tick resets the count to 0, later calls
     * in that tick add 1, and a call is allowed while the count is at most maxUpdatesForTick. With
     * the default of 1, calls in one tick see 0, 1 and 2, so two are allowed and the third is
     * refused.
     */
    public boolean shouldUpdate() {
        World world = DimensionManager.getWorld(0);

        if (world.getTotalWorldTime() == trackingTick) {
            curUpdatesForTick++;
        } else {
            curUpdatesForTick = 0;
            trackingTick = world.getTotalWorldTime();
        }

        if (curUpdatesForTick <= maxUpdatesForTick) {
            return true;
        }
        return false;
    }

    /**
     * Needs both the first and second listed teams, and prints nothing otherwise. Each side lists
     * its online members' names joined by ", ", or "<empty>" if none. The last line reads like "A,
     * B vs C", with each side in its team color and " vs " in white.
     */
    public void displayTeamInfo() {
        String team1Str = "";
        String team2Str = "";

        TeamData team1 = GameManager.teamManager.getTeam1();
        TeamData team2 = GameManager.teamManager.getTeam2();

        if (team1 != null && team2 != null) {
            ChatColors team1Color = ChatColors.WHITE;
            ChatColors team2Color = ChatColors.WHITE;

            if (team1 != null) {
                team1Color = team1.teamColor;
                for (int i = 0; i < team1.listMembers.size(); i++) {
                    PlayerData member = team1.listMembers.get(i);
                    if (member.getPlayerObject() != null) {
                        if (!team1Str.equals("")) {
                            team1Str += ", ";
                        }
                        team1Str += member.getPlayerObject().getGameProfile().getName();
                    }
                }
            }
            if (team2 != null) {
                team2Color = team2.teamColor;
                for (int i = 0; i < team2.listMembers.size(); i++) {
                    PlayerData member = team2.listMembers.get(i);
                    if (member.getPlayerObject() != null) {
                        if (!team2Str.equals("")) {
                            team2Str += ", ";
                        }
                        team2Str += member.getPlayerObject().getGameProfile().getName();
                    }
                }
            }

            //deal with no members case
            if (team1Str.equals("")) {
                team1Str = "<empty>";
            }

            if (team2Str.equals("")) {
                team2Str = "<empty>";
            }

            Actions.displayChatMessageToAll("Teams:");
            Actions.displayChatMessageToAll("-----");
            Actions.displayChatMessageToAll(team1Color.toString() + team1Str + ChatColors.WHITE.toString() + " vs " + team2Color.toString() + team2Str);
        }
    }

    /* Team Specific Handlers */

    @Override
    public void onStartGame() {
    }

    @Override
    public void onStartPreGame() {
        // Loads the countdown that the global team's tick then runs down.
        this.secondsCurrentCountdownForPregame = GameInfo.secondsToCountdownForPregame;
    }

    @Override
    public boolean isVictory() {
        return false;
    }

    @Override
    public boolean isGameOverLose() {
        return false;
    }

    @Override
    public void onResetGameToLobby() {
    }

    public void onUpdate() { //override me
    }

    @Override
    public void onRespawned() {
    }

    @Override
    public void onJoinedServer() { //override me
    }

    public void onTeamVictory() {
    }

    public void onTeamLose() {
    }

    /* End */

    public void clearCache() {
        // Swaps in an empty "cache" compound, dropping the flag_taken mark set by isFlagTaken.
        NBTTagCompound nbtOwner = getOwnerNBT();
        nbtOwner.setTag("cache", new NBTTagCompound());
    }

    public int getTeamCount() {
        return listMembers.size();
    }

    public String getTeamBase() {
        return getTeamName() + "Base";
    }

    public String getTeamChatColor() {
        return teamColor.toString();
    }

    /**
     * Built from the raw internal name with no fallback, like getTeamSpawn.
     */
    public String getTeamJoinBlock() {
        return teamName + "Join";
    }

    public Color getTeamRGBColor() {
        return teamColor.convertToRGB();
    }

    //The global team is the one named "All Players"
    public boolean isGlobalTeam() {
        // Compares the internal name exactly and case-sensitively; the display name plays no part.
        if (teamName.equals("All Players")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * After this, getOwnerNBT returns null; TeamManager.cleanupTeams calls it just before dropping
     * every team.
     */
    public void cleanup() {
        nbtData = null;
        this.listMembers.clear();
        this.listTimersRate.clear();
        this.listTimersVal.clear();
    }
}
