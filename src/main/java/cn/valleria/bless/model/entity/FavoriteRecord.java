/*
 * Favorite entry mapped by FavoriteRecordDao, holding page type, key id, title and creation time,
 * all nullable.
 */
package cn.valleria.bless.model.entity;

import java.util.Date;

public class FavoriteRecord {

    /**
     * A boxed Long so that null can mean the row has no id yet; FavoriteRecordDao.hasKey checks
     * exactly this.
     */
    private Long recordId;
    private Long pageType;
    private Long typeKeyId;
    private String title;
    /**
     * Stored as milliseconds since the epoch via getTime and rebuilt with new Date when read.
     */
    private Date createTime;

    public FavoriteRecord(Long recordId, Long pageType, Long typeKeyId, String title, Date createTime) {
        this.recordId = recordId;
        this.pageType = pageType;
        this.typeKeyId = typeKeyId;
        this.title = title;
        this.createTime = createTime;
    }

    public FavoriteRecord() {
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
