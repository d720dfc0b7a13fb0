package unnamed;

/**
 * List row model. Text getters pass values through StringUtil, except the sub-description, which
 * is stored and returned unchanged.
 */
public abstract class BaseListItem
  implements Item
{
  private int mActionType;
  private CharSequence mDescription;
  private CharSequence mFooter;
  private CharSequence mHeader;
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

  /**
   * An unset id reads as 0, so getId cannot tell an unset id from a real id of 0.
   */
  @Override
  public long getId()
  {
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

  public void setActionType(int paramInt)
  {
    this.mActionType = paramInt;
  }

  public void setDescription(CharSequence paramCharSequence)
  {
    this.mDescription = StringUtils.nullToEmpty(paramCharSequence);
  }

  public void setFooter(CharSequence paramCharSequence)
  {
    this.mFooter = StringUtils.nullToEmpty(paramCharSequence);
  }

  public void setHeader(CharSequence paramCharSequence)
  {
    this.mHeader = StringUtils.nullToEmpty(paramCharSequence);
  }

  public void setId(long paramLong)
  {
    this.mId = Long.valueOf(paramLong);
  }

  public void setImage(String paramString, int paramInt)
  {
    this.mImageUrl = StringUtil.toSafeString(paramString);
    this.mImageType = paramInt;
  }

  public void setSubDescription(CharSequence paramCharSequence)
  {
    this.mSubDescription = paramCharSequence;
  }

  public void setTitle(CharSequence paramCharSequence)
  {
    this.mTitle = StringUtils.nullToEmpty(paramCharSequence);
  }

  public void setViewType(int paramInt)
  {
    this.mViewType = paramInt;
  }

  @Override
  public String toString()
  {
    Object[] arrayOfObject = new Object[10];
    arrayOfObject[0] = "mId";
    arrayOfObject[1] = this.mId;
    arrayOfObject[2] = "mTitle";
    arrayOfObject[3] = this.mTitle;
    arrayOfObject[4] = "mViewType";
    arrayOfObject[5] = Integer.valueOf(this.mViewType);
    arrayOfObject[6] = "mActionType";
    arrayOfObject[7] = Integer.valueOf(this.mActionType);
    arrayOfObject[8] = "mImageUrl";
    arrayOfObject[9] = this.mImageUrl;
    return StringUtils.formatPairs(arrayOfObject);
  }

  /**
   * Two items with ids are equal when the ids match. If either id is unset, equality falls back to
   * identity.
   */
  @Override
  public boolean equals(Object paramObject)
  {
    if (((paramObject instanceof BaseListItem)) && (this.mId != null))
    {
      BaseListItem localBaseListItem = (BaseListItem)paramObject;
      if (localBaseListItem.mId != null)
      {
        if (getId() == localBaseListItem.getId())
          return true;
        return false;
      }
    }
    return super.equals(paramObject);
  }

  /**
   * Ids are cut to int, so ids that differ only above the low 32 bits share a hash code but are
   * still unequal.
   */
  @Override
  public int hashCode()
  {
    if (this.mId == null)
      return super.hashCode();
    return (int)this.mId.longValue();
  }
}
