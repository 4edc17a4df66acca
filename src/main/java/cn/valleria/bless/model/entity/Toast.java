/*
 * Toast record with id, title, title pinyin and content; it has the same first three fields as
 * SimpleToast plus the full content, and is not Serializable.
 */
package cn.valleria.bless.model.entity;

public class Toast {

    private long poemId;
    private String title;
    private String titlePinyin;
    private String content;

    /**
     * Takes all four fields in id, title, pinyin, content order; nothing is checked, so null
     * strings are kept as null.
     */
    public Toast(long poemId, String title, String titlePinyin, String content) {
        this.poemId = poemId;
        this.title = title;
        this.titlePinyin = titlePinyin;
        this.content = content;
    }

    public Toast() {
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
