/*
 * Row showing a title, optional start and end icons, an optional summary and a count badge.
 * bindHolder fills the holder's views directly from fixed values. For icons and counts that come
 * from loaders, it starts asynchronous loads through AsyncLoader. Those results land later on the
 * main thread, and only if the holder still shows this brick. The badge's form is chosen by
 * prospectStyle: a dot, a number or a fixed text label, each shown only for a positive count.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.toybrick.brick.VerticalToyBrick;
import com.tencent.toybrick.brick.VerticalToyBrick.ProspectStyle;

public class TitleIconBrick extends VerticalToyBrick<TitleIconBrick, TitleIconBrick.TitleIconHolder>{

    public static final int LAYOUT_ID = 2131495747;

    private Loadable.DrawableLoadable<TitleIconBrick> startIconLoader;
    private Drawable startIconDrawable;
    private Loadable.DrawableLoadable<TitleIconBrick> endIconLoader;
    private Drawable endIconDrawable;
    private CharSequence mSummary;
    private Loadable.IntegerLoadable<TitleIconBrick> countLoader;
    /**
     * Must be set before binding, since bindHolder switches on it and a null value throws.
     */
    private ProspectStyle prospectStyle;

    public TitleIconBrick setSummary(CharSequence summary) {
        mSummary = summary;
        return this;
    }

    /** The badge's look, and the loader of the count it shows (any style but NONE needs one). */
    public TitleIconBrick setProspectStyle(ProspectStyle style, Loadable.IntegerLoadable<TitleIconBrick> countLoader) {
        prospectStyle = style;
        this.countLoader = countLoader;
        return this;
    }

    @Override
    public void bindHolder(TitleIconBrick.TitleIconHolder holder) {
        holder.titleTv.setText(getTitle());
        // A fixed drawable takes precedence over a loader, and with neither the icon is hidden; a
        // loaded null result also hides it.
        if(startIconDrawable != null) {
            holder.startIcon.setImageDrawable(startIconDrawable);
            holder.startIcon.setVisibility(View.VISIBLE);
        }else if(startIconLoader != null){
            // The holder is passed so the loaded drawable is dropped if the holder is rebound
            // before the load finishes.
            AsyncLoader.INSTANCE.loadIcon(holder,startIconLoader,holder.startIcon);
        }else{
            holder.startIcon.setVisibility(View.GONE);
        }

        if(endIconDrawable != null) {
            holder.endIcon.setImageDrawable(endIconDrawable);
            holder.endIcon.setVisibility(View.VISIBLE);
        }else if(endIconLoader != null){
            AsyncLoader.INSTANCE.loadIcon(holder,endIconLoader,holder.endIcon);
        }else{
            holder.endIcon.setVisibility(View.GONE);
        }


        // TextUtils.isEmpty treats null as empty, so an unset summary hides the view.
        if(TextUtils.isEmpty(mSummary)){
            holder.summaryTv.setVisibility(View.GONE);
        }else{
            holder.summaryTv.setVisibility(View.VISIBLE);
            holder.summaryTv.setText(mSummary);
        }

        switch (prospectStyle){
            case NONE:{
                holder.dotIv.setVisibility(View.GONE);
                holder.badgeTv.setVisibility(View.GONE);
            }break;
            case RED_DOT:{
                // Only the dot is used here; the callback shows dotIv for a count above zero and
                // hides it otherwise.
                holder.badgeTv.setVisibility(View.GONE);
                AsyncLoader.INSTANCE.loadResult(holder,countLoader, new AsyncLoader.ResultCallback<TitleIconHolder,Integer>() {
                    @Override
                    public void onResult(TitleIconHolder holder, Integer integer) {
                        if(integer > 0){
                            holder.dotIv.setVisibility(View.VISIBLE);
                        }else{
                            holder.dotIv.setVisibility(View.GONE);
                        }
                    }
                });
            }break;
            case RED_NUM:{
                // Padding is reset because RED_NEW adds side padding and the holder may be reused
                // from such a row. A count of 5 shows "5"; 0 or below hides the badge.
                holder.badgeTv.setPadding(0,0,0,0);
                holder.dotIv.setVisibility(View.GONE);
                AsyncLoader.INSTANCE.loadResult(holder,countLoader, new AsyncLoader.ResultCallback<TitleIconHolder,Integer>() {
                    @Override
                    public void onResult(TitleIconHolder holder, Integer integer) {
                        if(integer > 0){
                            holder.badgeTv.setVisibility(View.VISIBLE);
                            holder.badgeTv.setText(integer + "");
                        }else{
                            holder.badgeTv.setVisibility(View.GONE);
                        }
                    }
                });
            }break;
            case RED_NEW:{
                holder.dotIv.setVisibility(View.GONE);
                // dp4 is read from a dimension resource and used as left and right padding around
                // the label text.
                int dp4 = (int) getContext().getResources().getDimension(2131165411);
                holder.badgeTv.setPadding(dp4, 0, dp4, 0);
                AsyncLoader.INSTANCE.loadResult(holder,countLoader, new AsyncLoader.ResultCallback<TitleIconHolder,Integer>() {
                    @Override
                    public void onResult(TitleIconHolder holder, Integer integer) {
                        if(integer > 0){
                            holder.badgeTv.setVisibility(View.VISIBLE);
                            // The label is a fixed string resource, not the count; any positive
                            // count shows the same text.
                            holder.badgeTv.setText(getContext().getString(2131833173));
                        }else{
                            holder.badgeTv.setVisibility(View.GONE);
                        }
                    }
                });
            }break;
        }

    }

    @Override
    public TitleIconHolder createHolder(View inflate) {
        // Delegates to newHolder, which subclasses can override to supply their own holder type.
        return newHolder(inflate);
    }

    public TitleIconHolder newHolder(View inflate){
        return new TitleIconHolder(inflate);
    }

    @Override
    public int getLayoutResource() {
        return LAYOUT_ID;
    }

    public static class TitleIconHolder extends BrickHolder {

        public TextView titleTv;
        public ImageView startIcon;
        public TextView summaryTv;
        public TextView badgeTv;
        public ImageView dotIv;
        public ImageView endIcon;

        /**
         * Each view is looked up once by id here, so bindHolder needs no further lookups; the
         * title uses the platform's android.R.id.title.
         */
        public TitleIconHolder(View inflate) {
            super(inflate);

            titleTv = (TextView) inflate.findViewById(android.R.id.title);
            startIcon = (ImageView) inflate.findViewById(2131300912);
            endIcon = (ImageView) inflate.findViewById(2131303144);
            badgeTv = (TextView) inflate.findViewById(2131304371);
            dotIv = (ImageView) inflate.findViewById(2131300463);
            summaryTv = (TextView) inflate.findViewById(2131304111);
        }
    }
}
