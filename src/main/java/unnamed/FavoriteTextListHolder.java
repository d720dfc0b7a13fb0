/*
 * Fills a favorites list row with message text: setData picks the source text (the full summary
 * for mixed messages, the raw content otherwise) and setTextContent cuts it to a width budget
 * built from 320dp lines, six lines for markdown and two for plain text. Markdown is rendered
 * through IMsg.fromMarkdown with the link listener and interceptor defined here.
 */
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

class FavoriteTextListHolder extends FavoriteListHolder
{
  /**
   * Returns false for every URL.
   */
  private LinkInterceptor linkInterceptor = new LinkInterceptor()
  {
    public boolean intercept(String url)
    {
      return false;
    }
  };
  protected MessageItemTextView textView = null;
  private LinkClickListener urlClickListener = new LinkClickListener()
  {
    public boolean onLinkClick(String url)
    {
      // everything except wxwork-click://callback is opened in the web view
      Uri uri = Uri.parse(url);
      if ((!TextUtils.equals(uri.getScheme(), "wxwork-click")) || (!TextUtils.equals(uri.getAuthority(), "callback")))
        JsWebLauncher.open(AppContext.appContext, "", url);
      return true;
    }
  };

  public FavoriteTextListHolder(Context context, int fromType, RelativeLayout layout)
  {
    super(context, fromType, layout);
    inflateLayout(fromType);
  }

  @Override
  public int getType()
  {
    return 1;
  }

  @Override
  protected View inflateLayout(int layoutId)
  {
    View view = super.inflateLayout(layoutId);
    this.textView = ((MessageItemTextView)this.layout.findViewById(2131304865));
    this.layout.setTag(this);
    // Mask 0 turns off the TextView's own link detection, so links come only from markdown
    // rendering.
    this.textView.setAutoLinkMaskCompat(0);
    return view;
  }

  @Override
  public void reset()
  {
    this.textView.setText(null);
    this.textView.setVisibility(View.GONE);
  }

  @Override
  public void setData(Object data)
  {
    ChatMessageItem item = ((CollectionFileModel)data).firstItem;

    try
    {

      // Any Throwable thrown while reading or laying out the text is caught below and ignored,
      // leaving the row as it was.
      if(IMsg.get().sIsMixedMessageItem(item)){

        setTextContent(IMsg.get().getFullInfoSummaryContent(item),false);

      }else if(IMsg.get().isMarkDownMessage(item)){

        setTextContent(item.getContent(),true);

      }else{

        setTextContent(item.getContent(),false);

      }


    }catch (Throwable e){}

  }
  public void setTextContent(CharSequence text,boolean isMarkDown)
  {
    // Null or empty text returns before the view is touched, so the state left by reset stays.
    if ((text == null) || (text.length() <= 0))
      return;

    StringBuilder builder = new StringBuilder(text);
    TextPaint paint = this.textView.getPaint();
    // The paint's size is set to the view's so the measured widths match the drawn text.
    paint.setTextSize(this.textView.getTextSize());
    float ellipsisWidth = paint.measureText("...");
    // An index of 0 (text starts with a newline) or -1 (no newline) skips the first-line
    // adjustment below.
    int firstLineEnd = builder.indexOf("\n");
    int lineWidth = AppContext.dpToPx(320.0F);
    float reservedWidth = ellipsisWidth;
    float availableWidth;
    float firstLineWidth;
    // a short first line leaves its unused width out of the ellipsize budget
    if (firstLineEnd > 0)
    {
      availableWidth = lineWidth;
      firstLineWidth = paint.measureText(builder.substring(0, firstLineEnd));
      if (firstLineWidth < availableWidth)
      {
        // Example: with 960 px lines, a 400 px first line and a 30 px ellipsis, reserved = 30 +
        // 560 = 590, so the plain two-line budget is 1920 - 590 = 1330 px.
        reservedWidth = ellipsisWidth + (availableWidth - firstLineWidth);
      }
    }
    CharSequence shownText ;
    if(isMarkDown){

      this.textView.setTextColor(IMsg.get().getMarkdownDefaultColor());

      availableWidth = lineWidth * 6 - reservedWidth;  // 6 Line
      text = TextUtils.ellipsize(text, paint, availableWidth, TextUtils.TruncateAt.END);

      shownText = IMsg.get().fromMarkdown(text.toString(), this.textView, null, this.urlClickListener,this.linkInterceptor);

      this.textView.setAutoLinkMaskCompat(0);

      this.textView.setText(shownText);

      // The budget counts six lines, but up to nine lines are shown for markdown.
      this.textView.setMaxLines(9);
     }else{

      availableWidth = lineWidth * 2 - reservedWidth;  // 2 Line
      shownText  = TextUtils.ellipsize(text, paint, availableWidth, TextUtils.TruncateAt.END);
      this.textView.setText(shownText);
      this.textView.setMaxLines(2);
    }



    this.textView.setVisibility(View.VISIBLE);
  }
}
