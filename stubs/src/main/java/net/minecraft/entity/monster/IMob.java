// Stand-in for Minecraft 1.11.2's net.minecraft.entity.monster.IMob (not the real game): marks hostile mobs.
package net.minecraft.entity.monster;

public interface IMob
{
}
