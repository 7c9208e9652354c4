/*
 * Forge mod entry class that drives GameManager's static state through the server lifecycle:
 * timestamps and an optional dev-mode flag at pre-init, event-bus registration at init, commands
 * and game rules while starting, an optional backup check once started, and a reset, world
 * write-out and shutdown message on stop.
 */
package com.dalrodex.servermod.api;

import com.dalrodex.md1api.GlobalSettings;
import com.dalrodex.servermod.game.GameManager;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Map;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartedEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppedEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppingEvent;
import net.minecraftforge.fml.common.network.NetworkCheckHandler;
import net.minecraftforge.fml.relauncher.Side;

@Mod(modid = "myservermod", name = "Server Mod", version = "1.0", acceptedMinecraftVersions = "[1.11.2]")
public class Main {

    /**
     * PrintStream that appends a fixed suffix to each string passed to println(String); the other
     * print methods are not overridden and write their text unchanged.
     */
    public static class MyPrintStream extends PrintStream {

        private final String suffix;

        public MyPrintStream(String suffix, OutputStream outputStream) {
            super(outputStream);
            this.suffix = suffix;
        }

        @Override
        public void println(String string) {
            super.println(string + suffix);
        }
    }

    // allows client without mod to join
    @NetworkCheckHandler
    public boolean checkAcceptableSides(Map<String, String> sides, Side side) {
        return true;
    }

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        // Both timestamps get the load time, so they hold a value before any player has joined or
        // left.
        GameManager.setTimeServerStarted(System.currentTimeMillis());
        GameManager.setTimeLastPlayerLeft(System.currentTimeMillis());

        try {
            // Only the existence of a file named devMode in the working directory matters; its
            // contents are never read.
            File file = new File("." + File.separator + "devMode");
            if (file.exists()) {
                System.out.println("devMode active");
                GameManager.devMode = true;
            }
        } catch (Exception e) {

        }
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {

        // One handler instance goes on both the Forge and FML buses, so events from either bus
        // reach the same object.
        final ForgeEventHandler eventHandler = new ForgeEventHandler();

        MinecraftForge.EVENT_BUS.register(eventHandler);
        FMLCommonHandler.instance().bus().register(eventHandler);
    }

    @Mod.EventHandler
    public void serverStarting(FMLServerStartingEvent event) {
        YDCommands.registerCommands(event);
        event.registerServerCommand(new CommandGameCheat());

        GameManager.setupGameRules();
    }

    @Mod.EventHandler
    public void serverStarted(FMLServerStartedEvent event) {
        // This check runs only once the server has started, and only when map backups are enabled
        // globally.
        if (GlobalSettings.mapBackupsActive) {
            GameManager.checkNeedForBackup();
        }
    }

    @Mod.EventHandler
    public static void serverStoping(FMLServerStoppingEvent event) {
        GameManager.resetInit();
    }

    @Mod.EventHandler
    public static void serverStopped(FMLServerStoppedEvent event) {
        GameManager.writeOutServerWorld();
        
        // Desktop mode skips the final shutdown message, but the world is written out in either
        // case.
        if (!GameManager.desktopMode) {
            GameManager.msgFinalShutdownMsg();
        }

    }

    @Mod.EventHandler
    public static void postInit(FMLPostInitializationEvent event) {
    }
}
