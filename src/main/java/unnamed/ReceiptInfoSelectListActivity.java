package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.foundation.model.Invoice;

import java.util.ArrayList;
import java.util.List;

import serverstub.ServerStore;

/**
 * The user's invoice titles (the store's entries of kind {@link #INVOICE}), one a row: a tap hands the title back
 * as the result's extra "key_invoice". Opened with a title in that extra, it shows that one title to confirm.
 */
public class ReceiptInfoSelectListActivity extends SuperActivity {

    public static final String INVOICE = "invoice";
    /**
     * One key carries both the title passed in and the title handed back.
     */
    static final String EXTRA_INVOICE = "key_invoice";
    /** The title picked last (IEnterpriseMgr.getSelectedInvoiceInfo), null before any. */
    static Invoice selected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Invoice given = getIntent().getParcelableExtra(EXTRA_INVOICE);
        // Row positions index both this list and titles, so the two must keep the same order.
        final List<com.tencent.wework.foundation.model.pb.Invoice.invoice> invoices = given != null
                ? java.util.Collections.singletonList(given.getInfo())
                : ServerStore.<com.tencent.wework.foundation.model.pb.Invoice.invoice>list(INVOICE);
        List<String> titles = new ArrayList<>();
        for (com.tencent.wework.foundation.model.pb.Invoice.invoice invoice : invoices) {
            titles.add(SafeStrings.of(invoice.title));
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Kept in the static field before the result is set, so the pick outlives this screen.
            selected = new Invoice(invoices.get(position));
            setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_INVOICE, selected));
            finish();
        });
        setContentView(list);
    }
}
