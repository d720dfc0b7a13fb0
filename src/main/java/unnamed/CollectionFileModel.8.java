package unnamed;
import android.text.TextUtils;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.model.pb.WwCollection$WWCollectionContent;
import com.tencent.wework.foundation.model.pb.WwCollection$WWCollectionData;
import com.tencent.wework.foundation.model.pb.WwCollection$WWCollectionExtraSearchData;
import com.tencent.wework.foundation.model.pb.WwCollection$WWCollectionItemExtraParam;
import com.tencent.wework.foundation.model.pb.WwCollection$WWFavMap;
import com.tencent.wework.foundation.model.pb.WwCollection$WWFavMapList;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.observer.IMessageObserver;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.LocationDataItem;
import java.util.List;

/**
 * Collection entry backed by chat messages. firstItem is the message the entry describes, and
 * currentItem is returned as the fallback message. Many methods read firstItem without a null
 * check, so it must be set before they are called.
 */
public class CollectionFileModel implements CollectionItem
{
  public int contentType;
  public int fromType;
  public ChatMessageItem firstItem;
  public long conversationId;
  public WwCollection$WWCollectionExtraSearchData extraSearchData;
  public MessageSummary[] mSummaries;
  public List<WwCollection$WWFavMap> favMapList;
  public boolean dirty;
  public int errorCode;
  public int filterType;
  public int localId;
  public int conversationType;
  public long conversationFwId;
  public long origMsgIds;
  public long senderId;
  public WwCollection$WWCollectionContent content;
  public ChatMessageItem currentItem;
  public long mFileTotalSize;
  public long mTime;

  /**
   * Picks the list icon from the file name suffix. Matching is case-sensitive, so "REPORT.PDF"
   * gets the default icon. Null or empty names also get the default icon. The first matching group
   * wins, so "a.tar.gz" is treated as an archive because it ends with ".gz".
   */
  public static int getFileTypeImageResource(String fileName)
  {
    if (TextUtils.isEmpty(fileName))
      return 2131235952;
    if ((fileName.endsWith(".mp3")) || (fileName.endsWith(".m4a")) || (fileName.endsWith(".m4r")) || (fileName.endsWith(".wav")) || (fileName.endsWith(".aiff")) || (fileName.endsWith(".wma")) || (fileName.endsWith(".mpv")) || (fileName.endsWith(".amr")) || (fileName.endsWith(".ape")) || (fileName.endsWith(".cue")) || (fileName.endsWith(".WAV")) || (fileName.endsWith(".AIFF")) || (fileName.endsWith(".AU")) || (fileName.endsWith(".MP3")) || (fileName.endsWith(".MIDI")) || (fileName.endsWith(".realaudio")) || (fileName.endsWith(".vqf")) || (fileName.endsWith(".oggvorbis")) || (fileName.endsWith(".flac")) || (fileName.endsWith(".aac")))
      return 2131235934;
    if ((fileName.endsWith(".zip")) || (fileName.endsWith(".rar")) || (fileName.endsWith(".7z")) || (fileName.endsWith(".tar")) || (fileName.endsWith(".gz")) || (fileName.endsWith(".bz2")) || (fileName.endsWith(".xz")) || (fileName.endsWith(".lzh")) || (fileName.endsWith(".cab")) || (fileName.endsWith(".iso")))
      return 2131235935;
    if (fileName.endsWith(".eml"))
      return 2131235936;
    if ((fileName.endsWith(".xls")) || (fileName.endsWith(".xlsx")) || (fileName.endsWith(".xlsm")) || (fileName.endsWith(".xlt")) || (fileName.endsWith(".xltm")) || (fileName.endsWith(".xlsb")) || (fileName.endsWith(".et")) || (fileName.endsWith(".ett")) || (fileName.endsWith(".xltx")) || (fileName.endsWith(".xlam")) || (fileName.endsWith(".csv")))
      return 2131235957;
    if (fileName.endsWith(".swf"))
      return 2131235939;
    if ((fileName.endsWith(".htm")) || (fileName.endsWith(".html")) || (fileName.endsWith(".xhtml")) || (fileName.endsWith(".mht")))
      return 2131235955;
    if ((fileName.endsWith(".png")) || (fileName.endsWith(".gif")) || (fileName.endsWith(".jpg")) || (fileName.endsWith(".jpeg")) || (fileName.endsWith(".bmp")) || (fileName.endsWith(".tif")) || (fileName.endsWith(".tiff")) || (fileName.endsWith(".ico")) || (fileName.endsWith(".raw")) || (fileName.endsWith(".eps")) || (fileName.endsWith(".pcx")) || (fileName.endsWith(".svg")))
      return 2131235948;
    if (fileName.endsWith(".key"))
      return 2131235940;
    if (fileName.endsWith(".numbers"))
      return 2131235945;
    if ((fileName.endsWith(".page")) || (fileName.endsWith(".pages")))
      return 2131235946;
    if (fileName.endsWith(".pdf"))
      return 2131235947;
    if ((fileName.endsWith(".ppt")) || (fileName.endsWith(".pptx")) || (fileName.endsWith(".pps")) || (fileName.endsWith(".pot")) || (fileName.endsWith(".pptm")) || (fileName.endsWith(".potm")) || (fileName.endsWith(".ppam")) || (fileName.endsWith(".ppsx")) || (fileName.endsWith(".ppsm")) || (fileName.endsWith(".sldx")) || (fileName.endsWith(".sldm")) || (fileName.endsWith(".thmx")) || (fileName.endsWith(".dps")) || (fileName.endsWith(".dpt")) || (fileName.endsWith(".potx")))
      return 2131235949;
    if (fileName.endsWith(".psd"))
      return 2131235950;
    if ((fileName.endsWith(".txt")) || (fileName.endsWith(".log")))
      return 2131235951;
    if ((fileName.endsWith(".mov")) || (fileName.endsWith(".mp4")) || (fileName.endsWith(".avi")) || (fileName.endsWith(".wmv")) || (fileName.endsWith(".rmvb")) || (fileName.endsWith(".3gp")) || (fileName.endsWith(".m4v")) || (fileName.endsWith(".rm")) || (fileName.endsWith(".mpg")) || (fileName.endsWith(".mkv")) || (fileName.endsWith(".f4v")) || (fileName.endsWith(".MOV")) || (fileName.endsWith(".asf")) || (fileName.endsWith(".asx")) || (fileName.endsWith(".mpeg")) || (fileName.endsWith(".mpe")) || (fileName.endsWith(".dat")) || (fileName.endsWith(".vob")) || (fileName.endsWith(".flv")))
      return 2131235943;
    if ((fileName.endsWith(".doc")) || (fileName.endsWith(".docx")) || (fileName.endsWith(".dot")) || (fileName.endsWith(".dotx")) || (fileName.endsWith(".docm")) || (fileName.endsWith(".dotm")) || (fileName.endsWith(".wps")) || (fileName.endsWith(".wpt")) || (fileName.endsWith(".rtf")))
      return 2131235956;
    return 2131235952;
  }

  /**
   * Popup icon variant of the lookup above. Unlike the list lookup, it lowercases the name first,
   * so "REPORT.PDF" matches ".pdf". It also covers ".xml", ".sketch" and extensions that FileUtil
   * knows about.
   */
  public static int getPopFileTypeImageResource(String fileName)
  {
    if (TextUtils.isEmpty(fileName))
      return 2131234800;
    String lowerName = fileName.toLowerCase();
    if ((lowerName.endsWith(".mp3")) || (lowerName.endsWith(".m4a")) || (lowerName.endsWith(".m4r")) || (lowerName.endsWith(".wav")) || (lowerName.endsWith(".aiff")) || (lowerName.endsWith(".wma")) || (lowerName.endsWith(".mpv")) || (lowerName.endsWith(".amr")) || (lowerName.endsWith(".ape")) || (lowerName.endsWith(".cue")) || (lowerName.endsWith(".WAV")) || (lowerName.endsWith(".AIFF")) || (lowerName.endsWith(".AU")) || (lowerName.endsWith(".MP3")) || (lowerName.endsWith(".MIDI")) || (lowerName.endsWith(".realaudio")) || (lowerName.endsWith(".vqf")) || (lowerName.endsWith(".oggvorbis")) || (lowerName.endsWith(".flac")) || (lowerName.endsWith(".aac")))
      return 2131234790;
    if ((lowerName.endsWith(".zip")) || (lowerName.endsWith(".rar")) || (lowerName.endsWith(".7z")) || (lowerName.endsWith(".tar")) || (lowerName.endsWith(".gz")) || (lowerName.endsWith(".bz2")) || (lowerName.endsWith(".xz")) || (lowerName.endsWith(".lzh")) || (lowerName.endsWith(".cab")) || (lowerName.endsWith(".iso")))
      return 2131234792;
    if (lowerName.endsWith(".eml"))
      return 2131234793;
    if ((lowerName.endsWith(".xls")) || (lowerName.endsWith(".xlsx")) || (lowerName.endsWith(".xlsm")) || (lowerName.endsWith(".xlt")) || (lowerName.endsWith(".xltm")) || (lowerName.endsWith(".xlsb")) || (lowerName.endsWith(".et")) || (lowerName.endsWith(".ett")) || (lowerName.endsWith(".xltx")) || (lowerName.endsWith(".xlam")) || (lowerName.endsWith(".csv")))
      return 2131234794;
    if (lowerName.endsWith(".swf"))
      return 2131234795;
    if ((lowerName.endsWith(".htm")) || (lowerName.endsWith(".html")) || (lowerName.endsWith(".xhtml")) || (lowerName.endsWith(".mht")))
      return 2131234796;
    if ((lowerName.endsWith(".png")) || (lowerName.endsWith(".gif")) || (lowerName.endsWith(".jpg")) || (lowerName.endsWith(".jpeg")) || (lowerName.endsWith(".bmp")) || (lowerName.endsWith(".tif")) || (lowerName.endsWith(".tiff")) || (lowerName.endsWith(".ico")) || (lowerName.endsWith(".raw")) || (lowerName.endsWith(".eps")) || (lowerName.endsWith(".pcx")) || (lowerName.endsWith(".svg")))
      return 2131234797;
    if (lowerName.endsWith(".key"))
      return 2131234798;
    if (lowerName.endsWith(".numbers"))
      return 2131234799;
    if (lowerName.endsWith(".page"))
      return 2131234801;
    if (lowerName.endsWith(".pdf"))
      return 2131234802;
    if ((lowerName.endsWith(".ppt")) || (lowerName.endsWith(".pptx")) || (lowerName.endsWith(".pps")) || (lowerName.endsWith(".pot")) || (lowerName.endsWith(".pptm")) || (lowerName.endsWith(".potm")) || (lowerName.endsWith(".ppam")) || (lowerName.endsWith(".ppsx")) || (lowerName.endsWith(".ppsm")) || (lowerName.endsWith(".sldx")) || (lowerName.endsWith(".sldm")) || (lowerName.endsWith(".thmx")) || (lowerName.endsWith(".dps")) || (lowerName.endsWith(".dpt")) || (lowerName.endsWith(".potx")))
      return 2131234803;
    if (lowerName.endsWith(".psd"))
      return 2131234804;
    if ((lowerName.endsWith(".txt")) || (lowerName.endsWith(".log")) || (lowerName.endsWith(".xml")))
      return 2131234806;
    if ((lowerName.endsWith(".mov")) || (lowerName.endsWith(".mp4")) || (lowerName.endsWith(".avi")) || (lowerName.endsWith(".wmv")) || (lowerName.endsWith(".rmvb")) || (lowerName.endsWith(".3gp")) || (lowerName.endsWith(".m4v")) || (lowerName.endsWith(".rm")) || (lowerName.endsWith(".mpg")) || (lowerName.endsWith(".mkv")) || (lowerName.endsWith(".swf")) || (lowerName.endsWith(".f4v")) || (lowerName.endsWith(".asf")) || (lowerName.endsWith(".asx")) || (lowerName.endsWith(".mpeg")) || (lowerName.endsWith(".mpe")) || (lowerName.endsWith(".dat")) || (lowerName.endsWith(".vob")) || (lowerName.endsWith(".flv")) || (lowerName.endsWith(".MOV")))
      return 2131234807;
    if ((lowerName.endsWith(".doc")) || (lowerName.endsWith(".docx")) || (lowerName.endsWith(".dot")) || (lowerName.endsWith(".dotx")) || (lowerName.endsWith(".docm")) || (lowerName.endsWith(".dotm")) || (lowerName.endsWith(".wps")) || (lowerName.endsWith(".wpt")) || (lowerName.endsWith(".rtf")))
      return 2131234808;
    if (lowerName.endsWith(".sketch"))
      return 2131234805;
    // Used only when no group above matched. A name whose extension FileUtil lists as known gets
    // the generic known-file icon, and any other name gets the unknown icon returned below.
    if (FileUtil.getKnownExtensions().contains(FileUtil.getExtension(lowerName).toLowerCase()))
      return 2131234791;
    return 2131234800;
  }

  /**
   * Case-sensitive suffix test covering word-processing, spreadsheet, presentation and ".txt"
   * files. ".pdf" is not included, and null or empty names return false.
   */
  public static boolean isDocumentFile(String fileName)
  {
    if (TextUtils.isEmpty(fileName))
      return false;
    if ((!fileName.endsWith(".doc")) && (!fileName.endsWith(".docx")) && (!fileName.endsWith(".docm")) && (!fileName.endsWith(".dotx")) && (!fileName.endsWith(".dotm")) && (!fileName.endsWith(".txt")) && (!fileName.endsWith(".ppt")) && (!fileName.endsWith(".pptx")) && (!fileName.endsWith(".pptm")) && (!fileName.endsWith(".pot")) && (!fileName.endsWith(".potx")) && (!fileName.endsWith(".potm")) && (!fileName.endsWith(".ppam")) && (!fileName.endsWith(".ppsx")) && (!fileName.endsWith(".ppsm")) && (!fileName.endsWith(".sldx")) && (!fileName.endsWith(".sldm")) && (!fileName.endsWith(".thmx")) && (!fileName.endsWith(".xls")) && (!fileName.endsWith(".xlsx")) && (!fileName.endsWith(".xlsm")) && (!fileName.endsWith(".xltx")) && (!fileName.endsWith(".xltm")) && (!fileName.endsWith(".xlsb")) && (!fileName.endsWith(".xlam")) && (!fileName.endsWith(".wps")) && (!fileName.endsWith(".wpt")) && (!fileName.endsWith(".doc")) && (!fileName.endsWith(".dot")) && (!fileName.endsWith(".rtf")) && (!fileName.endsWith(".dps")) && (!fileName.endsWith(".dpt")) && (!fileName.endsWith(".ppt")) && (!fileName.endsWith(".pot")) && (!fileName.endsWith(".pps")) && (!fileName.endsWith(".csv")) && (!fileName.endsWith(".et")) && (!fileName.endsWith(".ett")) && (!fileName.endsWith(".xls")) && (!fileName.endsWith(".xlt")))
      return false;
    return true;
  }

  /**
   * Attaches the observer to firstItem's native message and does nothing if firstItem is null. If
   * firstItem is replaced before removeObserver, the observer stays attached to the old message.
   */
  public void addObserver(IMessageObserver observer)
  {
    ChatMessageItem item = this.firstItem;
    if (item != null)
      item.getNativeMessage().AddObserver(observer);
  }

  @Override
  public ChatMessageItem getFallbackMessage()
  {
    return this.currentItem;
  }

  @Override
  public WwCollection$WWCollectionItemExtraParam getExtraParam()
  {
    // Returns null rather than an empty param when there are no fav maps, so the file size is only
    // reported together with a non-empty map list.
    WwCollection$WWCollectionItemExtraParam extraParam = new WwCollection$WWCollectionItemExtraParam();
    if ((this.favMapList != null) && (this.favMapList.size() > 0))
    {
      WwCollection$WWFavMapList mapList = new WwCollection$WWFavMapList();
      mapList.favMap = new WwCollection$WWFavMap[this.favMapList.size()];
      int i = 0;
      // Copies the maps into the array in list iteration order before serializing them.
      for (WwCollection$WWFavMap favMap : this.favMapList)
      {
        mapList.favMap[i] = favMap;
        i += 1;
      }
      extraParam.favMapList = MessageNano.toByteArray(mapList);
      extraParam.size = this.mFileTotalSize;
      return extraParam;
    }
    return null;
  }

  @Override
  public ChatMessageItem getMessage()
  {
    return this.firstItem;
  }

  @Override
  public CharSequence getDescription()
  {
    CharSequence description = "";
    // Content types 1, 5, 7 and 8 dereference firstItem, and type 6 iterates mSummaries, so these
    // must be non-null for those types. Unknown types yield an empty description.
    switch (this.contentType)
    {
    case 1:
      description = this.firstItem.getContent();
      break;
    case 2:
      description = AppContext.getString(2131823723);
      break;
    case 3:
      description = AppContext.getString(2131823728);
      break;
    case 4:
      description = AppContext.getString(2131823727);
      break;
    case 5:
      description = StringUtils.safeText(this.firstItem.getFileMessage().fileName);
      break;
    case 6:
    {
      StringBuilder builder = new StringBuilder();
      for (MessageSummary summary : this.mSummaries)
      {
        // Each summary becomes "name: text " with a trailing space. Type 2 summaries use their raw
        // text, and other types use their own description.
        builder.append(IConversation.get().getUserNameWithoutUpdate(summary.remoteId, 9, 0L, true));
        builder.append(": ");
        if (summary.mType == 2)
          builder.append(summary.text);
        else
          builder.append(summary.getDescription());
        builder.append(" ");
      }
      description = builder.toString();
      break;
    }
    case 7:
    {
      LocationDataItem locationItem = LocationDataItem.fromLocationMessage(IMsg.get().getPbLocationMessage(this.firstItem));
      if (locationItem != null)
        description = locationItem.getName();
      break;
    }
    case 8:
    {
      WwRichmessage.LinkMessage linkMessage = this.firstItem.getLinkMessage();
      if (linkMessage != null)
        description = StringUtils.safeText(linkMessage.title);
      break;
    }
    default:
      break;
    }
    return description;
  }

  @Override
  public CharSequence getDisplayTitle()
  {
    CharSequence title = getConversationName();
    // A title on firstItem takes precedence over the conversation name. The chosen title is then
    // formatted into the shared string resource.
    if (this.firstItem.hasTitle())
      title = this.firstItem.getTitle();
    return AppContext.getString(2131823720, new Object[] { title });
  }

  @Override
  public ChatMessageItem getTargetMessage()
  {
    ChatMessageItem targetMessage;
    // For these three message content types a copy is built by CollectionFileEngine. Otherwise,
    // fromType 1 returns firstItem and any other fromType returns currentItem. Each call with one
    // of these types may produce a new copy.
    if ((this.firstItem != null) && ((this.firstItem.getContentType() == 4) || (this.firstItem.getContentType() == 36) || (this.firstItem.getContentType() == 123)))
      targetMessage = CollectionFileEngine.getInstance().copyForwardMessages(this);
    else if (this.fromType == 1)
      targetMessage = this.firstItem;
    else
      targetMessage = this.currentItem;
    return targetMessage;
  }

  @Override
  public boolean isFlagged()
  {
    return this.dirty;
  }

  @Override
  public int getSubType()
  {
    return this.errorCode;
  }

  public boolean isEncrypted()
  {
    if (this.firstItem != null)
      return IMsg.get().isEncryptMessage(this.firstItem);
    return false;
  }

  /**
   * True only when firstItem exists, is encrypted, and is marked as failed. A null firstItem or an
   * unencrypted message gives false.
   */
  public boolean isEncryptFailed()
  {
    if (this.firstItem != null)
    {
      boolean failed = false;
      if (IMsg.get().isEncryptMessage(this.firstItem))
      {
        if (IMsg.get().isEncryptFail(this.firstItem))
          failed = true;
      }
      return failed;
    }
    return false;
  }

  /**
   * Unlike the encryption checks, this passes firstItem through without a null check.
   */
  public boolean isCode()
  {
    return IMsg.get().isCodeMessage(this.firstItem);
  }

  /**
   * Returns 0 when there is no firstItem, so 0 must not be relied on as a real message type.
   */
  public int getMessageContentType()
  {
    int messageContentType;
    if (this.firstItem != null)
      messageContentType = this.firstItem.getContentType();
    else
      messageContentType = 0;
    return messageContentType;
  }

  public void removeObserver(IMessageObserver observer)
  {
    ChatMessageItem item = this.firstItem;
    if (item != null)
      item.getNativeMessage().RemoveObserver(observer);
  }

  @Override
  public WwCollection$WWCollectionData buildCollectionData(boolean keepTime)
  {
    // Returns null when there is no content or its content list is empty. content.contentList
    // itself must be non-null, or the length check throws.
    if ((this.content != null) && (this.content.contentList.length > 0))
    {
      WwCollection$WWCollectionData collectionData = new WwCollection$WWCollectionData();
      collectionData.content = WwCollection$WWCollectionContent.toByteArray(this.content);
      collectionData.contentType = this.contentType;
      collectionData.conversationId = this.conversationId;
      collectionData.conversationType = this.conversationType;
      collectionData.conversationFwId = this.conversationFwId;
      collectionData.fromType = this.fromType;
      collectionData.origMsgIds = this.origMsgIds;
      collectionData.senderId = this.senderId;
      // The data version is fixed at 3 for every record built here.
      collectionData.dataVersion = 3;
      // time is stored in seconds
      if (keepTime)
        collectionData.time = this.mTime;
      else
        collectionData.time = (System.currentTimeMillis() / 1000L);
      collectionData.filterType = this.filterType;
      if (this.extraSearchData != null)
        collectionData.extraSearchData = this.extraSearchData;
      return collectionData;
    }
    return null;
  }

  @Override
  public int getContentType()
  {
    return this.contentType;
  }

  @Override
  public long getLocalId()
  {
    // The int local id is widened to long, so values never exceed the int range.
    return this.localId;
  }

  /**
   * Case-sensitive test over the same suffixes that select the archive icon. Null or empty names
   * return false.
   */
  public boolean isArchiveFile(String fileName)
  {
    if (TextUtils.isEmpty(fileName))
      return false;
    if ((!fileName.endsWith(".zip")) && (!fileName.endsWith(".rar")) && (!fileName.endsWith(".7z")) && (!fileName.endsWith(".tar")) && (!fileName.endsWith(".gz")) && (!fileName.endsWith(".bz2")) && (!fileName.endsWith(".xz")) && (!fileName.endsWith(".lzh")) && (!fileName.endsWith(".iso")) && (!fileName.endsWith(".cab")))
      return false;
    return true;
  }

  @Override
  public void setTime(long time)
  {
    this.mTime = time;
  }
}
