/*
 * A DataView over the raw Response type, with one extra callback that delivers a certificate
 * response.
 */
package com.galnoria.farmaedu.view;

import com.galnoria.farmaedu.model.Certificate;
import com.galnoria.farmaedu.network.response.Response;

public interface PracticeView extends DataView<Response> {
    void showDataCertificate(Response<Certificate> certificateResponse);
}
