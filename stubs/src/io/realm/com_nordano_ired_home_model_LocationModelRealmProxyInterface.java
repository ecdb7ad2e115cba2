// Stand-in for Realm (io.realm): the proxy interface its annotation processor would generate.
package io.realm;

public interface com_nordano_ired_home_model_LocationModelRealmProxyInterface {
    String realmGet$distance();
    Double realmGet$latitude();
    String realmGet$locationCode();
    String realmGet$locationName();
    String realmGet$locationSalesRep();
    Double realmGet$longitude();
}
