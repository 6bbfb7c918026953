// Stand-in for the consent service's privacy-options requirement status.
package status;

public final class RequirementStatus {
    /** UNKNOWN 1, NOT_REQUIRED 2, REQUIRED 3. */
    public static int parse(String status) {
        switch (status) {
            case "NOT_REQUIRED": return 2;
            case "REQUIRED": return 3;
            default: return 1;
        }
    }
}
