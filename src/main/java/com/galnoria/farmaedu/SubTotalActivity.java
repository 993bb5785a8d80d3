/*
 * Shows an invoice summary through SubTotalFragment. start() packs the InvoiceData and a checkout
 * flag into the Intent under keys derived from the class's simple name. onCreate reads them back
 * under the same keys and builds the fragment from them, so both sides must use the same key
 * strings.
 */
package com.galnoria.farmaedu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galnoria.farmaedu.fragment.invoice.SubTotalFragment;
import com.galnoria.farmaedu.model.InvoiceData;

public class SubTotalActivity extends BaseActivity {

    public static void start(Context context, InvoiceData invoiceData, boolean checkout) {
        Intent starter = new Intent(context, SubTotalActivity.class);
        starter.putExtra(SubTotalActivity.class.getSimpleName(), invoiceData);
        // The flag's key is "SubTotalActivity.checkout", which keeps it apart from the invoice
        // key.
        starter.putExtra(SubTotalActivity.class.getSimpleName() + ".checkout", checkout);
        context.startActivity(starter);
    }

    /**
     * Called once the payment flow has finished. SubTotalFragment has no use for the last flag, so
     * this opens the same summary as the three-argument form.
     */
    public static void start(Context context, InvoiceData invoiceData, boolean checkout, boolean fromPayment) {
        start(context, invoiceData, checkout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InvoiceData invoiceData = getIntent().getParcelableExtra(SubTotalActivity.class.getSimpleName());
        // When the flag is absent it defaults to false, so a launch without it opens the
        // non-checkout summary.
        boolean checkout = getIntent().getBooleanExtra(SubTotalActivity.class.getSimpleName() + ".checkout", false);
        setContentFragment(savedInstanceState, SubTotalFragment.newInstance(invoiceData, checkout));
    }
}
