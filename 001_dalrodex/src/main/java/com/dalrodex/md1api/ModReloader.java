package com.dalrodex.md1api;

import com.google.common.io.ByteStreams;
import com.dalrodex.servermod.game.GameManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import net.minecraft.world.World;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.fml.common.FMLCommonHandler;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

/**
 * Watches the student jar and, when it changes, builds a fresh class loader over the sub-mod files
 * and reruns each main mod's loadMod.
 */
public class ModReloader {
	
	public static List<String> listPathsToModsMainFile = new ArrayList<String>(); //path to main mod file using YD api
	public static List<String> listPathsToAllClasses = new ArrayList<String>(); //paths to all entries in the student mod files
	
	private static URLClassLoader initialClassLoader;
	private static ClassReloader currentClassLoader;
	
	private static boolean updateCodePending = false;
	
	private static long studentJarSize; //used to see if new file, should do this with hash but for now good enough
	private static long studentJarModified;
	
	private static boolean devMode = false;
	
	public static Object mainClass = null;
	
	public static byte[] testData;
	public static Object testObj = null;
	
	@Deprecated
	public static String packageName = "mymod";
	private static String modPackagePrefix = "";
	
	public static boolean needSecondExport = false;
	
	public static void init() {
		
		
	}
	
	public static String getModPackagePrefix() {
		return modPackagePrefix;
	}
	
	//prefix is the first two package segments of the class, joined with the file separator
	public static void setModPackagePrefix(Class clazz) {
		String fullPackage = clazz.getCanonicalName();
		
		String firstPackage = fullPackage.substring(0, fullPackage.indexOf("."));
		
		String fullPackage2 = fullPackage.substring(firstPackage.length() + 2);
		int index = fullPackage2.indexOf(".");
		// The +1 at the end makes up for the one extra character that fullPackage2 skipped past
		// the first dot.
		String secondPackage = fullPackage.substring( ( firstPackage.length() + 1), (firstPackage.length() + 1 + index + 1) );
		
		modPackagePrefix = firstPackage + File.separator +  secondPackage;
	}
	
	public static void resetData(boolean fromDedicatedServer) {
		YDAPI.dbg("resetData: " + fromDedicatedServer);
		
		mainClass = null;
		
		//clear class path lists
		listPathsToModsMainFile.clear();
		listPathsToAllClasses.clear();
		
		YDAPI.resetReloadMod(fromDedicatedServer);
	}
	

	public static void loadClasses() {
		YDAPI.dbg("Initializing submods");
		
		try {
			for (String mod : listPathsToAllClasses) {
				try {
					if (mod.contains(".class")) {
						
						// "mymod/MD1Mod.class" becomes "mymod.MD1Mod". Initializing is true, so
						// static initializers run here.
						Class<?> cl = Class.forName(mod.replace("/", ".").replace(".class", ""), true, getStudentModClassloader());
						if (listPathsToModsMainFile.contains(mod)){
							// Main files must have a public no-argument constructor and a public
							// loadMod method.
							Constructor<?> cons = cl.getConstructor();
							Object obj = cons.newInstance();
							
							YDAPI.dbg("Initializing student mod: " + mod );
							
							setModPackagePrefix(cl ); //call this in function before loadMod 
							
							Method method = cl.getMethod("loadMod");
							method.invoke(obj);
						}
						
					}
				}
				catch (Exception e) {
					System.out.println("error loading file, probably ok, " + e.getMessage());
				}
			}
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void loadClassesTest() {
		try {
			Class<?> cl = null;
			if (devMode) {
				cl = Class.forName(packageName + ".old.MyItem");
			}
			else {
				try {
					cl = Class.forName(packageName + ".old.MyItem", true, getStudentModClassloader());
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
			testData = ByteStreams.toByteArray(cl.getResourceAsStream("/" + packageName + "/old/MyItem.class"));
			
			String str = "";
			for (byte data : testData) {
				str += String.valueOf( data );
			}
			
			String decoded = new String(testData);
			// "My2tem" is the same length as "MyItem", so the string length fields in the class
			// bytes stay correct.
			decoded = decoded.replace("MyItem", "My2tem");
			
			byte[] b = decoded.getBytes();
			
			Class<?> c = getStudentModClassloader().defineClassImpl(packageName + ".old.My2tem", b, 0, b.length);
			
			System.out.println(c);
			
		}
		catch (Exception e ) {
			e.printStackTrace();
		}
		
	}
	
	public static void tick() {
		World world = DimensionManager.getWorld(0);
		//check for new code once every 20 ticks
        if ((world.func_82737_E() + 10L) % 20L == 0L) {
        	monitorForReload();
        }
	}
	
	public static void monitorForReload() {
		// needsUpdateCode has side effects: it clears the pending flag and stores the new size and
		// time.
		if (needsUpdateCode()) {
			YDAPI.dbg("NEW CODE DETECTED!");
			
			if (FMLCommonHandler.instance().getMinecraftServerInstance().func_71262_S()) {
				needSecondExport = !needSecondExport;
			}
			if (FMLCommonHandler.instance().getMinecraftServerInstance().func_71278_l() && !FMLCommonHandler.instance().getMinecraftServerInstance().func_71264_H()) {
				// Only reached when the first check is true and func_71264_H is false.
				reloadStudentMods(true);
			}
			else {
				reloadStudentMods(false);
			}
		}
	}
	
	public static void reloadStudentMods(boolean fromDedicatedServer) {
		
		YDAPI.resetReloadModPre(fromDedicatedServer);
		
		YDAPI.dbg("reloadStudentMods: " + fromDedicatedServer);
		
		// Must come before newStudentModClassLoader, which appends to the cleared lists. Without
		// it, entries would be duplicated.
		resetData(fromDedicatedServer);
		
		ModReloader.newStudentModClassLoader();
		// Relies on the lists just refilled by the new loader's scan.
		ModReloader.loadClasses();
		if (fromDedicatedServer) {
			YDAPI.dbg("send update to clients!");
		}
		

		if (fromDedicatedServer || FMLCommonHandler.instance().getMinecraftServerInstance().func_71264_H()) {
			GameManager.setupGameRules();
			GameManager.resetInit();
		}
		
		YDAPI.resetReloadModPost(fromDedicatedServer);
		
	}
	
	public static void repackageMod() {
	}
	
	/**
	 * Reports a change once. The first call after start returns true for any existing file whose
	 * size or time is not zero.
	 */
	private static boolean needsUpdateCode() {
		if (updateCodePending) {
			updateCodePending = false;
			return true;
		}
		
		File f = new File(GlobalSettings.pathToJarDev);
		
		if (!f.exists()) {
			return false;
		}
		
		long modified = f.lastModified();
		long size = f.length();
		
		if (studentJarSize == size && studentJarModified == modified) {
			return false;
		}
		else {
			studentJarSize = size;
			studentJarModified = modified;
			return true;
		}
	}
	
	public static void forceNeedReload() {
		// File.length() is never negative, so the next check always reports a change.
		studentJarSize = -1;
	}
	
	//true if the entry name is relative and does not climb above the folder it is extracted into
	private static boolean isRelativeEntryPath(String entryName) {
		try {
			Path p = Paths.get(entryName).normalize();
			return !p.isAbsolute() && p.getRoot() == null && !p.startsWith("..");
		}
		catch (InvalidPathException e) {
			return false;
		}
	}
	
	
	/**
	 * The parent is asked first, so classes it can see are never loaded from the student jars.
	 */
	public static class ClassReloader extends URLClassLoader {
		
		public ClassReloader(URL[] urls, 
                URLClassLoader initialClassLoader) {
			super(urls, initialClassLoader);
		}

		@Override
		public void addURL(URL url) {
		    super.addURL(url);
		}
		
		public Class<?> defineClassImpl(String name, byte[] b, int off, int len) {
	        return super.defineClass(name, b, off, len);
	    }
		
	}
	
	public static ClassReloader getStudentModClassloader() {
		if (initialClassLoader == null) {
			// The context loader must be a URLClassLoader or this cast throws. It must be set
			// before newStudentModClassLoader runs, since it becomes the parent.
			initialClassLoader = (URLClassLoader) Thread.currentThread().getContextClassLoader();
		}
		if (currentClassLoader == null) {
			newStudentModClassLoader();
		}
		
		return currentClassLoader;
	}
	
	//call this to clear the old classes
	public static void newStudentModClassLoader() {
		if (currentClassLoader != null) {
			// Up to 10 tries, 50 ms apart after each IOException. Closing releases the old jar
			// copies. Classes already loaded stay usable.
			int attempts = 10;
			while (attempts-- > 0) {
				try {
					currentClassLoader.close();
				}
				catch (IOException ex) {
					try {
						Thread.sleep(50);
					} catch (InterruptedException e) {}
				}
			}
		}
		
		// While this is true, the serverModJarName check below never excludes a file.
		boolean tempAllAs1Jar = true;
		boolean isDedicatedServer = !FMLCommonHandler.instance().getEffectiveSide().isClient(); //use this so that if client (including singleplayer) reload resources
		
		
		
		try {
			if (!isDedicatedServer) { //clear resource folder every reload for live updates
				try {
					File tmpPath = new File(GlobalSettings.filePathTmpResources);
					if (tmpPath.exists()) {
						FileUtils.deleteDirectory(tmpPath);
					}
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			List<File> modFiles = SubModManager.getSubMods();
			
			// This pass skips non-jar files. The URL loop below does not filter, so every sub-mod
			// file goes on the class path.
			for(File file:modFiles) { //first pass, copy and scan all resources to tmp folder
				if (!file.getName().endsWith(".zip") && !file.getName().endsWith(".jar")) { //only read jars and zips
					continue;
				}
				
				if (tempAllAs1Jar || !file.getName().contains(GlobalSettings.serverModJarName)) {
					//Get the (ZIP) file of the plugin, must be a valid compressed file (.jar)
			        URL what = new URL(file.toURI().toURL().toString().replace("file:", "jar:file:")+"!/");
			        JarURLConnection connection = (JarURLConnection) what.openConnection();
			        JarFile jarFile = connection.getJarFile();
	
			        //Lets get all the entries as an enumeration
			        Enumeration<JarEntry> entries = jarFile.entries();
			        
			        //Lets iterate  as the enumeration still have 'moreElements'
			        while (entries.hasMoreElements()) {
			            JarEntry entry = entries.nextElement();
			            
			            // Every entry is listed, including directories and resources. loadClasses
			            // filters by ".class".
			            listPathsToAllClasses.add(entry.getName());
			            
			            // This is a substring match. The continue keeps main files out of the
			            // image copy.
			            if (entry.getName().contains("mymod/MD1Mod")) {
			            	YDAPI.dbg("adding main mod file: " + entry.getName());
			            	listPathsToModsMainFile.add(entry.getName()); //YD mod files to initiate submods
			            	continue;
			            }
			            
			            if (entry.getName().contains("/images/")) {
							String path = entry.getName();
							
							if (!isRelativeEntryPath(path)) {
								continue;
							}
							
							// No separator is added here, so filePathTmpResources must end with
							// one.
							String pathToCopyTo = GlobalSettings.filePathTmpResources + path;
							
							if (isDedicatedServer) {
								pathToCopyTo = GlobalSettings.filePathStudentAssetsForGenerate + File.separator + path;
							}
							
							try {
								
								String strDir = new String(pathToCopyTo);
								strDir = strDir.substring(0, strDir.lastIndexOf("/"));
								strDir = strDir.replace("/", File.separator);
								new File(strDir).mkdirs(); //need this so that mkdirs on path to file works 
								
								File fileOut = new File(new String(pathToCopyTo));
								
								String strDir2 = fileOut.getAbsolutePath();
								strDir2 = strDir2.substring(0, strDir.lastIndexOf(File.separator));
								new File(strDir2).mkdirs(); 
								
								// A directory entry such as "x/images/" was already created by
								// mkdirs, so it is skipped.
								if (!fileOut.isDirectory()) {
									InputStream is = jarFile.getInputStream(entry);
									OutputStream out = new FileOutputStream(fileOut);
								    IOUtils.copy(is, out);
								    out.close();
								}
							}
							catch (Exception e) {
								e.printStackTrace();
							}
						}
			        } 
			        
			        jarFile.close();
				}
			}
		    
			URL[] urls = new URL[modFiles.size()];
			for (int i = 0; i < modFiles.size(); i++) {
				File file = modFiles.get(i);
				// The loader reads a copy, so the student jar can be overwritten while it is
				// loaded. The empty temp file is deleted first because Files.copy fails if the
				// target exists.
				File tempJar = File.createTempFile("youthdigitalstudentservermod_" + i, null); //load from a temp copy of each mod file
				tempJar.delete();
				Files.copy(file.toPath(), tempJar.toPath());
				tempJar.deleteOnExit();
				
				urls[i] = tempJar.toURI().toURL();
		    }
			
			currentClassLoader = new ClassReloader( //this will be used by all classloader attempts to load from student mod
				urls, 
				initialClassLoader
		    );
			
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
	}
}
