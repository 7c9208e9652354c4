// Stand-in for Minecraft 1.11.2's net.minecraft.world.World (not the real game): blocks by position, tile entities, entities, time, weather, rules and scoreboard of one world.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.scoreboard.Scoreboard;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.ChunkProviderServer;
import net.minecraft.world.storage.WorldInfo;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.world.ExplosionEvent;

public class World
{
	public final List<Entity> loadedEntityList = new ArrayList<Entity>();
	public final List<TileEntity> loadedTileEntityList = new ArrayList<TileEntity>();
	public final List<EntityPlayer> playerEntities = new ArrayList<EntityPlayer>();
	public final Random rand = new Random();
	public final boolean isRemote = false;

	private final MinecraftServer server;
	private final Map<BlockPos, IBlockState> blocks = new HashMap<BlockPos, IBlockState>();
	private final Map<BlockPos, TileEntity> tileEntities = new HashMap<BlockPos, TileEntity>();
	private final WorldInfo worldInfo = new WorldInfo();
	private final GameRules gameRules = new GameRules();
	private final Scoreboard scoreboard = new Scoreboard();
	private final IChunkProvider chunkProvider = new ChunkProviderServer(this);

	protected World(MinecraftServer server)
	{
		this.server = server;
	}

	public MinecraftServer getMinecraftServer()
	{
		return server;
	}

	/** Air where nothing was set. */
	public IBlockState getBlockState(BlockPos pos)
	{
		IBlockState state = blocks.get(pos);
		return state == null ? Blocks.AIR.getDefaultState() : state;
	}

	/** Every block that is not air, by position (the host writes these back to the world file). */
	public Map<BlockPos, IBlockState> getBlocks()
	{
		return Collections.unmodifiableMap(blocks);
	}

	/** Also drops the old block's tile entity when the block changes, and makes the new block's one. */
	public boolean setBlockState(BlockPos pos, IBlockState state)
	{
		Block old = getBlockState(pos).getBlock();
		if (state.getBlock() == Blocks.AIR)
		{
			blocks.remove(pos);
		}
		else
		{
			blocks.put(pos, state);
		}
		if (old != state.getBlock())
		{
			loadedTileEntityList.remove(tileEntities.remove(pos));
		}
		if (state.getBlock() instanceof BlockContainer && !tileEntities.containsKey(pos))
		{
			TileEntity tileEntity = ((BlockContainer)state.getBlock()).createNewTileEntity(this, state.getBlock().getMetaFromState(state));
			tileEntity.setPos(pos);
			tileEntities.put(pos, tileEntity);
			loadedTileEntityList.add(tileEntity);
		}
		return true;
	}

	public TileEntity getTileEntity(BlockPos pos)
	{
		return tileEntities.get(pos);
	}

	/** Posts EntityJoinWorldEvent; unless it is cancelled, the entity is added (players also to playerEntities). */
	public boolean spawnEntity(Entity entity)
	{
		if (MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(entity)))
		{
			return false;
		}
		loadedEntityList.add(entity);
		if (entity instanceof EntityPlayer)
		{
			playerEntities.add((EntityPlayer)entity);
		}
		return true;
	}

	public void removeEntity(Entity entity)
	{
		entity.setDead();
		loadedEntityList.remove(entity);
		playerEntities.remove(entity);
	}

	/** One tick of every living loaded entity; dead ones other than players are then dropped. */
	public void updateEntities()
	{
		for (Entity entity : new ArrayList<Entity>(loadedEntityList))
		{
			if (!entity.isDead)
			{
				entity.onUpdate();
			}
		}
		for (Entity entity : new ArrayList<Entity>(loadedEntityList))
		{
			if (entity.isDead && !(entity instanceof EntityPlayer))
			{
				loadedEntityList.remove(entity);
			}
		}
	}

	/** Advances the total time, the day time (while doDaylightCycle is on) and the weather countdown. */
	public void tick()
	{
		worldInfo.setWorldTotalTime(worldInfo.getWorldTotalTime() + 1);
		if (gameRules.getBoolean("doDaylightCycle"))
		{
			worldInfo.setWorldTime(worldInfo.getWorldTime() + 1);
		}
		if (worldInfo.getCleanWeatherTime() > 0)
		{
			worldInfo.setCleanWeatherTime(worldInfo.getCleanWeatherTime() - 1);
			worldInfo.setRaining(false);
		}
		else if (worldInfo.getRainTime() <= 1)
		{
			worldInfo.setRaining(!worldInfo.isRaining());
			worldInfo.setRainTime(12000 + rand.nextInt(12000));
		}
		else
		{
			worldInfo.setRainTime(worldInfo.getRainTime() - 1);
		}
	}

	public long getTotalWorldTime()
	{
		return worldInfo.getWorldTotalTime();
	}

	public WorldInfo getWorldInfo()
	{
		return worldInfo;
	}

	public GameRules getGameRules()
	{
		return gameRules;
	}

	public Scoreboard getScoreboard()
	{
		return scoreboard;
	}

	public BlockPos getSpawnPoint()
	{
		return worldInfo.getSpawn();
	}

	public DifficultyInstance getDifficultyForLocation(BlockPos pos)
	{
		return new DifficultyInstance(worldInfo.getDifficulty());
	}

	/** Loaded entities of the class whose box meets the given box. */
	public <T extends Entity> List<T> getEntitiesWithinAABB(Class<? extends T> type, AxisAlignedBB box)
	{
		List<T> found = new ArrayList<T>();
		for (Entity entity : loadedEntityList)
		{
			if (type.isInstance(entity) && entity.getEntityBoundingBox().intersectsWith(box))
			{
				found.add(type.cast(entity));
			}
		}
		return found;
	}

	public IChunkProvider getChunkProvider()
	{
		return chunkProvider;
	}

	public Chunk getChunkFromChunkCoords(int x, int z)
	{
		return chunkProvider.provideChunk(x, z);
	}

	public void playSound(EntityPlayer except, double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch)
	{
		System.out.println("sound " + sound.getSoundName() + " at " + x + " " + y + " " + z);
	}

	/** Posts ExplosionEvent.Start; unless it is cancelled, hurts the entities in range and breaks the blocks. */
	public Explosion newExplosion(Entity exploder, double x, double y, double z, float size, boolean flaming, boolean smoking)
	{
		Explosion explosion = new Explosion(this, exploder, x, y, z, size, flaming, smoking);
		if (!MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Start(this, explosion)))
		{
			explosion.doExplosionA();
			explosion.doExplosionB(true);
		}
		return explosion;
	}
}
