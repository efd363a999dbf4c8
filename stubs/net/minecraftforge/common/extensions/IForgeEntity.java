// Stand-in of Forge for running the mod here, not the real one.
package net.minecraftforge.common.extensions;

/** Forge's entity extras. Entity itself has them here (as Forge patches them in), so this adds nothing. */
public interface IForgeEntity {
}
