// Stand-in for Minecraft 1.11.2's net.minecraft.world.gen.ChunkProviderServer (not the real game): gives views of a server world's 16x16 columns.
package net.minecraft.world.gen;

import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;

public class ChunkProviderServer implements IChunkProvider
{
	private final World world;

	public ChunkProviderServer(World world)
	{
		this.world = world;
	}

	@Override
	public Chunk provideChunk(int x, int z)
	{
		return new Chunk(world, x, z);
	}
}
