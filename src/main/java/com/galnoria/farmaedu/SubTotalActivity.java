package com.galnoria.farmaedu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.galnoria.farmaedu.fragment.invoice.SubTotalFragment;
import com.galnoria.farmaedu.model.InvoiceData;

public class SubTotalActivity extends BaseActivity {

    public static void start(Context context, InvoiceData invoiceData, boolean checkout) {
        Intent starter = new Intent(context, SubTotalActivity.class);
        starter.putExtra(SubTotalActivity.class.getSimpleName(), invoiceData);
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
        setContentView(R.layout.activity_content);

        if (savedInstanceState == null) {
            InvoiceData invoiceData = getIntent().getParcelableExtra(SubTotalActivity.class.getSimpleName());
            boolean checkout = getIntent().getBooleanExtra(SubTotalActivity.class.getSimpleName() + ".checkout", false);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_content, SubTotalFragment.newInstance(invoiceData, checkout))
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id == android.R.id.home){
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
