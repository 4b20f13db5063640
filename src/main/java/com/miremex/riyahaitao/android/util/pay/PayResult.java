package com.miremex.riyahaitao.android.util.pay;

/**
 * Alipay's answer to a payment, "resultStatus={..};memo={..};result={..}", split into its three
 * parts. A part that is missing reads as "".
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        resultStatus = getValue(rawResult, "resultStatus");
        result = getValue(rawResult, "result");
        memo = getValue(rawResult, "memo");
    }

    // The value runs from "key={" to the "}" that closes the part: the one before the next ";"
    // part, or the last one.
    private static String getValue(String rawResult, String key) {
        if (rawResult == null) {
            return "";
        }
        String prefix = key + "={";
        int start = rawResult.startsWith(prefix) ? 0 : rawResult.indexOf(";" + prefix);
        if (start < 0) {
            return "";
        }
        start = rawResult.indexOf(prefix, start) + prefix.length();
        int end = rawResult.indexOf("};", start);
        if (end < 0) {
            end = rawResult.lastIndexOf("}");
        }
        return end < start ? "" : rawResult.substring(start, end);
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
