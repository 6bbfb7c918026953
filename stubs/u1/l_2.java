// Stand-in for androidx.core's input-content pair: with kind 2 a content builder over (clip,
// source); otherwise q holds the input content info.
package u1;

import h0.d_2;

public final class l_2 extends d_2 {
    public l_2(Object q, int kind) {
        this.q = q;
        this.r = kind;
    }
}
