/*
 * Opens a cloud-disk screen for a shared item on a card: summary gives the owner id, headline the
 * object id, and an id list is filled once at construction.
 */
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
  
  public CloudDiskShareAction(Context context, CloudDiskProto.CardMessage card)
  {
    this.mContext = context;
    this.ownerId = card.summary;
    this.objectId = card.headline;
    // A non-empty extraTexts array wins; otherwise action becomes the single id, and if both are
    // absent the list stays empty.
    if ((card.extraTexts != null) && (card.extraTexts.length > 0))
    {
      for (String id : card.extraTexts) {
        this.objectIds.add(id);
      }
    }
    else if (!StringUtils.isNullOrEmpty(card.action)) {
      this.objectIds.add(card.action);
    }
    this.subtitle = StringUtils.nullToEmpty(card.imageBig);
  }
  
  @Override
  public void execute()
  {
    Context localContext = this.mContext;
    AppContext2.startActivity(localContext, CloudDiskFragmentActivity.createIntent(this.ownerId, this.objectId, this.subtitle, this.objectIds, 2));
  }
}
