/*
 * Wraps one CoupletGroup list, stored and returned by reference via getter and setter.
 */
package cn.valleria.couplet.model.base;

import java.util.List;

public class GroupsWrapper {

    private List<CoupletGroup> group;

    public List<CoupletGroup> getGroup() {
        return group;
    }

    public void setGroup(List<CoupletGroup> group) {
        this.group = group;
    }
}
