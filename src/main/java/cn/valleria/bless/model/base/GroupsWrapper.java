/*
 * Holds a list of BlessGroup objects in a field named group, with a plain getter and setter.
 */
package cn.valleria.bless.model.base;

import java.util.List;

public class GroupsWrapper {

    private List<BlessGroup> group;

    public List<BlessGroup> getGroup() {
        return group;
    }

    public void setGroup(List<BlessGroup> group) {
        this.group = group;
    }
}
