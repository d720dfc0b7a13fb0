/*
 * Holds the common fields of a list row (id, texts, image, view and action types) behind getters
 * and setters, and bases equality and hashing on the id once one is set. Four of the five text
 * fields pass through StringUtils.nullToEmpty both when set and when read. The sub description is
 * stored and returned exactly as given.
 */
package unnamed;

public abstract class BaseListItem
  implements Item
{
  private int mActionType;
  private CharSequence mDescription;
  private CharSequence mFooter;
  private CharSequence mHeader;
  /**
   * Boxed so that "never set" (null) differs from an id of 0; equals and hashCode rely on that
   * difference.
   */
  private Long mId;
  private String mImageUrl;
  private int mImageType;
  private CharSequence mSubDescription;
  private CharSequence mTitle;
  private int mViewType;

  public int getActionType()
  {
    return this.mActionType;
  }

  public CharSequence getDescription()
  {
    return StringUtils.nullToEmpty(this.mDescription);
  }

  public CharSequence getFooter()
  {
    return StringUtils.nullToEmpty(this.mFooter);
  }

  public CharSequence getHeader()
  {
    return StringUtils.nullToEmpty(this.mHeader);
  }

  @Override
  public long getId()
  {
    // An unset id reads as 0, the same as after setId(0), so callers of getId cannot tell the two
    // apart; equals looks at mId instead.
    if (this.mId == null)
      return 0L;
    return this.mId.longValue();
  }

  public String getImage()
  {
    return StringUtil.toSafeString(this.mImageUrl);
  }

  public int getImageType()
  {
    return this.mImageType;
  }

  public CharSequence getSubDescription()
  {
    return this.mSubDescription;
  }

  public CharSequence getTitle()
  {
    return StringUtils.nullToEmpty(this.mTitle);
  }

  @Override
  public int getViewType()
  {
    return this.mViewType;
  }

  public void setActionType(int actionType)
  {
    this.mActionType = actionType;
  }

  public void setDescription(CharSequence description)
  {
    this.mDescription = StringUtils.nullToEmpty(description);
  }

  public void setFooter(CharSequence footer)
  {
    this.mFooter = StringUtils.nullToEmpty(footer);
  }

  public void setHeader(CharSequence header)
  {
    this.mHeader = StringUtils.nullToEmpty(header);
  }

  public void setId(long id)
  {
    this.mId = Long.valueOf(id);
  }

  public void setImage(String imageUrl, int imageType)
  {
    this.mImageUrl = StringUtil.toSafeString(imageUrl);
    this.mImageType = imageType;
  }

  public void setSubDescription(CharSequence subDescription)
  {
    this.mSubDescription = subDescription;
  }

  public void setTitle(CharSequence title)
  {
    this.mTitle = StringUtils.nullToEmpty(title);
  }

  public void setViewType(int viewType)
  {
    this.mViewType = viewType;
  }

  @Override
  public String toString()
  {
    // Alternating name and value slots, read straight from the fields rather than through the
    // getters, so an unset id or title is passed as null.
    Object[] pairs = new Object[10];
    pairs[0] = "mId";
    pairs[1] = this.mId;
    pairs[2] = "mTitle";
    pairs[3] = this.mTitle;
    pairs[4] = "mViewType";
    pairs[5] = Integer.valueOf(this.mViewType);
    pairs[6] = "mActionType";
    pairs[7] = Integer.valueOf(this.mActionType);
    pairs[8] = "mImageUrl";
    pairs[9] = this.mImageUrl;
    return StringUtils.formatPairs(pairs);
  }

  @Override
  public boolean equals(Object obj)
  {
    // Items are compared by id only when both have one; for example, two items given setId(7) are
    // equal even with different titles. If either id is unset, it falls back to Object identity.
    if (((obj instanceof BaseListItem)) && (this.mId != null))
    {
      BaseListItem other = (BaseListItem)obj;
      if (other.mId != null)
      {
        if (getId() == other.getId())
          return true;
        return false;
      }
    }
    return super.equals(obj);
  }

  @Override
  public int hashCode()
  {
    if (this.mId == null)
      return super.hashCode();
    // Keeps the low 32 bits of the id: 4294967301 (2^32 + 5) hashes to 5. Equal ids still give
    // equal hashes, which matches equals.
    return (int)this.mId.longValue();
  }
}
