// Stand-in for Minecraft 1.11.2's net.minecraft.block.BlockContainer (not the real game): a block that has a tile entity.
package net.minecraft.block;

import java.util.function.Supplier;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class BlockContainer extends Block
{
	private final Supplier<TileEntity> tileEntity;

	protected BlockContainer(float hardness, Supplier<TileEntity> tileEntity)
	{
		super(hardness);
		this.tileEntity = tileEntity;
	}

	public TileEntity createNewTileEntity(World world, int meta)
	{
		return tileEntity.get();
	}
}
