// Stand-in for the consent service's update result; status 2: no form is needed.
package consent;

public final class ConsentResult {
    public final int status;

    public ConsentResult(int status) {
        this.status = status;
    }
}
