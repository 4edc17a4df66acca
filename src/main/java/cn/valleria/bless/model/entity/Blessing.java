/*
 * Serializable blessing text row holding its id, group id and content, plus a favorite flag kept
 * only in memory.
 */
package cn.valleria.bless.model.entity;

import java.io.Serializable;

public class Blessing implements Serializable {

    public static final long serialVersionUID = 1L;
    private long poemId;
    private long groupId;
    private String content;

    // 不是数据库列：加载列表时根据 FavoriteRecord 表设置
    private boolean favorite;

    /**
     * Argument order matches how BlessingDao reads the poemId, groupId and content columns;
     * favorite stays false.
     */
    public Blessing(long poemId, long groupId, String content) {
        this.poemId = poemId;
        this.groupId = groupId;
        this.content = content;
    }

    public Blessing() {
    }

    public long getPoemId() {
        return poemId;
    }

    /**
     * BlessingDao writes the new row id back through this setter after an insert.
     */
    public void setPoemId(long poemId) {
        this.poemId = poemId;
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

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
