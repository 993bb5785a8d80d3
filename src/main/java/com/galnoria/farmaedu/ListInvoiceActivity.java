package com.galnoria.farmaedu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galnoria.farmaedu.fragment.invoice.ListInvoiceFragment;

public class ListInvoiceActivity extends BaseActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, ListInvoiceActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentFragment(savedInstanceState, ListInvoiceFragment.newInstance());
    }
}
