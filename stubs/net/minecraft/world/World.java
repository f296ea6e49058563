// Stand-in for Minecraft's World: blocks and metadata kept in memory, its provider, info and chunk provider (info and cloud colour public as the mod's access transformer makes them).
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.storage.WorldInfo;

public abstract class World {
    public final WorldProvider field_73011_w;
    public Random field_73012_v = new Random();
    public final boolean field_72995_K;
    public WorldInfo field_72986_A;
    public long field_73001_c = 16777215L;
    public float field_73004_o;
    protected IChunkProvider field_73020_y;
    public List<EntityPlayer> field_73010_i = new ArrayList<EntityPlayer>();
    private final Map<Long, Block> blocks = new HashMap<Long, Block>();
    private final Map<Long, Integer> metas = new HashMap<Long, Integer>();

    public World(WorldInfo info, WorldProvider provider, boolean remote) {
        this.field_72986_A = info;
        this.field_73011_w = provider;
        this.field_72995_K = remote;
        provider.func_76558_a(this);
        this.field_73020_y = func_72970_h();
    }

    protected abstract IChunkProvider func_72970_h();

    /**
     * Only players are kept, in the player list; Minecraft also adds every entity to its chunk and
     * entity list and posts Forge's join event.
     */
    public boolean func_72838_d(Entity entity) {
        if (entity instanceof EntityPlayer) {
            field_73010_i.add((EntityPlayer) entity);
        }
        return true;
    }

    /**
     * Empty here; Minecraft ticks the entity.
     */
    public void func_72866_a(Entity entity, boolean force) {
    }

    private static long key(int x, int y, int z) {
        return ((long) x & 0x3FFFFFF) << 38 | ((long) z & 0x3FFFFFF) << 12 | (y & 0xFFF);
    }

    public Block func_147439_a(int x, int y, int z) {
        Block block = y < 0 || y > 255 ? null : blocks.get(key(x, y, z));
        return block != null ? block : Blocks.field_150350_a;
    }

    public int func_72805_g(int x, int y, int z) {
        Integer meta = metas.get(key(x, y, z));
        return meta != null ? meta : 0;
    }

    /**
     * flags are ignored: no neighbour, light or client updates follow the change as they do in
     * Minecraft.
     */
    public boolean func_147465_d(int x, int y, int z, Block block, int meta, int flags) {
        if (y < 0 || y > 255) {
            return false;
        }
        blocks.put(key(x, y, z), block);
        metas.put(key(x, y, z), meta);
        return true;
    }

    public boolean func_147449_b(int x, int y, int z, Block block) {
        return func_147465_d(x, y, z, block, 0, 3);
    }

    public boolean func_147437_c(int x, int y, int z) {
        return func_147439_a(x, y, z) == Blocks.field_150350_a;
    }

    /**
     * Any non-air block stops the search; Minecraft skips leaves and blocks that do not block
     * movement.
     */
    public int func_72825_h(int x, int z) {
        for (int y = 255; y >= 0; y--) {
            if (!func_147437_c(x, y, z)) {
                return y + 1;
            }
        }
        return -1;
    }

    // As the game: from y 63 up to the last block with air above it.
    public Block func_147474_b(int x, int z) {
        int y = 63;
        while (!func_147437_c(x, y + 1, z)) {
            y++;
        }
        return func_147439_a(x, y, z);
    }

    public WorldInfo func_72912_H() {
        return field_72986_A;
    }

    public long func_72905_C() {
        return func_72912_H().func_76063_b();
    }

    public long func_72820_D() {
        return func_72912_H().func_76073_f();
    }

    public long func_82737_E() {
        return func_72912_H().func_82573_f();
    }

    public ChunkCoordinates func_72861_E() {
        return new ChunkCoordinates(func_72912_H().func_76079_c(), func_72912_H().func_76075_d(), func_72912_H().func_76074_e());
    }

    public float func_72826_c(float partialTicks) {
        return field_73011_w.func_76563_a(func_72912_H().func_76073_f(), partialTicks);
    }

    public boolean func_72935_r() {
        return field_73011_w.isDaytime();
    }

    public float func_72880_h(float partialTicks) {
        return field_73011_w.getStarBrightness(partialTicks);
    }

    /**
     * partialTicks is ignored; Minecraft blends the previous and current rain strength with it.
     */
    public float func_72867_j(float partialTicks) {
        return field_73004_o;
    }

    public BiomeGenBase func_72807_a(int x, int z) {
        return field_73011_w.field_76578_c.func_76935_a(x, z);
    }

    public int func_72874_g(int x, int z) {
        return func_72825_h(x, z);
    }

    public IChunkProvider func_72863_F() {
        return field_73020_y;
    }

    // Generates the chunk and copies its blocks, kept at (x * 16 + z) * height + y, into this world.
    public Chunk func_72964_e(int chunkX, int chunkZ) {
        Chunk chunk = field_73020_y.func_73154_d(chunkX, chunkZ);
        int height = chunk.blocks.length / 256;
        for (int i = 0; i < chunk.blocks.length; i++) {
            if (chunk.blocks[i] != null) {
                func_147465_d(chunkX * 16 + i / height / 16, i % height, chunkZ * 16 + i / height % 16, chunk.blocks[i], chunk.metas[i], 2);
            }
        }
        return chunk;
    }
}
