package com.galnoria.farmaedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnoria.farmaedu.model.InvoiceData;
import com.galnoria.farmaedu.model.PackageVideo;
import com.galnoria.farmaedu.model.SnapToken;
import com.galnoria.farmaedu.network.ServiceGenerator;
import com.galnoria.farmaedu.network.response.Response;
import com.galnoria.farmaedu.network.service.PurchaseService;
import com.galnoria.farmaedu.network.service.VideoService;
import com.galnoria.farmaedu.utility.TextUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.midtrans.sdk.corekit.callback.TransactionFinishedCallback;
import com.midtrans.sdk.corekit.core.MidtransSDK;
import com.midtrans.sdk.corekit.models.snap.TransactionResult;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

public class PurchaseTest extends AppTest {

    /** The chapter as the catalogue list hands it to the purchase screen. */
    private PackageVideo chapter(String id) {
        for (PackageVideo p : ServiceGenerator.createBaseService(app, VideoService.class).chapterService(1)
                .blockingFirst().getData().getPackageVideos())
            if (p.getId().equals(id)) return p;
        throw new AssertionError(id);
    }

    private InvoiceData addToCart(String chapterId) {
        return ServiceGenerator.createBaseService(app, PurchaseService.class).cartService(chapterId).blockingFirst().getData();
    }

    private static InvoiceData invoiceNumber(String number) {
        InvoiceData invoice = new InvoiceData();
        invoice.setInvoiceNumber(number);
        return invoice;
    }

    /** A non-activity caller, as the app's start methods expect an activity's context. */
    private Context caller() {
        return new ContextWrapper(app) {
            @Override
            public void startActivity(Intent intent) {
                super.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        };
    }

    private Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps a view; idling lets the debounced buttons take the next tap. */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String row(LinearLayout rows, int i, int id) {
        return ((TextView) rows.getChildAt(i).findViewById(id)).getText().toString();
    }

    @Test
    public void buyChapterPutsItInTheCartAndOpensTheInvoiceDetail() {
        signIn("andi", "rahasia");
        assertEquals("unpaid", chapter("3").getStatus());

        PurchaseActivity.start(caller(), chapter("3"));
        PurchaseActivity purchase = open(PurchaseActivity.class, started());
        assertEquals("Pelayanan Resep", text(purchase, R.id.tv_package_name));
        assertEquals(TextUtil.rupiahFormat(200000), text(purchase, R.id.tv_price));
        assertEquals("Pelayanan Resep (" + chapter("3").getTotalVideo() + " Video)", text(purchase, R.id.tv_item));
        click(purchase, R.id.btn_next);
        assertTrue(purchase.isFinishing());

        InvoiceActivity cart = open(InvoiceActivity.class, shadowOf(purchase).getNextStartedActivity());
        idleUntil(() -> cart.findViewById(R.id.btn_next).isEnabled());
        LinearLayout rows = cart.findViewById(R.id.ll_item);
        assertEquals("Pelayanan Resep", row(rows, 0, R.id.tv_item));
        assertEquals("Total", row(rows, 1, R.id.tv_item));
        assertEquals(TextUtil.rupiahFormat(200000), row(rows, 1, R.id.tv_price));
        assertEquals("uncheckout", chapter("3").getStatus());
        JsonObject stored = server.state().getAsJsonArray("invoices").get(2).getAsJsonObject();

        click(cart, R.id.btn_next);
        assertTrue(cart.isFinishing());
        InvoiceDetailActivity detail = open(InvoiceDetailActivity.class, shadowOf(cart).getNextStartedActivity());
        assertEquals(stored.get("invoice_number").getAsString(), text(detail, R.id.tv_no_invoice));
        assertEquals(TextUtil.rupiahFormat(200000), text(detail, R.id.tv_total));
    }

    @Test
    public void payingEndsUnpaidAndShowsTheSummary() {
        signIn("andi", "rahasia");
        InvoiceData invoice = addToCart("3");
        InvoiceDetailActivity.start(caller(), invoice);
        InvoiceDetailActivity detail = open(InvoiceDetailActivity.class, started());

        click(detail, R.id.btn_submit);
        idleUntil(detail::isFinishing);
        assertEquals("Transaction Failed. Message: Pembayaran tidak tersedia", ShadowToast.getTextOfLatestToast());
        Intent summary = shadowOf(detail).getNextStartedActivity();
        assertEquals(SubTotalActivity.class.getName(), summary.getComponent().getClassName());
        assertEquals("unconfirm", chapter("3").getStatus());
        assertEquals("unconfirm", server.state().getAsJsonArray("invoices").get(2).getAsJsonObject().get("status").getAsString());

        InvoiceDetailActivity again = Robolectric.buildActivity(InvoiceDetailActivity.class, detail.getIntent()).setup().get();
        click(again, R.id.tv_view_invoice);
        assertTrue(again.isFinishing());
        SubTotalActivity view = open(SubTotalActivity.class, shadowOf(again).getNextStartedActivity());
        idleUntil(() -> ((LinearLayout) view.findViewById(R.id.ll_item)).getChildCount() == 2);
        assertEquals(View.GONE, view.findViewById(R.id.btn_next).getVisibility());
    }

    @Test
    public void summaryShowsServerItemsAndOffersPaymentOnlyWhileCheckoutIsOpen() {
        signIn("andi", "rahasia");
        SubTotalActivity.start(caller(), invoiceNumber("INV-20240105-0001"), true, true);
        SubTotalActivity paid = open(SubTotalActivity.class, started());
        LinearLayout rows = paid.findViewById(R.id.ll_item);
        idleUntil(() -> rows.getChildCount() == 3);
        assertEquals("Farmakologi Dasar", row(rows, 0, R.id.tv_item));
        assertEquals(TextUtil.rupiahFormat(175000), row(rows, 1, R.id.tv_price));
        assertEquals("Total", row(rows, 2, R.id.tv_item));
        assertEquals(TextUtil.rupiahFormat(325000), row(rows, 2, R.id.tv_price));
        assertEquals(View.GONE, paid.findViewById(R.id.btn_next).getVisibility());

        String number = addToCart("3").getInvoiceNumber();
        SubTotalActivity.start(caller(), invoiceNumber(number), false);
        SubTotalActivity open = open(SubTotalActivity.class, started());
        LinearLayout openRows = open.findViewById(R.id.ll_item);
        idleUntil(() -> openRows.getChildCount() == 2);
        assertEquals(View.VISIBLE, open.findViewById(R.id.btn_next).getVisibility());
        click(open, R.id.btn_next);
        assertTrue(open.isFinishing());
        InvoiceDetailActivity detail = open(InvoiceDetailActivity.class, shadowOf(open).getNextStartedActivity());
        assertEquals(number, text(detail, R.id.tv_no_invoice));
        assertEquals(TextUtil.rupiahFormat(200000), text(detail, R.id.tv_total));
    }

    @Test
    public void ordersListInvoicesAndOpenTheSummary() {
        signIn("andi", "rahasia");
        ListInvoiceActivity.start(caller());
        ListInvoiceActivity list = open(ListInvoiceActivity.class, started());
        RecyclerView rv = list.findViewById(R.id.rv_invoice);
        idleUntil(() -> rv.findViewHolderForAdapterPosition(0) != null);
        View item = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("No. Invoice : INV-20240105-0001", ((TextView) item.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("05 Jan 2024", ((TextView) item.findViewById(R.id.tv_issue_date)).getText().toString());
        assertEquals("2 item", ((TextView) item.findViewById(R.id.tv_item)).getText().toString());
        assertEquals(TextUtil.rupiahFormat(325000), ((TextView) item.findViewById(R.id.tv_price)).getText().toString());
        assertEquals(View.GONE, list.findViewById(R.id.view_empty).getVisibility());

        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent summary = shadowOf(list).getNextStartedActivity();
        assertEquals(SubTotalActivity.class.getName(), summary.getComponent().getClassName());
        assertTrue(summary.getBooleanExtra("SubTotalActivity.checkout", false));

        signIn("citra", "rahasia");
        ListInvoiceActivity none = open(ListInvoiceActivity.class, new Intent(app, ListInvoiceActivity.class));
        idleUntil(() -> none.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void cartErrorIsShownAndNextStaysInert() {
        signIn("andi", "rahasia");
        InvoiceActivity.start(caller(), chapter("1"));
        InvoiceActivity cart = open(InvoiceActivity.class, started());
        idleUntil(() -> cart.findViewById(R.id.btn_next).isEnabled());
        assertEquals("Anda sudah memiliki bab ini", ShadowToast.getTextOfLatestToast());
        click(cart, R.id.btn_next);
        assertFalse(cart.isFinishing());
        assertNull(shadowOf(cart).getNextStartedActivity());
    }

    @Test
    public void tokenErrorIsShownAndAnEmptyTokenStartsNothing() {
        signIn("andi", "rahasia");
        InvoiceDetailActivity.start(caller(), invoiceNumber("INV-TIDAK-ADA"));
        InvoiceDetailActivity detail = open(InvoiceDetailActivity.class, started());
        click(detail, R.id.btn_submit);
        idleUntil(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("Invoice tidak ditemukan", ShadowToast.getTextOfLatestToast());

        Response<SnapToken> empty = new Gson().fromJson("{\"error\":false,\"data\":{\"snap_token\":\"\"}}",
                new TypeToken<Response<SnapToken>>() {}.getType());
        detail.showData(empty);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(detail.isFinishing());
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void cancelledAndFailedPaymentsAreReportedAndStayOnTheInvoice() throws Exception {
        signIn("andi", "rahasia");
        InvoiceDetailActivity.start(caller(), addToCart("3"));
        InvoiceDetailActivity detail = open(InvoiceDetailActivity.class, started());
        Field field = MidtransSDK.class.getDeclaredField("callback");
        field.setAccessible(true);
        TransactionFinishedCallback callback = (TransactionFinishedCallback) field.get(MidtransSDK.getInstance());

        callback.onTransactionFinished(new TransactionResult(null, null, true));
        assertEquals("Transaction Canceled", ShadowToast.getTextOfLatestToast());
        callback.onTransactionFinished(new TransactionResult(null, TransactionResult.STATUS_FAILED, false));
        assertEquals("Transaction Finished with failure.", ShadowToast.getTextOfLatestToast());
        callback.onTransactionFinished(new TransactionResult(null, TransactionResult.STATUS_INVALID, false));
        assertEquals("Transaction Invalid", ShadowToast.getTextOfLatestToast());

        assertFalse(detail.isFinishing());
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertEquals("uncheckout", chapter("3").getStatus());
    }
}
