package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 联系人信息展示界面接口
 */
public interface ContactInfoView {
    /**
     * 设置联系人标题
     *
     * @param title 联系人标题
     */
    void setTitle(String title);

    /**
     * 设置联系人副标题2
     *
     * @param title 联系人副标题2
     */
    void setSubTitle2(String title);

    /**
     * 设置联系人副标题1
     *
     * @param title 联系人副标题1
     */
    void setSubTitle1(CharSequence title);

    /**
     * 设置联系人头像
     *
     * @param url 头像地址
     */
    void setPhotoImage(String url);

    /**
     * 设置联系人头像
     *
     * @param imageUrl         图片地址
     * @param DefaultImagResid 默认的头像资源id
     */
    void setPhotoImage(String imageUrl, int DefaultImagResid);

    /**
     * 设置contact等被点击后的监听
     *
     * @param onClickListener 监听器
     */
    void setOnClickListener(View.OnClickListener onClickListener);

    /**
     * 设置RightArrow被点击后的监听
     *
     * @param onClickListener 监听器
     */
    void setRightArrowListener(View.OnClickListener onClickListener);

    /**
     * 设置性别
     *
     * @param gender 性别
     */
    void setGender(boolean gender);

    /**
     * 设置背景色
     *
     * @param drawable 背景
     */
    void setBackGroundColor(Drawable drawable);
}
