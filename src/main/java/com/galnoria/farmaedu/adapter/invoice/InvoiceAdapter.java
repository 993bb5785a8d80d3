/*
 * Shows a paged list of invoices in a RecyclerView: each data row shows the invoice number, issue
 * date, item count and subtotal, and a trailing footer row holds a loading spinner. The base
 * adapter supplies the view-type constants, inflation through getView and the click listeners.
 * This class picks the layouts and builds the matching holder for each view type. Field lookup for
 * both holders is done by their ButterKnife binding classes.
 */
package com.galnoria.farmaedu.adapter.invoice;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.adapter.BaseFooterRecyclerViewAdapter;
import com.galnoria.farmaedu.adapter.BaseFooterViewHolder;
import com.galnoria.farmaedu.adapter.BaseItemViewHolder;
import com.galnoria.farmaedu.listener.OnItemClickListener;
import com.galnoria.farmaedu.model.InvoiceData;
import com.galnoria.farmaedu.utility.TextUtil;
import com.galnoria.farmaedu.utility.UnixFormat;
import com.galnoria.farmaedu.widget.CustomTextView;

public class InvoiceAdapter extends BaseFooterRecyclerViewAdapter<InvoiceData, RecyclerView.ViewHolder> {
    public InvoiceAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemResourceLayout(int viewType) {
        // Every item row uses the same layout; viewType is ignored here.
        return R.layout.list_item_invoice;
    }

    @Override
    protected int getFooterResourceLayout() {
        return R.layout.footer_load_more;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // 0 = item row, 1 = load-more footer
        if (viewType == TYPE_ITEM) {
            // The holder is an inner class, so it takes the long-click and multi-click listeners
            // from this adapter instance when it is built.
            viewHolder = new InvoiceViewHolder(getView(parent, viewType), onItemClickListener);
        } else if (viewType == TYPE_FOOTER) {
            viewHolder = new FooterViewHolder(getView(parent, viewType));
        }
        return viewHolder;
    }

    public class InvoiceViewHolder extends BaseItemViewHolder<InvoiceData> {
        @BindView(R.id.tv_title)
        CustomTextView tvTitle;
        @BindView(R.id.tv_issue_date)
        CustomTextView tvIssueDate;
        @BindView(R.id.tv_item)
        CustomTextView tvItem;
        @BindView(R.id.tv_price)
        CustomTextView tvPrice;

        public InvoiceViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView, onItemClickListener, InvoiceAdapter.this.onItemLongClickListener, InvoiceAdapter.this.onItemMultiClickListener);
        }

        @Override
        public void bind(InvoiceData invoiceData) {
            // For invoice number INV-7 with three purchases the row reads "No. Invoice : INV-7"
            // and "3 item"; the count comes from the list's size, so the purchases list must not
            // be null.
            tvTitle.setText("No. Invoice : " + invoiceData.getInvoiceNumber());
            tvIssueDate.setText(UnixFormat.changeFormat(invoiceData.getIssueDate()));
            tvItem.setText(invoiceData.getItemPurchases().size() + " item");
            tvPrice.setText(TextUtil.rupiahFormat(invoiceData.getSubTotal()));
        }
    }

    public class FooterViewHolder extends BaseFooterViewHolder {
        @BindView(R.id.ly_footer)
        View lyFooter;
        @BindView(R.id.pg_loading)
        ProgressBar pgLoading;

        public FooterViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Left empty, so calling it has no effect on the footer.
         */
        @Override
        public void enable(boolean b) {

        }

        @Override
        public void showFooter() {
            lyFooter.setVisibility(View.VISIBLE);
            pgLoading.setVisibility(View.VISIBLE);
        }

        @Override
        public void hideFooter() {
            // GONE, unlike INVISIBLE, takes the footer out of layout, so it leaves no space at the
            // end of the list.
            lyFooter.setVisibility(View.GONE);
            pgLoading.setVisibility(View.GONE);
        }

    }
}
