/*
 * Registers the mod's server commands with Forge when the server starts, and defines each command
 * as a nested class. Every command extends a shared base that fixes the permission level and the
 * empty usage text, and overrides only its name and execute. Most commands pass the work to static
 * state and methods in GameManager, Actions or BlockPlaces. The lobby, arena, tpcb and
 * clearpotions commands first record the sender's PlayerData with GameManager.setLastOwnerUsed,
 * and only then run their action.
 */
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
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;

public class YDCommands {

    /**
     * Takes the Forge server-starting event. Each registerServerCommand call adds one instance to
     * the server's command handler, which finds it by the word its getName returns.
     */
    public static void registerCommands(FMLServerStartingEvent event 
){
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
     * Base for the mod's commands: requires permission level 2 and has no usage text.
     */
    public static class YDCommandBase extends CommandBase {

        /**
         * Every registered subclass overrides this with the word typed after the slash, so this
         * empty name is never the one that gets registered.
         */
        @Override
        public String getName() {
            return "";
        }

        //Returns the permission level needed to use the command.
        public int getRequiredPermissionLevel() {
            // Level 2 is the level command blocks run at, so operators and command blocks can both
            // use these commands.
            // Every command here inherits this value, since none of the subclasses override it.
            return 2;
        }

        /**
         * No subclass overrides this, so every command reports empty usage text.
         */
        @Override
        public String getUsage(ICommandSender sender) {
            return "";
        }

        public String getCommandUsage(ICommandSender sender) {
            return "";
        }

        /**
         * Does nothing here. Each subclass supplies its own behaviour.
         */
        @Override
        public void execute(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {

        }

        //Returns true if the given command parameter is the index of a username.
        @Override
        public boolean isUsernameIndex(String[] args, int index) {
            // Only args[0] is treated as a player name by the command handler; later arguments are
            // passed through as typed.
            return index == 0;
        }

    }

    /**
     * The /resetgame command restores each online player's state, zeroes every team's points and
     * then calls GameManager.triggerGameOver last.
     */
    public static class CommandGameReset extends YDCommandBase {

        public String getName() {
            return "resetgame";
        }

        @Override
        public void execute(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
            for (PlayerData pdata : GameManager.playerManager.listPlayers()) {
                // Entries without a live player object are skipped entirely, so their credits and
                // inventory are left as they were.
                if (pdata.getPlayerObject() != null) {

                    //try resetting the credits to the starting amount
                    try {
                        // getField sees only public fields, including inherited ones. If the
                        // lookup or the set fails, the empty catch below leaves the credits
                        // unchanged and the rest of the reset still runs.
                        Field creditsField = pdata.getClass().getField("credits");
                        creditsField.set(pdata, GameManager.startingCredits);
                    } catch (Exception e) {
                    }

                    pdata.getPlayerObject().clearActivePotions();
                    // 20 health points is the vanilla maximum of ten hearts.
                    pdata.getPlayerObject().heal(20);
                    // With addStats(20, 20) the food level becomes min(20 + current, 20) = 20, and
                    // saturation gains 20 * 20 * 2 = 800, which is then capped at the new food
                    // level of 20.
                    pdata.getPlayerObject().getFoodStats().addStats(20, 20);
                    pdata.getPlayerObject().inventory.clear();

                    // Sends the cleared slots to the client, so the player's screen stops showing
                    // the old items straight away.
                    pdata.getPlayerObject().inventoryContainer.detectAndSendChanges();
                }
            }
            for (TeamData tdata : GameManager.teamManager.listTeams) {
                // Points are zeroed before triggerGameOver so that the game-over step runs with
                // the reset scores.
                tdata.points = 0;
            }
            GameManager.triggerGameOver();
        }
    }

    /**
     * The /lobby command records the sender and then calls Actions.teleportPlayers with the
     * "lobby" target.
     */
    public static class CommandTPLobby extends YDCommandBase {

        public String getName() {
            return "lobby";
        }

        @Override
        public void execute(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {

            // Console and command-block senders fail this check and do nothing, so getPlayerData
            // is only ever given a real player.
            if (sender instanceof EntityPlayerMP) {
                PlayerData pdata = GameManager.playerManager.getPlayerData((EntityPlayerMP) sender);
                GameManager.setLastOwnerUsed(pdata);
                Actions.teleportPlayers("lobby");
            }
        }
    }

    /**
     * The /arena command passes the target name "base" rather than its own command name.
     */
    public static class CommandTPBase extends YDCommandBase {

        public String getName() {
            return "arena";
        }
        @Override
        public void execute(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {

            if (sender instanceof EntityPlayerMP) {

                PlayerData pdata = GameManager.playerManager.getPlayerData((EntityPlayerMP) sender);

                GameManager.setLastOwnerUsed(pdata);
                Actions.teleportPlayers("base");

            }
        }
    }


    public static class CommandCB extends YDCommandBase {


        public String getName() {
            return "tpcb";
        }


        @Override
        public void execute(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {

            // The target name is taken from args[0], so "/tpcb lobby" behaves like /lobby. With no
            // argument the command does nothing.
            if (args.length > 0) {
                GameManager.setLastOwnerUsed(GameManager.playerManager.getPlayerData((EntityPlayerMP) sender));

                Actions.teleportPlayers(args[0]);
            }
        }
    }

    /**
     * The /hurt command sets the sender's health to 4 points, which is two hearts out of the
     * default 20.
     */
    public static class CommandHurt extends YDCommandBase {

        public String getName() {
            return "hurt";
        }

        @Override
        public void execute(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {

            ((EntityPlayerMP) sender).setHealth(4);

        }
    }

    public static class CommandHunger extends YDCommandBase {

        /**
         * The /hunger command sets the food level to 4 out of 20, which is below the level of 6 at
         * or under which vanilla players can no longer sprint.
         */
        public String getName() {
            return "hunger";
        }

        @Override
        public void execute(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {

            ((EntityPlayerMP) sender).getFoodStats().setFoodLevel(4);
        }
    }

    /**
     * The /cb command tries to add one full stack of 64 command blocks. addItemStackToInventory
     * reports failure through its return value, which is not checked here, and it does not drop
     * the items.
     */
    public static class CommandGiveCommandBlock extends YDCommandBase {

        public String getName() {
            return "cb";
        }

        @Override
        public void execute(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {

            ((EntityPlayerMP) sender).inventory.addItemStackToInventory(new ItemStack(Blocks.COMMAND_BLOCK, 64));

        }
    }

    public static class CommandLag extends YDCommandBase {

        public String getName() {
            return "lag";
        }

        @Override
        public void execute(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {

            // Any integer is accepted and is only printed to the server console. The 0 to 10 range
            // appears only in the help text below.
            if (args.length > 0) {
                try {
                    int lagVal = Integer.parseInt(args[0]);
                    System.out.println("Lag value: " + lagVal);

                } catch (Exception e) {
                    // A non-numeric argument such as "/lag six" makes parseInt throw, and this
                    // reply is sent instead.
                    sender.sendMessage(new TextComponentString("invalid number"));
                }
            } else
                sender.sendMessage(new TextComponentString("Type /lag followed by the number to tell us how much lag there is, choose a range between 0 and 10, eg: /lag 6"));

            }
    }


        public static class CommandReloadCode extends YDCommandBase {

        public String getName() {
            return "reload-code";
        }

        @Override
        public void execute(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {

            try {

                // Flags a code update as pending; ModReloader reloads on its next check. A failure
                // while setting the flag is reported to the sender.
                GameManager.setUpdateCodePending();

            } catch (Exception e) {
                sender.sendMessage(new TextComponentString("Error reloading code"));
            }

        }
    }

    /**
     * The /reset-map command unloads the Nether, the Overworld and the End, which are dimension
     * ids -1, 0 and 1.
     */
    public static class CommandResetMap extends YDCommandBase {

        public String getName() {
            return "reset-map";
        }

        @Override
        public void execute(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {

            try {

                // Forge's unloadWorld only queues the dimension, and the unload happens on a later
                // server tick, so the worlds still exist when this method returns.
                DimensionManager.unloadWorld(-1);
                DimensionManager.unloadWorld(0);
                DimensionManager.unloadWorld(1);

             } catch (Exception e) {
                sender.sendMessage(new TextComponentString("Error unloading map"));
            }

        }
    }

    //allow optional PVP argument
    public static class CommandPVP extends YDCommandBase {

        public String getName() {
            return "pvp";
        }

        @Override
        public void execute(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {

            // PvP is switched on only when args[0] is exactly "true", and the match is
            // case-sensitive. No argument, "TRUE" or "on" all switch it off.
            FMLCommonHandler.instance().getMinecraftServerInstance().setAllowPvp(args.length > 0 && args[0].equals("true"));
            // Reads the setting back from the server before sending it to all players, so the
            // message shows the value that was actually stored.
            FMLCommonHandler.instance().getMinecraftServerInstance().getPlayerList().sendMessage(new TextComponentString("PVP set to: " + FMLCommonHandler.instance().getMinecraftServerInstance().isPVPEnabled()));
        }
    }

    /**
     * The /ydReload command only reapplies GameManager.setupGameRules.
     */
    public static class CommandReload extends YDCommandBase {

        public String getName() {
            return "ydReload";
        }

        @Override
        public void execute(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {

            GameManager.setupGameRules();
        }
    }


    public static class CommandClearMobs extends YDCommandBase {

        public String getName() {
            return "clearmobs";
        }

        @Override
        public void execute(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {

                // Sweeps the world the player is in.
                World world = sender instanceof EntityPlayer ? ((EntityPlayer)sender).world : DimensionManager.getWorld(0);

                try {
                // Only player senders cause a sweep. For any other sender nothing is removed.
                if (sender instanceof EntityPlayer) {

                    EntityPlayer player = (EntityPlayer)sender;

                    // The loops run from -8 to 7, which is 16 by 16 = 256 chunks. For example, a
                    // player in chunk (3, -2) sweeps chunk x from -5 to 10 and z from -10 to 5.
                    int radius= 8;

                    for (int x = -radius; x < radius; x++)
                        for (int z = -radius; z < radius; z++) {
                            // The centre chunk is the one the player stands in: posX -5.0 lies in
                            // chunk -1.
                            Chunk chunk = world.getChunkFromChunkCoords((MathHelper.floor(player.posX) >> 4) + x, (MathHelper.floor(player.posZ) >> 4) + z);
                            // Each chunk keeps one entity list per 16-block-high section, so every
                            // section is scanned.
                            for (int k = 0; k < chunk.getEntityLists().length; ++k) {

                                Iterator iterator;
                                iterator = chunk.getEntityLists()[k].iterator();

                                while (iterator.hasNext()) {
                                    Entity ent = (Entity) iterator.next();
                                    // Matches hostile mobs, EntityCreature subclasses (which
                                    // include passive animals and villagers) and ambient creatures
                                    // such as bats. Players, dropped items and other non-creature
                                    // entities stay.
                                    if (IMob.class.isAssignableFrom(ent.getClass()) ||
                                            EntityCreature.class.isAssignableFrom(ent.getClass()) || 
                                            EntityAmbientCreature.class.isAssignableFrom(ent.getClass()) 
                                        ) {
                                        GameManager.dbg("killing entity: " + ent);
                                        // setDead only flags the entity, and the world removes it
                                        // on its next update. That lets the loop keep iterating
                                        // without changing the list under the iterator.
                                        ent.setDead();
                                    }
                                }
                            }
                        }
                }
                } catch (Exception e) {
                    // A failure partway through is only logged. Entities already flagged stay
                    // dead, and the sender gets no message.
                    e.printStackTrace();
                }
            }
    }

    public static class CommandClearPotions extends YDCommandBase {

        public String getName() {
            return "clearpotions";
        }

        @Override
        public void execute(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {

            if (sender instanceof EntityPlayerMP) {
                PlayerData pdata = GameManager.playerManager.getPlayerData((EntityPlayerMP) sender);

                GameManager.setLastOwnerUsed(pdata);
                // Runs after setLastOwnerUsed, which follows the same order as the teleport
                // commands.
                pdata.getPlayerObject().clearActivePotions();
            }
        }
    }

    public static class CommandSaveMap extends YDCommandBase {

        public String getName() {
            return "savemap";
        }

        @Override
        public void execute(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {

            try {

                    // The Minecraft save runs before the savemap script is called, and a failure
                    // in either step sends the same error message.
                    GameManager.forceMCSave();
                    GameManager.callScript("savemap", false);

            } catch (Exception e) {
                e.printStackTrace();
                sender.sendMessage(new TextComponentString("Error saving map"));
            }

        }
    }

    public static class CommandExit extends YDCommandBase {

        public String getName() {
            return "exit";
        }

        @Override
        public void execute(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {

            try {
                //first check if dedicated
                if (FMLCommonHandler.instance().getMinecraftServerInstance().isDedicatedServer()) {

                    // Everyone is warned before performFullExit is called with the argument 0.
                    GameManager.msgAll("Map will be saved in 15 seconds. Don't shutdown or you may lose your map changes!");
                    GameManager.performFullExit(0);
                } else
                    sender.sendMessage(new TextComponentString("This command only works for dedicated servers!"));


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static class CommandUpdate extends YDCommandBase {

        public String getName() {
            return "update";
        }
        @Override
        public void execute(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
            try {
                // Failures are printed to the console only, and the sender is not told.
                GameManager.callScript("update", false);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public static class CommandBackupMap extends YDCommandBase {

        public String getName() {
            return "backupmap";
        }
        @Override
        public void execute(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
            try {
                // The flag is set before the save and the script are called, so it stays set even
                // if either of them throws.
                GameManager.manualBackupUsed = true;
                GameManager.forceMCSave();
                GameManager.callScript("backupmap", false);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public static class CommandReloadCommandBlocks extends YDCommandBase {

        public String getName() {
            return "reloadblocks";
        }
        @Override
        public void execute(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
            try {

                BlockPlaces.initializeGameData();
                // This confirmation is sent only if initializeGameData returns without throwing.
                // Otherwise the error is only printed.
                sender.sendMessage(new TextComponentString("Command block locations updated!"));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    public static class CommandGetLocalIP extends YDCommandBase {

        public String getName() {
            return "serverip";
        }
        @Override
        public void execute(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
            try {

               InetAddress address = UtilNet.getLocalHostLANAddress();

                // getHostAddress gives the textual form of the address, such as 192.168.1.20. If
                // the lookup returns null, the NullPointerException is caught below, and the reply
                // may end in "null" when the exception carries no message.
                String ip = address.getHostAddress();
                 sender.sendMessage(new TextComponentString("Your server IP is: " + ip));
            } catch (Exception e) {
                sender.sendMessage(new TextComponentString("Error trying to find your server IP: " + e.getMessage() ));
                e.printStackTrace();
            }

        }
    }

}
