package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.foundation.model.pb.WwRichmessage;

/**
 * List row for a favorited file showing its voice time as a duration.
 */
public class FavoriteFileListHolder extends FavoriteListHolder
{
  private CollectionFileModel messageItem = null;
  private TextView durationView = null;

  public FavoriteFileListHolder(Context paramContext, int paramInt, RelativeLayout paramRelativeLayout)
  {
    super(paramContext, paramInt, paramRelativeLayout);
    inflateLayout(paramInt);
  }

  @Override
  public int getType()
  {
    return 3;
  }

  @Override
  protected View inflateLayout(int paramInt)
  {
    View localView = super.inflateLayout(paramInt);
    this.durationView = ((TextView)this.layout.findViewById(2131305124));
    this.layout.setTag(this);
    return localView;
  }

  /**
   * Hides the duration. setData shows it again only for items that have a file message.
   */
  @Override
  public void reset()
  {
    if (this.durationView != null)
    {
      this.durationView.setText(null);
      this.durationView.setVisibility(View.GONE);
    }
  }

  @Override
  public void setData(Object paramObject)
  {
    super.setData(paramObject);
    this.messageItem = ((CollectionFileModel)paramObject);
    WwRichmessage.FileMessage localFileMessage = this.messageItem.firstItem.getFileMessage();
    // The text is voiceTime followed by the same unit string resource used by the voice view.
    if ((this.durationView != null) && (localFileMessage != null))
    {
      StringBuilder localStringBuilder = new StringBuilder();
      localStringBuilder.append(String.valueOf(localFileMessage.voiceTime)).append(AppContext.getString(2131831977));
      this.durationView.setText(localStringBuilder.toString());
      this.durationView.setVisibility(View.VISIBLE);
    }
  }
}
