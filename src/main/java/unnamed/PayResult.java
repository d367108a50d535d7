/*
 * Pulls the "resultStatus" entry out of a payment result map; parse must run before
 * getResultStatus gives anything read from the map.
 */
package unnamed;

import java.util.Map;

/** Reads the result map that PayTask.payV2 returns. */
public class PayResult {

    private final Map<String, String> rawResult;
    private String resultStatus = "";

    public PayResult(Map<String, String> rawResult) {
        this.rawResult = rawResult;
    }

    /**
     * A null map or a missing key leaves resultStatus as it was, so getResultStatus never returns
     * null.
     */
    public void parse() {
        if (rawResult != null && rawResult.get("resultStatus") != null) {
            resultStatus = rawResult.get("resultStatus");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
