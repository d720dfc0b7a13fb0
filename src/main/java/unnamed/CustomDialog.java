/*
 * Shows a themed dialog with a title, an optional message line, a content area filled from a
 * caller-supplied layout, and two text buttons. Callers configure it before it is first shown: a
 * title, the content layout id, one content object through a set*Content call, and the button
 * texts and listeners. onCreate then loads the frame layout, looks up its views, inflates the
 * content layout into contentLayout, fills it according to mType, and turns the stored listeners
 * into handler messages. A button click sends a copy of its message to ButtonHandler on the main
 * looper and then queues a dismiss message, so the listener runs before the dialog is cancelled.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources.NotFoundException;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore.Video.Thumbnails;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.MiddleEllipsizeTextView;
import com.tencent.wework.common.views.MultiPhotoImageView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.views.MessageItemTextView;

import unnamed.MessageContent.ContactContent;
import unnamed.MessageContent.ContentBase;
import unnamed.MessageContent.FileContent;
import unnamed.MessageContent.LinkContent;
import unnamed.MessageContent.LocationContent;
import unnamed.MessageContent.PhotoContent;
import unnamed.MessageContent.RichTextContent;
import unnamed.MessageContent.TextContent;
import unnamed.MessageContent.VideoContent;

import java.lang.ref.WeakReference;

public class CustomDialog extends Dialog {
	private Context mContext;
	private TextView titleView;
	private TextView messageView;
	public RelativeLayout contentLayout;
	private TextView positiveButton;
	private TextView negativeButton;
	private CharSequence mTitle;
	private CharSequence mPositiveButtonText;
	private CharSequence mNegativeButtonText;
	private DialogInterface.OnClickListener mPositiveButtonListener;
	private DialogInterface.OnClickListener mNegativeButtonListener;
	/**
	 * Template messages built by setButton; a click sends a copy, so each template can be reused
	 * on every click, and a null template means the click only dismisses.
	 */
	private Message mButtonPositiveMessage;
	private Message mButtonNegativeMessage;
	private Handler mHandler;
	private boolean flag = false;
	private MessageItemTextView titleTextView;
	private MessageItemTextView descriptionTextView;
	private MessageItemTextView fromTextView;
	private TextView locationTitleView;//标题
	private TextView addressView;//地址
	private TextView fileNameView;
	private TextView fileSizeView;
	private ImageView fileIconView;
	private PhotoImageView photoView;
	private PhotoImageView imageView;
	private MultiPhotoImageView avatarView;
	private TextView headTitleView;
	private MiddleEllipsizeTextView ellipsizeTextView;
	/**
	 * Stays -1 unless setContentLayoutResId is called, and inflateContent inflates whatever id is
	 * stored here, so it must be set before the dialog is first shown.
	 */
	private int contentLayoutResId = -1;
	public String message;

	private int width,height;
	public TextContent textContent;
	public FileContent fileContent;
	public LocationContent locationContent;
	public PhotoContent photoContent;
	public ContactContent contactContent;
	public RichTextContent richTextContent;
	public LinkContent linkContent;
	public VideoContent videoContent;
	/**
	 * Content kind chosen by the last set*Content call: 1 photo, 2 text, 3 rich text, 5 location,
	 * 6 video, 7 file, 8 link, 9 contact, 12 link with a fixed title; -1 means no content was set.
	 */
	private int mType = -1;
	/**
	 * Runs button callbacks and the dismiss step on the main thread; the click codes are Android's
	 * BUTTON_* constants, which are negative (-1, -2, -3), so they cannot collide with the dismiss
	 * code 1.
	 */
	static final class ButtonHandler extends Handler {
		// Button clicks have Message.what as the BUTTON{1,2,3} constant
		private static final int MSG_DISMISS_DIALOG = 1;

		/**
		 * Held weakly, so a queued message does not keep the dialog alive; if it has been
		 * collected, the listener receives null as its dialog argument.
		 */
		private WeakReference<DialogInterface> mDialog;

		public ButtonHandler(DialogInterface dialog) {
			// Binds to the main looper taken from AppContext.context, not the looper of the thread
			// that built the dialog, so callbacks always run on the main thread.
			super( AppContext.context.getMainLooper());
			mDialog = new WeakReference<DialogInterface>(dialog);
		}

		@Override
		public void handleMessage(Message msg) {
			// For button codes, msg.obj is the listener that setButton stored and msg.what is
			// passed on as the "which" argument.
			switch (msg.what) {
				case DialogInterface.BUTTON_POSITIVE:
				case DialogInterface.BUTTON_NEGATIVE:
				case DialogInterface.BUTTON_NEUTRAL:
					((DialogInterface.OnClickListener) msg.obj).onClick(
							mDialog.get(), msg.what);
					Logger3.d("CustomDialog", new Object[]{"button click"});
					break;
				// Here msg.obj is the dialog itself; cancel also fires any cancel listener before
				// dismissing, and any exception it throws is swallowed.
				case MSG_DISMISS_DIALOG:
					try {
						((DialogInterface) msg.obj).cancel();
					} catch (Exception ignore){

					}
			}
		}
	}
	
	/**
	 * Uses the general_dialog style; init runs both inside the delegated constructor and again
	 * here.
	 */
	public CustomDialog(Context context){
		this(context, R.style.general_dialog);
		
		init(context);
	}

	public CustomDialog(Context context, int theme) {
		super(context,theme);
		
		init(context);
	}
	
	/**
	 * A null drawable leaves the current image, for example the placeholder set in loadPhoto, in
	 * place.
	 */
	private void setPhoto(BitmapDrawable photoDrawable,int size){
		if(photoDrawable == null){
			return;
		}
		Bitmap p = photoDrawable.getBitmap();
		photoView.setCenterFit(false);
		photoView.setImageBitmap(p,true);
		photoView.invalidate();
	}

	private void setEllipsizedTexts(TextView tv, CharSequence[] texts) {
		if (texts != null && texts.length > 0) {
			SpannableStringBuilder builder = new SpannableStringBuilder();
			for (int i=0, len=texts.length; i<len; i++) {
				CharSequence text = texts[i];
				SpannableStringBuilder ssb = new SpannableStringBuilder(text);
				Paint p = tv.getPaint();
				p.setTextSize(tv.getTextSize());
				float ellipsisWidth = p.measureText("...");
				int endIndex = ssb.getSpanEnd("\n");
				int textAvailWidth = AppContext.dp2px(290F);
				if (endIndex > 0) {
					String firstString = ssb.subSequence(0, endIndex).toString();
					
					float firstStringWidth = p.measureText(firstString);
					if (firstStringWidth < textAvailWidth) {
						ellipsisWidth += (textAvailWidth - firstStringWidth);
					}
				}
				CharSequence ellipsized = TextUtils.ellipsize(text, (TextPaint)p,
						textAvailWidth * 2 - ellipsisWidth, TruncateAt.END);
				builder.append(ellipsized);
				if (i < (len - 1)) {
					builder.append("\n");
				}
			}
			tv.setText(builder);
			tv.setVisibility(View.VISIBLE);
		}
		
	}
	
	/**
	 * Shortens text to roughly two rows of the width from AppContext.dp2px(290F), using the view's
	 * own paint at its current text size; null or empty text leaves the view untouched and does
	 * not change its visibility.
	 */
	private void setEllipsizedText(MessageItemTextView tv, CharSequence text) {
		if (text != null && text.length() > 0) {
			StringBuilder builder = new StringBuilder(text);
			Paint p = tv.getPaint();
			p.setTextSize(tv.getTextSize());
			float ellipsisWidth = p.measureText("...");
			int endIndex = builder.indexOf("\n");
			int textAvailWidth = AppContext.dp2px(290F);
			// When the first line ends before a full row, its unused space is added to the
			// ellipsis allowance, so the budget acts as if that line filled a whole row. Example:
			// if the width is 580 px, "..." measures 20 px and the first line measures 200 px, the
			// allowance becomes 20 + 380 = 400 and the limit becomes 1160 - 400 = 760 px.
			if (endIndex > 0) {
				String firstString = builder.substring(0, endIndex);
				
				float firstStringWidth = p.measureText(firstString);
				if (firstStringWidth < textAvailWidth) {
					ellipsisWidth += (textAvailWidth - firstStringWidth);
				}
			}
			CharSequence ellipsized = TextUtils.ellipsize(text, (TextPaint)p,
					textAvailWidth * 2 - ellipsisWidth, TruncateAt.END);
			tv.setText(ellipsized);
			tv.setVisibility(View.VISIBLE);
		}
		
	}

	/**
	 * Every view is looked up inside contentLayout, so the layout given to setContentLayoutResId
	 * must contain the ids that the chosen case uses. A case whose content field is null, or an
	 * mType outside the cases listed, leaves base null, and the head area is then hidden.
	 */
	protected void bindContentViews(){//根据传入的内容，判断显示哪个特定类型的view，填充view的内容
		if(mType <= 0){
			return;
		}

		avatarView = (MultiPhotoImageView) contentLayout
				.findViewById(R.id.custom_dialog_content_head_img);
		headTitleView = (TextView) contentLayout
				.findViewById(R.id.custom_dialog_content_head_title);
		ContentBase base = null;
		switch(mType){
			case 1: // photo
				if(photoContent != null){
					photoView = (PhotoImageView) contentLayout
							.findViewById(R.id.popup_content_photo_id);
					// The photo box is 117 dp, converted to pixels before loading.
					final int size = AppContext.dp2px(117F);
					loadPhoto(size);
					base = photoContent;
				}
				break;
			case 2: // text
				if(textContent != null){
					titleTextView = (MessageItemTextView) contentLayout
							.findViewById(R.id.popup_content_text_id);
					titleTextView.setAutoLinkMaskCompat(0);
					setEllipsizedText(titleTextView, textContent.text);
					base = textContent;
				}
				break;
			case 7: // file
				if(fileContent != null){
					fileIconView = (ImageView) contentLayout.findViewById(R.id.custom_dialog_file_icon);
					fileNameView = (TextView)contentLayout.findViewById(R.id.custom_dialog_file_name);
					fileSizeView = (TextView)contentLayout.findViewById(R.id.custom_dialog_file_size);
					int nDrawable = CollectionFileModel.getPopFileTypeImageResource(fileContent.fileName);
					fileIconView.setImageResource(nDrawable);
					fileNameView.setText(fileContent.fileName);
					fileSizeView.setText(fileContent.fileSize);
					base = fileContent;
				}
				break;
			case 5: // location
				if(locationContent != null){
					locationTitleView = (TextView)contentLayout.findViewById(R.id.popup_location_content_titleid);
					addressView = (TextView)contentLayout.findViewById(R.id.popup_location_content_address_id);
					locationTitleView.setText(locationContent.title);
					addressView.setText(locationContent.address);
					base = locationContent;
				}
				break;
			case 6: // video
				if(videoContent!=null){
					imageView = (PhotoImageView) contentLayout.findViewById(R.id.popup_video_shot_image);
					imageView.setCenterFit(false);

					// File-id thumbnails use ftnFileId with mode 0 when isFtnVideoThumbnailPic
					// returns true, and otherwise fileId with mode 1; the mode value sits in the
					// fourth argument.
					if(IMsg.get().isFileIdModeVideoThumbnailPic(videoContent.type)){
						if(IMsg.get().isFtnVideoThumbnailPic(videoContent.type)){
							imageView.setImageByFileId(videoContent.ftnFileId, 0, videoContent.aesKey, 
					            	0, videoContent.encryptKey, videoContent.randomKey, videoContent.sessionId,null);
						}else{
							imageView.setImageByFileId(videoContent.fileId, 0, videoContent.aesKey, 
					            	1, videoContent.encryptKey, videoContent.randomKey, videoContent.sessionId,null);
						}
					}else{
						// A value that starts with "http" is loaded as a remote image; any other
						// value, including null, is passed to ThumbnailUtils.createVideoThumbnail
						// as a local path, which returns null when it cannot build a frame.
						if(videoContent.fileUrl!=null && videoContent.fileUrl.startsWith("http")){
							imageView.setImage(videoContent.fileUrl,null);
						}else{
							Bitmap bitmap = android.media.ThumbnailUtils.createVideoThumbnail(videoContent.fileUrl,
									Thumbnails.MINI_KIND);
							imageView.setImageBitmap(bitmap);
						}
					}
					imageView.invalidate();
					
					titleTextView = (MessageItemTextView)contentLayout.findViewById(R.id.popup_video_title_textview);
					titleTextView.setText(videoContent.titleText);
					
					descriptionTextView = (MessageItemTextView) contentLayout.findViewById(R.id.popup_content_video_text_id);
					descriptionTextView .setVisibility(View.VISIBLE);
					
					base = videoContent;
				}
				break;
			case 8: // link
				if(linkContent!=null){
					imageView = (PhotoImageView) contentLayout.findViewById(R.id.custom_dialog_content_link_image);
					titleTextView = (MessageItemTextView)contentLayout.findViewById(R.id.custom_dialog_content_link_title);
					descriptionTextView = (MessageItemTextView) contentLayout.findViewById(R.id.custom_dialog_content_link_description);
					fromTextView = (MessageItemTextView)contentLayout.findViewById(R.id.custom_dialog_content_link_from);
					// An empty or null imageUrl falls back to the default friend drawable, and an
					// empty "from" hides that line entirely rather than leaving a blank gap.
					if (TextUtils.isEmpty(linkContent.imageUrl)) {
						imageView.setImageResource(R.drawable.chat_default_friend);
					} else {
						imageView.setImage(linkContent.imageUrl,null);
					}
					titleTextView.setText(linkContent.title);
					descriptionTextView.setText(linkContent.description);
					if(!TextUtils.isEmpty(linkContent.from)) {
						fromTextView.setText(linkContent.from);
						fromTextView.setVisibility(View.VISIBLE);
					}else {
						fromTextView.setVisibility(View.GONE);
					}
					base = linkContent;
				}
				break;
			case 12: // link with a fixed title
				if(linkContent!=null){
					imageView = (PhotoImageView) contentLayout.findViewById(R.id.custom_dialog_content_link_image);
					titleTextView = (MessageItemTextView)contentLayout.findViewById(R.id.custom_dialog_content_link_title);
					descriptionTextView = (MessageItemTextView) contentLayout.findViewById(R.id.custom_dialog_content_link_description);
					fromTextView = (MessageItemTextView)contentLayout.findViewById(R.id.custom_dialog_content_link_from);
					if (TextUtils.isEmpty(linkContent.imageUrl)) {
						imageView.setImageResource(R.drawable.chat_default_friend);
					} else {
						imageView.setImage(linkContent.imageUrl,null);
					}
					// Same as case 8 except that the title comes from a fixed string resource
					// instead of linkContent.title.
					titleTextView.setText(AppContext.getString(R.string.chat_content_is_alt_link_title));
					descriptionTextView.setText(linkContent.description);
					if(!TextUtils.isEmpty(linkContent.from)) {
						fromTextView.setText(linkContent.from);
						fromTextView.setVisibility(View.VISIBLE);
					}else {
						fromTextView.setVisibility(View.GONE);
					}
					base = linkContent;
				}
				break;
			case 9: // contact
				if(contactContent != null){
					ellipsizeTextView = (MiddleEllipsizeTextView) contentLayout.findViewById(R.id.popup_content_text_id);

					// The share_contact_no_sharetext string is prepended unless the name is empty,
					// already contains that string, or contains "@". A single space is then put in
					// front of the result.
					CharSequence rightContent = StringUtil.toCharSequence(contactContent.contactName);
					if(!TextUtils.isEmpty(rightContent) && !StringUtils.contains(rightContent, AppContext.getString(R.string.share_contact_no_sharetext))
							 && !StringUtils.contains(rightContent, "@")){
						rightContent = TextUtils.concat(new CharSequence[]{AppContext.getString(R.string.share_contact_no_sharetext), rightContent});
					}
					CharSequence text = TextUtils.concat(new CharSequence[]{" ", rightContent});
					ellipsizeTextView.setText(contactContent.label, text, true);
					// A textColorRes of 0 or less keeps the view's own colour for the right-hand
					// text.
					if(contactContent.textColorRes > 0){
						ellipsizeTextView.setRightTextColor(AppContext.getColor(contactContent.textColorRes));
					}
					ellipsizeTextView.setCompoundDrawablePadding(AppContext.dp2px(4));
					if(headTitleView instanceof MessageItemTextView){
						((MessageItemTextView) headTitleView).setAutoLinkMaskCompat(0);
					}
					base = contactContent;
				}
				break;
			case 3: // rich text
				if(richTextContent != null){
					titleTextView = (MessageItemTextView) contentLayout
							.findViewById(R.id.popup_content_richtext_id);
					titleTextView.setAutoLinkMaskCompat(0);
					setEllipsizedText(titleTextView, richTextContent.richText);

					base = richTextContent;
				}
				break;
		}

		// A head row is shown only when there is content with either a non-empty headTitle or an
		// avatarUrl that AppContext.isEmpty does not report as empty.
		boolean hasTitle = base != null && (!TextUtils.isEmpty(base.headTitle) || !AppContext.isEmpty(base.avatarUrl));
		if(base != null && headTitleView != null){
			headTitleView.setText(base.headTitle);
		}

		if(base != null && avatarView != null){
			avatarView.setDefaultAvataRes(base.defaultAvatarRes);
			avatarView.setAvatarUrls(base.avatarUrl);
		}

		//当没有标题时，隐藏标题栏目
		if(hasTitle == false){
				// Without a head row, text and rich text use the regular body size (the size
				// change applies to text content only) and the light gray colour.
				View titleLayout = contentLayout.findViewById(R.id.custom_dialog_head_layout);
			if(titleLayout != null){
				titleLayout.setVisibility(View.GONE);
			}
			// This tests the content fields rather than mType, so a textContent or richTextContent
			// left over from an earlier setter also triggers this styling whenever titleTextView
			// was set by the current case.
			if(textContent != null || richTextContent != null){
				if(titleTextView != null){
					if (textContent != null) {
						titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppContext.getDimension(R.dimen.textsize_text_body_regular));
					}
					titleTextView.setTextColor(AppContext.getColor(R.color.message_text_color_lightgray));
					View dividerLine = this.findViewById(R.id.custom_dialog_btn_divider);
					if(dividerLine != null){
						RelativeLayout.LayoutParams dividerParams = (RelativeLayout.LayoutParams) dividerLine.getLayoutParams();
						dividerParams.topMargin = AppContext.dp2px(13);
						dividerLine.setLayoutParams(dividerLine.getLayoutParams());
					}
				}
			}
		}else{
			// The same params object is changed and passed back in; setLayoutParams is what makes
			// the new 10 dp top margin take effect.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
			params.topMargin = AppContext.dp2px(10);
			contentLayout.setLayoutParams(contentLayout.getLayoutParams());
			contentLayout.findViewById(R.id.custom_dialog_head_layout).setVisibility(View.VISIBLE);
			if(textContent != null || richTextContent != null){
				if(titleTextView != null){
					if (textContent != null) {
						titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppContext.getDimension(R.dimen.textsize_text_body_regular_large));
					}
					titleTextView.setTextColor(AppContext.getColor(R.color.txtGreyBlack));
					View dividerLine = this.findViewById(R.id.custom_dialog_btn_divider);
					RelativeLayout.LayoutParams dividerParams = (RelativeLayout.LayoutParams) dividerLine.getLayoutParams();
					dividerParams.topMargin = AppContext.dp2px(13);
					dividerLine.setLayoutParams(dividerLine.getLayoutParams());
				}
			}
		}
	}

	/**
	 * Must run after bindView has found the buttons. Listeners are turned into messages only here,
	 * so setPositiveButton or setNegativeButton calls made after the first show have no effect on
	 * clicks.
	 */
	protected void bindButtons() {
		this.positiveButton.setOnClickListener(this.buttonClickListener);
		this.negativeButton.setOnClickListener(this.buttonClickListener);
		
		this.setButton(DialogInterface.BUTTON_POSITIVE, mPositiveButtonText,
				mPositiveButtonListener, null);
		setButton(DialogInterface.BUTTON_NEGATIVE, mNegativeButtonText,
				mNegativeButtonListener, null);
	}


	/**
	 * Only takes effect if called before the first show, because bindView reads the flag once
	 * during onCreate.
	 */
	public void hideTitle(){
		this.hideTitleFlag = true;
	}
	
	private Boolean hideTitleFlag = false;
	
	//宽度为wrap_content
	protected void setWrapContentWidth(){
		// Only the width becomes wrap_content; the height and the other window attributes keep the
		// theme's values.
		Window dialogWindow = getWindow();  
		if(dialogWindow != null){
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
			dialogWindow.setAttributes(lp); 
		}
	}

	/**
	 * The content layout is inflated straight into contentLayout as its children, and the views
	 * are filled afterwards; the button labels come from whatever text is stored at this point.
	 */
	protected void inflateContent() {
		contentLayout.setVisibility(View.VISIBLE);
		LayoutInflater inflater = LayoutInflater.from(mContext);
		inflater.inflate(contentLayoutResId, contentLayout);
		bindContentViews();
		// The message text is set only when ViewUtil.setVisible, called with whether message is
		// non-blank, returns true.
		if(ViewUtil.setVisible(messageView, !StringUtils.isBlank(message))) {
			messageView.setText(message);
		}
		
		positiveButton.setText(mPositiveButtonText);
		negativeButton.setText(mNegativeButtonText);
	}

	public void setDialogTitle(CharSequence title) {
		mTitle = title;
	}

	/**
	 * When msg is null and a listener is given, a message targeting mHandler is built, with
	 * whichButton as what and the listener as obj.
	 */
	public void setButton(int whichButton, CharSequence text,
			DialogInterface.OnClickListener listener, Message msg) {

		// With no listener and no message, the stored message becomes null, and a click on that
		// button only dismisses the dialog.
		if (msg == null && listener != null) {
			msg = mHandler.obtainMessage(whichButton, listener);
		}

		switch (whichButton) {
			case DialogInterface.BUTTON_POSITIVE:
				mPositiveButtonText = text;
				mButtonPositiveMessage = msg;
				break;

			case DialogInterface.BUTTON_NEGATIVE:
			// The neutral code shares the negative button's text and message, so setting one
			// replaces the other.
			case DialogInterface.BUTTON_NEUTRAL:
				mNegativeButtonText = text;
				mButtonNegativeMessage = msg;
				break;

			// Any value other than the three DialogInterface.BUTTON_* codes is rejected.
			default:
				throw new IllegalArgumentException("Button does not exist");
		}
	}

	public void setSize(int width,int height){
		this.width = width;
		this.height = height;
	}

	/**
	 * Reads hideTitleFlag and mTitle once, so later title changes do not reach the view.
	 */
	protected void bindView() {
		titleView = (TextView) findViewById(R.id.custom_dialog_title);
		if(hideTitleFlag){
			titleView.setVisibility(View.GONE);
		}else{
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(mTitle);
		}			
		contentLayout = (RelativeLayout) findViewById(R.id.custom_dialog_content_layout);
		positiveButton = (TextView) findViewById(R.id.custom_dialog_btn_positive);
		negativeButton = (TextView) findViewById(R.id.custom_dialog_btn_negative);
		messageView = (TextView) findViewById(R.id.custom_dialog_message);
	}
	

	
	public void setContentLayoutResId(int resId) {
		this.contentLayoutResId = resId;
	}

	
	/**
	 * requestWindowFeature has to come before setContentView, and bindView has to come before
	 * inflateContent because that method uses contentLayout and the button views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.custom_dialog);
		setWrapContentWidth();
		bindView();
		inflateContent();
		bindButtons();
	}
	
	/**
	 * Creates the handler that setButton uses to build click messages and that the click listener
	 * uses to queue the dismiss.
	 */
	private void init(Context context){
		mContext = context;
		mHandler = new ButtonHandler(this);
	}

	/**
	 * Tries the bitmap cache first; a hit is shown at once, while a miss shows the warning
	 * placeholder until the callback delivers the bitmap and setPhoto replaces it.
	 */
	private void loadPhoto(final int size) {
		ImageCallback callback = new ImageCallback() {
			@Override
			public void onCallBack(Object args, int type, BitmapDrawable iconMapping) {
				if (iconMapping != null) {
					setPhoto(iconMapping, size);
				}
			}
		};
		BitmapDrawable drawable = null;
		// For file-id pictures the FTN variant uses ftnFileId with mode 0, and the other uses
		// fileid with mode 1; any other type is fetched by URL.
		if (IMsg.get().isFileIdModePic(photoContent.type)) {
			if(IMsg.get().isFtnPic(photoContent.type))
	        {
				drawable = BitmapCache2.getInstance().getBitmapByFileId(
						photoContent.ftnFileId, 
						photoContent.fileSize, 
						photoContent.aeskey, 
						0, 
						photoContent.encryptKey,
						photoContent.randomKey,
						photoContent.sessionId,
						null,callback);
	        }else{
	        	drawable = BitmapCache2.getInstance().getBitmapByFileId(
						photoContent.fileid, 
						photoContent.fileSize, 
						photoContent.aeskey, 
						1, 
						photoContent.encryptKey,
						photoContent.randomKey,
						photoContent.sessionId,
						null,callback);
	        }
		} else {
			drawable = BitmapCache2.getInstance().getBitmapByUrl(
					photoContent.url, 
					1, 
					null,callback);
		}

		if (drawable != null) {
			setPhoto(drawable, size);
		} else {
			photoView.setImageResource(R.drawable.phone_book_contacts_list_title_bg_warnings_normal, false);
		}
	}

	
	public void setNegativeButton(CharSequence negativeButtonText,
			DialogInterface.OnClickListener onClickListener) {
		
		try{
			mNegativeButtonText = negativeButtonText;
		}
		catch(NotFoundException e){
			mNegativeButtonText = "";
		}
		mNegativeButtonListener = onClickListener;
	}
	
	/**
	 * Despite the parameter's name, the text becomes the positive button's label.
	 */
	public void setPositiveButton(CharSequence negativeButtonText,
			DialogInterface.OnClickListener onClickListener) {
		mPositiveButtonText = negativeButtonText;
		mPositiveButtonListener = onClickListener;
	}
	
	/**
	 * Each content setter also records its kind in mType, so the last call decides which case
	 * bindContentViews runs; content fields set by earlier calls stay set.
	 */
	public void setContactContent(ContactContent content){
		mType = 9;
		contactContent = content;
	}
	
	public void setFileContent(FileContent content){
		mType = 7;
		fileContent = content;
	}
	
	public void setLocationContent(LocationContent content){
		mType = 5;
		locationContent = content;
	}
	
	public void setPhotoContent(PhotoContent content){
		mType = 1;
		photoContent = content;
	}
	
	public void setTextContent(TextContent content){
		mType = 2;
		textContent = content;
	}
	
	public void setRichTextContent(RichTextContent content){
		mType = 3;
		richTextContent = content;
	}

	public void setVideoContent(VideoContent content){
		mType = 6;
		videoContent = content;
	}

	public void setLinkContent(LinkContent content){
		mType = 8;
		linkContent = content;
	}

	public void setAltLinkContent(LinkContent content){
		mType = 12;
		linkContent = content;
	}
	
	/**
	 * Both buttons share this listener. The matching template is copied with Message.obtain and
	 * sent, and a dismiss message is always queued afterwards, even when no template exists.
	 */
	View.OnClickListener buttonClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Logger3.d("CustomDialog", new Object[]{"button click"});
			Message m = null;
			if (v == positiveButton && mButtonPositiveMessage != null) {
				// Copying keeps the template intact, because a Message that has been sent cannot
				// be sent again.
				m = Message.obtain(mButtonPositiveMessage);
			} else if (v == negativeButton && mButtonNegativeMessage != null) {
				m = Message.obtain(mButtonNegativeMessage);
			}
			if (m != null) {
				m.sendToTarget();
			}

			// Post a message so we dismiss after the above handlers are
			// executed
			mHandler.obtainMessage(ButtonHandler.MSG_DISMISS_DIALOG,
					CustomDialog.this).sendToTarget();
		}
	};
}
