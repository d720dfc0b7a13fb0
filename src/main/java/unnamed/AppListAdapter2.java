/*
 * Turns list items into app-detail views, with one view class for each integer view type.
 * onCreateViewHolder builds the view for a type and wraps it in an ItemViewHolder, which registers
 * itself as the view's click listener. onBindViewHolder then hands the item at that position to
 * bindItem, which casts the item by its own type field and pushes its data into the view. The
 * hideInstalled and recommendStyle fields are read at bind time, so a change reaches only rows
 * bound after it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.appstore.model.App;
import com.tencent.wework.appstore.model.AppComment;
import com.tencent.wework.appstore.view.AppDetailFolderView;
import com.tencent.wework.appstore.view.AppInfoDetailView;
import com.tencent.wework.appstore.view.AppInfoHeaderView;
import com.tencent.wework.appstore.view.AppPaymentView;
import com.tencent.wework.appstore.view.AppRankActionView;
import com.tencent.wework.appstore.view.AppRankDetailView;
import com.tencent.wework.appstore.view.AppRankHeaderView;
import com.tencent.wework.appstore.view.AppServerInfoView;
import com.tencent.wework.appstore.view.AppServerRecommendInfoView2;
import com.tencent.wework.appstore.view.AppServerTelView;
import com.tencent.wework.appstore.view.AppUpdateInfoView;

public class AppListAdapter2 extends ItemAdapter
{
    /**
     * Passed to the header view on bind, and when true it hides the rank button. The setter only
     * stores the value, so rows already bound keep the old one until they are rebound.
     */
    private boolean hideInstalled;
    /**
     * Copied onto each type-3 recommend view during bind; starts at 1.
     */
    public int recommendStyle;
    
    public AppListAdapter2() {
        this.recommendStyle = 1;
        this.hideInstalled = false;
    }
    
    @Override
    public void onBindViewHolder(final BaseViewHolder2 baseViewHolder2, final int n) {
        ((ItemViewHolder)baseViewHolder2).bindItem(this.mList.get(n));
    }
    
    @Override
    public BaseViewHolder2 onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        ItemViewHolder itemViewHolder = null;
        switch (n) {
            case 1: {
                itemViewHolder = new ItemViewHolder((View)new AppInfoHeaderView(viewGroup.getContext()), this, n);
                break;
            }
            case 2: {
                itemViewHolder = new ItemViewHolder((View)new AppInfoDetailView(viewGroup.getContext()), this, n);
                break;
            }
            case 3: {
                itemViewHolder = new ItemViewHolder((View)new AppServerRecommendInfoView2(viewGroup.getContext()), this, n);
                break;
            }
            case 4: {
                itemViewHolder = new ItemViewHolder((View)new AppRankHeaderView(viewGroup.getContext()), this, n);
                break;
            }
            case 5: {
                itemViewHolder = new ItemViewHolder((View)new AppRankDetailView(viewGroup.getContext()), this, n);
                break;
            }
            case 6: {
                itemViewHolder = new ItemViewHolder((View)new AppRankActionView(viewGroup.getContext()), this, n);
                break;
            }
            case 7: {
                itemViewHolder = new ItemViewHolder((View)new AppServerInfoView(viewGroup.getContext()), this, n);
                break;
            }
            case 8: {
                itemViewHolder = new ItemViewHolder((View)new AppDetailFolderView(viewGroup.getContext()), this, n);
                break;
            }
            case 10: {
                itemViewHolder = new ItemViewHolder((View)new AppPaymentView(viewGroup.getContext()), this, n);
                break;
            }
            case 11: {
                itemViewHolder = new ItemViewHolder((View)new AppUpdateInfoView(viewGroup.getContext()), this, n);
                break;
            }
            case 12: {
                itemViewHolder = new ItemViewHolder((View)new AppServerTelView(viewGroup.getContext()), this, n);
                break;
            }
            case 9: {
                // Type 9 is the only view inflated from a layout resource; passing false for
                // attachToRoot leaves attaching the view to the list.
                itemViewHolder = new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131494702, viewGroup, false), this, n);
                break;
            }
        }
        return itemViewHolder;
    }
    
    public void setHideInstalled(final boolean hideInstalled) {
        this.hideInstalled = hideInstalled;
    }
    
    public class ItemViewHolder extends BaseViewHolder2
    {
        /**
         * Every type except 9 gets this holder as its click listener, so type-9 views get no
         * clicks through it. The cast requires BaseViewHolder2 to implement View.OnClickListener.
         */
        public ItemViewHolder(final View view, final ItemAdapter itemAdapter, final int n) {
            super(view, itemAdapter, n);
            switch (n) {
                case 1: {
                    view.setOnClickListener((View.OnClickListener)this);
                    break;
                }
                case 2: {
                    view.setOnClickListener((View.OnClickListener)this);
                    break;
                }
                case 3: {
                    view.setOnClickListener((View.OnClickListener)this);
                    break;
                }
                case 4: {
                    view.setOnClickListener((View.OnClickListener)this);
                    break;
                }
                case 5: {
                    view.setOnClickListener((View.OnClickListener)this);
                    break;
                }
                case 6: {
                    view.setOnClickListener((View.OnClickListener)this);
                    break;
                }
                case 7: {
                    view.setOnClickListener((View.OnClickListener)this);
                    break;
                }
                case 8: {
                    view.setOnClickListener((View.OnClickListener)this);
                    break;
                }
                case 10: {
                    view.setOnClickListener((View.OnClickListener)this);
                    break;
                }
                case 11: {
                    view.setOnClickListener((View.OnClickListener)this);
                    break;
                }
                case 12: {
                    view.setOnClickListener((View.OnClickListener)this);
                    break;
                }
            }
        }
        
        /**
         * Switches on the item's type field rather than the holder's view type, so the two must
         * match or the itemView cast fails. Types 8 and 9 have no case, so those views stay as
         * they were built.
         */
        public void bindItem(final ListItem listItem) {
            switch (listItem.type) {
                case 1: {
                    // getData already yields an App here; type 2 below needs an explicit cast.
                    final App app = ((AppSummaryItem)listItem).getData();
                    final AppInfoHeaderView appInfoHeaderView = (AppInfoHeaderView)this.itemView;
                    appInfoHeaderView.setAppName(app.getName());
                    appInfoHeaderView.setIcon(app.getIcon());
                    appInfoHeaderView.setDesc1(app.getDesc1());
                    appInfoHeaderView.setScore(app.getScore());
                    // The view receives the install state and hideInstalled together.
                    appInfoHeaderView.setInstalled(app.isInstalled(), AppListAdapter2.this.hideInstalled);
                    // The mini-app flag shows only when the base info's appType is 1.
                    appInfoHeaderView.setShowMiniAppFlag(app.getBaseInfo().appType == 1);
                    break;
                }
                case 2: {
                    final App app = (App)((AppItem)listItem).getData();
                    final AppInfoDetailView appInfoDetailView = (AppInfoDetailView)this.itemView;
                    appInfoDetailView.setIntro(app.getIntro());
                    appInfoDetailView.setImageList(app.getImageList());
                    // The intro label text comes from a string resource and is set again on every
                    // bind.
                    appInfoDetailView.setIntroLabel(AppContext.getString(2131821504));
                    break;
                }
                case 3: {
                    final AppGroupItem appGroupItem = (AppGroupItem)listItem;
                    final AppServerRecommendInfoView2 appServerRecommendInfoView2 = (AppServerRecommendInfoView2)this.itemView;
                    // The style is set before setData, so it is already on the view when the apps
                    // and header arrive.
                    appServerRecommendInfoView2.recommendStyle = AppListAdapter2.this.recommendStyle;
                    appServerRecommendInfoView2.setData(appGroupItem.getApps(), appGroupItem.getHeader());
                    break;
                }
                case 4: {
                    final RatingItem ratingItem = (RatingItem)listItem;
                    final AppRankHeaderView appRankHeaderView = (AppRankHeaderView)this.itemView;
                    appRankHeaderView.setRankCount(ratingItem.getCount());
                    appRankHeaderView.setRankScore(ratingItem.getScore());
                    appRankHeaderView.setIsInstalled(ratingItem.isInstalled());
                    break;
                }
                case 5: {
                    final AppComment appComment = (AppComment)((CommentItem)listItem).getData();
                    final AppRankDetailView appRankDetailView = (AppRankDetailView)this.itemView;
                    appRankDetailView.setScore(appComment.getScore(), appComment.getTitle());
                    appRankDetailView.setContent(appComment.getContent());
                    // The user name is shown after a " · " separator.
                    appRankDetailView.setRightText1(" · " + appComment.getUser());
                    // 0 is View.VISIBLE. The corp name text is set in both branches; only its
                    // visibility follows isShowCorpName.
                    if (appComment.isShowCorpName()) {
                        appRankDetailView.setRightText2Visible(0);
                    }
                    else {
                        appRankDetailView.setRightText2Visible(View.GONE);
                    }
                    appRankDetailView.setRightText2(appComment.getCorpName());
                    appRankDetailView.setReply(appComment.getReply());
                    appRankDetailView.setTagContent(appComment.getTagContent());
                    // The expanded state is stored on the item, so a recycled view shows each
                    // comment's own state.
                    appRankDetailView.setIsToggled(((CommentItem)listItem).isExpanded());
                    break;
                }
                case 6: {
                    final ToggleItem toggleItem = (ToggleItem)listItem;
                    final AppRankActionView appRankActionView = (AppRankActionView)this.itemView;
                    // The rank button shows only when installed rows are not hidden and the item's
                    // divider flag is set. Example: with hideInstalled true the result is false,
                    // whatever the item says.
                    boolean showRankBtn = false;
                    if (!AppListAdapter2.this.hideInstalled) {
                        if (toggleItem.isShowDivider()) {
                            showRankBtn = true;
                        }
                    }
                    appRankActionView.setShowRankBtn(showRankBtn);
                    // The item's header flag drives the look-all link and its footer flag drives
                    // the self-comment state.
                    appRankActionView.setShowLookAll(toggleItem.isShowHeader());
                    appRankActionView.setSelfCommentExist(toggleItem.isShowFooter());
                    break;
                }
                // Types 7, 10, 11 and 12 hand the item, or its data, to the view's own setData or
                // bind method.
                case 7: {
                    ((AppServerInfoView)this.itemView).setData(((AppListItem)listItem).getData());
                    break;
                }
                case 10: {
                    ((AppPaymentView)this.itemView).bind((AppDetailItem)listItem);
                    break;
                }
                case 11: {
                    ((AppUpdateInfoView)this.itemView).bind((ExpandableItem)listItem);
                    break;
                }
                case 12: {
                    ((AppServerTelView)this.itemView).setData(((LabelItem)listItem).getData());
                    break;
                }
            }
        }
    }
}
