// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.network.syncher;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.item.ItemStack;
import org.joml.Vector3f;

/**
 * These serializers only copy values; Minecraft's also write values to and read them from a
 * FriendlyByteBuf.
 */
public class EntityDataSerializers {
    public static final EntityDataSerializer<Byte> BYTE = v -> v;
    public static final EntityDataSerializer<Integer> f_135028_ = v -> v; // INT
    public static final EntityDataSerializer<Float> FLOAT = v -> v;
    public static final EntityDataSerializer<String> f_135030_ = v -> v; // STRING
    public static final EntityDataSerializer<Optional<Component>> OPTIONAL_COMPONENT = v -> v;
    public static final EntityDataSerializer<ItemStack> f_135033_ = ItemStack::m_41777_; // ITEM_STACK (copied)
    public static final EntityDataSerializer<Boolean> f_135035_ = v -> v; // BOOLEAN
    public static final EntityDataSerializer<BlockPos> f_135038_ = v -> v; // BLOCK_POS
    public static final EntityDataSerializer<Optional<UUID>> f_135041_ = v -> v; // OPTIONAL_UUID
    public static final EntityDataSerializer<Pose> POSE = v -> v;
    public static final EntityDataSerializer<Vector3f> f_268676_ = Vector3f::new; // VECTOR3 (copied)
}
