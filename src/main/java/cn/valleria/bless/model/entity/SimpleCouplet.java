/*
 * Serializable value holder for a couplet entry: its id, name, name pinyin and owning group id,
 * with a full constructor, an empty one, and getters and setters.
 */
package cn.valleria.bless.model.entity;

import java.io.Serializable;

public class SimpleCouplet implements Serializable {

    /**
     * Fixed so serialized instances stay readable after the class changes.
     */
    public static final long serialVersionUID = 1L;
    private long itemId;
    private String itemName;
    private String itemPinyin;
    private long groupId;

    public SimpleCouplet(long itemId, String itemName, String itemPinyin, long groupId) {
        this.itemId = itemId;
        this.itemName = itemName;
        this.itemPinyin = itemPinyin;
        this.groupId = groupId;
    }

    /**
     * Leaves both ids at 0 and both strings null until the setters are called.
     */
    public SimpleCouplet() {
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemPinyin() {
        return itemPinyin;
    }

    public void setItemPinyin(String itemPinyin) {
        this.itemPinyin = itemPinyin;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }
}
