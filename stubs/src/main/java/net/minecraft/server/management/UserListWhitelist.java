// Stand-in for Minecraft 1.11.2's net.minecraft.server.management.UserListWhitelist (not the real game): the whitelisted players.
package net.minecraft.server.management;

public class UserListWhitelist extends UserList
{
}
