package unnamed;

import android.content.Context;
import android.widget.RelativeLayout;

import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.views.SuperListView;

public class FavoriteBaseHolder
{
  public Context mContext = null;
  public RelativeLayout layout = null;
  protected int fromType = 3;
  protected SuperListView.Callback listener;
  protected UserSceneType sceneType;
  
  public int getFromType()
  {
    return this.fromType;
  }
  
  public int getType()
  {
    return 0;
  }
  
  /**
   * fromType 8 marks the share case. The default is 3.
   */
  protected final boolean isShare()
  {
    return 8 == this.fromType;
  }
  
  public void reset() {}
  
  public void setData(Object data) {}
  
  public void setFromType(int fromType)
  {
    this.fromType = fromType;
  }
  
  public void setListener(SuperListView.Callback listener)
  {
    this.listener = listener;
  }
  
  public void setUserSceneType(UserSceneType userSceneType)
  {
    this.sceneType = userSceneType;
  }
  
  /**
   * Never returns null. Without a set scene type, a new UserSceneType(9, 0L) is built on every
   * call and not stored.
   */
  public UserSceneType getSceneType()
  {
    UserSceneType type = this.sceneType;
    if (type == null) {
      type = new UserSceneType(9, 0L);
    }
    return type;
  }

  // The subType the factory made the holder for (its adapters reuse a holder of the same one), the
  // adapter's holder settings
  private int position;
  protected Object holderConfig;

  public void setPosition(int position)
  {
    this.position = position;
  }

  public int getPosition()
  {
    return this.position;
  }

  /** The scene the holder's row is shown in, as its type. */
  public int getViewType()
  {
    return getSceneType().getSceneType();
  }

  public void setHolderConfig(Object holderConfig)
  {
    this.holderConfig = holderConfig;
  }
}
