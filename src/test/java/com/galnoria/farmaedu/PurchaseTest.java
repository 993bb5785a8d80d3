/*
 * Robolectric tests of buying a chapter. They cover the purchase screen, the cart in
 * InvoiceActivity, the invoice detail with its payment, the order summary in SubTotalActivity and
 * the paged list of orders. Chapter status and cart contents come straight from the service
 * interfaces through blocking calls, so a test can check server state between screens; invoice
 * JSON in server.state() is read or extended directly. In these tests a chapter goes from unpaid
 * to uncheckout when put in the cart, and to unconfirm after a payment attempt. Payment outcomes
 * are driven by calling the callback held in MidtransSDK, which is read through reflection.
 */
package com.galnoria.farmaedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.galnoria.farmaedu.model.InvoiceData;
import com.galnoria.farmaedu.model.PackageVideo;
import com.galnoria.farmaedu.model.SnapToken;
import com.galnoria.farmaedu.network.ServiceGenerator;
import com.galnoria.farmaedu.network.response.Response;
import com.galnoria.farmaedu.network.service.PurchaseService;
import com.galnoria.farmaedu.network.service.VideoService;
import com.galnoria.farmaedu.utility.TextUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.midtrans.sdk.corekit.callback.TransactionFinishedCallback;
import com.midtrans.sdk.corekit.core.MidtransSDK;
import com.midtrans.sdk.corekit.models.snap.TransactionResult;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Buying a chapter (cart, invoice, payment), the order summary and the list of orders. */
public class PurchaseTest extends AppTest {

    /** The chapter as the catalogue list hands it to the purchase screen. */
    private PackageVideo chapter(String id) {
        // Calls chapterService(1) each time and returns the chapter with a matching id, so the
        // status it reports is the one on the server at the moment of the call.
        for (PackageVideo p : ServiceGenerator.createBaseService(app, VideoService.class).chapterService(1)
                .blockingFirst().getData().getPackageVideos())
            if (p.getId().equals(id)) return p;
        // An id that is not in the list fails the test, with the id as the message.
        throw new AssertionError(id);
    }

    private InvoiceData addToCart(String chapterId) {
        // Puts the chapter in the cart on the server and returns the invoice data from the answer,
        // blocking until that answer arrives.
        return ServiceGenerator.createBaseService(app, PurchaseService.class).cartService(chapterId).blockingFirst().getData();
    }

    private static InvoiceData invoiceNumber(String number) {
        // Only the number is set; the screens these tests start get the items and totals from the
        // server.
        InvoiceData invoice = new InvoiceData();
        invoice.setInvoiceNumber(number);
        return invoice;
    }

    @Test
    public void buyChapterPutsItInTheCartAndOpensTheInvoiceDetail() {
        signIn("andi", "rahasia");
        // Chapter 3 starts unpaid for this user.
        assertEquals("unpaid", chapter("3").getStatus());

        PurchaseActivity.start(caller(), chapter("3"));
        PurchaseActivity purchase = open(PurchaseActivity.class);
        assertEquals("Pelayanan Resep", text(purchase, R.id.tv_package_name));
        assertEquals(TextUtil.rupiahFormat(200000), text(purchase, R.id.tv_price));
        // The item line adds the chapter's video count in parentheses after the name.
        assertEquals("Pelayanan Resep (" + chapter("3").getTotalVideo() + " Video)", text(purchase, R.id.tv_item));
        tap(purchase.findViewById(R.id.btn_next));
        // Next finishes the purchase screen and opens the cart.
        assertTrue(purchase.isFinishing());

        InvoiceActivity cart = open(InvoiceActivity.class);
        idleUntil(() -> cart.findViewById(R.id.btn_next).isEnabled());
        LinearLayout rows = cart.findViewById(R.id.ll_item);
        // The cart shows one row per item followed by a Total row; here that is one chapter at
        // 200000.
        assertEquals("Pelayanan Resep", text(rows.getChildAt(0), R.id.tv_item));
        assertEquals("Total", text(rows.getChildAt(1), R.id.tv_item));
        assertEquals(TextUtil.rupiahFormat(200000), text(rows.getChildAt(1), R.id.tv_price));
        assertEquals("uncheckout", chapter("3").getStatus());
        // The third stored invoice is the one the cart created; the detail screen later shows its
        // number.
        JsonObject stored = server.state().getAsJsonArray("invoices").get(2).getAsJsonObject();

        tap(cart.findViewById(R.id.btn_next));
        assertTrue(cart.isFinishing());
        InvoiceDetailActivity detail = open(InvoiceDetailActivity.class);
        assertEquals(stored.get("invoice_number").getAsString(), text(detail, R.id.tv_no_invoice));
        assertEquals(TextUtil.rupiahFormat(200000), text(detail, R.id.tv_total));
    }

    @Test
    public void payingEndsUnpaidAndShowsTheSummary() {
        signIn("andi", "rahasia");
        // The detail screen starts from a real cart answer, so the payment request has a stored
        // invoice to act on.
        InvoiceDetailActivity.start(caller(), addToCart("3"));
        InvoiceDetailActivity detail = open(InvoiceDetailActivity.class);

        tap(detail.findViewById(R.id.btn_submit));
        // Payment is not available here, so submitting shows that failure in a toast. The detail
        // screen still finishes and opens the summary, and both the chapter and the stored invoice
        // become unconfirm.
        idleUntil(detail::isFinishing);
        toast("Transaction Failed. Message: Pembayaran tidak tersedia");
        started(SubTotalActivity.class);
        assertEquals("unconfirm", chapter("3").getStatus());
        assertEquals("unconfirm", server.state().getAsJsonArray("invoices").get(2).getAsJsonObject().get("status").getAsString());

        // Rebuilt from the same intent, the detail screen's view-invoice link finishes it and
        // opens the summary with the checkout extra set.
        InvoiceDetailActivity again = Robolectric.buildActivity(InvoiceDetailActivity.class, detail.getIntent()).setup().get();
        tap(again.findViewById(R.id.tv_view_invoice));
        assertTrue(again.isFinishing());
        assertTrue(started(SubTotalActivity.class).getBooleanExtra("SubTotalActivity.checkout", false));
    }

    @Test
    public void summaryShowsServerItemsAndOffersPaymentOnlyWhileCheckoutIsOpen() {
        signIn("andi", "rahasia");
        SubTotalActivity.start(caller(), invoiceNumber("INV-20240105-0001"), true, true);
        SubTotalActivity paid = open(SubTotalActivity.class);
        LinearLayout rows = paid.findViewById(R.id.ll_item);
        // Two item rows plus the Total row make three children. This invoice shows no next button.
        idleUntil(() -> rows.getChildCount() == 3);
        assertEquals("Farmakologi Dasar", text(rows.getChildAt(0), R.id.tv_item));
        assertEquals(TextUtil.rupiahFormat(175000), text(rows.getChildAt(1), R.id.tv_price));
        assertEquals("Total", text(rows.getChildAt(2), R.id.tv_item));
        assertEquals(TextUtil.rupiahFormat(325000), text(rows.getChildAt(2), R.id.tv_price));
        assertEquals(View.GONE, paid.findViewById(R.id.btn_next).getVisibility());

        String number = addToCart("3").getInvoiceNumber();
        SubTotalActivity.start(caller(), invoiceNumber(number), false);
        SubTotalActivity open = open(SubTotalActivity.class);
        LinearLayout openRows = open.findViewById(R.id.ll_item);
        // A fresh cart invoice gives one item row plus Total. While its checkout is open, next
        // stays visible and leads to the invoice detail for the same number.
        idleUntil(() -> openRows.getChildCount() == 2);
        assertEquals(View.VISIBLE, open.findViewById(R.id.btn_next).getVisibility());
        tap(open.findViewById(R.id.btn_next));
        assertTrue(open.isFinishing());
        InvoiceDetailActivity detail = open(InvoiceDetailActivity.class);
        assertEquals(number, text(detail, R.id.tv_no_invoice));
        assertEquals(TextUtil.rupiahFormat(200000), text(detail, R.id.tv_total));
    }

    /** Adds copies of andi's first invoice numbered INV-20240105-0011 up to the given last number. */
    private void addInvoices(int last) {
        JsonArray invoices = server.state().getAsJsonArray("invoices");
        // Numbers 11 to last have two digits, so the 00 prefix keeps them as wide as 0001; this
        // holds while last stays below 100.
        for (int n = 11; n <= last; n++) {
            JsonObject invoice = invoices.get(0).getAsJsonObject().deepCopy();
            invoice.addProperty("invoice_number", "INV-20240105-00" + n);
            invoices.add(invoice);
        }
    }

    @Test
    public void ordersLoadTheirSecondPageAgainAfterRefresh() {
        addInvoices(30); // 21 of andi's
        signIn("andi", "rahasia");
        ListInvoiceActivity.start(caller());
        RecyclerView rv = open(ListInvoiceActivity.class).findViewById(R.id.rv_invoice);
        // The list first shows 10 rows and reaches 20 after a scroll, so each page holds 10 rows.
        row(rv, 0, 10);
        scrollDown(rv);
        row(rv, 19, 20);
        // After a refresh the list is back to its first page, and scrolling has to load page two
        // again.
        pullToRefresh(rv);
        row(rv, 0, 10);
        scrollDown(rv);
        row(rv, 19, 20);
    }

    @Test
    public void ordersLoadAFailedPageAgain() throws Exception {
        // The runnable is run once here and is also passed on, so the helper can add the same
        // invoices again.
        Runnable more = () -> addInvoices(20); // 11 of andi's
        more.run();
        signIn("andi", "rahasia");
        ListInvoiceActivity.start(caller());
        nextPageFailsThenLoads(open(ListInvoiceActivity.class).findViewById(R.id.rv_invoice), more);
    }

    @Test
    public void ordersListInvoicesAndOpenTheSummary() {
        // Index 3 is the Lainnya tab in the bar order, and that tab holds the orders entry.
        tap(main("andi", 3).findViewById(R.id.ll_order));
        ListInvoiceActivity list = open(ListInvoiceActivity.class);
        View item = row(list.findViewById(R.id.rv_invoice), 0, 1);
        assertEquals("No. Invoice : INV-20240105-0001", text(item, R.id.tv_title));
        // A row shows the date as day, short month and year, then the item count and the rupiah
        // total.
        assertEquals("05 Jan 2024", text(item, R.id.tv_issue_date));
        assertEquals("2 item", text(item, R.id.tv_item));
        assertEquals(TextUtil.rupiahFormat(325000), text(item, R.id.tv_price));
        assertEquals(View.GONE, list.findViewById(R.id.view_empty).getVisibility());

        tap(item);
        assertTrue(started(SubTotalActivity.class).getBooleanExtra("SubTotalActivity.checkout", false));

        // A user with no invoices gets the empty view once loading ends.
        signIn("citra", "rahasia");
        ListInvoiceActivity.start(caller());
        ListInvoiceActivity none = open(ListInvoiceActivity.class);
        idleUntil(() -> none.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void progressEndsWhenTheServerIsDown() {
        signIn("andi", "rahasia");
        ListInvoiceActivity.start(caller());
        RecyclerView list = open(ListInvoiceActivity.class).findViewById(R.id.rv_invoice);
        row(list, 0, 1);
        // With the server stopped, both the list refresh and the summary load must stop their
        // progress indicators.
        server.stop();
        spinnerStops(pullToRefresh(list));
        SubTotalActivity.start(caller(), invoiceNumber("INV-20240105-0001"), true, true);
        View loading = open(SubTotalActivity.class).findViewById(R.id.pb_loading);
        idleUntil(() -> loading.getVisibility() == View.GONE);
    }

    @Test
    public void cartErrorIsShownAndNextStaysInert() {
        signIn("andi", "rahasia");
        // Chapter 1 is already owned, so the cart shows the server's error. Next is enabled but
        // does nothing.
        InvoiceActivity.start(caller(), chapter("1"));
        InvoiceActivity cart = open(InvoiceActivity.class);
        idleUntil(() -> cart.findViewById(R.id.btn_next).isEnabled());
        toast("Anda sudah memiliki bab ini");
        tap(cart.findViewById(R.id.btn_next));
        assertFalse(cart.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void tokenErrorIsShownAndAnEmptyTokenStartsNothing() {
        signIn("andi", "rahasia");
        // An unknown invoice number makes the token request fail, and the server's message is the
        // only toast.
        InvoiceDetailActivity.start(caller(), invoiceNumber("INV-TIDAK-ADA"));
        InvoiceDetailActivity detail = open(InvoiceDetailActivity.class);
        tap(detail.findViewById(R.id.btn_submit));
        idleUntil(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("Invoice tidak ditemukan", ShadowToast.getTextOfLatestToast());

        // A successful answer with an empty snap token is given straight to showData. The screen
        // stays open, starts nothing and shows no second toast.
        Response<SnapToken> empty = new Gson().fromJson("{\"error\":false,\"data\":{\"snap_token\":\"\"}}",
                new TypeToken<Response<SnapToken>>() {}.getType());
        detail.showData(empty);
        idle();
        assertFalse(detail.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void cancelledAndFailedPaymentsAreReportedAndStayOnTheInvoice() throws Exception {
        signIn("andi", "rahasia");
        InvoiceDetailActivity.start(caller(), addToCart("3"));
        InvoiceDetailActivity detail = open(InvoiceDetailActivity.class);
        // Reads the private callback field of the MidtransSDK instance so the test can report
        // results the way the payment flow does.
        Field field = MidtransSDK.class.getDeclaredField("callback");
        field.setAccessible(true);
        TransactionFinishedCallback callback = (TransactionFinishedCallback) field.get(MidtransSDK.getInstance());

        // Cancelled, failed and invalid results each show their own toast.
        callback.onTransactionFinished(new TransactionResult(null, null, true));
        toast("Transaction Canceled");
        callback.onTransactionFinished(new TransactionResult(null, TransactionResult.STATUS_FAILED, false));
        toast("Transaction Finished with failure.");
        callback.onTransactionFinished(new TransactionResult(null, TransactionResult.STATUS_INVALID, false));
        toast("Transaction Invalid");

        // None of these results finishes the screen or starts another, and the chapter stays
        // uncheckout.
        assertFalse(detail.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("uncheckout", chapter("3").getStatus());
    }
}
