/*
 * Shows an app's visible range as one line of names, with edit and save buttons. The param and
 * range come from intent extras, and defaults are used when either is absent. The param's flags
 * choose a presenter. The presenter reports picks back through the show and on-range callbacks,
 * which replace the held range and redraw the line.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.msg.api.EnterpriseAppManagerVisualRangeActivity_Param;

import java.util.ArrayList;
import java.util.List;

/**
 * The visible range screen of an app: it lists the range's entries, opens the picker on them ("edit") and saves the
 * range or hands it back to the caller ("save"), through the presenter its param asks for.
 */
public class EnterpriseAppManagerVisualRangeActivity extends SuperActivity implements VisualRangeContract.VisualRangeView {

    /**
     * The intent key for the serialized param; obtainIntent and onCreate must use the same key.
     */
    static final String EXTRA_PARAM = "param";

    private EnterpriseAppManagerVisualRangeActivity_Param param;
    private VisualRangeContract.Presenter presenter;
    private OpenApiEngineKey.VisualRange range;
    TextView rangeView;

    public static Intent obtainIntent(Context context, EnterpriseAppManagerVisualRangeActivity_Param param,
            OpenApiEngineKey.VisualRange range) {
        Intent intent = new Intent(context, EnterpriseAppManagerVisualRangeActivity.class);
        intent.putExtra(EXTRA_PARAM, param);
        // The range travels under JsWebLauncher's key, so a caller that builds the intent itself
        // must use that key too.
        intent.putExtra(com.tencent.wework.common.web.JsWebLauncher.EXTRA_VISUAL_RANGE, range);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing param becomes a fresh default one, so the flags read later are the param
        // class's defaults.
        param = (EnterpriseAppManagerVisualRangeActivity_Param) getIntent().getSerializableExtra(EXTRA_PARAM);
        if (param == null) {
            param = new EnterpriseAppManagerVisualRangeActivity_Param();
        }
        range = getIntent().getParcelableExtra(com.tencent.wework.common.web.JsWebLauncher.EXTRA_VISUAL_RANGE);
        if (range == null) {
            // With no range passed, an empty range is shown, and its null lists render as an empty
            // line.
            range = new OpenApiEngineKey.VisualRange();
        }
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        rangeView = new TextView(this);
        Button edit = new Button(this);
        edit.setText(R.string.visual_range_edit);
        // The lambda reads the presenter field when clicked, not when created. The field is set
        // later in onCreate, before any click can arrive.
        edit.setOnClickListener(v -> presenter.openSelector(range));
        Button save = new Button(this);
        save.setText(R.string.visual_range_save);
        save.setOnClickListener(v -> {
            // The presenter saves or hands back first. The screen closes only in return-result
            // mode, so a saved range leaves the screen open.
            presenter.saveResult(range);
            if (param.returnResult) {
                finish();
            }
        });
        content.addView(rangeView);
        content.addView(edit);
        content.addView(save);
        setContentView(content);
        setTitle(param.mTitle);
        // The presenter is built after rangeView exists, because its callbacks redraw through
        // refreshView. The initial refresh runs before start, so the passed range shows before the
        // presenter reports anything.
        presenter = createPresenter();
        refreshView();
        presenter.start();
    }

    /**
     * The range goes back to the caller (picked on the native or the web picker), else it is saved for the app of
     * the list id or of the open app id.
     */
    private VisualRangeContract.Presenter createPresenter() {
        // Example: returnResult true with nativeSelect false gives VisualRangeSelector.
        // returnResult false with a nonzero mId gives EnterpriseAppVisualRangePresenter.
        if (param.returnResult) {
            return param.nativeSelect ? new AppVisualRangePresenter(this, param, this)
                    : new VisualRangeSelector(this, param, this);
        }
        if (param.mId != 0) {
            return new EnterpriseAppVisualRangePresenter(this, param, this);
        }
        return new OpenAppIdVisualRangePresenter(this, param, this);
    }

    @Override
    public void showVisualRange(OpenApiEngineKey.VisualRange range) {
        // Replacing the held range means later edit and save clicks act on the latest selection.
        this.range = range;
        refreshView();
    }

    @Override
    public void showSelectedRange(OpenApiEngineKey.VisualRange range) {
        // Selecting, deselecting and adding all redraw the same way, with the range the presenter
        // passes.
        showVisualRange(range);
    }

    @Override
    public void onRangeDeselected(OpenApiEngineKey.VisualRange selected) {
        showVisualRange(selected);
    }

    @Override
    public void onRangeAdded(OpenApiEngineKey.VisualRange selected) {
        showVisualRange(selected);
    }

    /** One line of names: the entries, then the circles. */
    @Override
    public void refreshView() {
        // A null list counts as empty. Example: selectList holding names A and B and a null
        // selectCircleList gives "A, B".
        List<String> names = new ArrayList<>();
        for (OpenApiEngineKey.VisualRange.InternalData[] list : new OpenApiEngineKey.VisualRange.InternalData[][]{
                range.selectList, range.selectCircleList}) {
            for (OpenApiEngineKey.VisualRange.InternalData entry : list == null
                    ? new OpenApiEngineKey.VisualRange.InternalData[0] : list) {
                names.add(entry.name);
            }
        }
        rangeView.setText(TextUtils.join(", ", names));
    }
}
