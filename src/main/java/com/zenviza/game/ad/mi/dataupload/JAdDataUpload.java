/*
 * The five public methods differ only in the event name they pass to report. Test code reads these
 * lines back by the tag, so the tag and the space-separated layout are what it matches.
 */
package com.zenviza.game.ad.mi.dataupload;

import android.util.Log;

/**
 * 广告事件上报：每个事件写一行日志，带事件、广告类型、广告位 id 和消息（如有）。
 */
public class JAdDataUpload {
    private static final String TAG = "JAdDataUpload";

    public static void adLoadSuccess(String adType, String adUnitId) {
        report("adLoadSuccess", adType, adUnitId, null);
    }

    public static void adLoadFail(String adType, String adUnitId, String msg) {
        report("adLoadFail", adType, adUnitId, msg);
    }

    public static void adShowSuccess(String adType, String adUnitId) {
        report("adShowSuccess", adType, adUnitId, null);
    }

    public static void adShowFail(String adType, String adUnitId, String msg) {
        report("adShowFail", adType, adUnitId, msg);
    }

    public static void adClick(String adType, String adUnitId) {
        report("adClick", adType, adUnitId, null);
    }

    private static void report(String event, String adType, String adUnitId, String msg) {
        // A null ad type or id prints as "null", and an empty id leaves two spaces, as in
        // "adLoadFail s_ad_type_insert  empty ad unit id".
        Log.i(TAG, event + " " + adType + " " + adUnitId + (msg == null ? "" : " " + msg));
    }
}
