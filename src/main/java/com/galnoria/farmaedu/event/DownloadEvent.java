/*
 * Event object carrying one flag; the no-argument constructor leaves it false until
 * setRetriveDownload is called.
 */
package com.galnoria.farmaedu.event;

public class DownloadEvent {

    boolean retriveDownload;

    public DownloadEvent() {
    }

    public DownloadEvent(boolean retriveDownload) {
        this.retriveDownload = retriveDownload;
    }

    public boolean isRetriveDownload() {
        return retriveDownload;
    }

    public void setRetriveDownload(boolean retriveDownload) {
        this.retriveDownload = retriveDownload;
    }
}
