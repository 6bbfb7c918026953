// Stand-in for the ad service's load error; b is its code (3: no fill).
package k2;

public final class i_2 {
    public final int b;

    public i_2(int b) {
        this.b = b;
    }
}
