// Stand-in for the ad service's ad listener base: every event does nothing.
package k2;

public class n_2 {
    public void e() {}

    public void l(i_2 error) {}

    public void o() {}

    public void p() {}

    public void u() {}

    public void y() {}
}
