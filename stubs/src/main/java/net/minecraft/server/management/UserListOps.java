// Stand-in for Minecraft 1.11.2's net.minecraft.server.management.UserListOps (not the real game): the operators.
package net.minecraft.server.management;

public class UserListOps extends UserList
{
}
