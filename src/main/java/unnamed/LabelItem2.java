package unnamed;

/**
 * Plain data holder for one label. Unset ints stay -1 only for the single-String constructor;
 * every other constructor routes through the full one and sets priority to 0 unless given.
 */
public class LabelItem2 {
    public int priority = -1;//优先级别
    public int id = -1;//id 作为唯一标识, 方便进行 equals 判断
    public CharSequence text = null;//标签的文字
    public Object tag = null;
    public int mIconResId = -1;//作为前面的小图标

    public int textColor = AppContext2.getColor(2131100024);
    public String hint = null;//提示文本
    public int backgroundColor = AppContext2.getColor(2131100898);

    /**
     * @param text     显示的文字内容
     * @param id       标签的 id
     */
    public LabelItem2(CharSequence text, int id) {
        // Passes -1 as the icon id, meaning no leading icon.
        this(text, id ,-1);
    }

    /**
     * @param text     显示的文字内容
     * @param id       标签的 id
     * @param iconResId 小图标的资源ID
     */
    public LabelItem2(CharSequence text, int id ,int iconResId) {
        this(text, id ,iconResId, AppContext2.getColor(2131100024));
    }

    /**
     * @param text 显示的文字内容
     * @param id 标签的 id
     * @param iconResId 小图标的资源ID
     * @param textColor 文字的颜色
     */
    public LabelItem2(CharSequence text, int id ,int iconResId, int textColor) {
        // Hint becomes the empty string, not null, and priority defaults to 0.
        this(text,  "", id, iconResId, textColor, AppContext2.getColor(2131100898), 0);
    }

    /**
     * @param text     显示的文字内容
     * @param id       标签的 id
     * @param iconResId 小图标的资源ID
     * @param textColor 文字的颜色
     * @param priority 标签的优先级
     */
    public LabelItem2(CharSequence text, int id, int iconResId, int textColor,int priority) {
        this(text,  "", id, iconResId, textColor, AppContext2.getColor(2131100898),priority);
    }

    /**
     * Shortest form that carries a hint; icon is -1 and both colours take the same defaults as the
     * field initialisers.
     */
    public LabelItem2(CharSequence text, String hint, int id) {
        this(text, hint, id, -1, AppContext2.getColor(2131100024), AppContext2.getColor(2131100898), 0);
    }

    public LabelItem2(CharSequence text, String hint, int id, int iconResId, int textColor, int backgroundColor, int priority) {
        this.text = text;
        this.id = id;
        this.mIconResId = iconResId;
        this.textColor = textColor;
        this.hint = hint;
        this.backgroundColor = backgroundColor;
        this.priority = priority;
    }

    @Override
    public boolean equals(Object object) {
        // Equality rests on id alone, so two labels with different text but the same id are equal.
        // hashCode is not overridden, so hash-based collections will not treat such labels as the
        // same key.
        if (object instanceof LabelItem2) {
            return ((LabelItem2) object).id == id;
        }
        return false;
    }

    /**
     * Only this constructor leaves priority, id and mIconResId at -1 and hint at null.
     */
    public LabelItem2(String text) {
        this.text = text;
    }



}
