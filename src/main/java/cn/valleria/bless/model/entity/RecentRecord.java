/*
 * Recent visit record mapped by RecentRecordDao, keyed either by the numeric typeKeyId or by
 * typeKeyString, with title, page type name and creation time.
 */
package cn.valleria.bless.model.entity;

import java.util.Date;

public class RecentRecord {

    /**
     * Null until the row is inserted; RecentRecordDao.hasKey treats null as no key, and
     * updateKeyAfterInsert fills it with the row id.
     */
    private Long recordId;
    private Long pageType;
    private Long typeKeyId;
    // 不以数字查找的页面的键（对联和祝酒词为 null）
    private String typeKeyString;
    private String title;
    /**
     * Stored in its own column, index 5 in RecentRecordDao, and may be null like every other
     * field.
     */
    private String pageTypeName;
    /**
     * Persisted as epoch milliseconds through getTime and restored with new Date when read.
     */
    private Date createTime;

    /**
     * Parameter order is the column order RecentRecordDao reads, index 0 to 6.
     */
    public RecentRecord(Long recordId, Long pageType, Long typeKeyId, String typeKeyString, String title,
                        String pageTypeName, Date createTime) {
        this.recordId = recordId;
        this.pageType = pageType;
        this.typeKeyId = typeKeyId;
        this.typeKeyString = typeKeyString;
        this.title = title;
        this.pageTypeName = pageTypeName;
        this.createTime = createTime;
    }

    public RecentRecord() {
    }

    public Long getRecordId() {
        return recordId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public Long getPageType() {
        return pageType;
    }

    public void setPageType(Long pageType) {
        this.pageType = pageType;
    }

    public Long getTypeKeyId() {
        return typeKeyId;
    }

    public void setTypeKeyId(Long typeKeyId) {
        this.typeKeyId = typeKeyId;
    }

    public String getTypeKeyString() {
        return typeKeyString;
    }

    public void setTypeKeyString(String typeKeyString) {
        this.typeKeyString = typeKeyString;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPageTypeName() {
        return pageTypeName;
    }

    public void setPageTypeName(String pageTypeName) {
        this.pageTypeName = pageTypeName;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
