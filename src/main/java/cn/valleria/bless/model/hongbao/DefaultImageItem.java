/*
 * Plain mutable hongbao image item whose URL and name are set through setters and read through the
 * HongbaoImageItem getters.
 */
package cn.valleria.bless.model.hongbao;

/**
 * 红包图像列表的普通项目
 */
public class DefaultImageItem implements HongbaoImageItem {
    private String imageUrl;
    private String name;

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
