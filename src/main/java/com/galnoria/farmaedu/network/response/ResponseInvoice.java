/*
 * Fixes Response's payload to Invoice for paged invoice list responses.
 */
package com.galnoria.farmaedu.network.response;

import com.galnoria.farmaedu.model.Invoice;

public class ResponseInvoice extends Response<Invoice> {
}
