/*
 * Does all its parsing once, in the constructor, and keeps the three strings for the getters; any
 * key that is missing leaves its field null.
 */
package com.selmetix.parking_space_map.alpay;

import java.util.Map;

/**
 * 支付宝授权结果：resultStatus，以及 result（k=v&k=v）里的 result_code 与 auth_code
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;
    private String authCode;

    /**
     * @param removeBrackets 去掉取值两边的引号
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // A null map leaves all three fields null, and a map without a result entry leaves both
        // codes null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        // Example: with result_code="200"&auth_code="abc" and removeBrackets true, resultCode
        // becomes 200 and authCode becomes abc. Pairs without '=' are skipped, an '&' inside a
        // value splits it, and a repeated key keeps the later value.
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String value = pair.substring(eq + 1);
            // A lone quote character is kept as it is, because stripping needs a quote at both
            // ends.
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            if (pair.startsWith("result_code=")) {
                resultCode = value;
            } else if (pair.startsWith("auth_code=")) {
                authCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
