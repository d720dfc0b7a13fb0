/*
 * Maps numeric content and list types to holder classes for the favorite adapters and the mixed
 * detail view. createFavoriteHolder picks a detail-row holder from the content type, with the
 * sub-type choosing between code and default rendering. createListHolder picks a card holder, but
 * a failed-decryption flag or a code sub-type overrides the type. createFavoriteHolder and
 * createListHolder log an unmatched type and fall back to a bare base holder instead of null, and
 * both store the sub-type with setPosition, which the adapters compare when deciding whether to
 * reuse a holder. createMixedDetailHolder builds RecyclerView holders around an inflated or
 * constructed view; it returns null for a negative type and a text view for any unmatched type.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.common.base.Preconditions;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.enterprise.attendance.api.IAttendance;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.views.MessageItemTextView;

// The holder classes are named by what each shows (a type's holder is the one that reads its message)
public class FavoriteItemViewHolderFactory {
   /**
    * Several content codes share one holder class and layout. For example, both 8 and 221 produce
    * a FavoriteAudioHolder, and 7 and 48 a FavoriteVoiceHolder.
    */
   public static FavoriteItemViewHolder createFavoriteHolder(Context context, int viewType, RelativeLayout layout, int subType, boolean showSelection, int sceneType)
   {
      FavoriteItemViewHolder viewHolder = null;
      switch (viewType)
      {
         case 8:
         case 15:
         case 20:
         case 34:
         case 49:
         case 221:
            viewHolder = new FavoriteAudioHolder(context, 2131495552, layout);
            break;

         case 4:
         case 36:
            viewHolder = new FavoriteHeaderHolder(context, 2131495040, layout);
            break;

         case 7:
         case 14:
         case 19:
         case 48:
            viewHolder = new FavoriteVoiceHolder(context, 2131495553, layout);
            break;

         case 9:
         case 16:
         case 21:
         case 50:
            viewHolder = new FavoriteImageHolder(context, 2131495558, layout);
            break;

         case 5:
         case 17:
         case 22:
         case 23:
         case 51:
            viewHolder = new FavoriteExpressionHolder(context, 2131495557, layout);
            break;

         case 6:
            viewHolder = new FavoriteTextHolder(context, 2131495556, layout);
            break;

         case 101:
            viewHolder = new FavoriteLocationHolder(context, 2131495553, layout);
            break;

         case 102:
            viewHolder = new FavoriteLinkHolder(context, 2131495552, layout);
            break;

         case 103:
            viewHolder = new FavoriteVideoHolder(context, 2131495557, layout);
            break;

         case 0:
         case 2:
         case 26:
         case 29:
         case 58:
         case 76:
         case 80:
         case 104:
         {
            // A sub-type of 1 is what bindView sets when the first message is a code message; only
            // then does this group get the code holder, which also receives showSelection.
            if( 1 == subType )
               viewHolder = new FavoriteCodeHolder(context, 2131495551, layout, showSelection);
            else
               viewHolder = new FavoriteDefaultHolder(context, 2131495554, layout);
            break;
         }
         case 13:
            viewHolder = new FavoriteQuoteHolder(context, 2131495555, layout, showSelection, sceneType);
            break;

         // Type 78 differs from type 13 only in that scene type 1 switches the layout resource.
         // FavoriteDetailListAdapter's getSceneType returns 0, so from that adapter it uses type
         // 13's layout unless the method is overridden.
         case 78:
         {
            int resId = 2131495555;
            if( 1 == sceneType )
               resId = 2131495559;
            viewHolder = new FavoriteQuoteHolder(context, resId, layout, showSelection, sceneType);
            break;
         }
         case 123:
            viewHolder = new FavoriteFileHolder(context, 2131493798, layout);
            break;

         default:
            break;
      }
      // An unmatched type still yields a usable holder, so callers never receive null.
      if (viewHolder == null)
      {
         Logger3.t("viewHolder", "FavoriteItemViewHolderFactory getListViewHolder null type=" ,viewType);
         viewHolder = new FavoriteItemViewHolder();
      }

      // The sub-type, not a list index, is stored here; the adapters' reuse checks compare
      // getPosition with the sub-type they are binding.
      viewHolder.setPosition(subType);

      return viewHolder;
   }

   public static FavoriteListHolder createListHolder(Context context, int type, RelativeLayout layout, boolean isDecrypt, int subType)
   {
      //如果聊天记录都没有解密 直接显示加密文件
      if(isDecrypt)
      {
         return new EmptyTipItem(context, 2131495567, layout);
      }
      else if(1 == subType)
         return new CodeSnippetPreviewHolder(context, 2131495564, layout);
      FavoriteListHolder viewHolder = null;
      switch (type)
      {
         case 6:
            // Sub-type 1 has already returned above, so here it is 0 or 2. Picture-text (2) reuses
            // the plain text card, and 0 gets the reference card.
            if (subType == 2)
               viewHolder = new FavoriteTextListHolder(context, 2131495567, layout);
            else
               viewHolder = new FavoriteReferenceHolder(context, 2131495563, layout);
            break;

         case 1:
            viewHolder = new FavoriteTextListHolder(context, 2131495567, layout);
            break;

         case 2:
            viewHolder = new FavoriteImageListHolder(context, 2131495566, layout);
            break;

         case 3:
            viewHolder = new FavoriteFileListHolder(context, 2131495571, layout);
            break;

         case 4:
            viewHolder = new FavoriteLinkListHolder(context, 2131495570, layout);
            break;

         case 5:
            viewHolder = new FavoriteMediaListHolder(context, 2131495565, layout);
            break;

         case 7:
            viewHolder = new FavoriteVideoListHolder(context, 2131495569, layout);
            break;

         case 8:
            viewHolder = new FavoriteAudioListHolder(context, 2131495568, layout);
            break;

         default:
            break;
      }
      if (viewHolder == null)
      {
         Logger3.t("viewHolder", "FavoriteItemViewHolderFactory getListViewHolder null type=" ,type);
         viewHolder = new FavoriteListHolder();
      }

      viewHolder.setPosition(subType);
      return viewHolder;
   }

   public static RecyclerView.ViewHolder createMixedDetailHolder(Activity context, int type)
   {
      // A negative type gives no holder at all, unlike the unmatched positive types handled by the
      // default branch.
      if (type < 0)
      {
         return null;
      }
      MixedDetailViewHolder holder = null;
      View view = null;
      switch (type) {
         case 1:
            view = LayoutInflater.from(context).inflate(2131495061, null);
            // Preconditions.checkNotNull throws NullPointerException if inflation returned null;
            // the view is then assumed to be a MessageItemTextView for the text-size call.
            holder = new MixedDetailViewHolder(context, (MessageItemTextView)Preconditions.checkNotNull(view));
            ((MessageItemTextView)view).setTextSize(16.0f);
            break;
         case 2:
            // The image view is built in code rather than inflated, with rounded corners off and
            // center-crop scaling.
            PhotoImageView photoImageView = new PhotoImageView(context);
            photoImageView.setRoundedCornerMode(false, 0.0f);
            photoImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder = new MixedDetailViewHolder(context, photoImageView);
            break;
         case 3:
            view = IMsg.get().initMessageListFileView(context);
            // File, link and reference views all get the same background resource; the location
            // and expression views are used as returned.
            view.setBackgroundResource(2131231785);
            holder = new MixedDetailViewHolder(context, view);
            break;
         case 4:
            holder = new MixedDetailViewHolder(context, (View) IAttendance.get().initMessageListLocationContentItemView(context));
            break;
         case 5:
            view = IMsg.get().initMessageListLinkContentItemView(context);
            view.setBackgroundResource(2131231785);
            holder = new MixedDetailViewHolder(context, view);
            break;
         case 6:
            view = IMsg.get().initMessageListReferenceContentView(context);
            view.setBackgroundResource(2131231785);
            holder = new MixedDetailViewHolder(context, view);
            break;
         case 7:
            holder = new MixedDetailViewHolder(context, IMsg.get().initMessageListDynamicExpressionContentView(context));
            break;
         default:  //还有未实现的类型显示文本
            // Same inflation as type 1 but without the 16-point text size.
            view = LayoutInflater.from(context).inflate(2131495061, null);
            holder = new MixedDetailViewHolder(context, (MessageItemTextView)Preconditions.checkNotNull(view));
            break;
      }

      return holder;

   }
}
