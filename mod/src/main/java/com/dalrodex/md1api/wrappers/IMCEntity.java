package com.dalrodex.md1api.wrappers;

import com.dalrodex.md1api.util.Vector3f;

import net.minecraft.entity.Entity;

public interface IMCEntity {
	/**
	 * retrieves the entity
	 * @return
	 */
	public Entity getEntity();
	/**
	 * Sets the entity
	 * @param entity
	 */
	public void setEntity(Entity entity);
	/**
	 * Sets the motion
	 * @param x
	 * @param y
	 * @param z
	 */
	public void setMotion(float x, float y, float z);
	/**
	 * Retrieves the motion
	 * @return
	 */
	public Vector3f getMotion();
	/**
	 * Sets the position
	 * @param x
	 * @param y
	 * @param z
	 */
	public void setPosition(float x, float y, float z);
	/**
	 * Retrieves the position
	 * @return
	 */
	public Vector3f getPosition();
}
