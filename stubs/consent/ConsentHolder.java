// Stand-in for the consent service's holder of seven parts.
package consent;

public final class ConsentHolder {
    public Object first, second, third, fourth, fifth, sixth, seventh;
}
