/*
 * Builds one list row per file entry. createItemView inflates the row and attaches a
 * FileViewHolder, and bindItemView reads the entry's first chat message to fill in the author,
 * title, description, date, arrow and icon. The holder's reset hides every text view first, and
 * each setter shows its view only for non-empty text, so any field left empty stays hidden.
 * Entries come from the inherited list through getMessage2, and mConversationId decides whether
 * the conversation name leads each description.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.MiddleEllipsizeTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;

public class FileListAdapter extends MessageListAdapter {
    /**
     * When this is 0, bindItemView puts each entry's conversation name at the start of its
     * description; any other value leaves the name out.
     */
    private long mConversationId = 0;
    private boolean mShowArrow = true;

    public FileListAdapter(Activity activity, long conversationId) {
        super(activity);
        this.mConversationId = conversationId;
    }

    @Override
    protected View createItemView(int position, ViewGroup parent, int type) {
        View itemView = LayoutInflater.from(this.mContext).inflate(2131495593, null, true);
        itemView.setTag(new FileViewHolder(itemView));
        return itemView;
    }

    /**
     * Only stores the flag, since nothing here refreshes the list; rows already on screen keep
     * their arrow state until they are bound again.
     */
    public void setShowArrow(boolean showArrow) {
        this.mShowArrow = showArrow;
    }

    @Override
    protected void bindItemView(View view, int position, int type) {
        String sizeText;
        // A recycled view carrying another kind of tag is logged and left unchanged.
        if (!(view.getTag() instanceof FileViewHolder)) {
            Logger3.error("MyFileListAdapter", new Object[]{"bindView", "invalid view Tag"});
            return;
        }
        FileViewHolder fileViewHolder = (FileViewHolder) view.getTag();
        // Must run before the setters below, because they only ever show views; without it a
        // recycled row would keep the previous entry's text wherever the new value is empty.
        fileViewHolder.reset();
        CollectionFileModel model = getMessage2(position);
        if (model != null) {
            ChatMessageItem chatMessageItem = model.firstItem;
            // An entry without a first message leaves the row in its reset state.
            if (chatMessageItem == null) {
                return;
            }
            // Runs before getTimeDesc further down reads the item's time description.
            IMsg.get().updateTimeDesc(chatMessageItem, 0, false, true);
            String title = "";
            // The first lookup uses the message's conversation; when it gives nothing, the lookup
            // by sender id alone is tried, and an empty result leaves the author hidden.
            String userName = IConversation.get().getUserName(chatMessageItem.getSenderId(), new ConversationID(IMsg.get().getMessage(chatMessageItem)), false);
            if (TextUtils.isEmpty(userName)) {
                userName = IConversation.get().getUserNameWithoutUpdate(chatMessageItem.getSenderId(), 9, 0, true);
            }
            fileViewHolder.setAuthor(userName);
            WwRichmessage.FileMessage fileMessage = chatMessageItem.getFileMessage();
            // With a file message, the title is the item's content and the size text is the
            // formatted file size; without one, both end up empty, because sizeText takes the
            // still-empty title.
            if (fileMessage != null) {
                if (chatMessageItem.getContent() == null) {
                    title = "";
                } else {
                    title = chatMessageItem.getContent().toString();
                }
                sizeText = FileUtil.formatFileSize(fileMessage.size);
            } else {
                sizeText = title;
                title = "";
            }
            // Example: with mConversationId 0, conversation name A and size text B, the
            // description is "A B"; with a nonzero id it is just "B", and with both empty the
            // description view stays hidden.
            StringBuffer stringBuffer = new StringBuffer();
            if (this.mConversationId == 0) {
                String conversationName = getConversationName(chatMessageItem.getConversationId());
                if (!StringUtils.isEmpty(conversationName)) {
                    stringBuffer.append(conversationName);
                    stringBuffer.append(" ");
                }
            }
            if (!StringUtils.isEmpty(sizeText)) {
                stringBuffer.append(sizeText);
            }
            fileViewHolder.setDescription(stringBuffer.toString());
            fileViewHolder.setDate(IMsg.get().getTimeDesc(chatMessageItem));
            // Content type 7 gets a fixed title and shows its image as icon
            if (7 == chatMessageItem.getContentType()) {
                fileViewHolder.setTitle(this.mContext.getString(2131823682));
            } else if (!StringUtils.isEmpty(title)) {
                fileViewHolder.setTitle(title);
            }
            fileViewHolder.setArrowVisible(this.mShowArrow);
            // Type 7 loads the image path, a positive file icon resource comes next, and otherwise
            // a fixed contact placeholder is set; each entry that gets this far sets one of the
            // three, since reset does not touch the icon.
            if (7 == chatMessageItem.getContentType()) {
                fileViewHolder.mIconView.setImage(chatMessageItem.getImagePath(), null);
            } else if (chatMessageItem.getFileIconResource() > 0) {
                fileViewHolder.mIconView.setImageResource(chatMessageItem.getFileIconResource());
            } else {
                fileViewHolder.mIconView.setContact("", 2131234808);
            }
        }
    }

    class FileViewHolder {
        private View mCoverView = null;
        private TextView mTitleTv = null;
        private TextView mAuthorTv = null;
        private MiddleEllipsizeTextView mSummaryTv = null;
        private EmojiconTextView mDescTv = null;
        private TextView mSizeTv = null;
        private TextView mDateTv = null;
        public PhotoImageView mIconView = null;
        private ImageView mArrowIcon = null;

        /**
         * Looks up each child view once per inflated row; the setters and reset then work on these
         * references.
         */
        public FileViewHolder(View view) {
            this.mTitleTv = (TextView) view.findViewById(2131304808);
            this.mSummaryTv = (MiddleEllipsizeTextView) view.findViewById(2131304809);
            this.mDescTv = (EmojiconTextView) view.findViewById(2131304771);
            this.mAuthorTv = (TextView) view.findViewById(2131304746);
            this.mSizeTv = (TextView) view.findViewById(2131304798);
            this.mDateTv = (TextView) view.findViewById(2131304825);
            this.mIconView = (PhotoImageView) view.findViewById(2131296269);
            this.mArrowIcon = (ImageView) view.findViewById(2131303133);
            this.mCoverView = (ImageView) view.findViewById(2131304810);
            new FontScaleViewHelper(this.mIconView);
        }

        /**
         * visible must not be null because it is unboxed. When off, the arrow is INVISIBLE, not GONE.
         * The date's right margin goes from 28 dp to 12 dp to close the gap.
         */
        public void setArrowVisible(Boolean visible) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.mDateTv.getLayoutParams();
            if (visible) {
                this.mArrowIcon.setVisibility(View.VISIBLE);
                marginLayoutParams.rightMargin = AppContext2.dpToPx(28.0f);
                return;
            }
            this.mArrowIcon.setVisibility(View.INVISIBLE);
            marginLayoutParams.rightMargin = AppContext2.dpToPx(12.0f);
        }

        /**
         * Empty text leaves the view as reset left it, blank and hidden.
         */
        public void setDescription(String text) {
            if (!StringUtils.isEmpty(text)) {
                this.mDescTv.setText(text);
                this.mDescTv.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Leaves the icon view alone; bindItemView sets a new icon for each entry it fills.
         */
        public void reset() {
            this.mTitleTv.setText(null);
            this.mSummaryTv.setText(null);
            this.mAuthorTv.setText(null);
            this.mSizeTv.setText(null);
            this.mDescTv.setText(null);
            this.mDateTv.setText(null);
            this.mArrowIcon.setVisibility(View.GONE);
            this.mTitleTv.setVisibility(View.GONE);
            this.mAuthorTv.setVisibility(View.GONE);
            this.mSizeTv.setVisibility(View.GONE);
            this.mDescTv.setVisibility(View.GONE);
            this.mDateTv.setVisibility(View.GONE);
            this.mCoverView.setVisibility(View.GONE);
        }

        public void setAuthor(String text) {
            if (!StringUtils.isEmpty(text)) {
                this.mAuthorTv.setText(text);
                this.mAuthorTv.setVisibility(View.VISIBLE);
            }
        }

        public void setDate(String text) {
            if (!StringUtils.isEmpty(text)) {
                this.mDateTv.setText(text);
                this.mDateTv.setVisibility(View.VISIBLE);
            }
        }

        public void setTitle(String text) {
            if (!StringUtils.isEmpty(text)) {
                this.mTitleTv.setText(text);
                this.mTitleTv.setVisibility(View.VISIBLE);
            }
        }
    }
}
