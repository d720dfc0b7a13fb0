/*
 * Fills a favorites list row for a collected link message, choosing the icon, title and digest by
 * the kind of link: journal, document, one of three other document kinds, or a plain link that may
 * carry a mini-program card. Rows are reused, so reset hides title and digest, and setData clears
 * the container's background and padding before any branch runs. Only the document branches give
 * the container a background and padding. For mini-program links, updateWeAppView sets the text
 * and loads a thumbnail through a per-holder ThumbCache, using a Runnable that shows the cached
 * bitmap or a placeholder.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.enterprise.worklog.api.IWorkLog;
import com.tencent.wework.foundation.model.pb.WwJournal;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.IMsg;

public class FavoriteAudioListHolder extends FavoriteListHolder {
    private PhotoImageView imageView = null;
    private TextView mTitle = null;
    private TextView digestView = null;
    /**
     * Gets a background and padding only in the document branches of setData, which clears both
     * first on every call.
     */
    private ViewGroup containerView = null;

    public FavoriteAudioListHolder(Context c, int aid, RelativeLayout parent) {
        super(c, aid, parent);
        // Runs after the base constructor, so the child lookups below read from the layout the
        // base inflation produced; each id must exist there or its field stays null.
        inflateLayout(aid);
    }

    @Override
    protected View inflateLayout(int aid) {
        View v = super.inflateLayout(aid);
        this.imageView = (PhotoImageView) this.layout.findViewById(2131302445);
        this.mTitle = (TextView) this.layout.findViewById(2131304482);
        this.digestView = (TextView) this.layout.findViewById(2131298693);
        this.containerView = (ViewGroup) this.layout.findViewById(2131298166);
        // Tags the row view with this holder, so code holding only the view can get back to it.
        this.layout.setTag(this);
        return v;
    }

    @Override
    public int getType() {
        // Fixed type code for this row kind; the image and location holders here return 2 and 7.
        return 8;
    }

    @Override
    public void reset() {
        // setData shows title and digest again in each branch it
        // completes.
        this.mTitle.setText((CharSequence) null);
        this.mTitle.setVisibility(View.GONE);
        this.digestView.setText((CharSequence) null);
        this.digestView.setVisibility(View.GONE);
    }

    @Override
    public void setData(Object data) {
        // The argument must be a CollectionFileModel, or the cast throws ClassCastException, and
        // its firstItem must be non-null for getLinkMessage to be called.
        ChatMessageItem item = ((CollectionFileModel) data).firstItem;
        WwRichmessage.LinkMessage link = item.getLinkMessage();
        // Cleared on every call because only the document branches set them, and a reused row
        // would otherwise keep a previous item's frame.
        this.containerView.setBackground(null);
        this.containerView.setPadding(0, 0, 0, 0);
        // With no link nothing else changes, so title and digest stay hidden as reset left them.
        if (link != null) {
            // Order matters: a journal link is caught here before any document test is tried.
            if (IMsg.get().isJournalLinkMessage(link)) {
                this.imageView.setImageResource(2131236816);
                this.mTitle.setText(StringUtils.bytesToString(link.title));
                this.mTitle.setVisibility(View.VISIBLE);
                WwJournal.JournalEntry journalEntry = IWorkLog.get().getJournalEntryFromLinkMsg(link);
                this.digestView.setText(IWorkLog.get().getContentDigest(journalEntry));
                this.digestView.setVisibility(View.VISIBLE);
            } else if (IMsg.get().isDocumentMessage(link)) {
                this.containerView.setBackground(AppContext2.getDrawable(2131235839));
                this.containerView.setPadding(AppContext2.dipToPx(10.0f), AppContext2.dipToPx(10.0f), AppContext2.dipToPx(10.0f), AppContext2.dipToPx(10.0f));
                WwRichmessage.DocumentMessage documentMessage = IMsg.get().getDocumentMessage(link);
                // Returning here leaves title and digest hidden, but the document background and
                // padding set above remain.
                if (documentMessage == null) {
                    return;
                }
                // Type 1 gets a fixed digest string and a title computed by IMsg; every other type
                // uses the link's own description and title.
                if (documentMessage.type == 1) {
                    this.imageView.setImageDrawable(AppContext2.getDrawable(2131233673));
                    this.digestView.setText(AppContext2.getString(2131824098));
                    this.mTitle.setText(IMsg.get().getDocumentMessageShowTitle(link));
                } else {
                    this.imageView.setImageDrawable(AppContext2.getDrawable(2131233638));
                    this.digestView.setText(StringUtils.bytesToString(link.description));
                    this.mTitle.setText(StringUtils.bytesToString(link.title));
                }
                this.digestView.setVisibility(View.VISIBLE);
                this.mTitle.setVisibility(View.VISIBLE);
            } else if (IMsg.get().isTcntDocumentMessage(link) || IMsg.get().isMailDocumentMessage(link) || IMsg.get().isTcnt2DocumentMessage(link)) {
                this.containerView.setBackground(AppContext2.getDrawable(2131235839));
                this.containerView.setPadding(AppContext2.dipToPx(10.0f), AppContext2.dipToPx(10.0f), AppContext2.dipToPx(10.0f), AppContext2.dipToPx(10.0f));
                // The getter matches whichever kind passed the branch test; when neither of the
                // first two matched, the link must be of the third kind.
                WwRichmessage.TcntDocumentMessage tcntDocumentMessage = IMsg.get().isTcntDocumentMessage(link) ? IMsg.get().getTcntDocumentMessage(link) : IMsg.get().isMailDocumentMessage(link) ? IMsg.get().getMailDocumentMessage(link) : IMsg.get().getTcnt2DocumentMessage(link);
                if (tcntDocumentMessage == null) {
                    return;
                }
                // docType 1 picks one icon, and any other value picks the other.
                if (tcntDocumentMessage.docType == 1) {
                    this.imageView.setImageDrawable(AppContext2.getDrawable(2131236263));
                } else {
                    this.imageView.setImageDrawable(AppContext2.getDrawable(2131236259));
                }
                this.digestView.setText(AppContext2.getString(2131832843));
                this.mTitle.setText(StringUtils.decodeString(tcntDocumentMessage.title));
                this.digestView.setVisibility(View.VISIBLE);
                this.mTitle.setVisibility(View.VISIBLE);
            } else {
                // The default icon is set first, so it stays when there is neither URL nor image
                // data, or when decoding fails.
                this.imageView.setImageDrawable(AppContext2.getDrawable(2131233638));
                // An image URL wins over embedded image data; the placeholder used while it loads
                // is the apply-forward icon for apply-forward links and the default icon
                // otherwise.
                if (link.imageUrl != null && link.imageUrl.length > 0) {
                    this.imageView.setImage(StringUtils.bytesToString(link.imageUrl), IMsg.get().isApplyForwardMsg(link) ? 2131234119 : 2131233638, true, null);
                } else if (link.imageData == null || link.imageData.length <= 0) {
                    if (IMsg.get().isApplyForwardMsg(link)) {
                        this.imageView.setImageResource(2131234119);
                    }
                } else {
                    // Any Throwable from decoding is caught and dropped, leaving the default icon
                    // in place.
                    try {
                        this.imageView.setImageDrawable(new BitmapDrawable(ImageUtils.decodeByteArrayScaled(link.imageData, 290.0f, null)));
                    } catch (Throwable th) {
                    }
                }
                this.mTitle.setText(StringUtils.bytesToString(link.title));
                this.mTitle.setVisibility(View.VISIBLE);
                // Only when message info exists and its content type is 78 does updateWeAppView
                // run, and it replaces the title set just above.
                if (IMsg.get().getMessageInfo(item) == null || IMsg.get().getMessageInfo(item).contentType != 78) {
                    this.digestView.setText(StringUtils.bytesToString(link.description));
                } else {
                    updateWeAppView(item);
                }
                this.digestView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Per-holder thumbnail cache whose bitmapRef the Runnable in updateWeAppView reads; field
     * initializers run before the constructor body, so it is ready when setData is called.
     */
    private final FavoriteQuoteHolder.ThumbCache imageCache = new FavoriteQuoteHolder.ThumbCache();

    /**
     * Sets a fixed digest string, then takes the title from desc, or from appName when desc is
     * empty, and shows a thumbnail.
     */
    private void updateWeAppView(ChatMessageItem item) {
        try {
            this.digestView.setText(AppContext2.getString(2131820883));
            WwRichmessage.WeAppMessage msg = IMsg.get().getWeAppMessage(item);
            if (msg != null) {
                TextView textView = this.mTitle;
                textView.setText(TextUtils.isEmpty(msg.desc) ? msg.appName : msg.desc);
                final Runnable run = new Runnable() {
                    @Override
                    public void run() {
                        // An empty cache shows the default placeholder; otherwise the cached
                        // bitmap is shown directly.
                        if (FavoriteAudioListHolder.this.imageCache.bitmapRef.get() == null) {
                            FavoriteAudioListHolder.this.imageView.setImage(null, 2131233638, false, null);
                        } else {
                            FavoriteAudioListHolder.this.imageView.setImageBitmap(FavoriteAudioListHolder.this.imageCache.bitmapRef.get());
                        }
                    }
                };
                // The same Runnable is handed to the loader and also run at once, so the row shows
                // the cached bitmap or the placeholder right away.
                FavoriteQuoteHolder.loadThumbnail(this.imageCache, msg, run);
                run.run();
            }
        } catch (Exception e) {
            // Any failure is only logged, and the digest text set at the start stays.
            Logger3.t("CollectionLinkViewHolder", "updateViewForWeAppMessage err:", e);
        }
    }
}
