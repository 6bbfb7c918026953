// Stand-in for the consent service's string helper.
package strings;

public final class StringHelper {
    public static String concat(String... parts) {
        return String.join("", parts);
    }
}
