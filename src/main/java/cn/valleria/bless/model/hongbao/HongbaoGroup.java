/*
 * Serializable group of image URLs whose own image is the first URL in the list.
 */
package cn.valleria.bless.model.hongbao;

import java.io.Serializable;
import java.util.List;

/**
 * 红包表情分组，封面为第一张图像
 */
public class HongbaoGroup implements HongbaoImageItem, Serializable {
    private String name;
    private List<String> images;

    @Override
    public String getName() {
        return name;
    }

    public List<String> getImages() {
        return images;
    }

    /**
     * Needs a non-empty images list; an empty one throws IndexOutOfBoundsException.
     */
    @Override
    public String getImageUrl() {
        return images.get(0);
    }
}
