/*
 * Renders a preview of a group welcome message in an item adapter that has a single row type.
 * WelcomeMessageItem decodes up to two message entries when it is built, keeping rich text from
 * the first entry as plain content and picking a media kind, image or link, from the entries.
 * WelcomeMessageViewHolder then shows the text line if there is one and fills either the image box
 * or the link card from the remaining message item, hiding what is not used. The static helpers
 * isEmpty and hasContent decide whether anything is bound at all and whether media is shown.
 */
package unnamed;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.customerservice.api.CustomerServiceCreateGroupSendMsgActivity_AppDataItem;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.IMsg;

public class EnterpriseGrpWelcomeMessageSetAdapter extends ItemAdapter {

    public Activity mContext;

    public EnterpriseGrpWelcomeMessageSetAdapter(Activity context) {
        this.mContext = context;
    }

    @Override
    public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder2 holder = null;
        // Only WelcomeMessageItem.TYPE gets a holder; any other view type returns null.
        switch (viewType) {
            case WelcomeMessageItem.TYPE: {
                holder = new EnterpriseGrpWelcomeMessageSetAdapter.WelcomeMessageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gr, parent, false), this, viewType);
                break;
            }

            default:
                break;
        }
        return holder;
    }

    static class WelcomeMessageViewHolder extends BaseViewHolder2 {

        public WelcomeMessageViewHolder(View itemView, ItemAdapter adapter, int viewType) {
            super(itemView, adapter, viewType);

            // Registers every view that setData later looks up by id.
            if (viewType == WelcomeMessageItem.TYPE) {
                this.installView(R.id.title_container);
                this.installView(R.id.content_message, false);
                this.installView(R.id.image_container, false);
                this.installView(R.id.image, false);
                this.installView(R.id.cover_view, false);
                this.installView(R.id.link_container, false);
                this.installView(R.id.image_of_link, false);
                this.installView(R.id.title, false);
                this.installView(R.id.content, false);
            }
        }

        @Override
        public void setData(ListItem previous, ListItem current, ListItem next) {
            if (current.type == WelcomeMessageItem.TYPE) {
                final WelcomeMessageItem item = (WelcomeMessageItem) current;

                // With no welcome entries the row is not bound, and its views keep whatever they
                // showed before.
                if (EnterpriseGrpWelcomeMessageSetAdapter.isEmpty(item.welcomeMsgInfo)) {
                    Logger3.trace("EnterpriseGrpWelcomeMessageSetAdapter", "setData has no data");
                    return;
                }

                TextView contentMessage = (TextView) this.getView(R.id.content_message);

                CharSequence messageContent = item.getContentText();
                ChatMessageItem chatMessageItem = item.messageItem;
                // When the first entry is text it is shown here and the media comes from the
                // second entry; otherwise the text line is hidden and the first entry supplies the
                // media. Example: text followed by an image shows both.
                if (!TextUtils.isEmpty(messageContent)) {
                    contentMessage.setVisibility(View.VISIBLE);
                    contentMessage.setText(messageContent);
                    chatMessageItem = item.secondMessageItem;
                } else {
                    contentMessage.setVisibility(View.GONE);
                }

                ViewGroup imageContainer = (ViewGroup) this.getView(R.id.image_container);
                ViewGroup linkContainer = (ViewGroup) this.getView(R.id.link_container);

                // The media kind comes from WelcomeMessageItem's own type field, not the row type:
                // 2 shows the image box, 3 or 4 the link card, and kind 1 leaves both containers
                // as they were.
                if (!hasContent(item.welcomeMsgInfo)) {
                    imageContainer.setVisibility(View.GONE);
                    linkContainer.setVisibility(View.GONE);
                }else if (2 == item.type) {
                    imageContainer.setVisibility(View.VISIBLE);
                    linkContainer.setVisibility(View.GONE);

                    PhotoImageView image = (PhotoImageView) this.getView(R.id.image);
                    // The image is loaded only when the chosen entry is an image item.
                    if (IMsg.get().isInstanceOfImageItem(chatMessageItem)) {
                        chatMessageItem.prepareImage();
                        image.setImage(chatMessageItem.getImagePath(), null);
                        this.getView(R.id.cover_view).setVisibility(View.GONE);
                    }
                } else if ((3 == item.type || 4 == item.type)) {
                    imageContainer.setVisibility(View.GONE);
                    linkContainer.setVisibility(View.VISIBLE);


                    PhotoImageView linkIcon = (PhotoImageView) this.getView(R.id.image_of_link);
                    TextView title = (TextView) this.getView(R.id.title);
                    TextView content = (TextView) this.getView(R.id.content);
                    // The description line starts hidden and is shown only when there is non-blank
                    // text for it.
                    content.setVisibility(View.GONE);

                    if (IMsg.get().isInstanceOfLinkMessageItem(chatMessageItem)) {
                        WwRichmessage.LinkMessage linkMessage = Utils.castElement(chatMessageItem.getMessageBody(), WwRichmessage.LinkMessage.class);
                        if (linkMessage == null) {
                            return;
                        }

                        // WeApp links take their title, app name and icon from the embedded app
                        // message, with the app name shown after a prepended icon.
                        if (IMsg.get().isWeiXinAppMsg(linkMessage)) {
                            WwRichmessage.WeAppMessage weAppMessage = IMsg.get().getWeAppMessage(linkMessage);
                            if (weAppMessage != null) {
                                CustomerServiceCreateGroupSendMsgActivity_AppDataItem data = new CustomerServiceCreateGroupSendMsgActivity_AppDataItem();
                                data.title = weAppMessage.title;
                                data.desc = weAppMessage.appName;
                                data.imageUrl = weAppMessage.weappIconUrl;
                                data.linkMessage = linkMessage;

                                SpannableStringBuilder descSpan = TextHighlighter.prependIcon(data.desc, R.drawable.aap);
                                title.setText(data.title);
                                if (!StringUtils.isBlank(data.desc)) {
                                    content.setVisibility(View.VISIBLE);
                                    content.setText(descSpan);
                                }
                                linkIcon.setContact(data.imageUrl, R.drawable.a12);
                            }
                        } else {
                            // Plain links show the trimmed title and description and load the
                            // trimmed image URL into the icon.
                            WwRichmessage.LinkMessage info = chatMessageItem.getLinkMessage();
                            if (info != null) {
                                String linkTitle = StringUtil2.emptyIfNull(info.title).trim();
                                String linkContent = StringUtil2.emptyIfNull(info.description).trim();
                                String linkImage = StringUtil2.emptyIfNull(info.imageUrl).trim();
                                StringUtil2.emptyIfNull(info.linkUrl);

                                title.setText(linkTitle);
                                if (!StringUtils.isBlank(linkContent)) {
                                    content.setVisibility(View.VISIBLE);
                                    content.setText(linkContent);
                                }
                                linkIcon.setContact(linkImage, R.drawable.za);
                            }
                        }
                    }
                }
            }
        }
    }

    public static class WelcomeMessageItem extends ListItem {

        /**
         * Row type of every welcome message item, and also the initial media kind, which matches
         * no media branch in setData.
         */
        public static final int TYPE = 1;

        /**
         * Must be non-null when the item is built, because the constructor reads its data field
         * without a check.
         */
        public WwCustomer.WelcomMsgDataInfo welcomeMsgInfo;

        User user;

        /**
         * Text of the first entry when it is rich text, otherwise empty.
         */
        private CharSequence content = "";
        /**
         * Message built from the first entry; used for media when the first entry is not rich
         * text.
         */
        private ChatMessageItem messageItem = null;
        /**
         * Message built from the second entry; used for media when the first entry supplied the
         * text.
         */
        private ChatMessageItem secondMessageItem = null;
        /**
         * Media kind: 1 none, 2 image, 3 a link built from content type 13, 4 a link built from
         * content type 78.
         */
        private int type = WelcomeMessageItem.TYPE;

        public WelcomeMessageItem(WwCustomer.WelcomMsgDataInfo welcomeMsgInfo, User user) {
            super(TYPE);
            this.welcomeMsgInfo = welcomeMsgInfo;
            this.user = user;

            if(welcomeMsgInfo.data != null
                    && welcomeMsgInfo.data.items != null
                    && welcomeMsgInfo.data.items.length > 0) {

                // A null first entry is skipped, but the second entry is still read.
                if (welcomeMsgInfo.data.items[0] != null) {
                    WwCustomer.WelcomeMsgDataV2 item = welcomeMsgInfo.data.items[0];
                    messageItem =IMsg.get().buildTemp(item.contentType, item.content);
                    if(IMsg.get().isInstanceOfRichTxtMessageItem(messageItem)) {
                        this.content = ((RichTextMessageItem) messageItem).getContent();
                    } else if (IMsg.get().isInstanceOfLinkMessageItem(messageItem)) {
                        // Link kinds are told apart only by content type; a link with any other
                        // content type leaves the kind unchanged.
                        if(item.contentType == 13) {
                            this.type = 3;
                        } else if(item.contentType == 78) {
                            this.type = 4;
                        }
                    } else if (IMsg.get().isInstanceOfImageItem(messageItem)) {
                        this.type = 2;
                    }
                }

                // The second entry is read after the first, so its kind overrides the first's;
                // text in the second entry is not extracted.
                if(welcomeMsgInfo.data.items.length > 1
                        && welcomeMsgInfo.data.items[1] != null) {
                    WwCustomer.WelcomeMsgDataV2 item = welcomeMsgInfo.data.items[1];
                    secondMessageItem =IMsg.get().buildTemp(item.contentType, item.content);
                    if (IMsg.get().isInstanceOfLinkMessageItem(secondMessageItem)) {
                        if(item.contentType == 13) {
                            this.type = 3;
                        } else if(item.contentType == 78) {
                            this.type = 4;
                        }
                    } else if (IMsg.get().isInstanceOfImageItem(secondMessageItem)) {
                        this.type = 2;
                    }
                }
            }

        }

        public CharSequence getContentText() {
            return this.content;
        }
    }

    public static boolean hasContent(WwCustomer.WelcomMsgDataInfo welcomeMsgInfo) {
        if (welcomeMsgInfo == null || welcomeMsgInfo.data == null || welcomeMsgInfo.data.items == null) {
            return false;
        }
        // With two or more entries, content exists if either of the first two has a non-zero
        // content type, and later entries are ignored; types 0 and 13 give true. With one entry it
        // must be non-null with a non-zero type, and no entries gives false.
        if (welcomeMsgInfo.data.items.length > 1) {
            if (welcomeMsgInfo.data.items[0] != null && welcomeMsgInfo.data.items[0].contentType != 0) {
                return true;
            }
            if (welcomeMsgInfo.data.items[1] != null && welcomeMsgInfo.data.items[1].contentType != 0) {
                return true;
            }
            return false;
        } else if (welcomeMsgInfo.data.items.length <= 0 || welcomeMsgInfo.data.items[0] == null || welcomeMsgInfo.data.items[0].contentType == 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * True when the info, its data or its item array is null, or the array is empty; null entries
     * inside a non-empty array still count as not empty.
     */
    public static boolean isEmpty(WwCustomer.WelcomMsgDataInfo welcomeMsgInfo) {
        if (welcomeMsgInfo == null) {
            return true;
        }
        if (welcomeMsgInfo.data == null) {
            return true;
        }
        if (welcomeMsgInfo.data.items == null) {
            return true;
        }
        if (welcomeMsgInfo.data.items.length <= 0) {
            return true;
        }
        return false;
    }
}
