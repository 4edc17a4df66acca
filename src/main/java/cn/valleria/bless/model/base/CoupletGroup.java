/*
 * Serializable couplet group record that answers the CommonGroup getters from its four private
 * fields; getName and getGroupName both return the same name.
 */
package cn.valleria.bless.model.base;

import java.io.Serializable;

public class CoupletGroup implements CommonGroup, Serializable {

    public static final long serialVersionUID = 1L;
    private int groupId;
    private String name;
    private String imageName;
    private String example;

    @Override
    public int getGroupId() {
        return groupId;
    }

    @Override
    public String getName() {
        return name;
    }

    // 对联分组列表的标题栏标题
    public String getGroupName() {
        return name;
    }

    @Override
    public String getImageName() {
        return imageName;
    }

    @Override
    public String getExample() {
        return example;
    }
}
