// Stand-in for the libraries' runtime extras.
package shared;

public final class ExtrasHolder {}
