// Stand-in for Minecraft's ServerConfigurationManager: moves players between the server's worlds.
package net.minecraft.server.management;

public class ServerConfigurationManager {
}
