// Stand-in for Minecraft 1.11.2's net.minecraft.server.dedicated.DedicatedServer (not the real game): the host that loads the mods, ticks the world and reads console lines (see host.md).
package net.minecraft.server.dedicated;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartedEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppedEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppingEvent;
import net.minecraftforge.fml.common.eventhandler.EventBus;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class DedicatedServer extends MinecraftServer
{
	final List<Object> mods = new ArrayList<Object>();
	final ConsoleLines console = new ConsoleLines(this);
	/** Real time per tick: 50 ms when run by main, 0 when a test drives the ticks. */
	private long tickMillis;
	private boolean stopped;

	/** The real one writes server.properties; the console notes the setting. */
	public void setProperty(String name, Object value)
	{
		System.out.println("Property " + name + "=" + value);
	}

	@Override
	public boolean isDedicatedServer()
	{
		return true;
	}

	/**
	 * Starts a server as main does, without reading standard input: args are the @Mod class names, then an
	 * optional world file. Builds the overworld, loads the world file, creates the mods and runs their
	 * lifecycle up to server started and the world load. Ticks then run only through runTicks or a wait line.
	 */
	public static DedicatedServer start(String... args) throws Exception
	{
		// The host supplies log4j's plain console logger, as the real server supplies its own.
		System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
		// A fresh bus per server, so servers started one after another in one JVM do not share handlers.
		MinecraftForge.EVENT_BUS = new EventBus();
		// Forge runs the game in its LaunchClassLoader, a URLClassLoader set as the context class loader.
		Thread.currentThread().setContextClassLoader(new URLClassLoader(new URL[0], DedicatedServer.class.getClassLoader()));
		DedicatedServer server = new DedicatedServer();
		FMLCommonHandler.instance().setMinecraftServerInstance(server);
		WorldServer world = new WorldServer(server, 0);
		server.worlds = new WorldServer[] { world };
		DimensionManager.setWorld(0, world);
		List<Class<?>> modClasses = new ArrayList<Class<?>>();
		for (int i = 0; i < args.length; i++)
		{
			try
			{
				modClasses.add(Class.forName(args[i]));
			}
			catch (ClassNotFoundException e)
			{
				if (i < args.length - 1)
				{
					throw e;
				}
				server.worldFile = new File(args[i]);
			}
		}
		if (server.worldFile != null && server.worldFile.exists())
		{
			for (String line : Files.readAllLines(server.worldFile.toPath(), StandardCharsets.UTF_8))
			{
				if (!line.trim().isEmpty())
				{
					server.console.setBlock(line.trim().split(" +", 6));
				}
			}
		}
		for (Class<?> modClass : modClasses)
		{
			server.mods.add(modClass.newInstance());
		}
		server.fireLifecycle(new FMLPreInitializationEvent());
		server.fireLifecycle(new FMLInitializationEvent());
		server.fireLifecycle(new FMLPostInitializationEvent());
		server.fireLifecycle(new FMLServerStartingEvent(server));
		server.fireLifecycle(new FMLServerStartedEvent());
		MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(world));
		System.out.println("Done! Mods loaded: " + server.mods.size() + (server.worldFile != null ? ", world " + server.worldFile : "")
				+ "; MOTD \"" + server.getMOTD() + "\", difficulty " + world.getDifficultyForLocation(null).getDifficulty() + ", PvP " + server.isPVPEnabled());
		return server;
	}

	/** Calls every mod's @Mod.EventHandler method that takes this lifecycle event. */
	private void fireLifecycle(Object event) throws IllegalAccessException, InvocationTargetException
	{
		for (Object mod : mods)
		{
			for (Method method : mod.getClass().getMethods())
			{
				if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes().length == 1
						&& method.getParameterTypes()[0] == event.getClass())
				{
					System.out.println(event.getClass().getSimpleName() + ": " + mod.getClass().getName() + "." + method.getName());
					method.invoke(Modifier.isStatic(method.getModifiers()) ? null : mod, event);
				}
			}
		}
	}

	/** One console line (see host.md); a line that cannot be read prints why. Stops the server if the line ended the run. */
	public void handleLine(String line)
	{
		if (!stopped)
		{
			try
			{
				console.handle(line.trim());
			}
			catch (RuntimeException e)
			{
				System.out.println("Cannot do '" + line.trim() + "': " + e);
			}
		}
		if (!isServerRunning())
		{
			stop();
		}
	}

	/** Lets n ticks pass (50 ms apart when run by main). */
	public void runTicks(int n)
	{
		for (int i = 0; i < n && !stopped; i++)
		{
			long next = System.currentTimeMillis() + tickMillis;
			try
			{
				tick();
			}
			catch (RuntimeException e)
			{
				System.out.println("Encountered an unexpected exception");
				e.printStackTrace(System.out);
				initiateShutdown();
			}
			if (!isServerRunning())
			{
				stop();
			}
			sleepUntil(next);
		}
	}

	private void tick()
	{
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
		for (WorldServer world : worlds)
		{
			MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(TickEvent.Phase.START, world));
			world.tick();
			world.updateEntities();
			MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(TickEvent.Phase.END, world));
		}
		for (EntityPlayerMP player : new ArrayList<EntityPlayerMP>(getPlayerList().getPlayers()))
		{
			MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
			MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
		}
		DimensionManager.unloadWorlds();
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
	}

	/** Stops the server: server stopping, then server stopped. Does nothing the second time. The world file is written only by a save (saveAllWorlds). */
	public void stop()
	{
		if (stopped)
		{
			return;
		}
		stopped = true;
		initiateShutdown();
		try
		{
			fireLifecycle(new FMLServerStoppingEvent());
			fireLifecycle(new FMLServerStoppedEvent());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		System.out.println("Server stopped");
	}

	private static void sleepUntil(long time)
	{
		try
		{
			Thread.sleep(Math.max(0, time - System.currentTimeMillis()));
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
	}

	/** Runs the server: args as for start; console lines from standard input, 20 ticks a second. */
	public static void main(String[] args) throws Exception
	{
		final BlockingQueue<String> lines = new LinkedBlockingQueue<String>();
		DedicatedServer server = start(args);
		server.tickMillis = 50;
		Thread reader = new Thread(() -> {
			BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
			try
			{
				for (String line = in.readLine(); line != null; line = in.readLine())
				{
					lines.add(line);
				}
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}, "Server console handler");
		reader.setDaemon(true);
		reader.start();
		while (!server.stopped)
		{
			server.runTicks(1);
			for (String line = lines.poll(); line != null && !server.stopped; line = lines.poll())
			{
				server.handleLine(line);
			}
		}
		System.exit(0);
	}
}
