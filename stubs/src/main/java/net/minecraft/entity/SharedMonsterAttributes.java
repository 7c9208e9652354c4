// Stand-in for Minecraft 1.11.2's net.minecraft.entity.SharedMonsterAttributes (not the real game): the mob attributes with their default values.
package net.minecraft.entity;

import net.minecraft.entity.ai.attributes.IAttribute;

public class SharedMonsterAttributes
{
	public static final IAttribute MAX_HEALTH = () -> 20.0D;
	public static final IAttribute FOLLOW_RANGE = () -> 32.0D;
	public static final IAttribute KNOCKBACK_RESISTANCE = () -> 0.0D;
	public static final IAttribute MOVEMENT_SPEED = () -> 0.25D;
	public static final IAttribute ATTACK_DAMAGE = () -> 2.0D;
}
