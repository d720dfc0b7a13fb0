/*
 * SpacerCell variant that inflates a header layout. On every bind it hands the config function a
 * fresh ConfigurableHolder for the bound view, and that function sets text, colors and visibility
 * through CellConfig.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class ConfigurableCell extends SpacerCell {

    /**
     * Runs on each bind; setConfig can replace it.
     */
    private Function1<? super CellConfig, Unit> config;

    public ConfigurableCell(Function1<? super CellConfig, Unit> config) {
        super();
        Intrinsics.checkParameterIsNotNull(config, "config");
        this.config = (Function1) config;
    }

    public final void setConfig(Function1<? super CellConfig, Unit> config) {
        Intrinsics.checkParameterIsNotNull(config, "config");
        // Takes effect only at the next bind; views already bound keep their look.
        this.config = config;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        return inflateLayout(R.layout.common_header_for_compare_contact, (ViewGroup) parent);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder baseViewHolder) {
        Intrinsics.checkParameterIsNotNull(baseViewHolder, "viewHolder");
        // SpacerCell's binding does nothing beyond its null check.
        super.onBindViewHolder(baseViewHolder);

        View view = baseViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view, "viewHolder.itemView");

        config.invoke(new ConfigurableHolder(baseViewHolder, view));
    }
}
