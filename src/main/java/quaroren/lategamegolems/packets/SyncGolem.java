/*
 * A network payload that carries one golem's data as a single CompoundTag and is identified by the
 * lategamegolems:sync_golem type. STREAM_CODEC writes the tag through the lggEntity accessor with
 * ByteBufCodecs.COMPOUND_TAG and rebuilds the record through its constructor.
 */
package quaroren.lategamegolems.packets;

import io.netty.buffer.ByteBuf;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SyncGolem(CompoundTag lggEntity) implements CustomPacketPayload {

    public static final Type<SyncGolem> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("lategamegolems", "sync_golem"));


    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static final StreamCodec<ByteBuf, SyncGolem> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.COMPOUND_TAG, SyncGolem::lggEntity,
            SyncGolem::new
    );
}
