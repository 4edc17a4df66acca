package cn.valleria.bless.model.hongbao;

/**
 * 红包图像列表项目接口
 */
public interface HongbaoImageItem {

    /**
     * 返回图像URL
     */
    public String getImageUrl();

    /**
     * 返回标题
     */
    public String getName();
}
