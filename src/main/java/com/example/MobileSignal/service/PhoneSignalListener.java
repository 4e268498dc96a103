/*
 * Listens for signal strength changes and writes each reading into static fields on
 * AppDateApplication, chosen by network type. LTE updates lteRsrp and lteSinr, four GSM-style
 * types update gsmRxlev and gsmRxqual, and all other types go to the WCDMA fields. Values come
 * from public getters, from LTE getters called by reflection, or from fixed token positions in
 * SignalStrength.toString(), with many cases for single device models. Device details are logged
 * whenever the formatted current time differs from the DATA preference. After the fields are set,
 * the listener calls startTrafficService on the owning service.
 */
package com.example.MobileSignal.service;

import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import com.example.MobileSignal.AppDateApplication;
import com.example.MobileSignal.biz.FileLog;

class PhoneSignalListener extends PhoneStateListener {

    /**
     * Owning service, which supplies the preferences, editor, system services and
     * startTrafficService used by the handlers below.
     */
    final SignalService signalService;

    PhoneSignalListener(SignalService signalservice) {
        super();
        signalService = signalservice;
    }

    @Override
    public void onCellLocationChanged(CellLocation celllocation) {
        if (celllocation instanceof GsmCellLocation) {
            ((GsmCellLocation) celllocation).getCid();
        } else if (celllocation instanceof CdmaCellLocation) {
            ((CdmaCellLocation) celllocation).getBaseStationId();
        }
    }

    @Override
    public void onServiceStateChanged(ServiceState servicestate) {
        super.onServiceStateChanged(servicestate);
    }

    @Override
    public void onSignalStrengthsChanged(SignalStrength signalstrength) {
        TelephonyManager telephonymanager = (TelephonyManager) signalService.getSystemService(Context.TELEPHONY_SERVICE);
        String operatorName = AppDateApplication.getOperatorName(signalService);
        // phoneNumber is refreshed from the "phone" preference on every signal callback, and is
        // empty when that key is unset.
        signalService.phoneNumber = signalService.configPrefs.getString("phone", "");
        // The CDMA and EVDO readings are copied only when the operator name equals this escaped
        // constant. For any other operator those static fields keep whatever they held before.
        if ("\u4E2D\u56FD\u7535\u4FE1".equals(operatorName)) {
            int cdmaDbm = signalstrength.getCdmaDbm();
            int cdmaEcio = signalstrength.getCdmaEcio();
            AppDateApplication.cdmaDbm = cdmaDbm;
            // getCdmaEcio reports Ec/Io in tenths of a dB. Integer division by 10 keeps whole dB
            // and truncates toward zero, e.g. -75 becomes -7.
            AppDateApplication.cdmaEcio = cdmaEcio / 10;

            int evdoDbm = signalstrength.getEvdoDbm();
            int evdoEcio = signalstrength.getEvdoEcio();
            int evdoSnr = signalstrength.getEvdoSnr();
            // signalCounter receives the EVDO dBm value. evdoEcio gets the same division by 10 as
            // the CDMA value above.
            AppDateApplication.signalCounter = evdoDbm;
            AppDateApplication.evdoEcio = evdoEcio / 10;
            AppDateApplication.evdoSnr = evdoSnr;

            // The log line holds the raw values, taken before the division by 10.
            FileLog.verbose("SignalService", (new StringBuilder(String.valueOf(cdmaDbm))).append(",").append(cdmaEcio).append(",").append(evdoDbm).append(",").append(evdoEcio).append(",").append(evdoSnr).toString());
        }

        int networkType = telephonymanager.getNetworkType();
        // DATA holds the formatted value from the last time device details were logged. An unset
        // key falls back to a fixed string, so the first callback logs them unless the current
        // value formats to that same string.
        String dataString = signalService.configPrefs.getString("DATA", "2016-05-05");
        // The current time in milliseconds is passed to formatDate as a decimal string.
        String currentDate = SignalService.formatDate((new StringBuilder(String.valueOf(System.currentTimeMillis()))).toString());
        // The new value is committed before logging, so later callbacks that format to the same
        // value skip this block.
        if (!currentDate.equals(dataString)) {
            signalService.configEditor.putString("DATA", currentDate);
            signalService.configEditor.commit();
            FileLog.verbose("Basic Infor", (new StringBuilder("imei--")).append(telephonymanager.getDeviceId()).toString());
            FileLog.verbose("Basic Infor", (new StringBuilder("tel--")).append(signalService.configPrefs.getString("phone", "")).toString());
            FileLog.verbose("Basic Infor", (new StringBuilder("imsi--")).append(telephonymanager.getSubscriberId()).toString());
            FileLog.verbose("Basic Infor", (new StringBuilder("osVersion--")).append(android.os.Build.VERSION.RELEASE).toString());
            FileLog.verbose("Basic Infor", (new StringBuilder("manufacturer--")).append(android.os.Build.MANUFACTURER).toString());
            FileLog.verbose("Basic Infor", (new StringBuilder("appVersion--")).append(signalService.getAppVersionName(signalService)).toString());
            FileLog.verbose("Basic Infor", (new StringBuilder("model--")).append(android.os.Build.MODEL).toString());
            FileLog.verbose("Basic Infor", (new StringBuilder("oper--")).append(operatorName).toString());
        }

        // The general log line records the GSM strength, the network type code and the toString
        // output with its "SignalStrength:" prefix removed.
        FileLog.verbose("SignalService", (new StringBuilder(String.valueOf(signalstrength.getGsmSignalStrength()))).append(",").append(networkType).append(",").append(signalstrength.toString().replace("SignalStrength:", "")).toString());
        // The tokens are split on single spaces. Their positions depend on the platform's toString
        // format, and the per-model cases below index into this array, or into an identical
        // re-split, by position.
        String infoString[] = signalstrength.toString().split(" ");

        // lastText holds the same details as the log line, preceded by token 1.
        AppDateApplication.lastText = (new StringBuilder("SSS[1]--")).append(infoString[1]).append("---").append(signalstrength.getGsmSignalStrength()).append(",").append(networkType).append(",").append(signalstrength.toString().replace("SignalStrength:", "")).toString();

        // Under LTE, token 1 picks the path. If it is neither "0" nor "99", the first branch runs.
        // Otherwise the second branch runs, with its own per-model rules and a token-based
        // fallback in its catch.
        if (networkType == TelephonyManager.NETWORK_TYPE_LTE) {
            if (!"0".equals(infoString[1]) && !"99".equals(infoString[1])) {
                try {
                    // The reflected getters run inside the try. A missing method or a failed cast
                    // lands in the catch, and lteRsrp and lteSinr keep their previous values.
                    Class signalStrengthClass = Class.forName("android.telephony.SignalStrength");
                    signalStrengthClass.getMethods();
                    // getLteRsrp and getLteRssnr are called by reflection, and their Integer
                    // results are unboxed.
                    int rsrp = ((Integer) signalStrengthClass.getMethod("getLteRsrp", new Class[0]).invoke(signalstrength, new Object[0])).intValue();
                    int rssnr = ((Integer) signalStrengthClass.getMethod("getLteRssnr", new Class[0]).invoke(signalstrength, new Object[0])).intValue();
                    FileLog.verbose("SignalService", (new StringBuilder("SSS[1]--")).append(infoString[1]).toString());
                    FileLog.verbose("SignalService", (new StringBuilder(String.valueOf(rsrp))).append(",").append(rssnr).toString());
                    // The update is skipped only when both values are MAX_VALUE or both are 0. One
                    // usable value is enough: e.g. rsrp -100 with rssnr MAX_VALUE gives lteRsrp
                    // -100 and then lteSinr -255.
                    if ((rsrp != Integer.MAX_VALUE || rssnr != Integer.MAX_VALUE) && (rsrp != 0 || rssnr != 0)) {
                        // A positive rsrp is negated, e.g. 95 is stored as -95.
                        if (rsrp > 0)
                            AppDateApplication.lteRsrp = -rsrp;
                        else
                            AppDateApplication.lteRsrp = rsrp;
                        AppDateApplication.lteSinr = rssnr;
                        // When only rssnr is usable, rsrp is MAX_VALUE. It is first stored as
                        // -2147483647 by the negation above and then replaced here by -225.
                        if (rsrp == Integer.MAX_VALUE)
                            AppDateApplication.lteRsrp = -225;
                        if (rssnr == Integer.MAX_VALUE)
                            AppDateApplication.lteSinr = -255D;
                    }
                    // The model checks below run even when the guard above skipped the update, so
                    // they can overwrite lteSinr on their own.
                    if (android.os.Build.MODEL.endsWith("m1 metal")) {
                        // This model reads the SINR from token 10 of toString and negates it, e.g.
                        // "12" gives -12. A token that is missing or not numeric throws into the
                        // catch below.
                        AppDateApplication.lteSinr = -Integer.valueOf(infoString[10]).intValue();
                        FileLog.verbose("SignalService", (new StringBuilder("m1 metal--")).append(AppDateApplication.lteSinr).toString());
                    } else if (android.os.Build.MODEL.endsWith("x600")) {
                        // The stored value is divided by 10 as a double, e.g. 125 gives 12.5. A
                        // MAX_VALUE reading leaves lteSinr as it was.
                        if (rssnr != Integer.MAX_VALUE)
                            AppDateApplication.lteSinr = Double.valueOf(rssnr) / 10D;
                        FileLog.verbose("SignalService", (new StringBuilder("x600--")).append(AppDateApplication.lteSinr).toString());
                    } else if (android.os.Build.MODEL.endsWith("Letv X501")) {
                        AppDateApplication.lteSinr = -Integer.valueOf(infoString[10]).intValue();
                        FileLog.verbose("SignalService", (new StringBuilder("Letv X501--")).append(AppDateApplication.lteSinr).toString());
                    } else if (android.os.Build.MODEL.endsWith("Letv X500")) {
                        if (rssnr != Integer.MAX_VALUE)
                            AppDateApplication.lteSinr = Double.valueOf(rssnr) / 10D;
                        FileLog.verbose("SignalService", (new StringBuilder("Letv X500--")).append(AppDateApplication.lteSinr).toString());
                    } else if (android.os.Build.MODEL.endsWith("m3 note")) {
                        if (rssnr != Integer.MAX_VALUE)
                            AppDateApplication.lteSinr = Double.valueOf(rssnr) / 10D;
                        FileLog.verbose("SignalService", (new StringBuilder("Meizu m3 note--")).append(AppDateApplication.lteSinr).toString());
                    } else if (android.os.Build.MODEL.endsWith("m3")) {
                        if (rssnr != Integer.MAX_VALUE)
                            AppDateApplication.lteSinr = Double.valueOf(rssnr) / 10D;
                        FileLog.verbose("SignalService", (new StringBuilder("Meizu m3--")).append(AppDateApplication.lteSinr).toString());
                    } else if (android.os.Build.MODEL.endsWith("M688C")) {
                        if (rssnr != Integer.MAX_VALUE)
                            AppDateApplication.lteSinr = Double.valueOf(rssnr) / 10D;
                        FileLog.verbose("SignalService", (new StringBuilder("Meizu M688C--")).append(AppDateApplication.lteSinr).toString());
                    } else if (android.os.Build.MODEL.endsWith("M3s")) {
                        if (rssnr != Integer.MAX_VALUE)
                            AppDateApplication.lteSinr = Double.valueOf(rssnr) / 10D;
                        FileLog.verbose("SignalService", (new StringBuilder("Meizu M3s--")).append(AppDateApplication.lteSinr).toString());
                    } else if (android.os.Build.MODEL.endsWith("vivo V3M A")) {
                        if (rssnr != Integer.MAX_VALUE)
                            AppDateApplication.lteSinr = Double.valueOf(rssnr) / 10D;
                        FileLog.verbose("SignalService", (new StringBuilder("vivo V3M A--")).append(AppDateApplication.lteSinr).toString());
                    } else if (android.os.Build.MODEL.endsWith("GO N3S")) {
                        if (rssnr != Integer.MAX_VALUE)
                            AppDateApplication.lteSinr = Double.valueOf(rssnr) / 10D;
                        FileLog.verbose("SignalService", (new StringBuilder("GO N3S--")).append(AppDateApplication.lteSinr).toString());
                    } else if (android.os.Build.MODEL.endsWith("lephone V8")) {
                        if (rssnr != Integer.MAX_VALUE)
                            AppDateApplication.lteSinr = Double.valueOf(rssnr) / 10D;
                        FileLog.verbose("SignalService", (new StringBuilder("lephone V8--")).append(AppDateApplication.lteSinr).toString());
                    } else if (android.os.Build.MODEL.endsWith("MLLED R9")) {
                        if (rssnr != Integer.MAX_VALUE)
                            AppDateApplication.lteSinr = Double.valueOf(rssnr) / 10D;
                        FileLog.verbose("SignalService", (new StringBuilder("MLLED R9--")).append(AppDateApplication.lteSinr).toString());
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                // Both LTE paths end by resetting wcdmaRscp, wcdmaEcno, gsmRxlev and gsmRxqual, so readings
                // from other network paths are not carried over.
                AppDateApplication.wcdmaRscp = 0;
                AppDateApplication.wcdmaEcno = -225D;
                AppDateApplication.gsmRxlev = 0;
                AppDateApplication.gsmRxqual = 0D;
            } else {
                // In this branch the SINR scale depends on the manufacturer and the model. If
                // reflection fails, two models fall back to parsing tokens.
                int rsrp;
                int rssnr;
                try {
                    Class signalStrengthClass = Class.forName("android.telephony.SignalStrength");
                    signalStrengthClass.getMethods();
                    rsrp = ((Integer) signalStrengthClass.getMethod("getLteRsrp", new Class[0]).invoke(signalstrength, new Object[0])).intValue();
                    // Here lteRsrp is stored without the guard used in the first branch. A
                    // MAX_VALUE reading becomes -2147483647.
                    if (rsrp > 0)
                        AppDateApplication.lteRsrp = -rsrp;
                    else
                        AppDateApplication.lteRsrp = rsrp;
                    // rssnr is read after lteRsrp is stored. If this call throws, the new lteRsrp
                    // stays while lteSinr keeps its old value.
                    rssnr = ((Integer) signalStrengthClass.getMethod("getLteRssnr", new Class[0]).invoke(signalstrength, new Object[0])).intValue();
                    FileLog.verbose("SignalService", (new StringBuilder("SSS[1]--")).append(infoString[1]).toString());
                    FileLog.verbose("SignalService", (new StringBuilder(String.valueOf(rsrp))).append(",").append(rssnr).toString());
                    // For these two models the reflected value is ignored and lteSinr is fixed at
                    // -255. The log line prints the value from before that assignment.
                    if (android.os.Build.MODEL.endsWith("HUAWEI MT7-TL10") || android.os.Build.MODEL.endsWith("PE-UL00")) {
                        FileLog.verbose("SignalService", (new StringBuilder("MT7-TL10--")).append(AppDateApplication.lteSinr).toString());
                        AppDateApplication.lteSinr = -255D;
                    } else if (android.os.Build.MANUFACTURER.contains("HUAWEI")) {
                        // For this manufacturer, rssnr is taken as whole units, except for one
                        // model where it is divided by 10, e.g. 125 gives 12.5 instead of 125.
                        if (android.os.Build.MODEL.endsWith("HUAWEI G620-L72"))
                            AppDateApplication.lteSinr = Double.valueOf(rssnr) / 10D;
                        else
                            AppDateApplication.lteSinr = Double.valueOf(rssnr);
                    } else if (android.os.Build.MODEL.endsWith("m1 metal")) {
                        // Same token 10 rule as in the first branch: the parsed value is negated.
                        AppDateApplication.lteSinr = -Integer.valueOf(infoString[10]).intValue();
                        FileLog.verbose("SignalService", (new StringBuilder("m1 metal--")).append(AppDateApplication.lteSinr).toString());
                    } else {
                        // Models without a case of their own divide by 10 as a double, e.g. 87
                        // gives 8.7.
                        AppDateApplication.lteSinr = Double.valueOf(rssnr) / 10D;
                    }
                    // This check runs after the model cases. Once it is reached, a MAX_VALUE rssnr
                    // ends as -255 whatever scaling was applied above.
                    if (rssnr == Integer.MAX_VALUE)
                        AppDateApplication.lteSinr = -255D;
                } catch (Exception exception) {
                    exception.printStackTrace();
                    // When reflection fails on these two models, lteRsrp and lteSinr come from
                    // toString tokens 11 and 13, used as whole numbers without any sign change.
                    // Other models keep their earlier values.
                    if (android.os.Build.MODEL.endsWith("HUAWEI D2-6070") || android.os.Build.MODEL.endsWith("HUAWEI GRA-UL10")) {
                        String infoString1[] = signalstrength.toString().split(" ");
                        AppDateApplication.lteRsrp = Integer.valueOf(infoString1[11]).intValue();
                        AppDateApplication.lteSinr = Integer.valueOf(infoString1[13]).intValue();
                    }
                }
                AppDateApplication.wcdmaRscp = 0;
                AppDateApplication.wcdmaEcno = -225D;
                AppDateApplication.gsmRxlev = 0;
                AppDateApplication.gsmRxqual = 0D;
            }
        } else {
            // These four type codes take the GSM path: gsmRxlev and gsmRxqual are set, and the LTE
            // fields are reset to their fixed values.
            if (networkType == TelephonyManager.NETWORK_TYPE_GPRS || networkType == TelephonyManager.NETWORK_TYPE_EDGE || networkType == TelephonyManager.NETWORK_TYPE_UNKNOWN || networkType == TelephonyManager.NETWORK_TYPE_GSM) {
                // These three models negate a positive raw GSM strength instead of converting it
                // from asu, e.g. 20 becomes -20.
                if (android.os.Build.MODEL.endsWith("HUAWEI D2-6070") || android.os.Build.MODEL.endsWith("HUAWEI GRA-UL10") || android.os.Build.MODEL.endsWith("H60-L02")) {
                    int gsmStrength = signalstrength.getGsmSignalStrength();

                    if (gsmStrength > 0)
                        AppDateApplication.gsmRxlev = -gsmStrength;
                    else
                        AppDateApplication.gsmRxlev = gsmStrength;
                    // The bit error rate from getGsmBitErrorRate is stored unchanged in both
                    // cases.
                    AppDateApplication.gsmRxqual = signalstrength.getGsmBitErrorRate();
                } else {
                    // The asu value is converted to a level, e.g. asu 20 gives |40| - 113 = -73.
                    // Asu 99 means unknown and is stored as 0, the value used when no GSM reading is held.
                    AppDateApplication.gsmRxlev = signalstrength.getGsmSignalStrength() == 99 ? 0 : Math.abs(signalstrength.getGsmSignalStrength() * 2) - 113;
                    AppDateApplication.gsmRxqual = signalstrength.getGsmBitErrorRate();
                }
                // wcdmaRscp is also cleared to 0 and wcdmaEcno to -225 on this path.
                AppDateApplication.wcdmaRscp = 0;
                AppDateApplication.wcdmaEcno = -225D;
                AppDateApplication.lteRsrp = 0;
                AppDateApplication.lteSinr = -225D;
            } else {
                // The WCDMA path first searches toString for the marker "gsm|lte". If the marker
                // is found, the tokens from it onward are used. If not, the per-model cases below
                // read the full token list.
                String signalText = signalstrength.toString();
                int index = signalText.indexOf("gsm|lte");
                if (index != -1) {
                    String markerTail = signalText.substring(index, signalText.length());
                    String splitString[] = markerTail.split(" ");
                    // Indexes 1 to 3 after the marker are read, so more than three tokens are
                    // needed. Token 0 begins with the marker itself.
                    if (splitString.length > 3) {
                        String string_rxlev = splitString[2];
                        String string_ecio = splitString[3];
                        String string_lev = splitString[1];
                        // Tokens are divided by 4. Integer division applies to wcdmaRscp and wcdmaRssi,
                        // e.g. "-381" gives -95; wcdmaEcno keeps the fraction, e.g. "-30" gives -7.5.
                        AppDateApplication.wcdmaRscp = Integer.valueOf(string_rxlev).intValue() / 4;
                        AppDateApplication.wcdmaEcno = Double.valueOf(string_ecio) / 4D;
                        AppDateApplication.wcdmaRssi = Integer.valueOf(string_lev).intValue() / 4;
                    } else if (android.os.Build.MODEL.endsWith("HUAWEI G620-L72")) {
                        String splitString1[] = signalstrength.toString().split(" ");
                        // For this model, tokens 2 and 3 are stored as they are, with no division
                        // by 4.
                        AppDateApplication.wcdmaRscp = Integer.valueOf(splitString1[2]).intValue();
                        AppDateApplication.wcdmaEcno = Double.valueOf(splitString1[3]).doubleValue();
                    } else if (android.os.Build.MODEL.endsWith("SM-G5108Q") || (android.os.Build.MODEL.endsWith("Coolpad 8675-A") && "\u4E2D\u56FD\u79FB\u52A8".equals(AppDateApplication.getOperatorName(signalService)))) {
                        String splitString2[] = signalstrength.toString().split(" ");
                        AppDateApplication.wcdmaRscp = Integer.valueOf(splitString2[13]).intValue();
                        AppDateApplication.wcdmaEcno = -225D;
                    } else if (android.os.Build.MODEL.endsWith("HUAWEI MT7-TL10") || android.os.Build.MODEL.endsWith("H60-L02") || android.os.Build.MODEL.endsWith("PE-UL00")) {
                        // If field 1 is neither "0" nor "99", nothing is set, and wcdmaRscp and wcdmaEcno
                        // keep their earlier values.
                        if ("0".equals(infoString[1]) || "99".equals(infoString[1])) {
                            AppDateApplication.wcdmaRscp = Integer.valueOf(infoString[3]).intValue();
                            // A raw Ec/No token of 255 is stored as -225; any other value is
                            // stored as parsed.
                            if (Double.valueOf(infoString[4]).doubleValue() == 255D)
                                AppDateApplication.wcdmaEcno = -225D;
                            else
                                AppDateApplication.wcdmaEcno = Double.valueOf(infoString[4]).doubleValue();
                        }
                    } else if (android.os.Build.MODEL.endsWith("PLK-AL10") || android.os.Build.MODEL.endsWith("EVA-DL00")) {
                        String splitString3[] = signalstrength.toString().split(" ");
                        // These models update only when token 1 is "0". Tokens 3 and 4 are then
                        // stored unscaled; otherwise the WCDMA fields keep their earlier values.
                        if ("0".equals(splitString3[1])) {
                            AppDateApplication.wcdmaRscp = Integer.valueOf(splitString3[3]).intValue();
                            AppDateApplication.wcdmaEcno = Double.valueOf(splitString3[4]).doubleValue();
                        }
                    } else {
                        // The fallback converts the GSM asu as the GSM path does, but without
                        // Math.abs, e.g. asu 15 gives 30 - 113 = -83, and asu 99 gives 0.
                        AppDateApplication.wcdmaRscp = signalstrength.getGsmSignalStrength() == 99 ? 0 : signalstrength.getGsmSignalStrength() * 2 - 113;
                        AppDateApplication.wcdmaEcno = -225D;
                    }
                } else if (android.os.Build.MODEL.endsWith("HUAWEI G620-L72")) {
                    String splitString4[] = signalstrength.toString().split(" ");
                    AppDateApplication.wcdmaRscp = Integer.valueOf(splitString4[2]).intValue();
                    AppDateApplication.wcdmaEcno = Double.valueOf(splitString4[3]).doubleValue();
                } else if (android.os.Build.MODEL.endsWith("SM-G5108Q") || (android.os.Build.MODEL.endsWith("Coolpad 8675-A") && "\u4E2D\u56FD\u79FB\u52A8".equals(AppDateApplication.getOperatorName(signalService)))) {
                    String splitString5[] = signalstrength.toString().split(" ");
                    AppDateApplication.wcdmaRscp = Integer.valueOf(splitString5[13]).intValue();
                    AppDateApplication.wcdmaEcno = -225D;
                } else if (android.os.Build.MODEL.endsWith("HUAWEI MT7-TL10") || android.os.Build.MODEL.endsWith("H60-L02") || android.os.Build.MODEL.endsWith("PE-UL00")) {
                    // Same rule as in the marker branch: only a token 1 of "0" or "99" updates the
                    // fields, and a token 4 of 255 becomes -225.
                    if ("0".equals(infoString[1]) || "99".equals(infoString[1])) {
                        AppDateApplication.wcdmaRscp = Integer.valueOf(infoString[3]).intValue();
                        if (Double.valueOf(infoString[4]).doubleValue() == 255D)
                            AppDateApplication.wcdmaEcno = -225D;
                        else
                            AppDateApplication.wcdmaEcno = Double.valueOf(infoString[4]).doubleValue();
                    }
                } else if (android.os.Build.MODEL.endsWith("HUAWEI NXT-AL10")) {
                    String splitString6[] = signalstrength.toString().split(" ");
                    String string_flg = splitString6[1];
                    String string_rsrp = splitString6[3];
                    String string_rsnr = splitString6[4];
                    FileLog.verbose("SignalService", (new StringBuilder("NXT-AL10--:")).append(string_flg).append("--").append(string_rsrp).append("--").append(string_rsnr).toString());
                    // This model always logs its three tokens first. It then updates only on
                    // network type HSPAP, and only when token 3 is not "0" and token 4 is not
                    // "255".
                    if (networkType == TelephonyManager.NETWORK_TYPE_HSPAP) {
                        if (!"0".equals(splitString6[3]) && !"255".equals(splitString6[4])) {
                            AppDateApplication.wcdmaRscp = Integer.valueOf(string_rsrp).intValue();
                            // Token 4 is parsed as an int and widened to double for wcdmaEcno.
                            AppDateApplication.wcdmaEcno = Integer.valueOf(string_rsnr).intValue();
                        }
                    }
                } else if (android.os.Build.MODEL.endsWith("PLK-AL10") || android.os.Build.MODEL.endsWith("EVA-DL00")) {
                    String splitString7[] = signalstrength.toString().split(" ");
                    if ("0".equals(splitString7[1])) {
                        AppDateApplication.wcdmaRscp = Integer.valueOf(splitString7[3]).intValue();
                        AppDateApplication.wcdmaEcno = Double.valueOf(splitString7[4]).doubleValue();
                    }
                } else {
                    AppDateApplication.wcdmaRscp = signalstrength.getGsmSignalStrength() == 99 ? 0 : signalstrength.getGsmSignalStrength() * 2 - 113;
                    AppDateApplication.wcdmaEcno = -225D;
                }
            }
            // positive readings are stored as negative values
            String RSRP = String.valueOf(AppDateApplication.wcdmaRscp);
            // RSRP holds wcdmaRscp and SINR holds lteRsrp. Each value goes through a string only
            // so its sign can be tested.
            String SINR = String.valueOf(AppDateApplication.lteRsrp);
            String Rxlev = String.valueOf(AppDateApplication.gsmRxlev);
            // For example, wcdmaRscp 95 becomes "-95" and then -95, while 0 and negative values
            // pass through. This step runs for both the GSM and the WCDMA paths, but not under
            // LTE.
            if (Integer.valueOf(RSRP).intValue() > 0)
                AppDateApplication.wcdmaRscp = Integer.valueOf((new StringBuilder("-")).append(RSRP).toString()).intValue();
            else
                AppDateApplication.wcdmaRscp = Integer.valueOf(RSRP).intValue();
            if (Integer.valueOf(SINR).intValue() > 0)
                AppDateApplication.lteRsrp = Integer.valueOf((new StringBuilder("-")).append(SINR).toString()).intValue();
            else
                AppDateApplication.lteRsrp = Integer.valueOf(SINR).intValue();
            if (Integer.valueOf(Rxlev).intValue() > 0)
                AppDateApplication.gsmRxlev = Integer.valueOf((new StringBuilder("-")).append(Rxlev).toString()).intValue();
            else
                AppDateApplication.gsmRxlev = Integer.valueOf(Rxlev).intValue();
        }
        // Once the readings are stored, startTrafficService is called, and then the base listener.
        signalService.startTrafficService();
        super.onSignalStrengthsChanged(signalstrength);
    }
}
