/*
 * Wraps a single replaceable Block reference; the getter returns whatever the constructor or
 * setter last stored.
 */
package com.dalrodex.md1api.wrappers;

import net.minecraft.block.Block;

public class MCBlock implements IMCBlock {
	private Block blockRef;
	
	public MCBlock(Block ref) {
		blockRef = ref;
	}
	@Override
	public Block getBlock() {
		return blockRef;
	}

	@Override
	public void setBlock(Block blockRef) {
		this.blockRef = blockRef;
	}

}
