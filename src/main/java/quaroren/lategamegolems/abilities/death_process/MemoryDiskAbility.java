/*
 * Replaces an LGGEntity's death with a memory disk block: it places the block's default state at
 * the surface above the golem, picks five names from a fixed list of attribute names in random
 * order, and hands them to the MemoryDiskBlockEntity at that position. Other AbstractLGGEntity
 * types are left untouched.
 */
package quaroren.lategamegolems.abilities.death_process;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import quaroren.lategamegolems.abilities.GolemAbility;
import quaroren.lategamegolems.blocks.MemoryDiskBlockEntity;
import quaroren.lategamegolems.entities.base.AbstractLGGEntity;
import quaroren.lategamegolems.entities.mob.LGGEntity;
import quaroren.lategamegolems.setup.Registration;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.levelgen.Heightmap;

// LGGEntity on death, place a block instead
public class MemoryDiskAbility extends GolemAbility {

    private static final List<String> toModifiy = new LinkedList<>();
    static {
        toModifiy.add("armor");
        toModifiy.add("health");
        toModifiy.add("regen");

        toModifiy.add("accuracy");

        toModifiy.add("movement_speed");
        toModifiy.add("attack_damage");
        toModifiy.add("attack_speed");
        toModifiy.add("attacK_range");
        toModifiy.add("swim_speed");
        toModifiy.add("gun_damage");
    }

    @Override
    public void onDead(AbstractLGGEntity entityIn, float cooldownPercent) {
        if (entityIn instanceof LGGEntity lggEntity) {
            // The MOTION_BLOCKING_NO_LEAVES heightmap lookup, starting one block above the golem,
            // puts the disk on the topmost surface of that column while ignoring leaves.
            BlockPos pos = lggEntity.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, lggEntity.m_20183_().m_7494_()) ;
            lggEntity.m_9236_().m_46597_(pos, Registration.MEMORY_DISK_BLOCK.get().m_49966_());
            // modification count from kill count, currently fixed at 5
            int value = Mth.m_14045_(lggEntity.m_20088_().m_135370_(AbstractLGGEntity.KILL_COUNT) / 100, 0, 10);
            value = 5;
            // The shared static list is shuffled in place with a Random seeded from the golem's
            // m_217043_() output, so its order carries over to the next death.
            Collections.shuffle(toModifiy, new Random(lggEntity.m_217043_().m_188505_()));

            List<String> result = new LinkedList<>();
            // Math.min keeps the index inside the list; with five requested and ten names, the
            // first five after shuffling are taken.
            for (int i = 0; i < Math.min(value, toModifiy.size()); i++) {
                String e = toModifiy.get(i);
                result.add(e);
            }

            BlockEntity be = lggEntity.m_9236_().m_7702_(pos);
            if(be instanceof MemoryDiskBlockEntity disk) disk.setStoredAttributes(result);

        }
    }
}
