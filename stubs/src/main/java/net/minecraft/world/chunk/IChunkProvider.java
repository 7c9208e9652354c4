// Stand-in for Minecraft 1.11.2's net.minecraft.world.chunk.IChunkProvider (not the real game): gives a world's chunks.
package net.minecraft.world.chunk;

public interface IChunkProvider
{
	Chunk provideChunk(int x, int z);
}
