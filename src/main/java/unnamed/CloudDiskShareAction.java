package unnamed;

import android.content.Context;

import com.tencent.wework.clouddisk.controller.CloudDiskFragmentActivity;

import java.util.ArrayList;

public class CloudDiskShareAction
  implements ClickAction
{
  private Context mContext = null;
  private ArrayList<String> objectIds = new ArrayList();
  private String objectId = null;
  private String ownerId = null;
  private String subtitle = "";
  
  public CloudDiskShareAction(Context paramContext, CloudDiskProto.CardMessage paramCardMessage)
  {
    this.mContext = paramContext;
    this.ownerId = paramCardMessage.summary;
    this.objectId = paramCardMessage.headline;
    // A non-empty extraTexts supplies every object id. The action field is a single-id fallback,
    // used only when extraTexts is null or empty and itself non-empty, so objectIds may end up
    // empty.
    if ((paramCardMessage.extraTexts != null) && (paramCardMessage.extraTexts.length > 0))
    {
      for (String localText : paramCardMessage.extraTexts) {
        this.objectIds.add(localText);
      }
    }
    else if (!StringUtils.isNullOrEmpty(paramCardMessage.action)) {
      this.objectIds.add(paramCardMessage.action);
    }
    // A null imageBig becomes an empty subtitle.
    this.subtitle = StringUtils.nullToEmpty(paramCardMessage.imageBig);
  }
  
  @Override
  public void execute()
  {
    Context localContext = this.mContext;
    AppContext2.startActivity(localContext, CloudDiskFragmentActivity.createIntent(this.ownerId, this.objectId, this.subtitle, this.objectIds, 2));
  }
}
