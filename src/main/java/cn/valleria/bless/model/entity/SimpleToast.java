/*
 * Serializable toast summary holding only id, title and title pinyin, without the content that
 * Toast carries.
 */
package cn.valleria.bless.model.entity;

import java.io.Serializable;

public class SimpleToast implements Serializable {

    /**
     * Fixed so that serialized instances stay readable as long as the class keeps a compatible
     * shape.
     */
    public static final long serialVersionUID = 1L;
    private long poemId;
    private String title;
    private String titlePinyin;

    /**
     * Argument order matches the id, title, pinyin order used by the fuller Toast constructor.
     */
    public SimpleToast(long poemId, String title, String titlePinyin) {
        this.poemId = poemId;
        this.title = title;
        this.titlePinyin = titlePinyin;
    }

    public SimpleToast() {
    }

    public long getPoemId() {
        return poemId;
    }

    public void setPoemId(long poemId) {
        this.poemId = poemId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitlePinyin() {
        return titlePinyin;
    }

    public void setTitlePinyin(String titlePinyin) {
        this.titlePinyin = titlePinyin;
    }
}
