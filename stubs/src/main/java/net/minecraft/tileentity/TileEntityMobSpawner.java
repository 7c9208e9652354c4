// Stand-in for Minecraft 1.11.2's net.minecraft.tileentity.TileEntityMobSpawner (not the real game): a mob spawner with its spawner logic.
package net.minecraft.tileentity;

public class TileEntityMobSpawner extends TileEntity
{
	private final MobSpawnerBaseLogic spawnerLogic = new MobSpawnerBaseLogic();

	public MobSpawnerBaseLogic getSpawnerBaseLogic()
	{
		return spawnerLogic;
	}
}
