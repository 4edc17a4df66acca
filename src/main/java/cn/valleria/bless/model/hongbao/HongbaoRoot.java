/*
 * Root holder for the hongbao data: a single list of HongbaoGroup, read and replaced through plain
 * accessors.
 */
package cn.valleria.bless.model.hongbao;

import java.util.List;

/**
 * 红包根结构
 */
public class HongbaoRoot {
    private List<HongbaoGroup> groups;

    public List<HongbaoGroup> getGroups() {
        return groups;
    }

    public void setGroups(List<HongbaoGroup> groups) {
        this.groups = groups;
    }
}
