/*
 * Wraps one Minecraft Entity and adds helpers for world, motion, fire, health and riding. Each
 * method reads or writes the wrapped entity directly, so a wrapper built with the no-argument
 * constructor needs setEntity before any other call. Health methods act only on living entities;
 * other entities get a fallback value.
 */
package com.dalrodex.md1api.wrappers;

import com.dalrodex.md1api.util.Vector3f;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityFireball;
import net.minecraft.world.World;

public class MCEntity implements IMCEntity {
	private Entity entity;
	
	public MCEntity() {}
	
	public MCEntity(Entity entity) {
		setEntity(entity);
	}
	
	@Override
	public Entity getEntity() {
		return entity;
	}
	
	public World getWorld() {
		// Throws NullPointerException if no entity has been set yet.
		return entity.world;
	}
	
	@Override
	public void setEntity(Entity entity) {
		this.entity = entity;		
	}
	
	@Override
	public void setMotion(float x, float y, float z) {
		// Clearing onGround and marking living entities as jumping happens before the new motion
		// values are written.
		getEntity().onGround = false;
		if(getEntity() instanceof EntityLivingBase) {
			((EntityLivingBase)getEntity()).setJumping(true);
		}
		// to allow for the acceleration/motion effect
		getEntity().motionX = x;
		getEntity().motionY = y;
		getEntity().motionZ = z;
		
		// does nothing for non fireball entities
		if(getEntity() instanceof EntityFireball)
		{				
			((EntityFireball)getEntity()).accelerationX = getEntity().motionX;
			((EntityFireball)getEntity()).accelerationY = getEntity().motionY;
			((EntityFireball)getEntity()).accelerationZ = getEntity().motionZ;
		}
		
	}
	
	@Override
	public Vector3f getMotion() {
		// Builds a new float vector on each call, so changing the result does not move the entity.
		return new Vector3f((float) getEntity().motionX,(float)getEntity().motionY, (float)getEntity().motionZ);
	}
	
	public void setFire(int seconds) {
		getEntity().setFire(seconds);
		// A zero or negative duration also extinguishes the entity, so setFire(0) puts out a
		// burning one.
		if(seconds <= 0) getEntity().extinguish();
	}
	
	@Override
	public void setPosition(float x, float y, float z) {		
		getEntity().setPosition(x, y, z);
	}
	
	@Override
	public Vector3f getPosition() {
		return new Vector3f((float)getEntity().posX, (float)getEntity().posY, (float)getEntity().posZ);
	}

	public void setHealth(float health) {
		if(getEntity() instanceof EntityLivingBase) ((EntityLivingBase)getEntity()).setHealth(health);
		
	}
	
	public void heal(float healAmount) {		
		if(getEntity() instanceof EntityLivingBase)
		((EntityLivingBase)getEntity()).heal(healAmount);
	}
	
	public float getHealth() {
		if(getEntity() instanceof EntityLivingBase)
			return ((EntityLivingBase)getEntity()).getHealth();
		// Non-living entities report 1 for both health and max health, so a health ratio works out
		// to 1.0, as if at full health.
		return 1;
	}
	
	public float getMaxHealth() {
		if(getEntity() instanceof EntityLivingBase)
			return ((EntityLivingBase)getEntity()).getMaxHealth();
		return 1;
	}
	
	public void mountEntity(MCEntity entity) {
		// A null argument dismounts this entity from whatever it rides; otherwise it starts riding
		// the other wrapper's entity.
		if(entity == null) 
			getEntity().dismountRidingEntity();
		else
		getEntity().startRiding(entity.getEntity());
	}

}
