/*
 * Bundles loaded poems with the first row position and title of each section, as plain public
 * fields.
 */
package cn.valleria.bless.model.handler;

import cn.valleria.bless.model.entity.Poem;

import java.util.List;

public class PoemTableLoadResult {
    public List<Poem> loadedPoemItems;

    public List<Integer> loadedSectionFirstRowPositions;

    public String[] loadedSectionTitles;
}
