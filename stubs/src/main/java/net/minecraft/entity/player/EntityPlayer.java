// Stand-in for Minecraft 1.11.2's net.minecraft.entity.player.EntityPlayer (not the real game): a player with a profile, inventory, food, capabilities; the client moves it.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ContainerPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.FoodStats;
import net.minecraft.world.GameType;
import net.minecraft.world.World;

public abstract class EntityPlayer extends EntityLivingBase
{
	public InventoryPlayer inventory = new InventoryPlayer(this);
	public Container inventoryContainer = new ContainerPlayer();
	public Container openContainer = inventoryContainer;
	public PlayerCapabilities capabilities = new PlayerCapabilities();
	private final GameProfile gameProfile;
	private final FoodStats foodStats = new FoodStats();

	public EntityPlayer(World worldIn, GameProfile gameProfileIn)
	{
		super(worldIn);
		this.gameProfile = gameProfileIn;
	}

	public GameProfile getGameProfile()
	{
		return gameProfile;
	}

	@Override
	public String getName()
	{
		return gameProfile.getName();
	}

	public FoodStats getFoodStats()
	{
		return foodStats;
	}

	public abstract void setGameType(GameType gameType);

	/** The main hand is the selected hotbar slot. */
	@Override
	public void setItemStackToSlot(EntityEquipmentSlot slotIn, ItemStack stack)
	{
		if (slotIn == EntityEquipmentSlot.MAINHAND)
		{
			inventory.setInventorySlotContents(inventory.currentItem, stack);
		}
		else if (slotIn == EntityEquipmentSlot.OFFHAND)
		{
			inventory.offHandInventory.set(0, stack);
		}
		else
		{
			inventory.armorInventory.set(slotIn.getIndex(), stack);
		}
	}

	/** Creative and spectator players take no damage, except from the void. */
	@Override
	public boolean isEntityInvulnerable(DamageSource source)
	{
		return super.isEntityInvulnerable(source) || capabilities.disableDamage && !source.getDamageType().equals("outOfWorld");
	}

	/** Drops the whole inventory unless the keepInventory game rule is on. */
	@Override
	public void onDeath(DamageSource cause)
	{
		super.onDeath(cause);
		if (isDead && !world.getGameRules().getBoolean("keepInventory"))
		{
			inventory.dropAllItems();
		}
	}

	public EntityItem dropItem(ItemStack droppedItem, boolean traceItem)
	{
		return dropItem(droppedItem, false, traceItem);
	}

	/** Throws the stack from the player's eyes: ahead where the player looks, or in a random direction. */
	public EntityItem dropItem(ItemStack droppedItem, boolean dropAround, boolean traceItem)
	{
		if (droppedItem.isEmpty())
		{
			return null;
		}
		EntityItem item = new EntityItem(world, posX, posY + getEyeHeight() - 0.3D, posZ, droppedItem);
		if (dropAround)
		{
			float angle = world.rand.nextFloat() * (float)Math.PI * 2.0F;
			item.motionX = -Math.sin(angle) * 0.3D;
			item.motionZ = Math.cos(angle) * 0.3D;
			item.motionY = 0.2D;
		}
		else
		{
			double yaw = Math.toRadians(rotationYaw);
			double pitch = Math.toRadians(rotationPitch);
			item.motionX = -Math.sin(yaw) * Math.cos(pitch) * 0.3D;
			item.motionZ = Math.cos(yaw) * Math.cos(pitch) * 0.3D;
			item.motionY = -Math.sin(pitch) * 0.3D + 0.1D;
		}
		world.spawnEntity(item);
		return item;
	}

	/** Players are moved by their client (the stand-in's move lines), not by the server. */
	@Override
	protected void applyMotion()
	{
	}
}
