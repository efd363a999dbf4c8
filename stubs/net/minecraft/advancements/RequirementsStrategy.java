// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.advancements;

import java.util.Collection;

/** Turns criterion names into requirements: a list of groups, each group met by any one of its names. */
public interface RequirementsStrategy {
    RequirementsStrategy f_15979_ = names -> names.stream().map(n -> new String[]{n}).toArray(String[][]::new); // AND

    String[][] m_15985_(Collection<String> names); // createRequirements
}
