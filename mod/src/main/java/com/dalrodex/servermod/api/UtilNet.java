package com.dalrodex.servermod.api;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Finds this machine's address on the local network, for the serverip command.
 */
public class UtilNet {

	/**
	 * The first site-local (LAN) address of any interface. Failing that, the first address that
	 * is not a loopback one, and failing that InetAddress.getLocalHost().
	 */
	public static InetAddress getLocalHostLANAddress() throws Exception {
		InetAddress candidate = null;
		for (NetworkInterface iface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
			for (InetAddress address : Collections.list(iface.getInetAddresses())) {
				if (address.isLoopbackAddress()) continue;
				if (address.isSiteLocalAddress()) return address;
				if (candidate == null) candidate = address;
			}
		}
		if (candidate != null) return candidate;
		return InetAddress.getLocalHost();
	}
}
