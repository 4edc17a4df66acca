/*
 * Couplet row with id, name, name pinyin, group id and content; plain getters and setters with no
 * checks, used as the CoupletDao entity.
 */
package cn.valleria.bless.model.entity;

public class Couplet {

    private long itemId;
    private String itemName;
    private String itemPinyin;
    private long groupId;
    private String content;

    /**
     * Parameter order follows the five CoupletDao columns, itemId at index 0 through content at
     * index 4.
     */
    public Couplet(long itemId, String itemName, String itemPinyin, long groupId, String content) {
        this.itemId = itemId;
        this.itemName = itemName;
        this.itemPinyin = itemPinyin;
        this.groupId = groupId;
        this.content = content;
    }

    public Couplet() {
    }

    public long getItemId() {
        return itemId;
    }

    /**
     * CoupletDao calls this after an insert to store the row id it got back.
     */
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
