// Stand-in for Minecraft 1.11.2's net.minecraft.entity.EntityLivingBase (not the real game): health and attributes, potion effects, equipment, damage and death.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

public abstract class EntityLivingBase extends Entity
{
	private final Map<IAttribute, IAttributeInstance> attributes = new HashMap<IAttribute, IAttributeInstance>();
	private final Map<Potion, PotionEffect> activePotions = new LinkedHashMap<Potion, PotionEffect>();
	private final Map<EntityEquipmentSlot, ItemStack> equipment = new HashMap<EntityEquipmentSlot, ItemStack>();
	private float health;
	private boolean isJumping;

	public EntityLivingBase(World worldIn)
	{
		super(worldIn);
		this.health = getMaxHealth();
	}

	/** Sets the kind's max health and fills the health up to it. */
	protected void setMaxHealthBase(double maxHealth)
	{
		getEntityAttribute(SharedMonsterAttributes.MAX_HEALTH).setBaseValue(maxHealth);
		setHealth((float)maxHealth);
	}

	/** The entity's value of the attribute, made at the attribute's default the first time it is asked for. */
	public IAttributeInstance getEntityAttribute(IAttribute attribute)
	{
		return attributes.computeIfAbsent(attribute, key -> new IAttributeInstance()
		{
			private double value = key.getDefaultValue();

			@Override
			public void setBaseValue(double baseValue)
			{
				value = baseValue;
			}

			@Override
			public double getAttributeValue()
			{
				return value;
			}
		});
	}

	public float getHealth()
	{
		return health;
	}

	public void setHealth(float health)
	{
		this.health = Math.max(0, Math.min(health, getMaxHealth()));
	}

	public float getMaxHealth()
	{
		return (float)getEntityAttribute(SharedMonsterAttributes.MAX_HEALTH).getAttributeValue();
	}

	public void heal(float healAmount)
	{
		if (health > 0)
		{
			setHealth(health + healAmount);
		}
	}

	/** A weaker or shorter effect of a kind already active does not replace it. */
	public void addPotionEffect(PotionEffect effect)
	{
		PotionEffect old = activePotions.get(effect.getPotion());
		if (old == null || effect.getAmplifier() > old.getAmplifier() || (effect.getAmplifier() == old.getAmplifier() && effect.getDuration() > old.getDuration()))
		{
			activePotions.put(effect.getPotion(), new PotionEffect(effect.getPotion(), effect.getDuration(), effect.getAmplifier()));
		}
	}

	public void clearActivePotions()
	{
		activePotions.clear();
	}

	public Collection<PotionEffect> getActivePotionEffects()
	{
		return new ArrayList<PotionEffect>(activePotions.values());
	}

	public ItemStack getItemStackFromSlot(EntityEquipmentSlot slotIn)
	{
		return equipment.getOrDefault(slotIn, ItemStack.EMPTY);
	}

	public void setItemStackToSlot(EntityEquipmentSlot slotIn, ItemStack stack)
	{
		equipment.put(slotIn, stack);
	}

	public void setJumping(boolean jumping)
	{
		this.isJumping = jumping;
	}

	/** A fall of more than three blocks hurts a point per further block. */
	@Override
	protected void fall(float distance)
	{
		if (distance > 3.0F)
		{
			attackEntityFrom(new DamageSource("fall"), (float)Math.ceil(distance - 3.0F));
		}
	}

	/** Posts LivingAttackEvent; unless it is cancelled, lowers the health and dies at zero. */
	@Override
	public boolean attackEntityFrom(DamageSource source, float amount)
	{
		if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount)))
		{
			return false;
		}
		if (isEntityInvulnerable(source) || isDead || health <= 0)
		{
			return false;
		}
		setHealth(health - amount);
		if (health <= 0)
		{
			onDeath(source);
		}
		return true;
	}

	/** Posts LivingDeathEvent; unless it is cancelled, the entity is dead. */
	public void onDeath(DamageSource cause)
	{
		if (!MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, cause)))
		{
			setDead();
		}
	}

	/** Also jumps once when asked to while on the ground, and counts the potion effects down. */
	@Override
	public void onUpdate()
	{
		if (isJumping && onGround)
		{
			motionY = 0.42D;
			onGround = false;
		}
		isJumping = false;
		super.onUpdate();
		for (Iterator<PotionEffect> it = activePotions.values().iterator(); it.hasNext();)
		{
			if (!it.next().onUpdate())
			{
				it.remove();
			}
		}
	}
}
