// Stand-in for Minecraft 1.11.2's net.minecraft.potion.PotionEffect (not the real game): a potion kind with its remaining ticks and amplifier.
package net.minecraft.potion;

public class PotionEffect
{
	private final Potion potion;
	private int duration;
	private final int amplifier;

	public PotionEffect(Potion potion, int durationIn, int amplifierIn)
	{
		this.potion = potion;
		this.duration = durationIn;
		this.amplifier = amplifierIn;
	}

	public Potion getPotion()
	{
		return potion;
	}

	public int getDuration()
	{
		return duration;
	}

	public int getAmplifier()
	{
		return amplifier;
	}

	/** Counts one tick off; false once the effect has run out. */
	public boolean onUpdate()
	{
		return --duration > 0;
	}

	@Override
	public String toString()
	{
		return potion + " x " + (amplifier + 1) + ", Duration: " + duration;
	}
}
