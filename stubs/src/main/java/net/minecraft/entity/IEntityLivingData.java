// Stand-in for Minecraft 1.11.2's net.minecraft.entity.IEntityLivingData (not the real game): spawn data of a mob.
package net.minecraft.entity;

public interface IEntityLivingData
{
}
