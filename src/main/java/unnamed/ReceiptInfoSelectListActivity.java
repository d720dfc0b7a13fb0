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
 * as the result's extra "key_invoice".
 */
public class ReceiptInfoSelectListActivity extends SuperActivity {

    public static final String INVOICE = "invoice";
    static final String EXTRA_INVOICE = "key_invoice";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<com.tencent.wework.foundation.model.pb.Invoice.invoice> invoices = ServerStore.list(INVOICE);
        List<String> titles = new ArrayList<>();
        for (com.tencent.wework.foundation.model.pb.Invoice.invoice invoice : invoices) {
            titles.add(SafeStrings.of(invoice.title));
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener((parent, view, position, id) -> {
            setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_INVOICE, new Invoice(invoices.get(position))));
            finish();
        });
        setContentView(list);
    }
}
