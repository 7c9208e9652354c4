package com.dalrodex.servermod.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityCommandBlock;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.DimensionManager;

public class BlockPlaces {
	public static HashMap<String, List<BlockPos>> lookupCmdNameToBlockPos = new HashMap<String, List<BlockPos>>();
	
	public static void initializeGameData() {
		lookupCmdNameToBlockPos.clear();
		
		for (TileEntity tEnt : DimensionManager.getWorld(0).loadedTileEntityList) {
			if(tEnt instanceof TileEntityCommandBlock) {
				TileEntityCommandBlock tCmd = (TileEntityCommandBlock) tEnt;
				String name = tCmd.getCommandBlockLogic().getCommand();
				
				if(!lookupCmdNameToBlockPos.containsKey(name)) 				
					lookupCmdNameToBlockPos.put(name, new ArrayList<BlockPos>());
				
				lookupCmdNameToBlockPos.get(name).add(tCmd.getPos());
			}			
		}
	}
	
	/**
	 * Returns a list of all blocks above positions marked
	 * for special denotations
	 * 
	 * @param parSpotName This is the name of it
	 * @return List of positions above each mark
	 */
	public static List<BlockPos> getBlockSpotAbove(String parSpotName) {
		List<BlockPos> listPos = new ArrayList<BlockPos>();
		List<BlockPos> listPosGet = getBlockSpot(parSpotName);
		for (BlockPos pos : listPosGet) {
			listPos.add(pos.add(0,1,0));
		}
		return listPos;				
	}
	
	/**
	 * Returns a list of all positions marked
	 * for special denotations
	 * 
	 * @param parSpotName This is the name of it
	 * @return List of positions marked in the world
	 */
	public static List<BlockPos> getBlockSpot(String parSpotName) {
		List<BlockPos> listPos = lookupCmdNameToBlockPos.get(parSpotName);
		if(listPos == null) {
			listPos = new ArrayList<BlockPos>();
			
			listPos.add(new BlockPos(0,0,0));
		}
		return listPos;
	}
	
}
