package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.views.MessageItemTextView;

/**
 * List row showing a favorited plain, mixed or markdown text, ellipsized to a fixed width budget.
 */
class FavoriteTextListHolder extends FavoriteListHolder
{
  /**
   * Never intercepts a link.
   */
  private LinkInterceptor linkInterceptor = new LinkInterceptor()
  {
    public boolean intercept(String paramAnonymousString)
    {
      return false;
    }
  };
  protected MessageItemTextView textView = null;
  private LinkClickListener urlClickListener = new LinkClickListener()
  {
    public boolean onLinkClick(String paramAnonymousString)
    {
      // everything except wxwork-click://callback is opened in the web view
      Uri localUri = Uri.parse(paramAnonymousString);
      if ((!TextUtils.equals(localUri.getScheme(), "wxwork-click")) || (!TextUtils.equals(localUri.getAuthority(), "callback")))
        JsWebLauncher.open(AppContext.appContext, "", paramAnonymousString);
      // Always reports the click as handled, including for callback links that are not opened.
      return true;
    }
  };

  public FavoriteTextListHolder(Context paramContext, int paramInt, RelativeLayout paramRelativeLayout)
  {
    super(paramContext, paramInt, paramRelativeLayout);
    inflateLayout(paramInt);
  }

  @Override
  public int getType()
  {
    return 1;
  }

  @Override
  protected View inflateLayout(int paramInt)
  {
    View localView = super.inflateLayout(paramInt);
    this.textView = ((MessageItemTextView)this.layout.findViewById(2131304865));
    this.layout.setTag(this);
    // Auto-link detection stays off. The markdown path switches it off again after rendering.
    this.textView.setAutoLinkMaskCompat(0);
    return localView;
  }

  @Override
  public void reset()
  {
    this.textView.setText(null);
    this.textView.setVisibility(8);
  }

  /**
   * Any exception while reading or rendering is swallowed, and the view keeps whatever it showed
   * before.
   */
  @Override
  public void setData(Object paramObject)
  {
    ChatMessageItem localObject = ((CollectionFileModel)paramObject).firstItem;

    try
    {

      if(IMsg.get().sIsMixedMessageItem(localObject)){

        setTextContent(IMsg.get().getFullInfoSummaryContent(localObject),false);

      }else if(IMsg.get().isMarkDownMessage(localObject)){

        setTextContent(localObject.getContent(),true);

      }else{

        setTextContent(localObject.getContent(),false);

      }


    }catch (Throwable localThrowable){}

  }
  /**
   * Null or empty text returns at once and leaves the view unchanged. Markdown text is ellipsized
   * on its raw source before conversion, so markup characters count toward the width.
   */
  public void setTextContent(CharSequence paramCharSequence,boolean paramIsMarkDown)
  {
    if ((paramCharSequence == null) || (paramCharSequence.length() <= 0))
      return;

    StringBuilder localStringBuilder = new StringBuilder(paramCharSequence);
    TextPaint localTextPaint = this.textView.getPaint();
    localTextPaint.setTextSize(this.textView.getTextSize());
    float f1 = localTextPaint.measureText("...");
    int i = localStringBuilder.indexOf("\n");
    int j = AppContext.dpToPx(320.0F);
    float f2 = f1;
    float f3;
    float f6;
    // a short first line leaves its unused width out of the ellipsize budget
    if (i > 0)
    {
      f3 = j;
      f6 = localTextPaint.measureText(localStringBuilder.substring(0, i));
      if (f6 < f3)
      {
        f2 = f1 + (f3 - f6);
      }
    }
    CharSequence localSpannedText ;
    if(paramIsMarkDown){

      this.textView.setTextColor(IMsg.get().getMarkdownDefaultColor());

      f3 = j * 6 - f2;  // 6 Line
      TextUtils.TruncateAt localTruncateAt = TextUtils.TruncateAt.END;
      paramCharSequence = TextUtils.ellipsize(paramCharSequence, localTextPaint, f3, localTruncateAt);

      localSpannedText = IMsg.get().fromMarkdown(paramCharSequence.toString(), this.textView, null, this.urlClickListener,this.linkInterceptor);

      this.textView.setAutoLinkMaskCompat(0);

      this.textView.setText(localSpannedText);

      this.textView.setMaxLines(9);
     }else{

      f3 = j * 2 - f2;  // 2 Line
      TextUtils.TruncateAt localTruncateAt = TextUtils.TruncateAt.END;
      localSpannedText  = TextUtils.ellipsize(paramCharSequence, localTextPaint, f3, localTruncateAt);
      this.textView.setText(localSpannedText);
      this.textView.setMaxLines(2);
    }



    this.textView.setVisibility(0);
  }
}
