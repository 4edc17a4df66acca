/*
 * Carries a loaded couplet list with section titles and each section's first row position.
 */
package cn.valleria.couplet.model.handler;

import cn.valleria.couplet.model.entity.Couplet;

import java.util.List;

public class PoemTableLoadResult {

    public List<Couplet> loadedCoupletItems;
    public String[] loadedSectionTitles;
    public List<Integer> loadedSectionFirstRowPositions;
}
