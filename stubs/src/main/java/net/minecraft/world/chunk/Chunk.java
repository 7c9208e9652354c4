// Stand-in for Minecraft 1.11.2's net.minecraft.world.chunk.Chunk (not the real game): a 16x16 column of a world; lists the loaded entities in it by 16-high section.
package net.minecraft.world.chunk;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;

public class Chunk
{
	private final World world;
	private final int xPosition;
	private final int zPosition;

	public Chunk(World world, int x, int z)
	{
		this.world = world;
		this.xPosition = x;
		this.zPosition = z;
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public List<Entity>[] getEntityLists()
	{
		List<Entity>[] lists = new List[16];
		for (int i = 0; i < lists.length; i++)
		{
			lists[i] = new ArrayList<Entity>();
		}
		for (Entity entity : world.loadedEntityList)
		{
			if (MathHelper.floor(entity.posX) >> 4 == xPosition && MathHelper.floor(entity.posZ) >> 4 == zPosition)
			{
				lists[MathHelper.clamp(MathHelper.floor(entity.posY) >> 4, 0, 15)].add(entity);
			}
		}
		return lists;
	}
}
