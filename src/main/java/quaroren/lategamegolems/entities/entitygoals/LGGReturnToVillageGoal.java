/*
 * Makes a mob walk back toward a village when it is away from one. The start check refuses while
 * m_8802_ holds for the mob's block position, and otherwise defers to RandomStrollGoal.
 * getPosition finds the nearby section closest to a village and picks a random spot heading toward
 * it.
 */
package quaroren.lategamegolems.entities.entitygoals;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.behavior.BehaviorUtils;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.phys.Vec3;

public class LGGReturnToVillageGoal extends RandomStrollGoal {
   private static final int MAX_XZ_DIST = 11;
   private static final int MAX_Y_DIST = 8;

   public LGGReturnToVillageGoal(PathfinderMob pers, double speed) {
      // Passes 9 to RandomStrollGoal as the interval between stroll attempts.
      super(pers, speed, 9, false);
   }

   public boolean m_8036_() {
      ServerLevel structuremanager = (ServerLevel)this.f_25725_.m_9236_();
      BlockPos blockpos = this.f_25725_.m_20183_();
      return structuremanager.m_8802_(blockpos) ? false : super.m_8036_();
   }

   @Nullable
   protected Vec3 getPosition() {
      ServerLevel serverlevel = (ServerLevel)this.f_25725_.m_9236_();
      BlockPos blockpos = this.f_25725_.m_20183_();
      SectionPos sectionpos = SectionPos.m_123199_(blockpos);
      SectionPos sectionpos1 = BehaviorUtils.findSectionClosestToVillage(serverlevel, sectionpos, 16);
      // When no section is closer to a village, the search gives back the current section and null
      // ends this stroll attempt; otherwise the target is at most 11 blocks across and 8 up or
      // down, within a 90 degree cone toward that section.
      return sectionpos1 != sectionpos ? DefaultRandomPos.getPosTowards(this.f_25725_, 11, 8, Vec3.m_82539_(sectionpos1.m_123250_()), (double)((float)Math.PI / 2F)) : null;
   }
}
