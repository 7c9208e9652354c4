package com.dalrodex.md1api.wrappers;

import net.minecraft.block.Block;

public interface IMCBlock {
	/**
	 * Retrieves the reference to the block!	 * 
	 * @return
	 */
	public Block getBlock();
	
	/**
	 * Setss the block reference
	 * 
	 * @param blockRef
	 */
	public void setBlock(Block blockRef);
}
