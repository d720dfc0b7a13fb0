/*
 * Shows a favorited file in a list row: the base holder fills the shared views, then this holder
 * looks up a duration TextView and, in setData, fills it from the first item's file message as
 * voiceTime followed by a resource string.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.foundation.model.pb.WwRichmessage;

public class FavoriteFileListHolder extends FavoriteListHolder
{
  private CollectionFileModel messageItem = null;
  private TextView durationView = null;

  public FavoriteFileListHolder(Context context, int layoutId, RelativeLayout layout)
  {
    super(context, layoutId, layout);
    // The duration view is looked up here, after the base constructor; if it is not found, setData
    // skips the duration text.
    inflateLayout(layoutId);
  }

  @Override
  public int getType()
  {
    return 3;
  }

  @Override
  protected View inflateLayout(int layoutId)
  {
    View view = super.inflateLayout(layoutId);
    this.durationView = ((TextView)this.layout.findViewById(2131305124));
    // Tagging the row with its holder lets code that holds only the row view get this holder back.
    this.layout.setTag(this);
    return view;
  }

  @Override
  public void reset()
  {
    if (this.durationView != null)
    {
      // The view is cleared and hidden; setData shows it again only when the item has a file
      // message.
      this.durationView.setText(null);
      this.durationView.setVisibility(View.GONE);
    }
  }

  @Override
  public void setData(Object data)
  {
    super.setData(data);
    this.messageItem = ((CollectionFileModel)data);
    WwRichmessage.FileMessage fileMessage = this.messageItem.firstItem.getFileMessage();
    if ((this.durationView != null) && (fileMessage != null))
    {
      StringBuilder text = new StringBuilder();
      text.append(String.valueOf(fileMessage.voiceTime)).append(AppContext.getString(2131831977));
      this.durationView.setText(text.toString());
      this.durationView.setVisibility(View.VISIBLE);
    }
  }
}
