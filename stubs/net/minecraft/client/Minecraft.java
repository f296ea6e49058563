// Stand-in for Minecraft's client (no window here): the camera entity and the texture manager.
package net.minecraft.client;

import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.entity.EntityLivingBase;

public class Minecraft {
    public EntityLivingBase field_71451_h;
    public TextureManager field_71446_o = new TextureManager();
}
