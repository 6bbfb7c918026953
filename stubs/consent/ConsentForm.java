// Stand-in for the consent service's consent form.
package consent;

public final class ConsentForm {
    public boolean cached;
}
