// Stand-in for the consent service's form resources, which a consent server sends.
package consent;

public final class FormResources {}
