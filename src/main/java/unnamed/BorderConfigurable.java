package unnamed;

public interface BorderConfigurable {

    /**
     * 使用默认的边框样式，并设置边框偏移量
     *
     * @param leftOffsetVal  左边偏移量
     * @param rightOffsetVal 右边偏移量
     */
    void setDefaultBorder(int leftOffsetVal, int rightOffsetVal);

    /**
     * 边框详细配置
     *
     * @param leftOffsetVal    顶部边框左边偏移量
     * @param rightOffsetVal   顶部边框右边偏移量
     * @param topOffsetVal     底部边框左边偏移量
     * @param bottomOffsetVal  底部边框右边偏移量
     * @param drawTop          是否需要绘制顶部边框
     * @param drawBottomBorder 是否需要绘制底部边框
     */
    void setBorderConfig(int leftOffsetVal, int rightOffsetVal, int topOffsetVal, int bottomOffsetVal, boolean drawTop, boolean drawBottomBorder);

}
